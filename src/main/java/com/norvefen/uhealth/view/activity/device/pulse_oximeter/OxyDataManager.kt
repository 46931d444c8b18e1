/*
 * Converts pulse oximeter analysis results into AddOxyBean objects. Each bean carries exactly one
 * filled payload and has the other set to null: a SleepAddBo for a sleep analysis, or a RingAddBo
 * for a finger pulse measurement. The sleep path sends every entry of a SleepResponse through a
 * private helper. The finger path builds a single bean from one result plus start and end times
 * supplied by the caller. Both paths store numbers as strings, rounding them through KotlinUtils
 * and reformatting timestamps through TimeConvertUtil, and a small data class repackages a
 * PulseOxiDataGroup's samples and time bounds.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiDataGroup
import com.norvefen.uhealth.base.toJsonString
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.viewModel.model.AddOxyBean
import com.norvefen.uhealth.viewModel.model.PulseRateRange
import com.norvefen.uhealth.viewModel.model.RingAddBo
import com.norvefen.uhealth.viewModel.model.SleepAddBo
import com.norvefen.uhealth.viewModel.model.Spo2Range

/**
 * Holds no state of its own, so its functions can be called in any order.
 */
object OxyDataManager {
    /*
    * 睡眠监测数据转bean
    * */
    fun sleepResponseToOxyAddBeanList(
        jsonPath: String,
        data: SleepResponse,
        deviceId: String,
        userId: String,
        sourcePathList: List<String>
    ): List<AddOxyBean> {

        // The output keeps the order and size of data.result, with one bean per entry, and an
        // empty result gives an empty list. The same sourcePathList is attached to every bean.
        return data.result.map { item ->
            mapSleepResultToAddOxyBean(item, sourcePathList)
        }
    }

