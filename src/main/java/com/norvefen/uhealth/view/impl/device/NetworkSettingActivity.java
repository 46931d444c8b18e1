/*
 * Lists nearby Wi-Fi networks for a device known by a Bluetooth MAC and collects a password for
 * the chosen one. start stores the MAC in a static field. onCreate builds a WifiController and
 * then either asks the user to turn Wi-Fi on or scans on a worker thread and fills the
 * RecyclerView on the UI thread. The adapter drops blank and repeated SSIDs, and tapping a row
 * opens InputWifiPwdDialog, held in a static field so an earlier one is dismissed first.
 * Confirming passes MAC, SSID, BSSID and password to BpWifiDevicePairActivity and finishes this
 * screen.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.udesk.widget.RecycleViewDivider;

import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.net.WifiController;
import com.norvefen.uhealth.databinding.ActivityDeviceNetworkSettingsBinding;
import com.norvefen.uhealth.databinding.DialogWifibpSetPwdBinding;
import com.norvefen.uhealth.databinding.ItemWifiSettingBinding;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/***
 * 配网界面
 *
 */
public class NetworkSettingActivity extends ToolbarActivity {

    /**
     * Holds the data-bound layout created in initActivityView; flushWifiList reaches the
     * RecyclerView through its rvNetworkSetting field.
     */
    private ActivityDeviceNetworkSettingsBinding binding = null;
    private WifiController wifiController = null;
    /**
     * Static so the static nested InputWifiPwdDialog can read it; start writes it before
     * launching, and every instance shares the same value.
     */
    private static String btMac = "";

    @Override
    protected void initActivityView() {
        // DataBindingUtil.setContentView both sets the layout and returns the generated binding,
        // giving typed access to the views.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        init();
    }

    private void init(){
        // Created before getWifiList because both branches there call into it.
        wifiController = new WifiController();

        getWifiList();
    }


    private void getWifiList(){
        // Any state other than 3 takes this branch: the user gets a toast and openWifi is called,
        // but no scan starts in this pass, so the list is not filled.
        if(3!=wifiController.checkState()){
            YLogUtil.e("wifi is not enabled");
            ToastUtil toast = new ToastUtil(this);
            toast.showToast(R.string.please_enable_wifi);
            wifiController.openWifi();
        }else{
            //子线程去扫描wifi
            new Thread(() -> {
                wifiController.startScan();
                //刷新界面的wifi列表
                runOnUiThread(() -> {
                    YLogUtil.i("flushWifiList");
                    flushWifiList();
                });
            }).start();
        }
    }

