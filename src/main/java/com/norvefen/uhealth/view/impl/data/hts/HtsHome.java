/*
 * Shows the home card for the saved HTS device: its connection state, its name, range labels for
 * ear or non-ear devices, and the last stored temperature with a background picked by range.
 * initView does the main work. It runs on resume, on the sync-finished Message, and on Event codes
 * 8 or 9. It reads the latest record on a new thread, then applies the views on the UI thread.
 * onConnectStateChanged updates the device image, the state text and the connected flag, which
 * initView reads to choose the device image. The fragment registers with EventBus when its view is
 * created and unregisters in onDestroy.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentHtsHomeBinding;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.MainViewModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class HtsHome extends BKFragment {
    private static final String TAG = "HtsHome";
    private FragmentHtsHomeBinding mBinding;
    private MainViewModel mMainViewModel;
    /**
     * Taken from GlobalContext when the view is created; initView queries it only from a
     * background thread.
     */
    private DatabaseService db;
    /**
     * Set only by onConnectStateChanged and false at start, so until a connect message arrives
     * initView shows the "no" device images.
     */
    private boolean connected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentHtsHomeBinding.inflate(inflater, container, false);
        db = GlobalContext.getDatabase();
        // The check stops a second onCreateView on the same instance from registering twice, which
        // EventBus rejects with an exception, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        // Requests a sync of TemperatureModel data; initView runs again when the sync-finished
        // Message arrives.
        SyncService.start(getContext(), TemperatureModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(@NonNull Message msg) {
        // 208: sync finished
        if (msg.what == 208) {
            Logger.i(TAG, "SYNC_SUCCESS");
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event evt) {
        // Event codes 8 and 9 both trigger a full initView; any other code is ignored.
        switch (evt.what) {
            case 8:
            case 9:
                initView();
                break;
        }
    }

    private void initView() {
        // setOnClickListener replaces any earlier listener, so repeated initView calls do not
        // stack click handlers.
        mBinding.ivNotice.setOnClickListener(v -> {
            Logger.i(TAG, "ivNotice");
            HtsFloatNoticeDialog.show(getActivity());
        });
        try {
            // If loading the animated drawable fails, the error is logged and the rest of initView
            // still runs; gifConnect then gets no new image or listener on this call.
            GifDrawable d = new GifDrawable(getResources(), R.drawable.hts_connect);
            d.setLoopCount(0xFFFF);
            // reset restarts the animation from its first frame before it is shown.
            d.reset();
            mBinding.gifConnect.setImageDrawable(d);
            mBinding.gifConnect.setOnClickListener(v -> {
                YLogUtil.i(TAG, "click gifConnect");
                // The ear flag is read again at click time, so a device saved after this initView
                // call is used.
                HtsMeasureActivity.start(getActivity(), HtsUtil.isEarDevice(PreferenceSource.getHtsDevice()));
            });
        } catch (Exception e) {
            YLogUtil.e(TAG, e);
        }
        // Ear devices use other thresholds than the rest, both in the legend labels and in
        // classifying the last value below.
        boolean isEar = HtsUtil.isEarDevice(PreferenceSource.getHtsDevice());
        updateTemperatureRange(isEar);
        if (connected) {
            mBinding.imageviewDevice.setImageResource(isEar ? R.drawable.ic_hts_device_ear : R.drawable.ic_hts_device);
        } else {
            mBinding.imageviewDevice.setImageResource(isEar ? R.drawable.ic_hts_device_ear_no : R.drawable.ic_hts_device_no);
        }
        if (!TextUtils.isEmpty(PreferenceSource.getHtsDevice())) mBinding.textviewDeviceName.setText(PreferenceSource.getHtsDevice());
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mBinding.layoutHistory.setOnClickListener(v -> HtsHistory.start(getContext()));
        // The query runs on a new thread, and its result is applied through runOnUiThread because
        // views may only be changed on the UI thread.
        new Thread(() -> {
            TemperatureModel e = db.getLastHtsTemperature();
            FragmentActivity activity = getActivity();
            // Nothing is applied if the fragment has been detached before the query returns.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                if (e != null) {
                    String time = HtsUtil.formatMDHME(e.getMeasureTime());
                    mBinding.tvRecordTime.setText(time);
                    // Data type 0 shows the stored value in Celsius; any other type passes it
                    // through cToF, so the stored value is treated as Celsius in both cases.
                    if (e.getDataType() == 0) {
                        mBinding.tvHtsUnit.setText("℃");
                        mBinding.layoutC.setVisibility(View.VISIBLE);
                        mBinding.layoutF.setVisibility(View.GONE);
                        // The checks run in order: low, then the fever band, then high, and
                        // anything else counts as normal. For a non-ear device, 36.5 falls through
                        // to normal, 38.0 lands in 37.5–43 and shows the abnormal background with
                        // the level label, and 31.0 is low.
                        if ((isEar && e.getValue() < 34f) || (!isEar && e.getValue() < 32f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_low);
                            // In the low case the number, level label and unit are all hidden, so
                            // only the background shows the result.
                            mBinding.tvData.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.INVISIBLE);
                        } else if ((isEar && e.getValue() >= 37.6f && e.getValue() <= 42.2f)
                                || (!isEar && e.getValue() >= 37.5f && e.getValue() <= 43f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_abnormal);
                            mBinding.tvData.setText(String.valueOf(e.getValue()));
                            mBinding.textviewHtsLevel.setVisibility(View.VISIBLE);
                            mBinding.tvData.setVisibility(View.VISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.tvHtsUnit.setVisibility(View.VISIBLE);
                        } else if ((isEar && e.getValue() > 42.2f) || (!isEar && e.getValue() > 43f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_high);
                            mBinding.tvData.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.tvData.setText("Hi");
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.INVISIBLE);
                        } else {
                            mBinding.tvData.setTextColor(0xff44bd8c);
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_normal);
                            mBinding.tvData.setText(String.valueOf(e.getValue()));
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setVisibility(View.VISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBinding.tvHtsUnit.setText("℉");
                        mBinding.layoutC.setVisibility(View.GONE);
                        mBinding.layoutF.setVisibility(View.VISIBLE);
                        // The Fahrenheit thresholds are the Celsius ones converted; for example,
                        // the ear low limit 34 × 9 / 5 + 32 gives 93.2.
                        float v = HtsUtil.cToF(e.getValue());
                        // The number is set before classification here, so the abnormal and normal
                        // branches show it without setting the text again.
                        mBinding.tvData.setText(String.valueOf(v));
                        if ((isEar && v < 93.2f) || (!isEar && v < 89.6f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_low);
                            mBinding.tvData.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.INVISIBLE);
                        } else if ((isEar && v >= 99.7f && v <= 108f)
                                || (!isEar && v >= 99.6f && v <= 109.4f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_abnormal);
                            mBinding.textviewHtsLevel.setVisibility(View.VISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.tvData.setVisibility(View.VISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.VISIBLE);
                        } else if ((isEar && v > 108f) || (!isEar && v > 109.4f)) {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_high);
                            mBinding.tvData.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setTextColor(0xfffaaf5a);
                            mBinding.tvData.setText("Hi");
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.INVISIBLE);
                        } else {
                            mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_data_normal);
                            mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                            mBinding.tvData.setVisibility(View.VISIBLE);
                            mBinding.tvHtsUnit.setVisibility(View.VISIBLE);
                            mBinding.tvData.setTextColor(0xff44bd8c);
                        }
                    }
                } else {
                    // With no stored record only the no-data background shows; tvRecordTime is not
                    // reset and keeps any earlier text.
                    mBinding.ivBackground.setBackgroundResource(R.drawable.ic_hts_no_data);
                    mBinding.tvData.setVisibility(View.INVISIBLE);
                    mBinding.textviewHtsLevel.setVisibility(View.INVISIBLE);
                    mBinding.tvHtsUnit.setVisibility(View.INVISIBLE);
                }
            });
        }).start();
    }

    /**
     * These labels must match the thresholds in initView; changing one without the other makes the
     * legend disagree with the background shown.
     */
    private void updateTemperatureRange(boolean isEar) {
        if (isEar) {
            mBinding.tvLow.setText("＜34.0℃");
            mBinding.tvMid.setText("37.6～42.2℃");
            mBinding.tvHigh.setText("＞42.2℃");
            mBinding.tvLowF.setText("＜93.2℉");
            mBinding.tvMidF.setText("99.7～108.0℉");
            mBinding.tvHighF.setText("＞108.0℉");
        } else {
            mBinding.tvLow.setText("＜32.0℃");
            mBinding.tvMid.setText("37.5～43.0℃");
            mBinding.tvHigh.setText("＞43.0℃");
            mBinding.tvLowF.setText("＜89.6℉");
            mBinding.tvMidF.setText("99.6～109.4℉");
            mBinding.tvHighF.setText("＞109.4℉");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered-guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(Message msg) {
        // arg1 is only used in the sensor-connected case, where a non-zero value dismisses the
        // float notice dialog.
        int state = msg.arg1;
        TemperatureModel data = null;
        String mac = null;
        // msg.obj may carry a TemperatureModel, a String that is shown as the device name and
        // saved as the HTS device, or something else that is ignored.
        if (msg.obj != null && msg.obj instanceof TemperatureModel) {
            data = (TemperatureModel) msg.obj;
        } else {
            if (msg.obj != null && msg.obj instanceof String) {
                mac = (String) msg.obj;
            }
        }
        // The ear type comes from the record if there is one, otherwise from the String, otherwise
        // from the saved device; a TemperatureModel obj overrides the saved device.
        boolean ear;
        if (!TextUtils.isEmpty(mac)) {
            ear = HtsUtil.isEarDevice(mac);
            mBinding.textviewDeviceName.setText(mac);
        } else {
            ear = HtsUtil.isEarDevice(PreferenceSource.getHtsDevice());
        }
        if (data != null) {
            ear = data.getIsEar();
        }
        // Every Message posted on the bus reaches this method, including sync and refresh codes,
        // and codes not listed below leave the card unchanged.
        switch (msg.what) {
            // BLE disconnected
            case 0:
                mBinding.imageviewDevice.setImageResource(ear ? R.drawable.ic_hts_device_ear_no : R.drawable.ic_hts_device_no);
                mBinding.textviewDeviceState.setText(R.string.disconnected);
                mBinding.gifConnect.setVisibility(View.GONE);
                // Clearing the flag makes the next initView call show the disconnected device
                // image.
                connected = false;
                break;
            // BLE connected
            case 2:
                mBinding.imageviewDevice.setImageResource(ear ? R.drawable.ic_hts_device_ear : R.drawable.ic_hts_device);
                mBinding.textviewDeviceState.setText(R.string.connected);
                mBinding.gifConnect.setVisibility(View.VISIBLE);
                connected = true;
                // Saves the String from msg.obj as the current device; if obj was not a String,
                // mac is null here and null is what gets saved.
                PreferenceSource.setHtsDevice(mac);
                // Refreshes the legend for the newly connected device type; the last-value
                // background is only reclassified on the next initView.
                updateTemperatureRange(ear);
                break;
            // sensor connected
            case 16385:
                mBinding.imageviewDevice.setImageResource(ear ? R.drawable.ic_hts_device_ear : R.drawable.ic_hts_device);
                mBinding.textviewDeviceState.setText(R.string.connected);
                mBinding.gifConnect.setVisibility(View.VISIBLE);
                if (state != 0) {
                    HtsFloatNoticeDialog.dismissDialog();
                }
                // Shows the saved device name, which may differ from a String that arrived in this
                // message's obj.
                mBinding.textviewDeviceName.setText(PreferenceSource.getHtsDevice());
                connected = true;
                break;
        }
    }

}