    /**
     * Fills a SleepAddBo field by field from one SleepResult and leaves ringAddBo null, so only
     * the sleep payload is present.
     */
    private fun mapSleepResultToAddOxyBean(sleepResult: SleepResult, sourcePathList: List<String>): AddOxyBean {
        return AddOxyBean().apply {
            ringAddBo = null
            sleepAddBo = SleepAddBo().apply {
                // 基础数据
                sleepParamPath=""
                // Score, score state and risk are stored as plain toString values, without
                // rounding.
                sleepScore = sleepResult.score.toString()
                sleepScoreDesc = sleepResult.sleepRecommendations
                // The survey time is taken from the end of the sleep window, not its start.
                sleepSurveyTime = TimeConvertUtil.convertToTargetFormat(sleepResult.durationEndTime)
                sleepScoreResult = sleepResult.scoreState.toString()
                sleepOdiLevel = sleepResult.risk.toString()
                // 睡眠时间相关
                val startTime = TimeConvertUtil.convertToTargetFormat(sleepResult.durationStartTime)
                val endTime = TimeConvertUtil.convertToTargetFormat(sleepResult.durationEndTime)
                sleepStartTime = startTime
                sleepEndTime = endTime
                // Duration uses the minute gap between the reformatted start and end times. Only
                // when that helper returns null does it fall back to sleepLevelTotalMins.
                sleepDuration = TimeConvertUtil.calculateMinuteDifferenceFromDateTime(startTime,
                    endTime)?.toString()?:sleepResult.sleepLevelTotalMins.toString()

                // 睡眠分期数据
                awakeDuration = sleepResult.sleepLevel1Mins.toString()
                // Stage levels map as 1 awake, 2 light, 3 deep and 4 REM. Minutes are kept as they
                // are, while percentages are rounded to whole numbers.
                awakeRatio = KotlinUtils.roundToIntString(sleepResult.sleepLevel1Percent)
                // ODI reuses spO2Reduction4PerHour, rounded to one decimal, which is the same
                // value written to spo2DropOver4PerHour further down.
                sleepOdi = KotlinUtils.roundToOneDecimalString(sleepResult.spO2Reduction4PerHour)
                lightSleepDuration = sleepResult.sleepLevel2Mins.toString()
                lightSleepRatio = KotlinUtils.roundToIntString(sleepResult.sleepLevel2Percent)
                deepSleepDuration = sleepResult.sleepLevel3Mins.toString()
                deepSleepRatio = KotlinUtils.roundToIntString(sleepResult.sleepLevel3Percent)
                remSleepDuration = sleepResult.sleepLevel4Mins.toString()
                remSleepRatio = KotlinUtils.roundToIntString(sleepResult.sleepLevel4Percent)

                // 平均值数据
                avgSleepSpo2 = KotlinUtils.roundToIntString(sleepResult.avgSpO2)
                avgSleepPulseRate = KotlinUtils.roundToIntString(sleepResult.avgPr)
                avgRespiratoryRate = KotlinUtils.roundToIntString(sleepResult.avgRr)
                avgSleepMovement = KotlinUtils.roundToIntString(sleepResult.avgMove)

                // 详细数据
                avgRespiratoryRateDetail?.apply {
                    // This block runs only if the respiratory detail object already exists on the
                    // new SleepAddBo. If it is null, max, min and average are skipped without
                    // error, and the pulse and SpO2 detail blocks below behave the same way.
                    maxRespiratoryRate = sleepResult.maxRr.toString()
                    minRespiratoryRate = sleepResult.minRr.toString()
                    avgRespiratoryRate = KotlinUtils.roundToIntString(sleepResult.avgRr)
                }
                avgPulseRateDetail?.apply {
                    avgPulseRate = KotlinUtils.roundToIntString(sleepResult.avgPr)
                    maxPulseRate = sleepResult.maxPr.toString()
                    minPulseRate = sleepResult.minPr.toString()
                    // Three buckets in a fixed order: level 1 is above 100, level 2 is 40 to 100
                    // and level 3 is below 40. Each pairs a whole-number percentage with its raw
                    // minutes.
                    pulseRateRangeList = listOf(
                        PulseRateRange(
                            pulseRateRange = ">100次/分",
                            rangeRatio = KotlinUtils.roundToIntString(sleepResult.prLevel1Percent),
                            durationMin = sleepResult.prLevel1Mins.toString()
                        ),
                        PulseRateRange(
                            pulseRateRange = "40-100次/分",
                            rangeRatio = KotlinUtils.roundToIntString(sleepResult.prLevel2Percent),
                            durationMin = sleepResult.prLevel2Mins.toString()
                        ),
                        PulseRateRange(
                            pulseRateRange = "<40次/分",
                            rangeRatio =  KotlinUtils.roundToIntString(sleepResult.prLevel3Percent),
                            durationMin = sleepResult.prLevel3Mins.toString()
                        )
                    )
                }
                avgSpo2Detail?.apply {
                    avgSpO2 = KotlinUtils.roundToIntString(sleepResult.avgSpO2)
                    // Max and min SpO2 go through roundToIntString, while max and min pulse rate
                    // above use plain toString.
                    maxSpO2 = KotlinUtils.roundToIntString(sleepResult.maxSpO2)
                    minSpO2 = KotlinUtils.roundToIntString(sleepResult.minSpO2)
                    // Four buckets run from the highest saturation range down, level 1 to level 4,
                    // each with a fixed label.
                    spo2RangeList = listOf(
                        Spo2Range(
                            spo2Range = "90-100%",
                            rangeRatio =  KotlinUtils.roundToIntString(sleepResult.spO2Level1Percent),
                            durationMin = sleepResult.spO2Level1Mins.toString()
                        ),
                        Spo2Range(
                            spo2Range = "80-89%",
                            rangeRatio =  KotlinUtils.roundToIntString(sleepResult.spO2Level2Percent),
                            durationMin = sleepResult.spO2Level2Mins.toString()
                        ),

                        Spo2Range(
                            spo2Range = "70-79%",
                            rangeRatio =  KotlinUtils.roundToIntString(sleepResult.spO2Level3Percent),
                            durationMin = sleepResult.spO2Level3Mins.toString()
                        ),
                        Spo2Range(
                            spo2Range = "<70%",
                            rangeRatio =  KotlinUtils.roundToIntString(sleepResult.spO2Level4Percent),
                            durationMin = sleepResult.spO2Level4Mins.toString()
                        )
                    )
                    spo2DropOver4Count = sleepResult.spO2Reduction4.toString()
                    spo2DropOver4PerHour = KotlinUtils.roundToOneDecimalString(sleepResult.spO2Reduction4PerHour)
                }

                // 睡眠架构数据
                lineSleepPath = sleepResult.sleepArchitectureList.map {
                    // apply changes each architecture item in place, so the caller's SleepResult
                    // also ends up holding the reformatted times. The map then serializes those
                    // same objects to JSON.
                    it.apply {
                        it.startTime = TimeConvertUtil.convertToTargetFormat(it.startTime)
                        it.endTime = TimeConvertUtil.convertToTargetFormat(it.endTime)
                    }
                }.toJsonString()

                // 数据来源路径
                this.sourcePathList = sourcePathList
            }
        }
    }

