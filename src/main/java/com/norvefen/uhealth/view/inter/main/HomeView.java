/*
 * Callbacks for the home screen: a greeting with the member's name, and the device list with the
 * latest readings.
 */
package com.norvefen.uhealth.view.inter.main;

import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.adapter.DeviceListAdapter;

import java.util.List;
import java.util.Map;

public interface HomeView extends IView {
    void sayHello(String greeting, String memberName);
    /**
     * Alongside the product items come five String-keyed maps, each holding one BP, BG, OxyData,
     * BodyFat or Temperature record per key.
     */
    void showDevices(List<DeviceListAdapter.ProductViewItem> productViewItems, Map<String, BPMeasurement> bpMap,
                     Map<String, BGMeasurement> bgMap, Map<String, OxyData> oxyMap, Map<String, BodyFat> bodyFatMap, Map<String, Temperature> temperatureMap);
}
