/*
 * Shows the product catalogue grouped by product type and sends a tap on a product down the
 * pairing path for its wireless type. onCreate loads products for the types in product_type_array
 * and wireless types "2", "3" and "4" into an expandable list whose groups open themselves. Type
 * "2" goes through the camera permission dispatcher to a QR scan whose serial is checked by
 * ScanPresenter, which answers through bindDevice. "1" opens BleScaner when BLE is supported, "4"
 * opens PrepareDevice, and other types show a coming-soon message. Permission results pass through
 * PermissionTipUtil advice before reaching the dispatcher.
 */
package com.norvefen.uhealth.view.impl.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mpaas.aar.demo.custom.ScanHelper;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.global.utils.PermissionTipUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.device.wifi.PrepareDevice;
import com.norvefen.uhealth.view.inter.device.ScanView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 添加设备 - 品名选择界面
 */
public class ProductSelectionActivity extends ToolbarActivity implements ScanView {

    /**
     * Built once by ajc$preClinit in the static initializer and reused for every
     * onRequestPermissionsResult call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private DeviceAdapter mAdapter;
    private ScanPresenter presenter;
    private DatabaseService db;
    private String SNString;

    static {
        ajc$preClinit();
    }

    // Join point describing the execution of onRequestPermissionsResult for the PermissionTipUtil aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProductSelectionActivity.java", ProductSelectionActivity.class);
        // Describes the advised method by name, declaring type, parameter types and names, and
        // return type, so the advice receives metadata about what ran.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                        "com.norvefen.uhealth.view.impl.device.ProductSelectionActivity", "int:[Ljava.lang.String;:[I",
                        "requestCode:permissions:grantResults", "", "void"), 124);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Packs the arguments, with requestCode boxed by Conversions.intObject, into a join point
        // and passes it with the PermissionTipUtil singleton to the advice method, which runs the
        // real body.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        onRequestPermissionsResult_aroundBody1$advice(this, requestCode, permissions, grantResults, joinPoint,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScanPresenter(this);
        presenter.attachView(this);
        db = GlobalContext.getDatabase();
        // The result maps each product type key to its products; DeviceAdapter turns the keys into
        // groups and the lists into children.
        mAdapter = new DeviceAdapter(db.getDeviceByProductTypeAndWirelessType(GlobalContext.getInstance().getResources().getStringArray(R.array.product_type_array), new String[]{"2", "3", "4"}));
        ExpandableListView lv = findViewById(R.id.lv_device);
        lv.setAdapter(mAdapter);
        lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String type = mAdapter.getChild(groupPosition, childPosition).getWirelessType();
                if ("2".equals(type)) {
                    // Goes through the dispatcher so startQRScan runs only once CAMERA is granted;
                    // otherwise the permission is requested and the answer arrives in
                    // onRequestPermissionsResult.
                    ProductSelectionActivityPermissionsDispatcher.startQRScanWithPermissionCheck(ProductSelectionActivity.this);
                } else if ("1".equals(type)) {
                    if (PreferenceSource.isBleSupported()) {
                        Product product = mAdapter.getChild(groupPosition, childPosition);
                        // fromMainActivity is forwarded so the next screen receives the same guide
                        // flag.
                        BleScaner.start(ProductSelectionActivity.this, product.getId(), fromMainActivity);
                    } else {
                        showToast(R.string.version_to_old_to_support_ble);
                    }

                } else if ("4".equals(type)){
                    Product product = mAdapter.getChild(groupPosition, childPosition);
                    PrepareDevice.start(ProductSelectionActivity.this, product.getId(),fromMainActivity);
                } else {
                    showMessage(R.string.coming_soon);
                }
                return true;
            }
        });
    }

    // Around advice of PermissionTipUtil: hides the permission tip before the result is handled
    private static final void onRequestPermissionsResult_aroundBody1$advice(ProductSelectionActivity activity,
            int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint,
            PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Clears mNeedShow and dismisses the tip dialog before delegating to the body, so the
            // tip is gone whatever the permission result is.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$mNeedShow(aspect, false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_uhealth_global_utils_PermissionTipUtil$com_norvefen_uhealth_global_utils_PermissionTipUtil$dismissDialog(aspect);
            onRequestPermissionsResult_aroundBody0(activity, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    public void startQRScan() {
        // Only a successful scan with a non-empty data string reaches checkBinding.
        ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() { // 处理扫码类Activity回调事件
            @Override
            public void onScanResult(boolean isSucceed, Intent data) {
                if (isSucceed) {
                    // Kept in a field because the presenter answers later through bindDevice,
                    // which puts it in the Intent as "sn".
                    SNString = data.getData().toString();
                    if (!TextUtils.isEmpty(SNString)) {
                        presenter.checkBinding(SNString);
                    }
                }
            }
        });
    }

    public void showDeniedTip() {
        showToast("未获取相机权限，将无法使用扫描功能");
        // Without the camera, the user is sent to manual serial entry instead.
        SNInputActivity.start(this, fromMainActivity);
    }

    private static final void onRequestPermissionsResult_aroundBody0(ProductSelectionActivity activity,
            int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        // Runs the Activity's own handler through the bridge method at the end of the class, then
        // lets the dispatcher act on the result.
        activity.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        ProductSelectionActivityPermissionsDispatcher.onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    @Override
    protected int getTitleId() {
        // The field is filled here as a side effect of building the title; the click handlers read
        // the field, while bindDevice reads the extra directly.
        fromMainActivity = getIntent().getBooleanExtra("guide", false);
        return R.string.select_device;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Mirrors the "guide" extra and is false until getTitleId sets it.
     */
    private boolean fromMainActivity;

