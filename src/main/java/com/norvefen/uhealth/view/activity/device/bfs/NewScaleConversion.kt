/*
 * Converts scale measurements between the Bluetooth SDK's PPBodyBaseModel and the app's
 * BatchSaveScale entity in both directions. It also turns a computed PPBodyFatModel into display
 * rows or into an AddScaleData record. Both body-fat paths wrap the model in a PPBodyDetailModel
 * and walk its lefuBodyData list. They match entries by their bodyParamNameString key and format
 * currentValue through PPUtil.keepPoint1f. Standard titles are looked up through
 * JsonLanguageDefaultValueUtils.getValueFromJson, and getIndicatorStatus maps such text to a level
 * code. The object keeps no fields, so its functions can be called in any order.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.PPUtil
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppcalculate.PPBodyFatModel
import com.dornenex.ppcalculate.vo.PPBodyDetailModel
import com.dornenex.toolsutils.language.JsonLanguageDefaultValueUtils
import com.norvefen.uhealth.utils.gson.GLOBAL_GSON
import com.norvefen.uhealth.viewModel.model.AddScaleData
import com.norvefen.uhealth.viewModel.model.BatchSaveScale

/**
 * Holds no fields; each function reads only its arguments and shared utilities, and returns a new
 * object or list.
 */
object NewScaleConversion {

    /**
     * One display row built by getPhysicalParameters; every field is a string, and exceptionType
     * is empty when the source entry has no standard.
     */
    data class PhysicalParameter(
        val title: String,
        val name: String,
        val value: String,
        val unit: String,
        val exceptionType: String
    )


    /**
     * PPBodyBaseModel转BatchSaveScale
     * @param pp PPBodyBaseModel  蓝牙返回体脂秤测量结果
     * @param deviceCalcuteType 设备计算类型
     * @param bodyAgeType 体年龄算法
     * @param sn 设备序列号
     */
    fun ppBodyBaseModelToBatchSaveScale(
        pp: PPBodyBaseModel,
        deviceCalcuteType: Int = 8,
        bodyAgeType: Int = 0,
        sn: String
    ): BatchSaveScale {
        /**
         * A new BatchSaveScale is built on each call; pp is only read, never changed.
         */
        val scale = BatchSaveScale()
        /**
         * Values are copied as they are; no unit conversion happens here, so weight keeps whatever
         * form the SDK reported.
         */
        scale.weight = pp.weight
        scale.impedance = pp.impedance
        /**
         * Stores the enum's ordinal, so the stored number depends on the declaration order of
         * PPUnitType; a null unit stays null.
         */
        scale.unit = pp.unit?.ordinal
        scale.heartRate = pp.heartRate
        scale.isHeartRating = pp.isHeartRating
        scale.isOverload = pp.isOverload
        scale.isPlus = pp.isPlus
        /**
         * The field names differ between the two classes: ppImpedance100EnCode on the SDK model
         * becomes impedance100EnCode here.
         */
        scale.impedance100EnCode = pp.ppImpedance100EnCode
        scale.dateStr = pp.dateStr
        scale.memberId = pp.memberId
        scale.footLen = pp.footLen
        scale.z100KhzLeftArmEnCode = pp.z100KhzLeftArmEnCode
        scale.z100KhzLeftLegEnCode = pp.z100KhzLeftLegEnCode
        scale.z100KhzRightArmEnCode = pp.z100KhzRightArmEnCode
        scale.z100KhzRightLegEnCode = pp.z100KhzRightLegEnCode
        scale.z100KhzTrunkEnCode = pp.z100KhzTrunkEnCode
        scale.z20KhzLeftArmEnCode = pp.z20KhzLeftArmEnCode
        scale.z20KhzLeftLegEnCode = pp.z20KhzLeftLegEnCode
        scale.z20KhzRightArmEnCode = pp.z20KhzRightArmEnCode
        scale.z20KhzRightLegEnCode = pp.z20KhzRightLegEnCode
        scale.z20KhzTrunkEnCode = pp.z20KhzTrunkEnCode
        /**
         * The last three fields come from the arguments, not from pp; the defaults 8 and 0 apply
         * when the caller omits them, while sn is always required.
         */
        scale.deviceCalcuteType = deviceCalcuteType
        scale.bodyAgeMethod = bodyAgeType
        scale.sn = sn
        return scale
    }

