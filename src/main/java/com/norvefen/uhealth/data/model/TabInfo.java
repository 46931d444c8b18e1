/*
 * Tab description whose natural order is ascending position, so sorting a list of tabs orders them
 * by position.
 */
package com.norvefen.uhealth.data.model;

public class TabInfo implements Comparable<TabInfo> {
    public String clazz;
    public int position;
    public String title;
    public boolean visibility;
    public int type;

    @Override
    public int compareTo(TabInfo another) {
        return this.position - another.position;
    }
}
