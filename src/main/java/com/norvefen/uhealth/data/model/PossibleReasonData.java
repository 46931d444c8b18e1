/*
 * Holds an icon as an int plus tip, cause and solution texts.
 */
package com.norvefen.uhealth.data.model;

public class PossibleReasonData {

    public int icon;
    public String tipTop;
    public String tipBottom;
    public String cause;
    public String solution;
}