    /**
     * BatchSaveScale转PPBodyBaseModel
     */
    fun ppBodyBaseModelFromBatchSaveScale(bs: BatchSaveScale): PPBodyBaseModel {
        // Each nullable field of bs falls back to 0, an empty string or false, so a partly filled
        // record still gives a fully set model.
        val ppBodyBaseModel = PPBodyBaseModel()
        ppBodyBaseModel.weight = bs.weight ?: 0
        ppBodyBaseModel.dateStr = bs.dateStr ?: ""
        // The unit is always set to Unit_KG; bs.unit is not read at all.
        ppBodyBaseModel.unit = PPUnitType.Unit_KG
        ppBodyBaseModel.z100KhzLeftArmEnCode = bs.z100KhzLeftArmEnCode ?: 0
        ppBodyBaseModel.z100KhzLeftLegEnCode = bs.z100KhzLeftLegEnCode ?: 0
        ppBodyBaseModel.z100KhzRightArmEnCode = bs.z100KhzRightArmEnCode ?: 0
        ppBodyBaseModel.z100KhzRightLegEnCode = bs.z100KhzRightLegEnCode ?: 0
        ppBodyBaseModel.z100KhzTrunkEnCode = bs.z100KhzTrunkEnCode ?: 0
        ppBodyBaseModel.z20KhzLeftArmEnCode = bs.z20KhzLeftArmEnCode ?: 0
        ppBodyBaseModel.z20KhzLeftLegEnCode = bs.z20KhzLeftLegEnCode ?: 0
        ppBodyBaseModel.z20KhzRightArmEnCode = bs.z20KhzRightArmEnCode ?: 0
        ppBodyBaseModel.z20KhzRightLegEnCode = bs.z20KhzRightLegEnCode ?: 0
        ppBodyBaseModel.z20KhzTrunkEnCode = bs.z20KhzTrunkEnCode ?: 0
        ppBodyBaseModel.impedance = bs.impedance ?: 0
        ppBodyBaseModel.heartRate = bs.heartRate ?: 0
        ppBodyBaseModel.isHeartRating = bs.isHeartRating ?: false
        ppBodyBaseModel.isOverload = bs.isOverload ?: false
        ppBodyBaseModel.isPlus = bs.isPlus ?: false
        ppBodyBaseModel.ppImpedance100EnCode = bs.impedance100EnCode ?: 0
        ppBodyBaseModel.memberId = bs.memberId ?: ""
        ppBodyBaseModel.footLen = bs.footLen ?: 0
        // bodyAgeMethod maps back to bodyAgeType; deviceCalcuteType and sn, which the forward
        // conversion writes, are not carried into the model.
        ppBodyBaseModel.bodyAgeType = bs.bodyAgeMethod ?: 0
        return ppBodyBaseModel
    }

    /**
     * 获取body解析的体脂值
     * @return List<PhysicalParameter>
     */
    fun getPhysicalParameters(ppBodyFatModel: PPBodyFatModel): List<PhysicalParameter> {

        val physicalParameterList: MutableList<PhysicalParameter> = mutableListOf()

        // Wrapping the fat model in PPBodyDetailModel exposes lefuBodyData; if that JSON view or
        // its list is null, the loop is skipped and an empty list is returned.
        val ppBodyDetailModel = PPBodyDetailModel(ppBodyFatModel)
        val ppBodyDetailInfoModelToJsonVo =  ppBodyDetailModel.ppBodyDetailInfoModelToJsonVo

        ppBodyDetailInfoModelToJsonVo?.lefuBodyData?.let {
            // Rows keep the order of lefuBodyData. Only the eight keys tested below produce a row,
            // and any other key is dropped; a key that appears twice gives two rows.
            for (item in it) {
                var title = ""
                var name = ""
                var value = ""
                var unit = ""
                var exceptionType = ""
                // Every branch does the same work: the title is looked up from the key, the value
                // is formatted from currentValue, and the status text is looked up from
                // standardTitle only when hasStandard is true.
                if (item.bodyParamNameString == "Weight_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "Weight_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if (item.bodyParamNameString == "BMI_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "BMI_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "Bodyfat_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "Bodyfat_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "mus_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "mus_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "SkeletalMuscleKg_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "SkeletalMuscleKg_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "visfat_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "visfat_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "physicalAgeValue_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "physicalAgeValue_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }else if(item.bodyParamNameString == "BMR_name"){
                    title = JsonLanguageDefaultValueUtils.getValueFromJson(item.bodyParamNameString)
                    value = PPUtil.keepPoint1f(item.currentValue).toString()
                    unit = item.unit
                    name = "BMR_name"
                    exceptionType = if (item.hasStandard) JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle) else ""
                    physicalParameterList.add(PhysicalParameter(name,title, value, unit, exceptionType))
                }
            }
        }

        return physicalParameterList

    }



