/*
 * Base activity that loads the subclass layout and sets up an optional Toolbar with a custom title
 * view. It can also watch the soft keyboard. It shares one floating overlay window among all
 * instances through static fields, with buttons that lead back to blood pressure, glucose and body
 * fat measurement screens. Each resume takes a new ticket from a static counter, and only the
 * instance holding the newest ticket may hide the window or clear the shared resume flag when it
 * stops.
 */
package com.norvefen.uhealth.view.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState;
import com.norvefen.uhealth.global.utils.DeviceUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.global.utils.SoftKeyBoardListener;
import com.norvefen.uhealth.view.impl.data.bodyfat.BfMeasure;
import com.norvefen.uhealth.view.impl.data.bpm.BpMeasure;
import com.norvefen.uhealth.view.impl.data.bpm.BpNoScreenMeasure;
import com.norvefen.uhealth.view.impl.data.glu.BgMeasure;
import com.norvefen.uhealth.view.widget.FloatingWindow;
import com.norvefen.uhealth.vm.ToolBarViewModel;

import in.srain.cube.util.Version;

import java.lang.reflect.Method;

public abstract class ToolbarActivity extends AppBaseActivity {
    public static boolean bpMeasuring;
    public static boolean bgMeasuring;
    public static boolean bfMeasuring;
    public static boolean ghMeasuring;
    public static boolean guMeasuring;
    public static boolean boMeasuring;
    public static boolean pulseOxiMeasuring;
    /**
     * Static flags read in openFloatingWindow. They decide whether the glucose and body fat return
     * buttons are added.
     */
    public static boolean bgShowFloating;
    public static boolean bfShowFloating;
    public static boolean guShowFloating;
    public static boolean ghShowFloating;
    /**
     * A single window for the process, created with the application context, so it is not tied to
     * any one activity instance.
     */
    private static FloatingWindow mFloatingWindow;
    /**
     * Incremented on every resume of any instance, and mId keeps this instance's value. If A
     * resumes (1) and then B (2), A stopping later sees 1 != 2 and leaves the window and mIsResume
     * alone.
     */
    private static int mFloatingStarter;
    private static boolean mIsResume;
    private int mId;

    private ToolBarViewModel mToolBarViewModel;

    private Toolbar toolbar;
    private TextView mTitle;

    private Menu mMenu;
    private Handler mHandler;
    private BPMeasureState bpMeasureState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before setToolbar looks up R.id.toolbar and
        // before ButterKnife binds views.
        initActivityView();
        setToolbar();
        ButterKnife.bind(this);
        if (needSoftKeyBoardMonitor()) {
            mHandler = new Handler(Looper.getMainLooper());
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    onKeyBoardShow();
                }

