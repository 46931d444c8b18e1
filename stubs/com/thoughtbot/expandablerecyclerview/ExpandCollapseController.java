// Stand-in for expandable-recycler-view 1.4 (com.thoughtbot, not served here): expands and collapses groups and tells the listener which rows came or went.
package com.thoughtbot.expandablerecyclerview;

import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

public class ExpandCollapseController {
    private final ExpandCollapseListener listener;
    private final ExpandableList expandableList;

    public ExpandCollapseController(ExpandableList expandableList, ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    private void collapseGroup(ExpandableListPosition p) {
        expandableList.expandedGroupIndexes[p.groupPos] = false;
        if (listener != null) listener.onGroupCollapsed(expandableList.getFlattenedGroupIndex(p) + 1, expandableList.groups.get(p.groupPos).getItemCount());
    }

    private void expandGroup(ExpandableListPosition p) {
        expandableList.expandedGroupIndexes[p.groupPos] = true;
        if (listener != null) listener.onGroupExpanded(expandableList.getFlattenedGroupIndex(p) + 1, expandableList.groups.get(p.groupPos).getItemCount());
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && expandableList.expandedGroupIndexes[index];
    }

    /** Toggles the group at the flat position; returns true when it is now expanded. */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition p = expandableList.getUnflattenedPosition(flatPos);
        boolean expanded = expandableList.expandedGroupIndexes[p.groupPos];
        if (expanded) collapseGroup(p); else expandGroup(p);
        return !expanded;
    }
}
