// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): an (x, y) point. The v2 constructors (int value, int xIndex) and
// (float value, int xIndex, Object data) store the index as x and the value as y; getVal()/getXIndex() read them back.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x;

    public Entry() { }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        setData(data);
    }

    /** v2: value at index. */
    public Entry(int val, int xIndex) { this((float) xIndex, (float) val); }

    /** v2: value at index, with data. */
    public Entry(float val, int xIndex, Object data) { this((float) xIndex, val, data); }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }

    /** v2 name of getY(). */
    public float getVal() { return getY(); }
    public void setVal(float val) { setY(val); }

    /** v2: the x index. */
    public int getXIndex() { return (int) x; }
    public void setXIndex(int xIndex) { x = xIndex; }

    public Entry copy() { return new Entry(x, getY(), getData()); }

    public boolean equalTo(Entry e) {
        return e != null && e.getData() == getData() && Math.abs(e.x - x) <= 0.00001f && Math.abs(e.getY() - getY()) <= 0.00001f;
    }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + getY(); }
}
