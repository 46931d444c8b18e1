/*
 * Runs for a bound device. The first time its type is seen, it stores the type's sysModel, submits
 * the device and shows an add dialog on the top activity. It then refreshes the device list.
 */
package com.norvefen.uhealth

import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.dialog.BtAddDialog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.BindDevice

class DeviceBindRunnable(val device: BindDevice, val activity: MainActivity) : Runnable {
    override fun run() {
        try{
            val type = MyMkv.getString(device.type, "")
            // An empty stored value means this type is not yet recorded, so the submit and the
            // dialog happen once per type.
            if (type.isNullOrEmpty()) {
                MyMkv.put(device.type, device.sysModel)
                AppHelper.deviceSubmit()
                BtAddDialog.Build(ActivityUtils.getTopActivity())
                    .setCount(device.secondCategoryName)
                    .show()
            }
            activity.mViewModel.getDevice()
        }catch (e:Exception){
        }finally {
            // This runs again in finally, so the list is refreshed even when the try block throws.
            activity.mViewModel.getDevice()
        }
    }

}
