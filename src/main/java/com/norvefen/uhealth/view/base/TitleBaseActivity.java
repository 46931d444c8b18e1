/*
 * Base activity for screens with a custom toolbar title. onCreate inflates the subclass layout and
 * then wires the toolbar. Subclasses shape it by overriding getTitleId, showNavigation and
 * translucentStatus.
 */
package com.norvefen.uhealth.view.base;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.norvefen.uhealth.R;

import in.srain.cube.util.Version;

public abstract class TitleBaseActivity extends AppBaseActivity {

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when it is not
     * found.
     */
    protected 	int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected abstract int getLayoutId();

    protected int getTitleId(){
        return 0;
    }

    protected String getTitleText() {
        // A title id of 0 means no title, so the text view gets null.
        return getTitleId() == 0 ? null : getString(getTitleId());
    }

    protected boolean showNavigation() {
        return true;
    }

    public boolean translucentStatus(){
        return false;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setToolbar();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow maps to onBackPressed, so a subclass that overrides back handling also
        // controls the arrow; the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void setTitle(String title){
        // titleView is assigned only when the layout contains R.id.toolbar, so this method needs
        // one.
        titleView.setText(title);
    }

    protected void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (showNavigation()) {
                toolbar.setNavigationIcon(R.drawable.btn_back);
            }
            // The built-in title is blanked, so only the text_title view inside the toolbar shows
            // text.
            toolbar.setTitle("");
            titleView = (TextView) toolbar.findViewById(R.id.text_title);
            titleView.setText(getTitleText());

            setSupportActionBar(toolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                // With a translucent status bar, the toolbar is padded by the status bar height so
                // its contents sit below the bar.
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }
}
