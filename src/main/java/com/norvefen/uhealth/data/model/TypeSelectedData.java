/*
 * Title and icon held as ints, with a no-argument click callback.
 */
package com.norvefen.uhealth.data.model;

public class TypeSelectedData {

    public int title;
    public int icon;

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick();
    }
}
