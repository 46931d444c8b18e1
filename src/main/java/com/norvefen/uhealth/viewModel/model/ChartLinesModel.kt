package com.norvefen.uhealth.viewModel.model

/**
 * 图表数据
 */
data class ChartLinesModel(
    var id: String?,              //记录id
    var bmi: String?,             //bmi
    var meaTime: String?,         //测量的时间
    var meaDate: String?,         //测量的日期
    var dayWeek: String?,         //周几
    var surveyTimeStr: String,    //测量的时间
    var surveyValue: String?,
    var chartValue: String?,      //-平均图表显示的数值
    var exceptionType: String?,   //-平均血压异常类型
    var exceptionTypeCode: String?,   //-平均血压异常类型code
    var surveyPoint: String?,     //图上点的数值
    var bodyTemperature: String?, //体温
    var colour: String = "#7CD313",  //图线的颜色
    var date: String,             //按月或者按年  的日期
    var week: String,             //某周
    var highestValue: String?,    //最高值
    var lowestValue: String?,     //最低值
    var chose: Boolean,           //是否选中

    //体成分相关
    var skeletalMuscle: String,

    var bodyFatRate: String,

    var weightChangeRise: String?,

    var weightChange: String?,//体重变化数字
    var bodyFatChange: String?,//体脂
    var skeletalMuscleChange: String?,//肌肉
    //血氧
    val hour: String?,
    val maxPulse: String?,
    val minPulse: String?,
    val maxOxi: String?,
    val minOxi: String?

)
