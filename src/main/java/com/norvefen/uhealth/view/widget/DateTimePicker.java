/*
 * Chains two platform dialogs around one Calendar. The date dialog opens on today with later days
 * disabled, and its callback stores the date and opens a 24-hour time dialog starting at the
 * current hour and minute. That second callback formats the result with pattern for the listener.
 */
package com.norvefen.uhealth.view.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date and then a time (starting from now, no later than today) and reports them
 * formatted with the given pattern.
 */
public class DateTimePicker {

    public interface OnDateSetListener {
        void onDateSet(String datetime);
    }

    private final Context context;
    private final String pattern;
    private final OnDateSetListener listener;

    public DateTimePicker(Context context, String pattern, OnDateSetListener listener) {
        this.context = context;
        this.pattern = pattern;
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // month is zero-based here, the same as Calendar.MONTH, so it is set unchanged.
            calendar.set(year, month, day);
            new TimePickerDialog(context, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are cleared, so a pattern with seconds always shows 00.
                calendar.set(Calendar.SECOND, 0);
                if (listener != null) {
                    listener.onDateSet(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the selectable day at today.
        dateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dateDialog.show();
    }
}
