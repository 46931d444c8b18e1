/*
 * Runs the EasyLink configuration. startConfigure broadcasts the SSID and password and starts an
 * mDNS search for configured devices, and each device found is handed to a Handler as a message.
 * The first message reports the device, stops both services and clears the queue. A delayed
 * runnable reports failure if nothing is found within DEFAULT_TIMEOUT.
 */
package com.norvefen.uhealth.presenter.device.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mxchip.easylink.EasyLinkAPI;
import com.mxchip.jmdns.JmdnsAPI;
import com.mxchip.jmdns.JmdnsListener;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.wifi.WifiLinkView;

import in.srain.cube.util.CLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigEasyLinkPresenter extends AbstractConfigWifiPresenter {

    private static final String TAG = "ConfigEasyLinkPresenter";
    private static final String WIFI_TAG = "_easylink_config._tcp.local.";
    private static final int MSG_FOUND = 0x1000;
    private EasyLinkAPI easyLink;
    private JmdnsAPI jmdns;

    /**
     * Built with no looper argument, so messages run on the thread that constructed the presenter;
     * discovery callbacks reach the view only through this Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_FOUND) {
                // 连接到了设备
                view.linkedToDevice((String) msg.obj);
                recycle();
                mHandler.removeCallbacks(runnableTimeOut);
                return true;
            }
            return false;
        }
    });
    
    /**
     * Only tells the view that configuration failed; the broadcast and the mDNS search keep
     * running until recycle is called.
     */
    private Runnable runnableTimeOut = new Runnable() {
		@Override
		public void run() {
			view.configFail();
		}
	};

    ConfigEasyLinkPresenter(Context context){
        super(context);
        easyLink = new EasyLinkAPI(context);
    }
    
    @Override
	public void attachView(IView view) {
		this.view = (WifiLinkView) view;
	}

    @Override
    public void startConfigure(String ssid, String pwd) {
        easyLink.startEasyLink(context, ssid, pwd);
        jmdns = new JmdnsAPI(context);
        // A device entry without deviceName or deviceMac throws JSONException, which is logged,
        // and the loop moves on to the next entry.
        jmdns.startMdnsService(WIFI_TAG, new JmdnsListener() {
            @Override
            public void onJmdnsFind(JSONArray devices) {
                if (devices.length() > 0) {
                    for (int i = 0; i < devices.length(); i++) {
                        JSONObject item = null;
                        try {
                            item = devices.getJSONObject(i);
                            String name = item.getString("deviceName");
                            String futureUhomeId = item.getString("deviceMac");

                            CLog.d(TAG, "Name:" + name + " MAC:" + futureUhomeId);
                            Message message = mHandler.obtainMessage(MSG_FOUND);
                            // Colons are stripped from the MAC before it reaches the view, so
                            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                            message.obj = futureUhomeId.replaceAll(":", "");
                            mHandler.sendMessage(message);
                        } catch (JSONException e) {
                            CLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        });

        // Armed after discovery starts; it is removed when a device is found or when recycle
        // clears the Handler.
        mHandler.postDelayed(runnableTimeOut, DEFAULT_TIMEOUT);
        view.configStart();
    }

    @Override
    public void recycle() {
        stop();
        // Also drops found-device messages still queued, so linkedToDevice runs at most once.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void stop(){
        easyLink.stopEasyLink();
        jmdns.stopMdnsService();
    }
    
}
