// Stand-in for the EaseUI kit: the input bar: text field, "+" (extend menu) and send button. It has
// no emoji panel, so every menu style shows the same bar.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

public class EaseChatPrimaryMenu extends LinearLayout implements IChatPrimaryMenu {
    private final EditText editText;
    final Button moreButton;
    private final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint("输入消息");
        moreButton = new Button(context);
        moreButton.setText("+");
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setMenuShowType(EaseInputMenuStyle style) {
        // nothing to hide: the bar has no emoji button
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public View getSendButton() {
        return sendButton;
    }
}
