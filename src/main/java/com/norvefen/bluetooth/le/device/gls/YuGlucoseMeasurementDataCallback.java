/*
 * Decodes a glucose measurement packet and passes the fields to onGlucoseMeasurementReceived,
 * which concrete subclasses implement. The flags byte at offset 0 decides which optional fields
 * follow the fixed part. The fixed part is a uint16 sequence number at offset 1 and a 7-byte
 * date-time at offset 3. The optional fields are a time offset, a concentration with type and
 * location, and a sensor status, in that order. The top three flag bits carry a device type that
 * overrides the unit code. Packets that are too short, or whose date-time cannot be read, go to
 * onInvalidDataReceived instead.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.util.Log;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.common.callback.DateTimeDataCallback;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class YuGlucoseMeasurementDataCallback extends ProfileReadResponse implements GlucoseMeasurementCallback {

   @Override
   public void onDataReceived(final BluetoothDevice device, final Data data) {
      super.onDataReceived(device, data);
      // Check if the packet has at least 10 bytes.
      if (data.size() < 10) {
         onInvalidDataReceived(device, data);
         return;
      }

      // 设备类型位于 flags 的高三位
      int flags = data.getIntValue(Data.FORMAT_UINT8, 0);      // get flags at offset 0
      // flags is read as uint8 (0..255), so shifting by 5 gives 0..7; for example flags 0x43 gives
      // devType 2. Values 4 to 7 fall through to type 0 below.
      int devType = flags >> 5;

      int type;
      if (1 == devType) {
         type = 1;
      } else if (2 == devType) {
         type = 2;
      } else if (3 == devType) {
         type = 3;
      } else {
         type = 0;
      }
      Log.i("YuGlucose", "measure devType is " + type + " , flag : " + flags);

      final boolean timeOffsetPresent = (flags & 0x01) != 0;   // 是否包含偏移值
      final boolean typeAndLocationPresent = (flags & 0x02) != 0; // 是否包含血糖对应的测量数据
      final int sensorType = (flags & 0x04) != 0 ? 1 : 0;      // 浓度单位标志
      final boolean sensorStatusAnnunciationPresent = (flags & 0x08) != 0;    // 是否可确认传感器状态；
      final boolean contextInfoFollows = (flags & 0x10) != 0;  // 是否跟随上下文信息

      // check if the packet has at least the required number of bytes
      int minimalRequiredDataSize = 10;
      // Each optional field adds its byte size to the minimum; for example flags 0x0B needs
      // 10+2+3+2=17 bytes. The context-info bit adds nothing here.
      if (timeOffsetPresent) {
         minimalRequiredDataSize += 2;
      }
      if (typeAndLocationPresent) {
         minimalRequiredDataSize += 3;
      }
      if (sensorStatusAnnunciationPresent) {
         minimalRequiredDataSize += 2;
      }
      if (data.size() < minimalRequiredDataSize) {
         onInvalidDataReceived(device, data);
         return;
      }

      // Decode
      final int sequenceNumber = data.getIntValue(Data.FORMAT_UINT16_LE, 1);
      final Calendar baseTime = DateTimeDataCallback.readDateTime(data, 3);
      if (baseTime == null) {
         onInvalidDataReceived(device, data);
         return;
      }
      int offset = 10;
      if (timeOffsetPresent) {
         // The offset is signed minutes added to the base time, so a value of -60 moves the
         // timestamp back one hour.
         baseTime.add(Calendar.MINUTE, data.getIntValue(Data.FORMAT_SINT16_LE, offset) /* minutes */);
         offset += 2;
      }
      Float glucoseConcentration = null;
      Integer unit = null;
      Integer type1 = null;
      Integer sampleLocation = null;
      if (typeAndLocationPresent) {
         // The SFLOAT concentration takes 2 bytes and is followed by one type/location byte, hence
         // the offset advances by 3. The low nibble holds the type and the high nibble holds the
         // location.
         glucoseConcentration = data.getFloatValue(Data.FORMAT_SFLOAT, offset);
         final int typeAndLocation = data.getIntValue(Data.FORMAT_UINT8, offset + 2);
         type1 = typeAndLocation & 0x0F;
         sampleLocation = (typeAndLocation & 0xF0) >> 4;
         // Without the concentration field, unit stays null unless a device type below supplies
         // one.
         unit = sensorType;
         offset += 3;
      }
      GlucoseStatus status = null;
      if (sensorStatusAnnunciationPresent) {
         // Status is the last field read, so the offset is not advanced afterwards.
         final int statusValue = data.getIntValue(Data.FORMAT_UINT16_LE, offset);
         status = new GlucoseStatus(statusValue);
      }

      // 有设备类型时，以设备类型覆盖单位字段
      if (1 == type) {
         unit = 2;
      } else if (2 == type) {
         unit = 3;
      } else if (3 == type) {
         unit = 4;
      }
      onGlucoseMeasurementReceived(device, sequenceNumber, baseTime, glucoseConcentration, unit, type1, sampleLocation, status, contextInfoFollows);
   }

   protected YuGlucoseMeasurementDataCallback(Parcel in) {
      super(in);
   }

   public YuGlucoseMeasurementDataCallback() {
   }
}