    //刷新wifi列表
    private void flushWifiList(){
        // Read only after startScan has returned on the worker thread, since this runs inside the
        // runOnUiThread callback posted after it.
        List<ScanResult> sr = wifiController.getWifiList();
        YLogUtil.i("wifi list : "+sr);
        // A fresh adapter is built on each call and replaces the old one through setAdapter below.
        WifiListAdapter wifiListAdapter = new WifiListAdapter(this);
        binding.rvNetworkSetting.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayout.HORIZONTAL,
                R.drawable.wifi_divier));
        // Filled before setAdapter, so the first layout already sees the filtered list and no
        // change notification is needed.
        wifiListAdapter.setScanResults(sr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvNetworkSetting.setLayoutManager(layoutManager);
        binding.rvNetworkSetting.setAdapter(wifiListAdapter);
    }

    public static void start(Context context, String btMac) {
        NetworkSettingActivity.btMac = btMac;
        // The MAC is not put in the Intent; the new activity reads it from the static field.
        context.startActivity(new Intent(context, NetworkSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_network_settings;
    }

    @Override
    protected int getTitleId() {
        return R.string.network_setting;
    }


    //设置wifi列表明细的适配器类
    class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {

        /**
         * Holds at most one result per SSID, the first one seen, and never a null, empty or
         * whitespace-only SSID.
         */
        private final List<ScanResult> scanResults = new ArrayList<>();
        private final Context context;

        public WifiListAdapter (Context context) {
            this.context = context;
        }

        /**
         * TextUtils.isEmpty covers null and "", and trim covers whitespace-only names; a linear
         * search over the kept list removes duplicates. Example: SSIDs "A", "", " ", "A", "B"
         * leave [A, B], with the first "A" kept. n results can cost up to about n²/2 comparisons.
         */
        public void setScanResults(List<ScanResult> sr) {
            scanResults.clear();
            for(ScanResult res : sr){
                if(!TextUtils.isEmpty(res.SSID)&&res.SSID.trim().length()>0){
                    boolean isAdd = true;
                    for(ScanResult sr2 : scanResults){
                        if(sr2.SSID.equals(res.SSID)){
                            isAdd = false;
                            break;
                        }
                    }
                    if(isAdd){
                        scanResults.add(res);
                    }
                }
            }
            YLogUtil.i("sr : "+scanResults.size() + " : "+scanResults);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            YLogUtil.i("vt : "+viewType);
            ItemWifiSettingBinding item = ItemWifiSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ScanResult sr = scanResults.get(position);
            YLogUtil.i(position+" , "+sr);
            holder.item.tvWifiName.setText(sr.SSID);
            // The click lambda captures this row's ScanResult, so the dialog always opens for the
            // network that was tapped.
            holder.item.clBack.setOnClickListener(v -> {
                YLogUtil.i("show InputWifiPwdDialog ");
                showInputDialog(sr);
            });
        }
        @Override
        public int getItemCount() {
            return scanResults.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemWifiSettingBinding item;
            public ViewHolder(ItemWifiSettingBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        private void showInputDialog(ScanResult sr){
            // Dismisses any dialog still showing and logs a failure. The finally block clears the
            // field even when dismiss throws, so the new dialog below always replaces it.
            try{
                if(null!=dialog&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }catch (Exception e){
                YLogUtil.e(e);
            }finally{
                dialog = null;
            }
            dialog = new InputWifiPwdDialog(NetworkSettingActivity.this , sr);
            dialog.show();
        }
    }

    /**
     * Static and shared: showInputDialog replaces it, and the Sure handler clears it after
     * starting the pairing screen.
     */
    private static InputWifiPwdDialog dialog = null;
    //输入密码对话框
    static class InputWifiPwdDialog extends Dialog {

        private final Context context;
        private DialogWifibpSetPwdBinding binding;
        private ScanResult sr;
        public InputWifiPwdDialog(@NonNull Context context, ScanResult sr) {
            super(context);
            this.context = context;
            this.sr = sr;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflated without a parent, and requestFeature is called before setContentView
            // because a Window only accepts features before content is added.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_wifibp_set_pwd,null,false);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(binding.getRoot());
            init(sr);
        }

        private void init(ScanResult sr){
            // name_tag is a format string, and the SSID fills its placeholder.
            binding.tvWifiName.setText(String.format(context.getString(R.string.name_tag),sr.SSID));
            // The password is shown only while the eye icon is pressed. DOWN and MOVE switch to
            // plain text, and any other action, such as UP or CANCEL, masks it again. Returning
            // true consumes every touch on the icon.
            binding.ivShowPwd.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN||event.getAction() == MotionEvent.ACTION_MOVE) {
                    binding.etWifiBpSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivShowPwd.setBackgroundResource(R.drawable.ic_et_show_pwd);
                } else {
                    binding.etWifiBpSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation is
                    // switched back to masked.
                    binding.etWifiBpSetPwd.setSelection(binding.etWifiBpSetPwd.length());
                    binding.ivShowPwd.setBackgroundResource(R.drawable.ic_et_hide_pwd);

                }
                return true;
            });
            binding.tvSure.setOnClickListener( v -> {
                YLogUtil.i("click sure");
                // The BSSID goes along with the SSID, so the pairing screen gets the exact access
                // point that was chosen.
                BpWifiDevicePairActivity.start(
                        context,
                        btMac,
                        sr.SSID,
                        sr.BSSID,
                        binding.etWifiBpSetPwd.getText().toString());

                dismiss();
                // Clears the static reference so that the next showInputDialog has nothing left to
                // dismiss.
                NetworkSettingActivity.dialog = null;
                // The dialog is created with NetworkSettingActivity.this, so this finishes the
                // list screen once pairing starts.
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            });
            binding.tvCancel.setOnClickListener(v -> {
                YLogUtil.i("click cancel");
                // Cancel only dismisses; the static field keeps this instance until
                // showInputDialog replaces it.
                dismiss();
            });
        }

    }
}
