/*
 * Runs a glucose measurement through the phone's audio input as a screen driven by
 * AudioGlucoseMeasurePresenter. The activity asks for RECORD_AUDIO and starts the presenter only
 * once that permission is granted. From then on it redraws itself as the presenter reports steps,
 * sleep countdowns, errors and the meter's serial and version. The presenter is attached in
 * onCreate, stopped in onDestroy and also decides when back navigation is allowed. When a reading
 * finishes, the value goes to BGResult and this screen closes.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.presenter.data.glu.AudioGlucoseMeasurePresenter;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.inter.data.glu.AudioGlucoseMeasureView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import pl.droidsonroids.gif.GifImageView;

@RuntimePermissions
public class AudioGlucoseMeasure extends TitleBaseActivity implements AudioGlucoseMeasureView {

    @BindView(R.id.text_procedure)
    TextView mProcedure;

    @BindView(R.id.text_tip)
    TextView mTip;

    @BindView(R.id.image_gif)
    GifImageView mGif;

    @BindView(R.id.progress)
    ProgressBar connectingProgress;

    @BindView(R.id.text_sleep_count)
    TextView mSleepCount;

    /**
     * Created in onCreate; every view callback, onBackPressed and onDestroy dereference it without
     * a null check.
     */
    private AudioGlucoseMeasurePresenter presenter;
    /**
     * Filled by onSnRead and onVersionRead; ver stays null if measureFinish arrives before a
     * version was read.
     */
    protected String sn;
    protected String ver;

    /**
     * The serial goes under the "sn" extra, which measureFinish reads back from the intent rather
     * than from the field.
     */
    public static void start(Context context, String sn) {
        Intent intent = new Intent(context, AudioGlucoseMeasure.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    public void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void measureFinish(int error, float value) {
        // The error argument is not consulted; BGResult receives false, the reading, the serial
        // from the launch intent and the version read so far.
        BGResult.start(this,false,value,getIntent().getStringExtra("sn"),ver);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super makes the back key do nothing while the presenter
        // refuses it.
        if (presenter.canBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConnectFail() {
        mProcedure.setText(R.string.audio_connection_fail);
        ErrorTip.start(this,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole measurement so the screen does not sleep
        // mid-procedure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views must be bound before the presenter exists, because its callbacks write to these
        // fields.
        ButterKnife.bind(this);
        presenter = new AudioGlucoseMeasurePresenter(this);
        presenter.attachView(this);
        // The PermissionsDispatcher helper calls startRecord when the permission is granted and
        // showDeniedTip after a denial, so measuring does not begin here.
        AudioGlucoseMeasurePermissions.requestRecordAudio(this);
        // 开始测量
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onError(int error) {
        ErrorTip.start(this,error);
    }

    @Override
    public void onGlucoseSleep() {
        mProcedure.setText(R.string.audio_glucose_sleep);
        mTip.setText(null);
        mSleepCount.setVisibility(View.GONE);
        connectingProgress.setVisibility(View.GONE);
        ErrorTip.start(this, 100);
    }

    @Override
    public void onProcedure(int procedure) {
        // Resource ids are looked up by names built from the step number; for procedure 2 these
        // are audio_procedure_2, tip_audio_procedure_2 and procedure_2, and only step 2 shows the
        // progress bar while only step 4 shows the countdown.
        mProcedure.setText(ResourceUtil.getStringId("audio_procedure_" + procedure));
        mTip.setText(ResourceUtil.getStringId("tip_audio_procedure_" + procedure));
        mGif.setImageResource(ResourceUtil.getDrawableId("procedure_" + procedure));
        connectingProgress.setVisibility(procedure == 2 ? View.VISIBLE : View.GONE);
        mSleepCount.setVisibility(procedure == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the helper call startRecord or showDeniedTip once the user
        // answers the dialog.
        AudioGlucoseMeasurePermissions.onRequestResult(this, requestCode, grantResults);
    }

    @Override
    public void onSleepTick(String tick) {
        mSleepCount.setText(getString(R.string.sleep_count_down, tick));
    }

    @Override
    public void onSnRead(String sn) {
        this.sn = sn;
    }

    @Override
    public void onVersionRead(String ver) {
        this.ver = ver;
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void showDeniedTip() {
        // Without microphone access nothing can be measured, so the screen shows the message and
        // closes.
        showMessage("未获取录音权限，无法使用手机血糖仪");
        finish();
    }

    @Override
    public void showNavigationIcon() {
        getToolbar().setNavigationIcon(R.drawable.btn_back);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void startRecord() {
        // The only place the presenter's measuring work is started.
        presenter.onCreate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_glucose_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
