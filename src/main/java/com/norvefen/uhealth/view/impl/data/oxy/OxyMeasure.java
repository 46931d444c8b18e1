/*
 * Runs a live blood-oxygen measurement from a Bluetooth device whose address arrives as the "mac"
 * extra. The presenter does the device work and calls back into showData, showMeasureTime and
 * showMemberList. Each start first checks Bluetooth through BleChecker; onOk then asks for coarse
 * location through the permission dispatcher, and startBleService reaches the presenter only with
 * that permission. Refusing Bluetooth or the permission closes the screen. The chosen family
 * member is kept in the presenter as it changes and is saved as the default when the user
 * finishes.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.BleChecker;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.presenter.data.oxy.OxyMeasurePresenter;
import com.norvefen.uhealth.view.adapter.MemberSelectAdapter;
import com.norvefen.uhealth.view.adapter.OnItemClickListener;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.inter.data.oxy.OxyMeasureView;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;

import in.srain.cube.util.LocalDisplay;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class OxyMeasure extends TitleBaseActivity implements OxyMeasureView, BleChecker.OnCheckResult {

    private OxyMeasurePresenter presenter;
    @BindView(R.id.tv_spo2)
    TextView mSpo2;
    @BindView(R.id.prg_spo2)
    ProgressBar prgSpo2;
    @BindView(R.id.tv_heart_rate)
    TextView mHr;
    @BindView(R.id.prg_hr)
    ProgressBar prgHr;
    @BindView(R.id.tv_measure_time)
    TextView mMeasureTime;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerView;

    private BleChecker bleChecker;
    private MemberSelectAdapter memberAdapter;

    public static void start(Context context, String mac) {
        Intent intent = new Intent(context, OxyMeasure.class);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    /**
     * Reached through the dispatcher only once coarse location is granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void startBleService() {
        presenter.startBleService();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the user's answer to startBleService or showDeniedTip.
        OxyMeasurePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void showDeniedTip() {
        // Tells the user that Bluetooth scanning cannot work without location access, then leaves
        // the screen.
        showToast("未获取位置权限，将无法扫描蓝牙设备");
        finish();
    }

    @OnClick(R.id.btn_record)
    public void makeRecord() {
        // The record button asks the presenter to snapshot the current reading.
        presenter.snapShot();
    }

    @OnClick(R.id.btn_done)
    public void measureDone() {
        // Stores the selected member so the next measurement screen preselects it.
        SettingUtil.setLastMeasureId(UserContext.getAccountId(), memberAdapter.getCheckId());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oxy_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.oxy_measure;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result of the Bluetooth enable request to the checker, which answers through
        // onOk or onCancel.
        bleChecker.onActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole live measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new OxyMeasurePresenter(this);
        presenter.attachView(this);
        // The presenter is created, attached and given the device address before the views are
        // bound.
        presenter.setMac(getIntent().getStringExtra("mac"));
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(LocalDisplay.dp2px(20)));
        memberAdapter = new MemberSelectAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                memberAdapter.setSelected(position);
                // Each tap updates the member that the presenter records readings for.
                presenter.setMemberId(memberAdapter.getCheckId());
            }
        });
        recyclerView.setAdapter(memberAdapter);

        bleChecker = new BleChecker(this);
        bleChecker.setOnCheckResult(this);

        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onOk() {
        // Bluetooth is on, so the location permission check comes next.
        OxyMeasurePermissionsDispatcher.startBleServiceWithCheck(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bluetooth is checked on every start, so returning to the screen runs the chain through
        // onOk again.
        bleChecker.checkBleStatus(this);
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showData(int spo2, int hr) {
        mHr.setText(String.valueOf(hr));
        mSpo2.setText(String.valueOf(spo2));
        // The SpO2 bar starts at 70, so 95% fills 25 steps; the heart-rate bar uses the raw value.
        prgSpo2.setProgress(spo2 - 70);
        prgHr.setProgress(hr);
    }

    @Override
    public void showMeasureTime(String time) {
        mMeasureTime.setText(time);
    }

    @Override
    public void onCancel() {
        showMessage(R.string.open_ble_first);
        finish();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void showMemberList(List<FamilyMember> members) {
        memberAdapter.setData(members);
        // Restores the member used last time and passes it to the presenter, just as a tap would.
        memberAdapter.setCheckedId(SettingUtil.getLastMeasureId(UserContext.getAccountId()));
        presenter.setMemberId(memberAdapter.getCheckId());
    }
}
