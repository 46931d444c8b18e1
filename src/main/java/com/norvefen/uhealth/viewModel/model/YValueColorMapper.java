/*
 * Picks a chart fill colour from a y value. For a range of line-chart entries,
 * getFillColorByBatchY finds the smallest y among them and passes it to getFillColorByY, which
 * tests thresholds in order and returns the first match.
 */
package com.norvefen.uhealth.viewModel.model;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class YValueColorMapper {

    public static final int COLOR_LOW = Color.parseColor("#F8D110");
    public static final int COLOR_LOW_YEELOW = Color.parseColor("#FAA115");
    public static final int COLOR_MID = Color.parseColor("#08CFEB");
    public static final int COLOR_HIGH = Color.parseColor("#F85757");
    public static final int COLOR_TR = Color.parseColor("#ffffff");
    public static int getFillColorByY(float entryY) {
        // Exact zero is handled before the thresholds, so 0 never reaches the < 0.3 test; negative
        // values do reach it and get COLOR_HIGH.
        if (entryY == 0) {
            return COLOR_TR;
        }
        if (entryY < 0.3) {
            return COLOR_HIGH;
        }
        // Worked examples: 0.45 returns COLOR_LOW_YEELOW, 0.7 returns COLOR_LOW, and 0.8 or
        // anything above it, such as 1.5, falls through to COLOR_MID.
        if (entryY >= 0.3 && entryY < 0.6) {
            return COLOR_LOW_YEELOW;
        }
        if (entryY >= 0.6 && entryY < 0.8) {
            return COLOR_LOW;
        }
        return COLOR_MID;
    }

    public static int getFillColorByBatchY(ILineDataSet iLineDataSet, int index, int limitIndex) {
        int color = 0;
        // An empty data set returns 0, which Android reads as fully transparent, rather than one
        // of the colour constants.
        if (iLineDataSet.getEntryCount() == 0) {
            return color;
        } else {
            // Starts at 100, so if every entry in the range is null or above 100, the colour for
            // 100, COLOR_MID, is returned.
            float minY = 100;
            // Both ends are inclusive, so index 2 with limitIndex 4 checks three entries; if
            // limitIndex is below index the loop does not run and minY stays 100.
            for (int i = index; i <= limitIndex; i++) {
                Entry entryIndex = iLineDataSet.getEntryForIndex(i);
                if (entryIndex != null) {
                    if (entryIndex.getY() < minY) {
                        minY = entryIndex.getY();
                    }
                }
            }
            return getFillColorByY(minY);
        }
    }

}
