// Stand-in for expandable-recycler-view 1.4 (com.thoughtbot, not served here): a flat list position resolved to group and child.
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    public int childPos;
    public int flatListPos;
    public int type;

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition p = new ExpandableListPosition();
        p.type = type;
        p.groupPos = groupPos;
        p.childPos = childPos;
        p.flatListPos = flatListPos;
        return p;
    }
}
