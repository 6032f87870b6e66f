package com.drarelio.base.utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.drarelio.base.dialog.ButtonListDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's common dialogs: bottom button list, confirm, one-column picker and date pickers.
 */
public class DialogUtils {
    private static final DialogUtils sInstance = new DialogUtils();

    public static DialogUtils getInstance() {
        return sInstance;
    }

    /**
     * One button per item at the bottom; the tapped index goes to the listener.
     */
    public void showBottomList(Activity activity, ArrayList<String> items, ButtonListDialog.onClickListener listener) {
        new XPopup.Builder(activity)
                .asCustom(new ButtonListDialog(activity, items, listener))
                .show();
    }

    public void showConfirmDialog(Activity activity, String title, String content, String cancelText,
                                  String confirmText, OnConfirmListener listener) {
        new XPopup.Builder(activity)
                .asConfirm(title, content, cancelText, confirmText, listener, null, false)
                .show();
    }

    /**
     * One column of items; option1 of the listener is the picked index.
     */
    public void showOptionsPickerView(Activity activity, List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(activity, listener).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Service time: date, hour and minute, from now up to one year ahead.
     */
    public void showTimeDialog(Activity activity, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        new TimePickerBuilder(activity, listener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(start, end)
                .setDate(start)
                .build()
                .show();
    }

    /**
     * Birthday: a date from 1900 up to today.
     */
    public void showBirthdayDialog(Activity activity, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        Calendar end = Calendar.getInstance();
        new TimePickerBuilder(activity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .build()
                .show();
    }
}
