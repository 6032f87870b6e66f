/*
 * Shows a dialog at the bottom of the screen with one row per string and a cancel button. A
 * Builder creates the fragment, writes the data, cancel colour, window animation style and
 * listener straight into its fields, and show() adds it to the activity's support fragment
 * manager. onViewCreated reads those fields to fill the list and colour the cancel text. onStart
 * then shapes the window.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelio.base.adapter.ButtonListDialogAdapter;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom dialog listing the given items with a cancel button; a tap reports the item's position
 * and closes it.
 */
public class DemoListDialogFragment extends DialogFragment {
    /**
     * Set only through the Builder, and it must be non-null before the view is created, because
     * Arrays.asList rejects a null array.
     */
    private String[] mData;
    /**
     * Must name a colour resource: 0, the default, makes the colour lookup in onViewCreated throw.
     */
    private int mCancelColorRes;
    private int mWindowAnimations;
    /**
     * Required, because a row tap calls it without a null check.
     */
    private OnDialogItemClickListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_button_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rc_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ButtonListDialogAdapter adapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);
        // The array is copied into a new list, so the positions passed to the listener are the
        // array's indexes: the third string gives position 2.
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(mData)));
        // The dialog closes before the listener runs, and the listener gets the tapped row view
        // and its position.
        adapter.setOnItemClickListener((a, v, position) -> {
            dismiss();
            mListener.OnItemClick(v, position);
        });
        list.setAdapter(adapter);
        TextView cancel = view.findViewById(R.id.tv_finish);
        cancel.setTextColor(ContextCompat.getColor(requireContext(), mCancelColorRes));
        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists once super.onStart has run. The settings here make it full
        // width, as tall as its content and pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(mWindowAnimations);
    }

    public interface OnDialogItemClickListener {
        void OnItemClick(View view, int position);
    }

    public static class Builder {
        private final BaseActivity mActivity;
        /**
         * Each Builder has one fragment, and its setters fill that fragment before show().
         */
        private final DemoListDialogFragment mFragment = new DemoListDialogFragment();

        public Builder(BaseActivity activity) {
            mActivity = activity;
        }

        public Builder setData(String[] data) {
            mFragment.mData = data;
            return this;
        }

        public Builder setCancelColorRes(int colorRes) {
            mFragment.mCancelColorRes = colorRes;
            return this;
        }

        public Builder setWindowAnimations(int style) {
            mFragment.mWindowAnimations = style;
            return this;
        }

        public Builder setOnItemClickListener(OnDialogItemClickListener listener) {
            mFragment.mListener = listener;
            return this;
        }

        public void show() {
            mFragment.show(mActivity.getSupportFragmentManager(), "list_dialog");
        }
    }
}
