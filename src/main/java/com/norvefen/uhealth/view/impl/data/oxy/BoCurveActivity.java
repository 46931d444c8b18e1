/*
 * Shows a saved blood-oxygen record as two curves, SpO2 and pulse. start puts the record in the
 * intent under "model". onCreate runs initView, which sets up both chart views and then calls
 * initData. initData reads the record, expands it through BoUtils.getDetail, and loads the value
 * lists plus the last sample's readings. initView and initData are protected so a subclass can
 * replace where the data comes from.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.databinding.ActivityBoCurveBinding;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧曲线
 *
 */
public class BoCurveActivity extends ToolbarActivity {

    protected static final String TAG_END = "";
    protected ActivityBoCurveBinding binding = null;
    private BloodOxygenTimeModel model = null;
    private List<OxyData> oxyDataDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is dereferenced here, so it must already be non-null once super.onCreate
        // returns.
        YLogUtil.i("bind :" + binding + ", " + binding.getRoot());
        oxyDataDetails.clear();
        initView();
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected void initView() {
        // Each chart view gets its own numbers, unit and tag image; the tags "Bo" and "Pr" set
        // just after tell the two views apart.
        binding.cvOxy.prepareSet(80, 100, "%", R.drawable.ic_bo_oxy_chart_tag_img, 95, 100);
        binding.cvOxy.setTag("Bo");
        binding.cvPulse.prepareSet(40, 120, "", R.drawable.ic_bo_pulse_chart_tag_img, 60, 100);
        binding.cvPulse.setTag("Pr");
        // The finish-measurement button is hidden for a stored record; the measuring subclass
        // shows it again after calling this.
        binding.ibBoCompleteMeasure.setVisibility(View.GONE);

        initData();
    }

    protected void initData() {
        // A missing extra leaves model null. A failed cast is logged and a message is shown.
        // Either way the early return below leaves the charts empty.
        try {
            model = (BloodOxygenTimeModel) getIntent().getSerializableExtra("model");
        } catch (Exception e) {
            YLogUtil.e(e);
            showMessage(R.string.udesk_resend_msg);
        }
        if (model == null) {
            YLogUtil.i("dateL = 0");
            return;
        }
        oxyDataDetails = BoUtils.getDetail(model);
        YLogUtil.i("data : " + oxyDataDetails.size());

        // A zero placeholder keeps both lists non-empty, so reading the last sample below cannot
        // fail; the screen then shows 0 for both values.
        if (oxyDataDetails.size() <= 0) {
            YLogUtil.i("set last data");
            OxyData lastOxyData = new OxyData();
            lastOxyData.setSpo2(0);
            lastOxyData.setHeartRate(0);
            oxyDataDetails.add(lastOxyData);
        }
        List<Integer> oxy = new ArrayList<>();
        List<Integer> pulse = new ArrayList<>();
        for (int i = 0; i < oxyDataDetails.size(); i++) {
            oxy.add(oxyDataDetails.get(i).getSpo2());
            pulse.add(oxyDataDetails.get(i).getHeartRate());
        }
        YLogUtil.i("oxy : " + oxy);
        binding.cvOxy.setDefData(oxy);
        YLogUtil.i("pulse : " + pulse);
        binding.cvPulse.setDefData(pulse);
        OxyData lastOxyData = oxyDataDetails.get(oxyDataDetails.size() - 1);
        binding.tvBoOxyValue.setText(lastOxyData.getSpo2() + "");
        binding.tvBoPulseValue.setText(lastOxyData.getHeartRate() + "");
    }

    /**
     * 启动一个页面
     *
     * @param context Context
     * @param model   血氧模型数据
     */
    public static void start(Context context, BloodOxygenTimeModel model) {
        Intent starter = new Intent(context, BoCurveActivity.class);
        // This key must match the one read back in initData.
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Chart teardown errors are logged so that they do not interrupt destruction.
        try {
            binding.cvOxy.onDestroy();
            binding.cvPulse.onDestroy();
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bo_curve;
    }

    @Override
    protected int getTitleId() {
        return R.string.show_data;
    }
}
