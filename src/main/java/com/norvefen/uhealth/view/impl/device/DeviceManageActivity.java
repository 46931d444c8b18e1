/*
 * Lists the current account's bound devices, merging locally stored GPRS bindings with devices
 * from the HoDeviceRepository server call, and lets the user open a binding screen, delete a
 * device by swiping, or add one by scanning a QR code. setListData rebuilds the list on every
 * onResume. Once the confirm dialog is accepted, deletion reads the row index stored by the swipe
 * listener. It then either unbinds on the server or deletes the local record and starts
 * SyncService, whose progress dialog is closed by EventBus events. Scanned serials go to
 * ScanPresenter, and this class implements the ScanView callbacks.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mpaas.aar.demo.custom.ScanHelper;
import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BondedBT;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.data.model.ho.UnbindingDeviceReq;
import com.norvefen.uhealth.data.source.HoDeviceRepository;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.event.EventListener;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.util.BtWifiConfigUtil;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.ScanView;

import in.srain.cube.util.LocalDisplay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManageActivity extends ToolbarActivity  implements ScanView, EventListener {
    private static final String TAG = "DeviceManageActivity";
    /**
     * Built once in initViews; its confirm button calls deleteDevice for the row saved in
     * deleteIndex.
     */
    private AlertDialog deleteConfirmDialog;
    @BindView(R.id.textview_no_device) TextView mTextViewNoDevice;
    @BindView(R.id.tvAddOtherDev) TextView tvAddOtherDev;
    private DeviceAdapter mAdapter;
    SwipeMenuListView mListView;
    private DatabaseService db;
    /**
     * Row chosen by the swipe menu; it must be set before deleteConfirmDialog is shown because
     * deleteDevice reads it only after confirmation.
     */
    private int deleteIndex;
    private EventBus mEventBus;
    private ScanPresenter presenter;
    /**
     * Last scanned serial, already cut at '#' in startQRScan; bindDevice forwards it as the "sn"
     * extra for blood-pressure and glucometer binding.
     */
    private String SNString = "";

    /**
     * Looks up the image and name views of an item_device row once, when the holder is
     * constructed.
     */
    public final static class ViewHolder extends BaseViewHolder {
        private ImageView mProductImage;
        private TextView mProductName;
        public ViewHolder(View itemView) {
            super(itemView);
            mProductImage = (ImageView) itemView.findViewById(R.id.img_device);
            mProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
        }
    }

    /**
     * One list row: the product shown, the serial used for binding and for GPRS deletion, and ble,
     * which sends a tap to BindBleDevice and a delete to the Bluetooth binding table.
     */
    private static final class ViewItem {
        Product product;
        String sn;
        boolean ble;

        @Override
        public String toString() {
            return "ViewItem{" +
                    "product=" + product +
                    ", sn='" + sn + '\'' +
                    ", ble=" + ble +
                    '}';
        }
    }

    /**
     * Every row reports view type 1, which is the only type for which the SwipeMenuCreator in
     * initViews adds a delete button, so every row can be swiped to delete.
     */
    private final class DeviceAdapter extends AbstractAdapter<ViewItem, ViewHolder> {

        public DeviceAdapter(Context context, Class<? extends BaseViewHolder> viewHolderClass, int layoutResId) {
            super(context, viewHolderClass, layoutResId);
        }

        @Override
        public void getItemView(int position, ViewHolder holder, View convertView) {
            ViewItem item = getItem(position);
            // The icon is chosen in order: IoT rows get the fixed oxygen icon, then a resource
            // from BtWifiConfigUtil when it returns a positive id, otherwise an image loaded by
            // product code.
            if ("true".equalsIgnoreCase(item.product.getIotType())) {
                holder.mProductImage.setImageResource(R.drawable.dev_oxygen);
            } else if (BtWifiConfigUtil.getResIdByModel(item.product) > 0) {
                holder.mProductImage.setImageResource(BtWifiConfigUtil.getResIdByModel(item.product));
            } else {
                // Placeholder for the loaded image, 0 unless typeCode is "000"; for example
                // productCode "A12" requests "/image/product/A12.jpg".
                int defaultResId = 0;
                String typeCode = item.product.getTypeCode();
                if ("000".equals(typeCode)) {
                    defaultResId = R.drawable.ic_device_ye650a;
                }
                ImageUtil.loadImage(getApplicationContext(), "/image/product/" + item.product.getProductCode() + ".jpg",
                        holder.mProductImage, defaultResId);
            }
            String modelName = item.product.getModelName();
            holder.mProductName.setText(modelName);
        }

        /**
         * Drops the row from the adapter's data and redraws, so a successful local delete updates
         * the list without reloading it.
         */
        public void remove(int position) {
            getData().remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_device_manage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_manage;
    }

    @Override
    public boolean translucentStatus() { return true; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        mEventBus = EventBus.getDefault();
        // Registration is paired with the unregister in onDestroy; events 8, 9 and 35 arrive in
        // onEventMainThread.
        mEventBus.register(this);
        presenter = new ScanPresenter(this);
        // The presenter is attached to this activity as its ScanView, whose bindDevice, loading
        // and dismissLoading methods are implemented below.
        presenter.attachView(this);
        // The adapter must exist before initViews, which sets it on the list view.
        mAdapter = new DeviceAdapter(DeviceManageActivity.this, ViewHolder.class, R.layout.item_device);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the front, for example after coming
        // back from a binding activity.
        setListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so bindDevice reads the "guide" extra of the latest launch
        // rather than the first one.
        setIntent(intent);
    }

    private void initViews() {
        deleteConfirmDialog = new DialogUtil(this).getConfirmDialog(getString(R.string.dialog_device_delete),
                (dialogInterface, i) -> {
                    deleteDevice();
                });
        mListView = (SwipeMenuListView) findViewById(R.id.lv_device);
        // Adds a red 80dp delete item only for view type 1, which every row returns.
        SwipeMenuCreator creator = menu -> {
            if (menu.getViewType() == 1) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(LocalDisplay.dp2px(80));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        // set SwipeListener
        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            deleteIndex = position;
            deleteConfirmDialog.show();
            // Returning false lets the swipe menu close after the tap.
            return false;
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            ViewItem item = mAdapter.getItem(position);
            Product product = item.product;
            YLogUtil.i("item : " + item);
            // BLE rows go to BindBleDevice; other rows pick a binding activity by typeCode, then
            // by the IoT flag, and fall back to the blood-pressure screen.
            if (item.ble) {
                BindBleDevice.start(this, product.getId(), item.sn, false, false);
            } else {
                Intent intent = new Intent();
                intent.putExtra("productId", product.getId());
                intent.putExtra("sn", item.sn);
                String typeCode = product.getTypeCode();
                if ("000".equals(typeCode)) { //血压计
                    intent.setClass(this, BindBPMonitorActivity.class);
                } else if ("001".equals(typeCode)) {
                    intent.setClass(this, BindGlucometer.class);
                } else if(product.getIotType().equalsIgnoreCase("true")) { //血氧
                    intent.putExtra("guide", false);
                    intent.putExtra("modelName",item.product.getModelName());
                    intent.setClass(this, BindIoTActivity.class);
                } else {
                    intent.setClass(this, BindBPMonitorActivity.class);
                }

                startActivity(intent);
            }
        });
        mListView.setAdapter(mAdapter);
        tvAddOtherDev.setOnClickListener(v->{
            startQRScan();
        });
    }

    private void setListData() {
        // Fills the list with local GPRS bindings at once and hands it to the adapter; the
        // asynchronous server call in addBondIotDevices later rebuilds this same list object.
        List<ViewItem> list = new ArrayList<>();
        setBondedGPRSList(list);
        addBondIotDevices(list);
        mAdapter.setData(list);
    }

    private void showNoDevice(List<ViewItem> list) {
        // An empty list shows the no-device text and the add-other-device link; otherwise both are
        // hidden and the list is set on the adapter.
        if (list.size() == 0) {
            mTextViewNoDevice.setVisibility(View.VISIBLE);
            tvAddOtherDev.setVisibility(View.VISIBLE);
        } else {
            mTextViewNoDevice.setVisibility(View.GONE);
            tvAddOtherDev.setVisibility(View.GONE);
            mAdapter.setData(list);
        }
    }

    private void setBondedGPRSList(List<ViewItem> list) {
        // Produces one row per distinct serial for the current account; the device id becomes the
        // row's serial.
        List<BondedGPRS> listGPRS = db.getBondedGPRSListDistinctSN(UserContext.getAccountId());
        for (BondedGPRS bpMonitor : listGPRS) {
            ViewItem item = new ViewItem();
            item.product = bpMonitor.getDevice().getProduct();
            item.sn = bpMonitor.getDevice().getId();
            list.add(item);
        }
    }

    private void addBondIotDevices(List<ViewItem> list) {
        YLogUtil.i(TAG, "addBondIotDevices", new Object[0]);
        HoDeviceRepository repository = new HoDeviceRepository();
        // The request runs on the io scheduler and the reply is handled on the main thread, since
        // the callback touches views.
        repository.getUserDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "addBondIotDevices : " + ret, new Object[0]);
                    // Only code 200 rebuilds the list; any other code keeps the current rows and
                    // shows the no-network toast, and thrown errors are only logged.
                    if (ret.code == 200) {
                        // Clearing drops the GPRS rows added earlier in setListData; they are
                        // added again after the server rows, so none appear twice.
                        list.clear();
                        if (ret.data.size() > 0) {
                            for (GetUserDeviceResp resp : ret.data) {
                                // Skips entries with id 0 or a userId equal to the text "null";
                                // each kept entry becomes an IoT row with the server's model name,
                                // device id and serial.
                                if (resp.getId() != 0 && !"null".equalsIgnoreCase(resp.getUserId())) {
                                    ViewItem item = new ViewItem();
                                    item.product = new Product();
                                    item.product.setModelName(resp.getProductModel());
                                    item.product.setIotType("true");
                                    item.product.setDeviceId(resp.getDeviceId());
                                    item.sn = resp.getSn();
                                    list.add(item);
                                } else {
                                    YLogUtil.e(TAG, "resp err : " + resp, new Object[0]);
                                }
                            }
                        }
                        setBondedGPRSList(list);
                        showNoDevice(list);
                    } else {
                        new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_network);
                    }
                }, e -> {
                    YLogUtil.e(TAG, e);
                });
    }

    private void setBondedBTList(List<ViewItem> list) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("userId", UserContext.getAccountId());
        List<BondedBT> listBt = db.getBondedBTList(filter);
        for (BondedBT bpMonitor : listBt) {
            ViewItem item = new ViewItem();
            item.product = bpMonitor.getProduct();
            item.sn = bpMonitor.getTerminalSn();
            item.ble = true;
            list.add(item);
        }
    }

    private void startQRScan() {
        ScanHelper.getInstance().scan(this, (success, data) -> {
            if(success){
                YLogUtil.i("res : " + data.getData());
                SNString = data.getData().toString();
                // When a '#' is present, only the second '#'-separated field is kept: "X#SN42#Y"
                // yields "SN42", and "X#" yields an empty string because limit -1 keeps trailing
                // empty fields.
                if(SNString.contains("#")){
                    SNString = SNString.split("#", -1)[1];
                }
                // An empty serial, such as the "X#" case, skips the presenter check.
                if (!TextUtils.isEmpty(SNString))
                    presenter.checkBinding(SNString);
            }
        });
    }

    private void deleteDevice() {
        // Reads the row saved by the swipe listener; IoT rows are unbound on the server, and all
        // others are deleted from the local Bluetooth or GPRS table.
        ViewItem item = mAdapter.getItem(deleteIndex);
        Product product = item.product;
        String userId = UserContext.getAccountId();
        String deviceId = product.getDeviceId();
        if ("true".equalsIgnoreCase(product.getIotType())) {
            HoDeviceRepository repository = new HoDeviceRepository();
            repository.unBindingDevice(new UnbindingDeviceReq(product.getDeviceId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        YLogUtil.i(TAG, "addBondIotDevices : " + ret, new Object[0]);
                        // The list is reloaded whatever the result code, so the row disappears
                        // only if the server stops returning it.
                        setListData();
                        if (ret.code == 200) {
                            // Clears the device id stored in HoConfigUtil when it is the one just
                            // unbound.
                            if (HoConfigUtil.getDeviceId().equalsIgnoreCase(deviceId)) {
                                HoConfigUtil.setDeviceId("");
                            }
                        } else {
                            new ToastUtil(GlobalContext.getInstance()).showToast(ret.msg);
                        }
                    }, e -> {
                        YLogUtil.e(TAG, e);
                        setListData();
                    });
        } else {
            boolean ok;
            if (item.ble) {
                // BLE bindings are deleted by product id, GPRS bindings by serial.
                ok = db.deleteBondedBT(userId, product.getId());
            } else {
                ok = db.deleteBondedGPRS(userId, item.sn);
            }
            if (ok) {
                mAdapter.remove(deleteIndex);
                // Guest mode skips the sync; otherwise a progress dialog opens, and event 8 or 9
                // later closes it.
                if (!GlobalContext.getInstance().isGuestModel()) {
                    runSyncTask();
                }
            } else {
                showMessage(R.string.delete_failed);
            }
        }
    }

    private void runSyncTask() {
        showProgressDialog(R.string.syncing);
        SyncService.start(getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Event event) {
        // Event 8 reloads the list and closes the progress dialog, 9 only closes it, and 35 starts
        // SyncService without a dialog; other codes are ignored.
        switch (event.what) {
            case 8:
                setListData();
                dismissProgressDialog();
                break;
            case 9:
                dismissProgressDialog();
                break;
            case 35:
                SyncService.start(getApplicationContext());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_device_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action starts the same QR scan as the add-other-device link.
        if (item.getItemId() == R.id.action_add) {
            startQRScan();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceManageActivity.class));
    }

    @Override
    public void bindDevice(String productId, String typeCode, String status, GetDevProductResp productResp) {
        YLogUtil.i(TAG, "typeCode : " + typeCode, new Object[0]);
        Intent intent;
        if ("000".equals(typeCode)) {
            intent = new Intent(DeviceManageActivity.this, BindBPMonitorActivity.class);
            intent.putExtra("guide", getIntent().getBooleanExtra("guide", false));
            intent.putExtra("sn", SNString);
        } else if (HoConfigUtil.isHoDevByModelName(typeCode)) {
            intent = new Intent(DeviceManageActivity.this, BindIoTActivity.class);
            intent.putExtra("guide", true);
            intent.putExtra("sn", productId);
            // productResp is read only in this branch, for its device id and model.
            intent.putExtra("iotDevId", productResp.getDeviceId());
            intent.putExtra("modelName", productResp.getProductModel());
        } else {
            intent = new Intent(DeviceManageActivity.this, BindGlucometer.class);
            intent.putExtra("guide", getIntent().getBooleanExtra("guide", false));
            intent.putExtra("sn", SNString);
        }
        intent.putExtra("productId", productId);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    public void loading() {
        showProgressDialog(R.string.loading);
    }

    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }
}
