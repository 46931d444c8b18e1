/*
 * Home tab screen that greets the user, lists the user's devices and shows a cover flow of product
 * pictures. A HomePresenter is created in onAttach and bound to this fragment as its HomeView. It
 * is started and stopped along with the fragment, and it sends data back through sayHello and
 * showDevices. showDevices refills the device adapter and then stretches the ListView to the full
 * height of its rows. Tapping a device row opens a measurement screen chosen from the product's
 * wireless type and type code, and tapping the front cover opens the web page that matches that
 * picture.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Product;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.presenter.main.HomePresenter;
import com.norvefen.uhealth.view.adapter.DeviceListAdapter;
import com.norvefen.uhealth.view.adapter.MyCoverFlowAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.web.WebViewActivity;
import com.norvefen.uhealth.view.impl.data.BleMeasure;
import com.norvefen.uhealth.view.impl.data.bodyfat.BodyFatMeasure;
import com.norvefen.uhealth.view.impl.data.glu.AudioGlucoseMeasure;
import com.norvefen.uhealth.view.impl.data.oxy.OxyMeasure;
import com.norvefen.uhealth.view.impl.device.ProductSelection;
import com.norvefen.uhealth.view.inter.main.HomeView;
import com.norvefen.uhealth.view.widget.imagecoverflow.CoverFlowView;

import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends BKFragment implements HomeView {

    /**
     * HomeFragment_ViewBinding assigns the BindView fields from views found by id; they stay null
     * until that binding runs.
     */
    @BindView(R.id.text_cheers)
    TextView mCheers;

    @BindView(R.id.text_name)
    TextView mName;

    @BindView(R.id.coverflow)
    CoverFlowView<MyCoverFlowAdapter> mCoverFlowView;

    @BindView(R.id.list_device)
    ListView mDeviceList;

    @BindView(R.id.layout_top)
    View mTopLayout;

    /**
     * The presenter and both adapters are built in onAttach. They therefore exist before
     * onViewCreated hands the adapters to views and before onStart calls the presenter.
     */
    HomePresenter presenter;
    DeviceListAdapter deviceListAdapter;
    MyCoverFlowAdapter coverFlowAdapter;

    /**
     * Sets the list's height to the sum of all rows plus the dividers between them, so the list
     * shows every row at once instead of scrolling inside itself. With 3 rows measured at 100 px
     * and a 2 px divider, the height becomes 300 + 2 × 2 = 304.
     */
    private void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Width spec caps rows at the list's current width (AT_MOST mode), so text wraps as it
        // will on screen. Before the first layout the width is 0, so rows keep their natural size.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse it
            // rather than build a new view for each row.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The unconstrained height spec lets each row report its full content height.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list of n rows has n − 1 dividers. Math.max keeps the divider term at 0 for an empty
        // list, so the height becomes 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new HomePresenter(context);
        presenter.attachView(this);
        deviceListAdapter = new DeviceListAdapter(context, DeviceListAdapter.ProductViewHolder.class, R.layout.item_home_device);
        coverFlowAdapter = new MyCoverFlowAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopLayout.setPadding(0, CommonUtil.getStatusBarHeight(getContext()), 0, 0);
        mDeviceList.setAdapter(deviceListAdapter);
        // 跳转测量页面
        mDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows whose ble flag is set react to a tap. Wireless type "1" needs BLE
                // support, otherwise a toast is shown. With support, type code "004" opens
                // OxyMeasure, "005" opens BodyFatMeasure with the row's type, and any other code
                // opens BleMeasure with that code. Wireless type "3" opens AudioGlucoseMeasure.
                // Each screen receives the row's sn.
                DeviceListAdapter.ProductViewItem viewItem = deviceListAdapter.getItem(i);
                Product product = viewItem.product;
                if (viewItem.ble) {
                    if ("1".equals(product.getWirelessType())) {// 蓝牙
                        if (SettingUtil.isBleSupported()) {
                            switch (product.getTypeCode()) {
                                case "004":
                                    OxyMeasure.start(getContext(), viewItem.sn);
                                    break;
                                case "005":
                                    BodyFatMeasure.start(getContext(), viewItem.sn, viewItem.type);
                                    break;
                                default:
                                    BleMeasure.start(getContext(), product.getTypeCode(), viewItem.sn);
                                    break;
                            }
                        } else {
                            showToast(R.string.version_to_old_to_support_ble);
                        }
                    }
                    if ("3".equals(product.getWirelessType())) {// 音频
                        AudioGlucoseMeasure.start(getContext(), viewItem.sn);
                    }
                }
            }
        });
        // 产品图片地址
        String[] productPictureUrls = new String[3];
        // Builds three picture addresses on the current host, numbered from 1: host +
        // "/Picture/Product/1.png" up to 3.png.
        for (int i = 0; i < 3; i++) {
            productPictureUrls[i] = GlobalContext.getHost() + "/Picture/Product/" + (i + 1) + ".png";
        }
        coverFlowAdapter.setUrls(productPictureUrls);
        mCoverFlowView.setAdapter(coverFlowAdapter);
        mCoverFlowView.setCoverFlowListener(new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {

            @Override
            public void imageOnTop(CoverFlowView<MyCoverFlowAdapter> view, int position, float left, float top, float right, float bottom) {
            }

            @Override
            public void topImageClicked(CoverFlowView<MyCoverFlowAdapter> view, int position) {
                // Cover positions start at 0 while pictures are numbered from 1, so position 0
                // opens 1.html, the page for 1.png.
                WebViewActivity.start(getContext(), GlobalContext.getHost() + "/Picture/Product/" + (position + 1) + ".html");
            }

            @Override
            public void invalidationCompleted() {
            }
        });
    }

    @OnClick(R.id.button_add)
    public void addDevice() {
        ProductSelection.start(getContext(), true);
    }

    @Override
    public void sayHello(String cheer, String name) {
        // Called by the presenter to write the greeting and the name into the header.
        mCheers.setText(cheer);
        mName.setText(name);
    }

    @Override
    public void showDevices(List<DeviceListAdapter.ProductViewItem> viewItems, Map<String, BPMeasurement> bpMeasurements, Map<String, BGMeasurement> bgMeasurements, Map<String, OxyData> oxyDataMap, Map<String, BodyFat> bodyFatMap, Map<String, Temperature> temperatureMap) {
        // The height is recomputed after every data change because the row count and row contents
        // may differ from the last call.
        deviceListAdapter.setData(viewItems, bpMeasurements, bgMeasurements, oxyDataMap, bodyFatMap, temperatureMap);
        adjustListViewHeight(mDeviceList);
    }

}
