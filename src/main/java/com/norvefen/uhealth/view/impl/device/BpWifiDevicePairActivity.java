/*
 * Runs Bluetooth-based Wi-Fi provisioning for a device and shows its progress. start() stores the
 * device MAC, SSID, BSSID and password in static fields and launches the screen; onCreate sets up
 * the loading GIF and calls pairBtWifi, which runs BtWifiConfigUtil.pairBtWifi on a new thread.
 * The status code comes back through onBtConfigFinish, is kept in currPairStatus and drawn by
 * showUI on the UI thread. Failure states offer a retry that repeats the pairing; back is blocked
 * while the status is 2.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityAddDevPairBinding;
import com.norvefen.uhealth.util.BtWifiConfigUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 交配配网功能实现 :
 *      - 交配界面显示
 */
public class BpWifiDevicePairActivity extends ToolbarActivity {

    // 2: pairing in progress
    private int currPairStatus = 2;

    /**
     * Static so start() can pass the values without intent extras; they outlive the activity and
     * are overwritten by the next start call.
     */
    private static String ssid = "";
    private static String bssid = "";
    private static String wifiPwd = "";
    private static String btMac = "";

    /**
     * Set by initActivityView; initViews and showUI dereference it, so that hook must have run
     * before onCreate continues.
     */
    protected ActivityAddDevPairBinding binding = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev_pair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        pairBtWifi();
    }

    @Override
    protected void initActivityView() {
        // Inflates the layout as the content view and returns the generated binding in one step.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    private void initViews() {
        try {
            // Decoding the GIF can throw; the failure is only logged and the pairing still starts.
            GifDrawable drawable = new GifDrawable( getResources(), R.drawable.gif_bp_loading );
            binding.gvPairing.setImageDrawable(drawable);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        showUI();
    }

    private void pairBtWifi() {
        // Resetting to 2 before the thread starts makes a retry show the spinner and block back
        // again.
        currPairStatus = 2;

        new Thread(
                ()->BtWifiConfigUtil.pairBtWifi( btMac, ssid, bssid, wifiPwd, onBtConfigFinish)
        ).start();
    }

    /**
     * 蓝牙交配结果回调
     */
    private BtWifiConfigUtil.IBtConfigFinish onBtConfigFinish =
        (state)-> {
            // May run on the pairing thread, so the state is stored here and the views are updated
            // only through runOnUiThread.
            YLogUtil.i("onBtConfigFinish : " + state);

            currPairStatus = state;
            runOnUiThread(this::showUI);
        };

    /**
     * 交配UI显示
     */
    private void showUI() {
        // Codes 254, 255 and 15 share the failure layout with a retry button and differ only in
        // text; 4 shows success with a finish button; any other code is logged and leaves the
        // views unchanged.
        YLogUtil.i("showUI : " + currPairStatus);
        // 2: pairing, 254: timeout, 255: fail, 15: wrong password, 4: success
        switch (currPairStatus) {
            case 2 :
                binding.gvPairing.setVisibility(View.VISIBLE);
                binding.ivPairStatus.setVisibility(View.INVISIBLE);
                binding.tvPairStatus.setText(R.string.pairing);
                binding.tvFinishConf.setVisibility(View.GONE);
                break;

            case 254:
                binding.gvPairing.setVisibility(View.GONE);
                binding.ivPairStatus.setVisibility(View.VISIBLE);
                binding.ivPairStatus.setImageResource(R.drawable.ic_conf_fail);
                binding.tvPairStatus.setText(R.string.pair_timeout);
                binding.tvFinishConf.setVisibility(View.VISIBLE);
                binding.tvFinishConf.setText(R.string.pair_try_again);
                binding.tvFinishConf.setOnClickListener(onClickListenerRetry);
                break;

            case 255:
                binding.gvPairing.setVisibility(View.GONE);
                binding.ivPairStatus.setVisibility(View.VISIBLE);
                binding.ivPairStatus.setImageResource(R.drawable.ic_conf_fail);
                binding.tvPairStatus.setText(R.string.pair_fail);
                binding.tvFinishConf.setVisibility(View.VISIBLE);
                binding.tvFinishConf.setText(R.string.pair_try_again);
                binding.tvFinishConf.setOnClickListener(onClickListenerRetry);
                break;

            case 15:
                binding.gvPairing.setVisibility(View.GONE);
                binding.ivPairStatus.setVisibility(View.VISIBLE);
                binding.ivPairStatus.setImageResource(R.drawable.ic_conf_fail);
                binding.tvPairStatus.setText(R.string.pair_pwd_err);
                binding.tvFinishConf.setVisibility(View.VISIBLE);
                binding.tvFinishConf.setText(R.string.pair_try_again);
                binding.tvFinishConf.setOnClickListener(onClickListenerRetry);
                break;

            case 4:
                binding.gvPairing.setVisibility(View.GONE);
                binding.ivPairStatus.setVisibility(View.VISIBLE);
                binding.ivPairStatus.setImageResource(R.drawable.ic_conf_success);
                binding.tvPairStatus.setText(R.string.pair_success);
                binding.tvFinishConf.setVisibility(View.VISIBLE);
                binding.tvFinishConf.setText(R.string.pair_finish);
                binding.tvFinishConf.setOnClickListener(onClickListenerFinish);
                break;

            default:
                YLogUtil.e("showUI currPairStatus error");
                break;
        }
    }

    private final View.OnClickListener onClickListenerRetry =
            (View view) ->  {
                // pairBtWifi has already set the status back to 2, so this showUI switches to the
                // spinner at once.
                pairBtWifi();   // goto retry pair
                showUI();
            };

    private final View.OnClickListener onClickListenerFinish =
            (View view) -> finish();

    @Override
    public void onBackPressed() {
        // Only status 2 blocks leaving; any result, including an unrecognised code, lets back
        // close the screen.
        if (2 == currPairStatus) {
            YLogUtil.e("is pairing ...");
            return;
        }

        super.onBackPressed();
    }

    /**
     * Values land in the static fields before the activity starts, so pairBtWifi in onCreate reads
     * them.
     */
    public static void start(Context ctx, String pairBtMac, String pairSsid, String pairBssid, String pairPwd) {
        btMac = pairBtMac;
        ssid = pairSsid;
        bssid = pairBssid;
        wifiPwd = pairPwd;

        Intent intent = new Intent(ctx, BpWifiDevicePairActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
