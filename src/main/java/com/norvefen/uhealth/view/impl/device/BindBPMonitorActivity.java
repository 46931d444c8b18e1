package com.norvefen.uhealth.view.impl.device;

/**
 * 绑定血压计（GPRS）成员：the screens of the device-management generation (SNInputActivity,
 * ProductSelectionActivity, DeviceManageActivity, BpHome, HoHomeFragment, ConfigSuccess) open it
 * with the same extras as BindBPMonitor (productId, sn, status, guide), whose flow it keeps.
 */
public class BindBPMonitorActivity extends BindBPMonitor {
}