                @Override
                public void keyBoardHide(int height) {
                    // Keyboard hide is reported 50 ms late on the main looper. Pending callbacks
                    // are removed in onDestroy.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onKeyBoardHide();
                        }
                    }, 50);
                }
            });
        }
        initViewModel();
        onCreate = true;
        bpMeasureState = BPMeasureState.getInstance();
    }

    protected void initActivityView() {
        // A layout id of 0 means the subclass sets its content view itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mId = ++mFloatingStarter;
        mIsResume = true;
        // The window is created lazily and only when overlay permission is already granted.
        // Without it the field stays null and openFloatingWindow does nothing.
        if (mFloatingWindow == null && PermissionUtil.checkFloattingWindowPermission(this)) {
            mFloatingWindow = new FloatingWindow(getApplicationContext());
        }
        openFloatingWindow();
    }

    private void initViewModel() {
        mToolBarViewModel = new ViewModelProvider(this).get(ToolBarViewModel.class);
    }

    public Menu getMenu() {
        return mMenu;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Moves focus onto the toolbar when the screen starts, so no other view keeps the
            // initial focus.
            toolbar.setFocusable(true);
            toolbar.setFocusableInTouchMode(true);
            toolbar.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept even when no menu resource is inflated, so getMenu returns it either
        // way.
        this.mMenu = menu;
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the most recently resumed instance resets the shared flags. closeFloatingWindow
        // uses the same check.
        if (mId == mFloatingStarter) {
            mIsResume = false;
            onCreate = false;
        }
        closeFloatingWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    protected boolean needSoftKeyBoardMonitor() {
        return false;
    }

    /**
     * 软键盘显示
     */
    protected void onKeyBoardShow() {
    }

    /**
     * 软键盘隐藏
     */
    protected void onKeyBoardHide() {

    }

    protected void setToolbar() {
        // Screens without R.id.toolbar skip all of this. mTitle then stays null, so
        // setTitle(String) needs a toolbar layout with R.id.text_title.
        if ((toolbar = findViewById(R.id.toolbar))!= null) {
                if (showNavigation()) {
                toolbar.setNavigationIcon(getNavigationIcon());
            }
            toolbar.setTitle("");    //先把title清掉，使用自己定义的TextView
                mTitle = toolbar.findViewById(R.id.text_title);
            mTitle.setText(getTitleText());
            setSupportActionBar(toolbar); //在setSupportActionBar()之前把ToolBar上所有内容设置好
            if (Version.hasKitKat() && translucentStatus()) { //4.4以上支持状态栏透明
                setStatusBarTranslucent();  //使状态栏半透明,需要toolbar高度+状态栏高度
                // Top padding equal to the status bar height keeps the toolbar content below the
                // translucent status bar.
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);  //避免状态栏和工具栏布局重叠
            }
        }
    }

    protected String getTitleText() {
        // Returns a null title when the subclass gives no title id.
        return getTitleId() == 0 ? null : getString(getTitleId());
    }

    protected int getTitleId() {
        return 0;
    }

    protected boolean showNavigation() {
        return true;
    }

    protected int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    protected int getMenuId() {
        return 0;
    }

    protected abstract int getLayoutId();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation icon arrives as android.R.id.home and acts as back. The item is still
        // passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean translucentStatus() {
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Calls MenuBuilder's setOptionalIconsVisible through reflection so that overflow
            // items show their icons. Any reflection failure is printed and ignored.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }


    public Toolbar getToolbar() {
        return toolbar;
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /*
     *获得状态栏高度，可用于制作修改顶部为状态栏透明的布局
     * */
    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform status_bar_height dimension, or 0 when the platform has none.
        return (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void initFloatingWindow() {
        if (mFloatingWindow == null) {
            // Request code 5 matches the one used in openFloatSetting. When permission is missing
            // no window is created here. The next onResume creates it once permission has been
            // granted.
            if (!PermissionUtil.applyPermission(this, 5)) {
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(getString(R.string.apply_for_floating_window_permission))
                        .setPositiveButton(getString(R.string.next), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openFloatSetting();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                mFloatingWindow = new FloatingWindow(getApplicationContext());
            }
        }

    }

    private void openFloatWindow(int layout, String name, View.OnClickListener listener) {
        if (mFloatingWindow != null) {
            // Views are keyed by name, so each entry is added only once, while show runs on every
            // call.
            if (!mFloatingWindow.containName(name)) {
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                // A 57.4 dp wide button pinned to the right edge, 144 dp from the top. On a 1080
                // px wide screen at density 3 the width is about 172 px, so x is about 908.
                int width = DensityUtil.dip2px(this, 57.4f);
                int height = 0;
                mFloatingWindow.setSize(width, height);
                mFloatingWindow.setLocation(point.x - width, DensityUtil.dip2px(this, 144));
                mFloatingWindow.addContentView(layout, null, name, listener);
            }
            mFloatingWindow.show();
        }
    }

    public void closeFloatingWindow() {
        if (mFloatingWindow != null) {
            if (mId == mFloatingStarter) {
                mFloatingWindow.setVisibility(View.GONE);
            }
        }
    }

    private void openFloatingWindow() {
        if (mFloatingWindow != null) {
            // Made visible on every resume. When no blood pressure measurement is running,
            // closeFloatingWindow hides it again before the glucose and body fat entries are
            // checked.
            mFloatingWindow.setVisibility(View.VISIBLE);
            if (bpMeasureState.getState() == BPMeasureState.State.MEASURING) {
                openFloatWindow(R.layout.layout_bp_back, "bp", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The device type chooses between the screenless and the screen blood
                        // pressure measurement pages.
                        if (DeviceUtil.isBpNoScreenType()) {
                            BpNoScreenMeasure.start(ToolbarActivity.this);
                        } else {
                            BpMeasure.start(ToolbarActivity.this);
                        }
                    }
                });
            } else {
                closeFloatingWindow();
            }
            if (bgShowFloating) {
                openFloatWindow(R.layout.layout_bg_back, "bg", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BgMeasure.start(ToolbarActivity.this);
                        // The glucose and body fat buttons also hide the window after opening
                        // their page. The blood pressure button does not.
                        closeFloatingWindow();
                    }
                });
            }
            if (bfShowFloating) {
                openFloatWindow(R.layout.layout_bf_back, "bf", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BfMeasure.start(ToolbarActivity.this);
                        closeFloatingWindow();
                    }
                });
            }
        }
    }

    private void openFloatSetting() {
        // Opens the system overlay permission screen for this app's package and expects a result
        // under request code 5.
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + getPackageName())), 5);
    }

    public void removeFloatingViewByName(String name) {
        if (mFloatingWindow != null) {
            mFloatingWindow.removeViewByName(name);
        }
    }

    public boolean isResume() {
        return mIsResume;
    }

    public void setNeedCheckPermission(boolean needCheckPression) {
        this.mNeedCheckPression = needCheckPression;
    }

    private boolean mNeedCheckPression = true;
    private boolean onCreate;

}
