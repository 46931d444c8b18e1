/*
 * Average, maximum and minimum values together with the list of samples.
 */
package com.norvefen.uhealth.data.model;

import java.util.List;

public class PulseOxiChartStatics {

    public int average;
    public int max;
    public int min;

    public List<PulseOxiChartData> chartList;
}
