/*
 * Holds the data for two cards, a left one and a right one, as a tree of nullable, mutable fields
 * in which every type implements java.io.Serializable. The right card repeats the left card's five
 * fields and adds sync fields plus one optional record per measurement type. Each record pairs its
 * reading with an exceptionType string. All values are kept as Strings, so whoever reads them must
 * parse any numbers or states.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Either card may be null, so callers check each one before use. Java serialization walks the
 * whole object graph, so every nested type must stay Serializable or writing this bean throws
 * NotSerializableException.
 */
class HomeCardDataBean(
        var chartCardVoLeft: ChartCardVoLeft?,
        var chartCardVoRight: ChartCardVoRight?) : Serializable {
    class ChartCardVoLeft(
            var cardCode: String?,
            var cardState: String?,
            var abnormalNum: String?,
            var abnormalItem: String?,
            var abnormalTime: String?) : Serializable

    /**
     * These nested classes lack the inner keyword, so they hold no reference to the outer bean and
     * can be built or serialized on their own.
     */
    class ChartCardVoRight(
            var cardCode: String?,
            var cardState: String?,
            var abnormalNum: String?,
            var abnormalItem: String?,
            var abnormalTime: String?,
            var latestSyncTotalNum: String?,
            var latestSyncType: String?,
            var latestSyncTypeUrl: String?,
            var latestTargetAbnormal: String?,
            var ywAhiRecordVo: YwAhiRecordVo?,
            var ywArteriotonyRecordVo: YwArteriotonyRecordVo?,
            var fetalHeartRecordVo: FetalHeartRecordVo?,
            var ywSpo2RecordVo: YwSpo2RecordVo?,
            var ywTemperatureRecordVo: YwTemperatureRecordVo?,
            var ywUricacidRecordVo: YwUricacidRecordVo?,
            var ywWeightRecordVo: YwWeightRecordVo?,
            var ywGlucoseRecordVo: YwGlucoseRecordVo?,
            var ywHeartRateRecordVo: YwHeartRateRecordVo?) : Serializable {
        /**
         * Data classes give value-based equals, hashCode, toString and copy, while the card
         * classes compare by identity.
         */
        data class YwArteriotonyRecordVo(
                var highArteriotony: String?,
                var exceptionType: String?,
                var lowArteriotony: String?) : Serializable

        data class YwSpo2RecordVo(
                var surveyValue: String?,
                var exceptionType: String?) : Serializable

        data class YwTemperatureRecordVo(
                var surveyValue: String?,
                var exceptionType: String?) : Serializable

        data class YwUricacidRecordVo(
                var surveyValue: String?,
                var exceptionType: String?) : Serializable

        data class YwWeightRecordVo(
                var weight: String?,
                var exceptionType: String?) : Serializable

        data class YwGlucoseRecordVo(
                var surveyValue: String?,
                var exceptionType: String?) : Serializable

        data class YwHeartRateRecordVo(
                var surveyValue: String,
                var exceptionType: String?) : Serializable

        data class YwAhiRecordVo(
                var id: String?,
                var chatRecordId: String?,
                var userId: String?,
                var surveyTime: String?,
                var surveyTimeStr: String?,
                var surveyTimeStr2: String?,
                var surveyValue: String?,
                var oai: String?,
                var hi: String?,
                var cai: String?,
                var dataType: String?,
                var exceptionType: String?,
                var exceptionTypeCode: String?,
                var remark: String?) : Serializable

        /**
         * Unlike the other records, this one carries only an id.
         */
        data class FetalHeartRecordVo(var id: String?) : Serializable


    }
}
