// Stand-in for the EaseUI kit: a single chat screen. Reads the argument "conversationId" (the
// peer), shows an EaseChatLayout and handles what it reports; the extend item with the id named
// "extend_item_picture" calls selectPicFromLocal().
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

public class EaseChatFragment extends Fragment implements OnChatLayoutListener {
    protected Activity mContext;
    protected EaseChatLayout mChatLayout;
    protected String conversationId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChatLayout = new EaseChatLayout(inflater.getContext());
        return mChatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        conversationId = requireArguments().getString("conversationId");
        mChatLayout.init(conversationId);
        mChatLayout.setOnChatLayoutListener(this);
    }

    public void initData() {
        mChatLayout.loadDefaultData();
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        int pictureId = getResources().getIdentifier("extend_item_picture", "id", requireContext().getPackageName());
        if (itemId != 0 && itemId == pictureId) {
            selectPicFromLocal();
        }
    }

    /** Subclasses show the error. */
    @Override
    public void onChatError(int code, String errorMsg) {
    }

    /** Subclasses show the peer's typing. */
    @Override
    public void onOtherTyping(String action) {
    }

    /** Subclasses pick a picture and send it (the stand-in has no native image messages). */
    protected void selectPicFromLocal() {
    }
}
