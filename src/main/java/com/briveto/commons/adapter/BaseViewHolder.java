package com.briveto.commons.adapter;

import android.view.View;

/**
 * Holder of one list row; subclasses need a public (View) constructor so AbstractAdapter can
 * create them.
 */
public class BaseViewHolder {
    protected final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
