package com.norvefen.androidbase.view.inter;

import androidx.appcompat.widget.Toolbar;

/**
 * An activity with a toolbar whose title and colour a hosted web page may set.
 */
public interface InterToolbarActivity {

    void setTopTitle(String title);

    Toolbar getToolbar();
}
