package com.norvefen.uhealth.viewModel.model

/**
 * describe: 个人中心（chatCenter）。smallProgramList 中 type 1 报修、2 配件、3 客服网页、4/5 小程序；
 * reminderList 为今日日程。
 */
data class UserCenterModel(
    var userList: UserInfoBean? = null,
    var percentageList: PercentageList = PercentageList(0, 0),
    var bannerDtoList: ArrayList<BannerModel> = arrayListOf(),
    var smallProgramList: ArrayList<BannerModel> = arrayListOf(),
    var reminderList: ArrayList<HealthReminderChild>? = null
)
