/*
 * Runs the Wi-Fi configuration of a device while a donut progress ring fills. In onCreate a
 * presenter chosen by the device id is attached and started with the SSID and password extras; it
 * reports back through configStart, linkedToDevice and configFail. Success moves to ConfigSuccess
 * with the device MAC and failure moves to ConfigFail with the presenter's type code; both finish
 * this screen. The device id and home flag travel on to either screen.
 */
package com.norvefen.uhealth.view.impl.device.wifi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.presenter.device.wifi.AbstractConfigWifiPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.wifi.WifiLinkView;

public class WifiLink extends ToolbarActivity implements WifiLinkView {


    /**
     * Intent keys for the network name and password; ConfigFail reads the same values as literals.
     */
    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";

    @BindView(R.id.progress)
    DonutProgress donutProgress;

    private String mac;
    private AbstractConfigWifiPresenter presenter;
    /**
     * Progress animation started by configStart; cancelled on success or destroy.
     */
    private ObjectAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_smart_link;
    }

    @Override
    protected int getTitleId() {
        return R.string.config_network;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = AbstractConfigWifiPresenter.getPresenter(this, getIntent().getStringExtra("id"));
        presenter.attachView(this);
        presenter.startConfigure(getIntent().getStringExtra(SSID),
                getIntent().getStringExtra(PASSWORD));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to stop, and cancels the long progress animation so it does not keep
        // running for a destroyed screen.
        presenter.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void startWifiLink(Context context, String ssid, String password, String deviceId, boolean isGuide) {
        Intent intent = new Intent(context, WifiLink.class);
        intent.putExtra(SSID, ssid);
        intent.putExtra(PASSWORD, password);
        intent.putExtra("id", deviceId);
        intent.putExtra("home", isGuide);
        context.startActivity(intent);
    }

    @Override
    public void linkedToDevice(String mac) {
        // Cancels the 35-second fill before the short finish animation, so two animators do not
        // drive the ring at once.
        ObjectAnimator recoveryAnimator = animator;
        if (recoveryAnimator != null) {
            recoveryAnimator.cancel();
        }
        // Starts from the current value, so a ring at 40 animates from 40 to 100 over 500 ms, and
        // ConfigSuccess opens only when that ends.
        ObjectAnimator finishAnimator = ObjectAnimator.ofInt(donutProgress, "progress", donutProgress.getProgress(), 100);
        finishAnimator.setDuration(500);
        finishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ConfigSuccess.start(WifiLink.this, mac,
                        getIntent().getStringExtra("id"),
                        getIntent().getBooleanExtra("home", false));
                finish();
            }
        });
        finishAnimator.start();
    }

    @Override
    public void configFail() {
        // Passes back the same SSID and password so ConfigFail can retry with them.
        ConfigFail.start(this,
                getIntent().getStringExtra(SSID),
                getIntent().getStringExtra(PASSWORD),
                getIntent().getStringExtra("id"),
                presenter.getTypeCode(),
                getIntent().getBooleanExtra("home", false));
        finish();

    }

    @Override
    public void configStart() {
        // Fills from 0 to 100 over 35000 ms, about 2.9 percent a second; the ring tracks elapsed
        // time, not progress reported by the presenter.
        animator = ObjectAnimator.ofInt(donutProgress, "progress", 0, 100);
        animator.setDuration(35000);
        animator.start();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