    /**
     * 获取异常程度
     * @param type 指标标准描述
     * @return 0表示不足、偏低、过低及其他，1表示标准、正常、优秀，2表示超重、偏高，3表示超高、过高、严重偏高、肥胖
     */
    fun getIndicatorStatus(type: String?): String {
        // Starts at "0", so a null type and any text outside the lists below both return "0".
        var exceptionalDegree = "0"
        if (type != null) {
            // Matching is exact string equality. For example "偏高" gives "2" and "肥胖" gives "3",
            // while the same word with a trailing space falls to else and gives "0".
            when (type) {
                "不足", "偏低", "过低" -> exceptionalDegree = "0"

                "标准", "正常", "优秀" -> exceptionalDegree = "1"

                "超重", "偏高" -> exceptionalDegree = "2"

                "超高", "过高", "严重偏高", "肥胖" -> exceptionalDegree = "3"

                else -> exceptionalDegree = "0"
            }
        }
        // The level is returned as a one-digit string, not a number.
        return exceptionalDegree
    }


    /**
     * conversion PPBodyFatModel to AddScaleData entity class.
     * @param ppBodyFatModel  PPBodyFatModel
     */
    fun ppBodyFatModelToAddScaleData(
        userId: String,
        delId: String = "",
        myEquipmentId: String,
        surveyTime: String,
        ppBodyFatModel: PPBodyFatModel
    ): AddScaleData {

        // Same lookup as getPhysicalParameters, but only five metrics are kept; any metric not
        // found in lefuBodyData stays an empty string in the result.
        val ppBodyDetailModel = PPBodyDetailModel(ppBodyFatModel)
        val ppBodyDetailInfoModelToJsonVo =  ppBodyDetailModel.ppBodyDetailInfoModelToJsonVo

        var weight = ""
        var bmi = ""
        var bodyFat = ""
        var muscle = ""
        var skeletalMuscle = ""

        var weightStdTest = ""
        var bmiStdTest = ""
        var bodyFatStdTest = ""
        var muscleStdTest = ""
        var skeletalMuscleStdTest = ""

        ppBodyDetailInfoModelToJsonVo?.lefuBodyData?.let {
            for (item in it) {
                // A null key is matched first and ignored; if a key repeats, the later entry
                // overwrites the earlier value and standard text.
                when (item.bodyParamNameString){
                    null-> Unit
                    "Weight_name" -> {
                        weight = PPUtil.keepPoint1f(item.currentValue).toString()
                        // Only weight checks hasStandard before reading standardTitle; the other
                        // four metrics look up standardTitle without that check.
                        if (item.hasStandard) weightStdTest = JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle)
                    }
                    "BMI_name" -> {
                        bmi = PPUtil.keepPoint1f(item.currentValue).toString()
                        bmiStdTest = JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle)
                    }
                    "Bodyfat_name" -> {
                        bodyFat = PPUtil.keepPoint1f(item.currentValue).toString()
                        bodyFatStdTest = JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle)
                    }
                    "mus_name" -> {
                        muscle = PPUtil.keepPoint1f(item.currentValue).toString()
                        muscleStdTest = JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle)
                    }
                    "SkeletalMuscleKg_name" -> {
                        skeletalMuscle = PPUtil.keepPoint1f(item.currentValue).toString()
                        skeletalMuscleStdTest = JsonLanguageDefaultValueUtils.getValueFromJson(item.standardTitle)
                    }
                }
            }
        }
        // The whole PPBodyFatModel is serialized with GLOBAL_GSON and passed as the last field, so
        // the record carries the full computed result as JSON beyond the five metrics.
        val json = GLOBAL_GSON.toJson(ppBodyFatModel)

        // Arguments are positional, so their order must match the AddScaleData constructor: the
        // four ids and time come first, then each metric followed by its standard text, then the
        // JSON.
        return AddScaleData(
            userId,
            delId,
            myEquipmentId,
            surveyTime,
            weight,
            weightStdTest,
            bmi,
            bmiStdTest,
            bodyFat,
            bodyFatStdTest,
            muscle,
            muscleStdTest,
            skeletalMuscle,
            skeletalMuscleStdTest,
            json
        )
    }

}
