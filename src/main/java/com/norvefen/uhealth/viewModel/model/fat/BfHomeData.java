/*
 * Plain public-field holder for one displayed reading: value text, unit, level, and int color and
 * title fields.
 */
package com.norvefen.uhealth.viewModel.model.fat;

public class BfHomeData {
    public String value;
    public String unit;
    public int level;
    public int color;
    public int title;
}
