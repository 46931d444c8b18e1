/*
 * One list row with its position, display text and a no-argument click callback.
 */
package com.norvefen.uhealth.data.model;

public class SpinnerListData {

    public int position;
    public String value;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick();
    }

}
