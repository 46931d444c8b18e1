/*
 * Plain holder for a mode entry, with getters, setters and a readable toString. It holds a name,
 * an oxygen flow value, a time value and a flag marking whether this entry is the current one.
 */
package com.norvefen.uhealth.data.model;

public class HoModeBean {
    /**
     * These defaults mean the no-argument constructor yields an empty name, zero flow and time,
     * and false for current.
     */
    private String name ="";
    private float o2Flow=0f;
    private int time=0;
    private boolean isCurr = false;

    public HoModeBean() {
    }

    public HoModeBean(String name, float o2Flow, int time, boolean isCurr) {
        this.name = name;
        this.o2Flow = o2Flow;
        this.time = time;
        this.isCurr = isCurr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getO2Flow() {
        return o2Flow;
    }

    public void setO2Flow(float o2Flow) {
        this.o2Flow = o2Flow;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isCurr() {
        return isCurr;
    }

    public void setCurr(boolean curr) {
        isCurr = curr;
    }

    @Override
    public String toString() {
        return "HoModeBean{" +
                "name='" + name + '\'' +
                ", o2Flow=" + o2Flow +
                ", time=" + time +
                ", isCurr=" + isCurr +
                '}';
    }
}
