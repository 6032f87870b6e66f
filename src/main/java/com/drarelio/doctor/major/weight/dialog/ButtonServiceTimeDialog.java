/*
 * A bottom popup with two vertical lists, one for days and one for times, and a close image. The
 * lists are filled here with four empty strings each, so each shows four rows with nothing bound
 * to them. No selection is sent back to the caller. Its height is capped at half the screen.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.ButtonServiceDaysAdapter;
import com.drarelio.doctor.major.adapter.ButtonServiceTimeAdapter;

import java.util.ArrayList;

public class ButtonServiceTimeDialog extends BottomPopupView {

    private ButtonServiceDaysAdapter mButtonServiceDaysAdapter;
    private ButtonServiceTimeAdapter mButtonServiceTimeAdapter;

    public ButtonServiceTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close image is the only shown way to dismiss this popup.
        findViewById(R.id.img_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView rcDays = findViewById(R.id.rc_days);
        rcDays.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonServiceDaysAdapter = new ButtonServiceDaysAdapter(R.layout.adapter_button_service_days);
        rcDays.setAdapter(mButtonServiceDaysAdapter);

        RecyclerView rcTime = findViewById(R.id.rc_time);
        rcTime.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonServiceTimeAdapter = new ButtonServiceTimeAdapter(R.layout.adapter_button_service_time);
        rcTime.setAdapter(mButtonServiceTimeAdapter);

        // Both adapters get the same list object, so each shows as many rows as it holds, here 4.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            arrayList.add("");
        }
        mButtonServiceDaysAdapter.setNewInstance(arrayList);
        mButtonServiceTimeAdapter.setNewInstance(arrayList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_button_service_time;
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000 px screen the popup is at most 1000 px tall.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }
}
