/*
 * Receives what a stored-data download produces. Point readings and step days arrive as whole
 * lists, while ECG recordings and pieces arrive one call each. Separate calls report an empty
 * device, the end of the download and the result of a delete, and failures come through the
 * inherited onFail.
 */
package com.valberia.spo2.code.callback;

import com.valberia.spo2.code.bean.DayStepsData;
import com.valberia.spo2.code.bean.EcgData;
import com.valberia.spo2.code.bean.FiveMinStepsData;
import com.valberia.spo2.code.bean.PieceData;
import com.valberia.spo2.code.bean.SpO2PointData;

import java.util.ArrayList;

/** Results of a stored-data download (ValberiaDevice.communicate). */
public interface CommunicateCallback extends CommunicateFailCallback {
    void onPointSpO2DataResult(ArrayList<SpO2PointData> spo2PointDataList);

    void onDayStepsDataResult(ArrayList<DayStepsData> dayStepsDataList);

    void onFiveMinStepsDataResult(ArrayList<FiveMinStepsData> fiveMinStepsDataList);

    /**
     * Each EcgData reports its own position and the recording total, so progress can be followed
     * per call.
     */
    void onEachEcgDataResult(EcgData ecgData);

    void onEachPieceDataResult(PieceData pieceData);

    /** The device holds no data. */
    void onDataResultEmpty();

    /** Everything has been downloaded. */
    void onDataResultEnd();

    void onDeleteSuccess();

    void onDeleteFail();
}
