/*
 * Callback through which a list adapter reports a tapped row and its position.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