    public static void start(Context context, boolean fromMainActivity) {
        Intent intent = new Intent(context, ProductSelectionActivity.class);
        // The "guide" key written here is the one read by getTitleId and bindDevice.
        intent.putExtra("guide", fromMainActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_device;
    }

    @Override
    public void bindDevice(String productID, String deviceName, String status, GetDevProductResp response) {
        Intent intent;
        // A deviceName of exactly "000" opens BindBPMonitorActivity; any other value, null
        // included, opens BindGlucometer.
        if ("000".equals(deviceName)) {
            intent = new Intent(this, BindBPMonitorActivity.class);
        } else {
            intent = new Intent(this, BindGlucometer.class);
        }
        intent.putExtra("productId", productID);
        // SNString is the serial from the last successful scan, the one checkBinding was called
        // with.
        intent.putExtra("sn", SNString);
        intent.putExtra("status", status);
        intent.putExtra("guide", getIntent().getBooleanExtra("guide", false));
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

    /**
     * View holder stored in the row's tag so recycled rows skip findViewById.
     */
    private static final class ProductItem {

        CircleImageView photo;
        TextView productName;

        public ProductItem(View view) {
            photo = view.findViewById(R.id.img_product);
            productName = view.findViewById(R.id.tv_product_name);
        }
    }

    private static final class WirelessType {
        TextView type;

        public WirelessType(View view) {
            type = view.findViewById(R.id.tv_product_type);
        }
    }


    private final class DeviceAdapter extends BaseExpandableListAdapter {

        private LayoutInflater mLayoutInflater = getLayoutInflater();
        // 设备类型名称数组
        private String[] productType;
        /**
         * Group order is the map's key order, captured once in productType. getChildrenCount and
         * getChild look the map up through that array, so both must stay in step.
         */
        private Map<String, List<Product>> productMap;

        public DeviceAdapter(Map<String, List<Product>> data) {
            this.productMap = data;
            productType = new String[productMap.keySet().size()];
            productMap.keySet().toArray(productType);
        }

        @Override
        public int getGroupCount() {
            return productMap.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return productMap.get(productType[groupPosition]).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            // Positions past the key array yield an empty string rather than an index error.
            return groupPosition < productType.length ? productType[groupPosition] : "";
        }

        @Override
        public Product getChild(int groupPosition, int childPosition) {
            return productMap.get(productType[groupPosition]).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            WirelessType viewHolder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.item_product_type, null);
                viewHolder = new WirelessType(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (WirelessType) view.getTag();
            }
            // The label resource is found by name from the group key; for example, key "3" looks
            // up "product_type_3".
            viewHolder.type.setText(ResourceUtil.getStringId("product_type_" + getGroup(groupPosition)));
            // Each collapsed group is expanded as it is drawn, so a group the user collapses opens
            // again on the next redraw.
            if (!isExpanded) {
                ((ExpandableListView) parent).expandGroup(groupPosition);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            ProductItem viewHolder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.item_product, null);
                viewHolder = new ProductItem(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ProductItem) view.getTag();
            }
            Product product = getChild(groupPosition, childPosition);
            viewHolder.productName.setText(product.getProductName());
            ImageUtil.loadImage(ProductSelectionActivity.this, product.getProductPhoto(), viewHolder.photo, 0);
            return view;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Bridge that lets the static body method reach the superclass implementation, which it cannot
     * call directly.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
