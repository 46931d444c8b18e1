/*
 * Drives the personal-center screen: it wires taps to other screens and mini-program launches, and
 * fills the profile, completion, reminder and banner areas from the view model's chatCenterInfo.
 * initData fetches health records and three dictionaries into the DictLabelManger singleton, then
 * fills the lunar, weekday and solar date labels from the current date. onResume calls chatCenter
 * each time the screen shows, and the observer registered in httpSuccess redraws the screen on
 * every value it receives. The two mini-program rows read the latest chatCenterInfo value at tap
 * time, so they do nothing until a value has arrived.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import com.bigkoo.pickerview.utils.ChinaDate
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ImageNetAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.UserinfoactivityBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.view.activity.WebViewActivity
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.BannerModel
import com.youth.banner.indicator.CircleIndicator
import java.time.LocalDate
import java.util.ArrayList

/**
 * 个人中心
 */
class UserInfoActivity : BaseMvvmActivity<UserinfoactivityBinding, UserViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.flUser.setOnClickListener {
            ActivityUtils.startActivity(UserBaseInfoEditActivity::class.java)
        }
        // 健康信息
        mBinding.clHealthInformation.setOnClickListener {
            ActivityUtils.startActivity(HealthInformationActivity::class.java)
        }
    }


    override fun initData() {
        super.initData()
        mBinding.titleBar.setLeftIcon(R.mipmap.icon_white_finish)
        // 档案信息编辑页面
        mBinding.conArchive.onClick {
            ActivityUtils.startActivity(UserArchiveEditingActivity::class.java)
        }

        // 获取所有用户健康档案
        mViewModel.getHealthRecord {
            // The health records are cached in the DictLabelManger singleton rather than shown on
            // this screen.
            DictLabelManger.getInstance().putUserInfo(it)
        }

        // 获取公历年月日以及星期几
        val date = TimeUtils.getNowDate()

        val chineseWeek = TimeUtils.getChineseWeek(date)
        // Year, month and day are formatted as zero-padded strings and then converted with toInt,
        // so a month of "03" becomes 3 for calElement.
        val solarYear = DateFormat.format("yyyy", date) as String
        val solarMonth = DateFormat.format("MM", date) as String
        val solarDay = DateFormat.format("dd", date) as String

        // 农历
        var solarDays = ChinaDate.calElement(solarYear.toInt(), solarMonth.toInt(), solarDay.toInt())

        // Only the third element of the array from calElement is passed to getChinaDate, and its
        // text becomes the lunar label.
        var solars = ChinaDate.getChinaDate(solarDays[2].toInt())

        // Replacing the empty string puts a line break before, between and after every character,
        // so "ab" becomes newline, a, newline, b, newline and the label reads top to bottom; the
        // weekday label uses the same approach.
        mBinding.tvChineseCalendar.text = solars!!.replace("", "\n")

        // 星期
        mBinding.tvWeek.text = chineseWeek!!.replace("", "\n")

        // 公历
        val solarNtp = LocalDate.now().dayOfMonth.toString()
        // Only the day of month is shown for the solar date, and it is read from LocalDate rather
        // than from date.
        mBinding.tvSolarCalendar.text = solarNtp

        getDicValue()
    }

    /**
     * 脱敏手机号处理
     */
    fun desensitizePhone(phone: String): String {
        // 检查手机号是否为 11 位数字
        if (phone.length == 11 && phone.all { it.isDigit() }) {
            // Worked example: 13812345678 keeps 138 and, from index 7, 5678, giving 138****5678;
            // anything that is not exactly eleven digits, including an empty string, is returned
            // unchanged.
            val prefix = phone.substring(0, 3) // 取前三位
            val suffix = phone.substring(7) // 取后四位
            return "$prefix****$suffix"
        } else {
            // 如果手机号不合法，返回原始手机号
            return phone
        }
    }

    fun setBanner(bannerDtoList: ArrayList<BannerModel>) {
        val adapter = ImageNetAdapter(bannerDtoList)


        // The callback ignores data and looks the item up by position in the same list the adapter
        // was built from, so the two must stay in step.
        adapter.submit = { data: Any?, position: Int ->
            val bannerModel = bannerDtoList[position]
            if (bannerModel.jumpUrl.length > 0) {
                // A non-empty jumpUrl opens in WebViewActivity with an empty title; otherwise the
                // banner launches a mini program from its appId, appUserName and path.
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", bannerModel.jumpUrl)
                intent.putExtra("title", "")
                ActivityUtils.startActivity(intent)
            } else {
                jumpApplet(bannerModel.appId, bannerModel.appUserName, bannerModel.path)
            }
        }

        mBinding.banner.setAdapter(adapter)
        mBinding.banner.setIndicator(CircleIndicator(mContext))
        mBinding.banner.setIndicatorWidth(dp2px(6f), dp2px(6f))
        // #5CFFFFFF is ARGB: translucent white for the unselected dots, against opaque white for
        // the selected one.
        mBinding.banner.setIndicatorNormalColor(Color.parseColor("#5CFFFFFF"))
        mBinding.banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"))
    }

    override fun initClick() {
        super.initClick()
        mBinding.llUserReminder.onClick {
            ActivityUtils.startActivity(HealthReminderActivity::class.java)
        }
        mBinding.llPeiJian.onClick {
            // If no chatCenterInfo has arrived yet, the tap does nothing.
            mViewModel.chatCenterInfo.value?.let {
                if (it.smallProgramList.isNotEmpty()) {
                    // Every entry of type 2 launches its mini program, so several matches launch
                    // several times; the try around each entry lets a failing launch be skipped
                    // without stopping the loop.
                    it.smallProgramList.forEach { t ->
                        try {
                            if (t.type == 2) {
                                jumpApplet(
                                    t.appId,
                                    t.appUserName,
                                    t.path
                                )
                            }
                        } catch (_: Exception) {

                        }
                    }
                }
            }

        }
        mBinding.llBaoXiu.onClick {
            mViewModel.chatCenterInfo.value?.let {
                if (it.smallProgramList.isNotEmpty()) {
                    it.smallProgramList.forEach { t ->
                        try {
                            // This row mirrors the one above but launches entries of type 1.
                            if (t.type == 1) {
                                jumpApplet(
                                    t.appId,
                                    t.appUserName,
                                    t.path
                                )
                            }
                        } catch (_: Exception) {

                        }
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume lets the observer refresh the screen after the user returns
        // from an edit page.
        mViewModel.chatCenter()
    }

    override fun httpSuccess() {
        super.httpSuccess()


        // A null value returns early and leaves every view as it was.
        mViewModel.chatCenterInfo.observe(this) { it ->
            if (it == null) {
                return@observe
            }
            setBanner(it.bannerDtoList)

            val user = it.userList
            // Without a non-empty avatar URL, the default logo from DictLabelManger is set
            // instead, so each update replaces the image.
            if (user?.avatar?.isNotEmpty() == true) {
                GlideImageUtils.loadImage(user.avatar, mBinding.ivLogo)
            } else {
                mBinding.ivLogo.setImageResource(DictLabelManger.getInstance().userLogo)
            }
            mBinding.nickName.text = user?.nickName
            val phoneNumber = desensitizePhone(user?.userName!!)
            mBinding.phonenumber.text = phoneNumber


            // A zero percentage shows the prompt and the arrow and clears the % sign; any other
            // value shows the number followed by %.
            if (it.percentageList.healthPercentage == 0) {
                mBinding.tv1.text = "去完善"
                mBinding.ivMore1.visibility = View.VISIBLE
                mBinding.tvPercent.text = ""
            } else {
                mBinding.tvPercent.text = "%"
                mBinding.ivMore1.visibility = View.GONE
                mBinding.tv1.text = "已完善"
                mBinding.tvInfoPerCent.text = it.percentageList.healthPercentage.toString()
            }
            // The document count follows the same pattern and adds the unit 份 when it is non-zero.
            if (it.percentageList.documentCount == 0) {
                mBinding.tv2.text = "去记录"
                mBinding.tvMore2.visibility = View.VISIBLE
                mBinding.tvFen.text = ""
                mBinding.tvInfoDatum.text = ""
            } else {
                mBinding.tv2.text = "已记录"
                mBinding.tvMore2.visibility = View.GONE
                mBinding.tvInfoDatum.text = it.percentageList.documentCount.toString()
                mBinding.tvFen.text = "份"
            }
            // Both reminder rows are cleared first so that a shorter list on a later update does
            // not leave old text behind.
            mBinding.cexuetang.text = ""
            mBinding.tvTime.text = ""
            mBinding.cexuetang1.text = ""
            mBinding.tvTimes.text = ""
            // With no reminders, the empty-day message is shown; otherwise at most the first two
            // entries are shown, with their times cut to hours and minutes, e.g. 08:30.
            if (!AtyUtils.isListNotEmpty(it.reminderList)) {
                mBinding.tvReminderEm.text = "今日无日程"
                mBinding.viewLine.visibility = View.GONE
            } else {
                mBinding.tvReminderEm.text = ""
                it.reminderList?.let { list ->
                    val reminderModel = list[0]
                    mBinding.cexuetang.text = reminderModel.eventName
                    val date = TimeUtils.string2Date(reminderModel.reminderTime)
                    mBinding.tvTime.text = "${DateFormat.format("HH", date)}:${DateFormat.format("mm", date)}"

                    // The separator and the second row are filled only when a second reminder
                    // exists.
                    if (list.size > 1) {
                        mBinding.viewLine.visibility = View.VISIBLE
                        val reminderModel2 = list[1]
                        val date2 = TimeUtils.string2Date(reminderModel2.reminderTime)
                        mBinding.cexuetang1.text = reminderModel2.eventName
                        mBinding.tvTimes.text = "${DateFormat.format("HH", date2)}:${DateFormat.format("mm", date2)}"
                    }
                }

            }
        }
    }


    fun getDicValue() {
        // Each dictionary is requested separately, and each result is cached under the same key it
        // was fetched with; nothing here sets the order of the callbacks.
        mViewModel.getDictType("sys_allergy") {
            DictLabelManger.getInstance().put("sys_allergy", it)
        }
        mViewModel.getDictType("sys_allergy_not") {
            DictLabelManger.getInstance().put("sys_allergy_not", it)
        }
        mViewModel.getDictType("sys_past_illness") {
            DictLabelManger.getInstance().put("sys_past_illness", it)
        }

    }

}
