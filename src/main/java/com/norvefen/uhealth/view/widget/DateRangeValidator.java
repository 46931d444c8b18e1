/*
 * Date validator for the Material date picker that accepts a timestamp only when it lies within an
 * inclusive start-to-end range. The range travels through a Parcel so that the picker can rebuild
 * the validator after saving state. Equality and hash use both bounds.
 */
package com.norvefen.uhealth.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Arrays;

/**
 * 日期范围校验器
 */
public class DateRangeValidator implements CalendarConstraints.DateValidator {
    private long start;
    private long end;
    private DateRangeValidator(long nStart, long nEnd) {
        start = nStart;
        end = nEnd;
    }

    public static DateRangeValidator from(long nStart, long nEnd) {
        return new DateRangeValidator(nStart, nEnd);
    }

    @Override
    public boolean isValid(long date) {
        // Both bounds are inclusive. If start is later than end, no date passes.
        return date >= start && date <= end;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match createFromParcel, which reads start first and then end. This
        // relies on Java evaluating arguments left to right.
        parcel.writeLong(start);
        parcel.writeLong(end);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DateRangeValidator)) {
            return false;
        }
        DateRangeValidator castObject = ((DateRangeValidator) object);
        return start == castObject.start && end == castObject.end;
    }

    @Override
    public int hashCode() {
        // The two longs are boxed, so equal ranges give equal hashes, in line with equals.
        return Arrays.hashCode(new Object[]{start, end});
    }

    public static final Parcelable.Creator<DateRangeValidator> CREATOR =
            new Parcelable.Creator<DateRangeValidator> () {
                @Override
                public DateRangeValidator createFromParcel(Parcel source) {
                    return new DateRangeValidator(source.readLong(), source.readLong());
                }
                @Override
                public DateRangeValidator[] newArray(int size) {
                    return new DateRangeValidator[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing a bound after the validator is in use changes both isValid and hashCode.
     */
    public void setStrat(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
