/*
 * Shows a dialog in which the user picks a date and a time of day and gets them back through a
 * callback. Each constructor builds the content view at once, seeding both pickers with the
 * current moment and capping the date picker at that moment. init then moves the pickers to a
 * given date and stores the listener. The confirm button reports the picked values and dismisses,
 * while cancel only dismisses. show sizes the window once it is up, and each picker's inner number
 * wheels are found, narrowed and recoloured.
 */
package com.norvefen.uhealth.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norvefen.uhealth.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends Dialog {
    /**
     * Real screen size in pixels, read once in initView. It is used for the window size in show
     * and for the wheel width in resizeNumberPicker.
     */
    private int m_nWidth;
    private int m_nHeight;
    private DatePicker m_datepicker;
    private TimePicker m_timepicker;
    private TextView m_textviewTitle;
    private TextView m_textviewCancel;
    private TextView m_textviewEnsure;
    private OnDateSetListener m_ondatesetlistener;
    /**
     * Must be an Activity, because initView casts it to one to reach the window manager for screen
     * metrics.
     */
    private Context m_context;

    public DatePickerDialog(Context context) {
        super(context);
        m_context = context;
        initView();
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        m_context = context;
        initView();
    }

    protected DatePickerDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        m_context = context;
        initView();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) (m_context)).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        m_nWidth = dm.widthPixels;
        m_nHeight = dm.heightPixels;
        View view = View.inflate(m_context, R.layout.dialog_datepicker, null);
        m_datepicker = (DatePicker) view.findViewById(R.id.datepicker);
        m_datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // The latest pickable moment is when the dialog was built, so later days cannot be chosen.
        // init does not change this limit.
        m_datepicker.setMaxDate(calendar.getTime().getTime());
        resizePicker(m_datepicker);

        m_timepicker = (TimePicker) view.findViewById(R.id.timerpicker);
        m_timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        m_timepicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        resizePicker(m_timepicker);

        m_textviewTitle = (TextView) view.findViewById(R.id.textview_title);
        m_textviewEnsure = (TextView) view.findViewById(R.id.textview_ensure);
        m_textviewEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_ondatesetlistener != null) {
                    // DatePicker months are zero-based, so one is added here. March is reported as
                    // 3, not 2.
                    m_ondatesetlistener.onDateSet(m_datepicker.getYear(), m_datepicker.getMonth() + 1,
                            m_datepicker.getDayOfMonth(), m_timepicker.getCurrentHour(),
                            m_timepicker.getCurrentMinute());
                }
                dismiss();
            }
        });
        m_textviewCancel = (TextView) view.findViewById(R.id.textview_cancel);
        m_textviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public void setTitle(int id) {
        // Sets the title view from the inflated layout, not the dialog window's own title. This
        // works on any call because every constructor has already run initView.
        m_textviewTitle.setText(id);
    }

    /**
     * Overwrites both pickers and the hour display mode, and replaces any earlier listener. A null
     * listener makes confirm only dismiss.
     */
    public void init(Date date, boolean is24Hour, OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        m_datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        m_timepicker.setIs24HourView(is24Hour);
        m_timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        m_timepicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        m_ondatesetlistener = listener;
    }

    @Override
    public void show() {
        // The attributes are set after super.show so that they apply to the shown window. For
        // example, a 1080x2340 screen gives a 1080x1170 dialog.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = m_nWidth;
        params.height = m_nHeight / 2;
        getWindow().setAttributes(params);
    }

    /**
     * Takes a FrameLayout so that it can serve both the DatePicker and the TimePicker.
     */
    private void resizePicker(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
            setUnderLineColor(np, R.color.colorPrimary);
        }
    }

    /**
     * Collects direct NumberPicker children. The first LinearLayout child whose subtree holds any
     * pickers returns that list alone, dropping pickers gathered so far. A null group or one with
     * no pickers gives an empty list.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np) {
        // Each wheel gets one tenth of the screen width, for example 108 px on a 1080 px screen,
        // with 20 px side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(m_nWidth / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 0, 20, 0);
        np.setLayoutParams(params);
    }

    private void setUnderLineColor(NumberPicker picker, int colorId) {
        // Replaces the wheel's divider by reflection on its private mSelectionDivider field. If no
        // field has that name, the wheel is left unchanged. Errors while setting the field are
        // printed and otherwise ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(m_context.getResources().getColor(colorId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * month runs from 1 to 12, and hour comes from getCurrentHour, which is 0 to 23.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day, int hour, int minute);
    }
}
