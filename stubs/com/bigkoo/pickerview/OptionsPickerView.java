package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Stand-in for PickerView's options picker (a library that no registry here serves), one column:
 * show() opens a dialog built in code with the choices, the one from setSelectOptions checked;
 * "确定" reports the checked index as onOptionsSelect(index, 0, 0, null) (null: shown without a
 * view), "取消" reports nothing.
 */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int submitColor;
    private final int cancelColor;
    private CharSequence[] items = new CharSequence[0];
    private int selected;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
    }

    public void setPicker(List<?> options) {
        items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            // Each row shows String.valueOf of its option. The real picker's wheel shows
            // getPickerViewText() for options that implement IPickerViewData, and this stub never
            // calls that method.
            items[i] = String.valueOf(options.get(i));
        }
        selected = 0;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        final int[] checked = {selected >= 0 && selected < items.length ? selected : 0};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && items.length > 0) {
                            listener.onOptionsSelect(checked[0], 0, 0, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** The checked row is marked by the dialog itself; the colour is not used. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
