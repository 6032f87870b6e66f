// Stand-in for Android-PickerView: a one-wheel options picker shown as a dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        wheel = new NumberPicker(context);
    }

    /**
     * Items are shown by String.valueOf. The library shows an item that implements IPickerViewData
     * by its getPickerViewText() instead.
     */
    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (names.length > 0) {
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
        }
    }

    @Override
    protected View createContent() {
        return wheel;
    }

    @Override
    protected void onConfirm(View confirm) {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, confirm);
    }
}
