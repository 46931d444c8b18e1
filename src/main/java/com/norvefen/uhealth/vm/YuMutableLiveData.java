/*
 * Overrides setValue so that, after dispatch finishes or throws, LiveData's private
 * mDispatchingValue flag is forced back to false through reflection.
 */
package com.norvefen.uhealth.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;

public class YuMutableLiveData<T> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        try {
            super.setValue(value);
        } finally {
            try {
                // A failed reflective lookup is only printed; the value itself was already set.
                Field field = LiveData.class.getDeclaredField("mDispatchingValue");
                field.setAccessible(true);
                field.set(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
