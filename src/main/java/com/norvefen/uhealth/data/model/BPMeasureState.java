/*
 * Tracks one shared connection and measurement state for the blood pressure monitor, readable
 * directly or observed through LiveData; setState updates both copies together.
 */
package com.norvefen.uhealth.data.model;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 血压计测量状态（全局单例）。getState 立即反映最近一次 setState，LiveData 在主线程分发。
 */
public class BPMeasureState {

    public enum State {
        /** 未连接 */
        DISCONNECTED,
        /** 已连接，空闲 */
        IDLE,
        /** 测量中 */
        MEASURING
    }

    private static final BPMeasureState INSTANCE = new BPMeasureState();

    private volatile State state = State.DISCONNECTED;
    /**
     * Starts as DISCONNECTED to match the field before any setState.
     */
    private final MutableLiveData<State> stateLiveData = new MutableLiveData<>(State.DISCONNECTED);

    private BPMeasureState() {
    }

    public static BPMeasureState getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateLiveData.setValue(state);
        } else {
            // setValue throws off the main thread, so the value is posted instead; several posts
            // before the main thread runs collapse into the last one, so observers may skip
            // intermediate states.
            stateLiveData.postValue(state);
        }
    }

    public LiveData<State> getStateLiveData() {
        return stateLiveData;
    }
}