    /*
    * 指脉监测数据转bean
    * */
    fun oxiPulseResponseToOxyAddBeanList(
        jsonPath: String,
        data: OxiPulseResponse,
        deviceId: String,
        userId: String,
        sourceId: String,
        startTime: String,
        endTime: String
    ): AddOxyBean {
        // Unlike the sleep path, this builds and returns a single bean rather than a list.
        val setOxy = AddOxyBean()

        val result = data.result

        setOxy.apply {
            sleepAddBo = null
            ringAddBo = RingAddBo().apply {
                // 从数据源获取字段
                this.oxySurveyTime =
                    TimeConvertUtil.convertToTargetFormat(endTime)
                // Duration is computed by calculateMinuteDifference from the raw startTime and
                // endTime strings, while the stored start and end times are reformatted versions
                // of them.
                this.surveyDuration = TimeConvertUtil.calculateMinuteDifference(startTime, endTime)
                    .toString()
                // The given jsonPath is stored directly, whereas the sleep path embeds its chart
                // data as a JSON string in lineSleepPath.
                this.lineRingPath = jsonPath
                // Stored as the raw seconds count from the result, not converted to minutes.
                this.spo2BelowNinetyDuration =
                    result.oxiBelow90Seconds.toString()
                this.spo2DropOverFourCount = result.oxiDownGreater4Count.toString()
                this.spo2DropOverFourPerHour =
                    KotlinUtils.roundToOneDecimalString(result.oxiDownGreater4ByHourCount)
                this.avgSpo2 = result.averageOxi.toString()
                this.maxSpo2 = result.maxOxi.toString()
                this.minSpo2 = result.minOxi.toString()
                // The result's oxiLevel is copied unchanged into spo2Score.
                this.spo2Score = result.oxiLevel.toString()
                this.avgPulseRate = result.averagePulse.toString()
                this.maxPulseRate = result.maxPulse.toString()
                this.minPulseRate = result.minPulse.toString()
                this.pulseRateOverHundred = result.over100PulseMins.toString()
                // 设置时间信息
                this.oxyStartTime = TimeConvertUtil.convertToTargetFormat(startTime)
                this.oxyEndTime = TimeConvertUtil
                    .convertToTargetFormat(endTime)
            }

            // sourceId is set on the outer bean after the payload is built, not inside RingAddBo.
            this.sourceId = sourceId
        }

        return setOxy
    }


    /**
     * The defaults give an empty list and zero timestamps, so an instance can be built with no
     * arguments.
     */
    data class PulseOxiDataGroupItems(val items: List<PulseOxiData> = mutableListOf(), val startTime:Long = 0, val endTime:Long = 0)
    /**
     * Copies the group's list and times into the data class. The list reference is passed through
     * as is, so both objects share the same list instance.
     */
    fun writeFilePulseOxiDataListToItems(data: PulseOxiDataGroup): PulseOxiDataGroupItems {
        return PulseOxiDataGroupItems(data.pulseOxiDataList,data.startTime,data.endTime)
    }
}
