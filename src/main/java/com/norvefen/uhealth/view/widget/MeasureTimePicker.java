/*
 * Compound view holding a text field that opens a date-time picker when tapped. The picked value
 * is shown in the field and passed to an optional listener with seconds added.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class MeasureTimePicker extends LinearLayout{
    private DateTimePicker dateTimePicker;
    private TextView mMeasureTime;
    private MeasureTimePicker.OnTimeSetListener onTimeSetListener;

    public MeasureTimePicker(Context context) {
        this(context, null);
    }

    public MeasureTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.measure_time_picker, this);

        mMeasureTime = findViewById(R.id.tv_measure_time);
        mMeasureTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so it is already assigned by the constructor
                // code below.
                dateTimePicker.show();
            }
        });

        dateTimePicker = new DateTimePicker(context,
                "yyyy-MM-dd HH:mm", new DateTimePicker.OnDateSetListener() {
            @Override
            public void onDateSet(String datetime) {
                mMeasureTime.setText(datetime);
                if (onTimeSetListener != null){
                    // The picker's pattern stops at minutes, so ":00" is appended to give the
                    // listener a value with seconds.
                    onTimeSetListener.onTimeSet(datetime+":00");
                }
            }
        });
    }

    public void clear(){
        // Only empties the field; the listener is not called.
        mMeasureTime.setText(null);
    }

    /**
     * Null is allowed and turns off notifications.
     */
    public void setOnTimeSetListener(MeasureTimePicker.OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    public interface OnTimeSetListener {
        void onTimeSet(String datetime);
    }
}
