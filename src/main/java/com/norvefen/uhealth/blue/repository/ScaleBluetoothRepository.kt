/*
 * Connects a Bluetooth body-fat scale to a state flow. startBfMeasure sends the user's gender,
 * height and age to the manager. The callback turns each weight reading into a BodyFat using the
 * profile stored in MyMkv, tags it with the device and the time, and publishes it.
 */
package com.norvefen.uhealth.blue.repository

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.norvefen.bluetooth.le.device.scale.ScaleManager
import com.norvefen.bluetooth.le.device.scale.ScaleManagerCallbacks
import com.norvefen.bluetooth.le.device.scale.WeightData
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.fat.BodyFatUtil
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class ScaleBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Created on first access; every use goes through a safe call, so a null manager makes
     * startBfMeasure do nothing.
     */
    val manager: ScaleManager? by lazy {
        ScaleManager.getInstance(context)
    }

    /**
     * Holds only the latest reading and is null until the first one arrives; slow collectors see
     * only the newest value.
     */
    val fatDataStateFlow = MutableStateFlow<BodyFat?>(null)

    val callback = object : ScaleManagerCallbacks {
        override fun onScaleDataRead(device: BluetoothDevice, data: WeightData) {
            // The profile is read from MyMkv, not taken from startBfMeasure's arguments; a missing
            // key gives 0.
            val gender = MyMkv.getInt("nGender", 0)
            val age = MyMkv.getInt("nAge", 0)
            val height = MyMkv.getInt("nHeight", 0)
            val fat = BodyFatUtil.convertWeightData(data, gender, age, height)
            BluetoothLog.i("onScaleDataRead BodyFat $gender, $age, $height")
            // Colons are stripped, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
            fat.macId = device.address.replace(":", "")
            // The timestamp is local device time at the moment the callback runs.
            fat.surveyTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            log("BodyFat ${fat.bmi}, ${fat.weightLevel}")
            fatDataStateFlow.value = fat
        }

        override fun onScaleError(device: BluetoothDevice) {
            log("体脂秤 无测量结果")
        }

        override fun onScaleMeasureFinished(device: BluetoothDevice) {
            log("体脂秤 测量结束")
        }
    }

    fun startBfMeasure(nGender: Int, nHeight: Int, nAge: Int) {
        manager?.let {
            // Arguments go in the order gender, height, age, whereas convertWeightData takes
            // gender, age, height.
            it.writeUserInfo(nGender, nHeight, nAge)
        }
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }
}
