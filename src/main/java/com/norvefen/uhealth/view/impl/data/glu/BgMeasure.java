/*
 * Guides a measurement with two alternating one-shot animations and shows the Bluetooth connection
 * state. When a GIF finishes, its callback swaps in the other GIF and its texts, so the two steps
 * repeat while the screen is open. Connection and close signals arrive as EventBus Message objects
 * on the main thread, which is why registration happens in onCreate and unregistration in
 * onDestroy. Leaving goes through back(), which may call initFloatingWindow once before finishing.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 血糖测量
 */
public class BgMeasure extends ToolbarActivity implements AnimationListener {

    private static final String TAG = "BgMeasure";

    @BindView(R.id.gifimageview_illustration)
    GifImageView gifimageview;
    @BindView(R.id.textview_description)
    TextView textview_description;
    @BindView(R.id.textview_description_title)
    TextView textview_description_title;
    @BindView(R.id.textview_state)
    TextView textview_state;

    private GifDrawable mGifdrawable;
    //控制第一、二步轮播
    private int mBannerViewType;
    //返回键跳出悬浮框
    private boolean mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method on a registered object; onDataReceived
        // provides it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeFloatingWindow();
    }

    private void initView() {
        try {
            // The first GIF is the insert-paper step while mBannerViewType is still 0, so the
            // first completion switches to the drop-blood step.
            mGifdrawable = new GifDrawable(getResources(), R.drawable.ic_insert_paper);
            // Playing only once makes the animation end, which fires onAnimationCompleted and
            // drives the next step.
            mGifdrawable.setLoopCount(1);
            mGifdrawable.addAnimationListener(this);
            gifimageview.setImageDrawable(mGifdrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void changeBannerView() {
        try {
            // Even counts show drop blood and odd counts show insert paper. After the initial
            // insert-paper GIF the steps run drop blood (0), insert paper (1), drop blood (2), and
            // so on.
            switch (mBannerViewType % 2) {
                // 滴血
                case 0:
                    mGifdrawable = new GifDrawable(getResources(), R.drawable.ic_drop_blood);
                    mGifdrawable.setLoopCount(1);
                    mGifdrawable.addAnimationListener(this);
                    gifimageview.setImageDrawable(mGifdrawable);
                    textview_description_title.setText(R.string.drop_blood);
                    textview_description.setText(R.string.drop_blood_description);
                    break;
                // 插入试纸
                case 1:
                    mGifdrawable = new GifDrawable(getResources(), R.drawable.ic_insert_paper);
                    mGifdrawable.setLoopCount(1);
                    mGifdrawable.addAnimationListener(this);
                    gifimageview.setImageDrawable(mGifdrawable);
                    textview_description_title.setText(R.string.insert_paper);
                    textview_description.setText(R.string.insert_paper_description);
                    break;
                default:
                    break;
            }
            // Reached only when the new drawable was created, because an exception skips this
            // line.
            mBannerViewType++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBluetoothConnected() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_bg_measure_connected);
        // setCompoundDrawables draws using the drawable's own bounds, so without setting them the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textview_state.setText("已连接");
        textview_state.setTextColor(getResources().getColor(R.color.colorPrimary));
        textview_state.setCompoundDrawables(null, null, drawable, null);
    }

    public void onBluetoothDisconnected() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_bg_measure_disconnected);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textview_state.setText("未连接");
        textview_state.setTextColor(getResources().getColor(R.color.grey_text));
        textview_state.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        changeBannerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        switch (message.what) {
            case 2:
                // Only what 2 with arg1 101 and a device object counts as connected.
                if (message.obj != null && message.arg1 == 101) {
                    BluetoothDevice device = (BluetoothDevice) message.obj;
                    if (device != null) {
                        onBluetoothConnected();
                    }
                }
                break;
            case 0:
                if (message.arg1 == 101) {
                    onBluetoothDisconnected();
                    // Closes the screen immediately after showing the disconnected state.
                    finish();
                }
                break;
            case 4098:
                finish();
                break;
            default:
                break;
        }
    }

    private void back() {
        // The activity finishes when the permission check passes or when mBack is already set.
        // Otherwise the first press sets mBack and calls initFloatingWindow, and the second press
        // finishes.
        if (PermissionUtil.checkFloattingWindowPermission(this) || mBack) {
            finish();
        } else {
            mBack = true;
            initFloatingWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through back() so that the back key and the toolbar arrow behave the same way.
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep holding this destroyed activity and keep calling it.
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Logger.i(TAG, "start");
        Intent starter = new Intent(context, BgMeasure.class);
        context.startActivity(starter);
    }
}
