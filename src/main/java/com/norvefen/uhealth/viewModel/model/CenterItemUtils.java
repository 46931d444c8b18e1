/*
 * Finds, among items that each pair a position with a differ value, the item whose differ is
 * smallest.
 */
package com.norvefen.uhealth.viewModel.model;

import java.util.List;

public class CenterItemUtils {
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> lists) {
        CenterViewItem result = lists.get(0);
        for (int i = 0; i < lists.size(); i++) {
            // Because the test is <=, ties go to the later item: for differ values 5, 2, 2 the
            // third item is returned. An empty list throws at lists.get(0) before the loop starts.
            if (lists.get(i).differ <= result.differ)
            {
                result = lists.get(i);
            }
        }
        return result;
    }

    public static class CenterViewItem {
        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
        public int position;
        public int differ;
    }

}
