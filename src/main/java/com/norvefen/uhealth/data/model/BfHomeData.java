/*
 * Holds one body-fat home item's value, unit, level, color and title.
 */
package com.norvefen.uhealth.data.model;

/**
 * 体脂首页的一项指标；title、level 为字符串资源 id，color 为颜色值
 */
public class BfHomeData {
    public String value;
    public String unit;
    public int level;
    public int color;
    public int title;
}
