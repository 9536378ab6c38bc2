package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for PickerView's time picker (a library that no registry here serves): show() opens a
 * date dialog (android.app.DatePickerDialog) at setDate within setRangDate; for
 * YEAR_MONTH_DAY_HOUR_MIN a time dialog follows. The chosen moment (kept within the range; for
 * YEAR_MONTH_DAY at 00:00) is reported as onTimeSelect(date, null) (null: shown without a view).
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    private final Builder b;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        final Calendar start = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                final Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month, day);
                if (b.type != Type.YEAR_MONTH_DAY_HOUR_MIN) {
                    report(c);
                    return;
                }
                // Only the date dialog gets the submit and cancel colours. This time dialog keeps
                // the platform's button colours, whereas the real picker colours the buttons of
                // its single pop-up.
                new TimePickerDialog(b.context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, minute);
                        report(c);
                    }
                }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show();
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (b.startDate != null) {
            dialog.getDatePicker().setMinDate(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null) {
            dialog.getDatePicker().setMaxDate(b.endDate.getTimeInMillis());
        }
        dialog.show();
        if (b.submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        }
        if (b.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        }
    }

    private void report(Calendar c) {
        long t = c.getTimeInMillis();
        if (b.startDate != null && t < b.startDate.getTimeInMillis()) {
            t = b.startDate.getTimeInMillis();
        }
        if (b.endDate != null && t > b.endDate.getTimeInMillis()) {
            t = b.endDate.getTimeInMillis();
        }
        if (b.listener != null) {
            b.listener.onTimeSelect(new Date(t), null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** The dialogs mark the chosen values themselves; the colour is not used. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
