// Stand-in for SwipeMenuListView 1.3 (com.baoyz, not served here): fills the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
