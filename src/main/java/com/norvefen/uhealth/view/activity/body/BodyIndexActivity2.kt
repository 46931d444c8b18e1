/*
 * Hosts a swipeable set of body-measurement pages, one per entry in the shared dictLabel list,
 * with a tab strip kept in step with the pager. Intent extras read in initView pick the starting
 * page and the family member. initData then runs reFreshUi, which finds the matching tab index,
 * asks FamilyViewModel for the member list and builds the pages through initTable. The member
 * picker stores its choice and posts a refresh string over EventBus, and an incoming
 * "refresh_family" string reloads the member list, whose observer is attached in httpSuccess.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.huantansheng.cameralibrary.util.LogUtil
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.DeviceChildFragmentAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.dictLabel
import com.norvefen.uhealth.databinding.LayoutBodyindexhost2Binding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 * 体征指标
 */
@BindEventBus
class BodyIndexActivity2 : BaseMvvmActivity<LayoutBodyindexhost2Binding, BodyViewModel>() {
    /**
     * A second view model beside mViewModel, used here only to load family members for the picker.
     */
    val familyViewModel by viewModels<FamilyViewModel>()
    var pagerAdapter: DeviceChildFragmentAdapter? = null
    /**
     * Index in dictLabel whose dictValue equals deviceType; it stays 0 when nothing matches, so
     * the pager then opens on the first page.
     */
    var positionF: Int = 0
    var mFragments = ArrayList<Fragment>()
    /**
     * Compared against each entry's dictValue to choose the starting tab; the default applies when
     * no "dictLabel" extra is passed.
     */
    var deviceType: String = "bloodPressure"
    var glucoseType: String = "-1"
    /**
     * Starts as the id from MyMkv and is replaced only by a non-empty intent extra or a picker
     * selection.
     */
    var familyUserId: String = MyMkv.getUserId()
    var hardwareType: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Each extra overrides its field only when present, so a missing extra keeps the field's
        // initial value.
        intent.getStringExtra("hardwareType")?.let { hardwareType = it }
        intent.getStringExtra("dictLabel")?.let { deviceType = it }
        intent.getStringExtra("glucoseType")?.let { glucoseType = it }
        intent.getStringExtra("FamilyUserId")?.let {
            // An empty id is ignored, keeping the id from MyMkv.
            if (AtyUtils.isStringNotEmpty(it)){
                familyUserId = it
            }
        }
    }

    override fun initData() {
        super.initData()
        mBinding.titleBar.setLeftIcon(R.mipmap.icon_white_finish)
        reFreshUi()
    }

    override fun initClick() {
        super.initClick()
        // A null selection is ignored. Otherwise the choice is saved in DictLabelManger and
        // "refresh_bloodglu" is posted for subscribers to reload their data.
        mBinding.viewChoseUser.submit = {
            it?.let {
                familyUserId = it.id
                DictLabelManger.getInstance().putBodyFamilyUser(it)
                EventBus.getDefault().post("refresh_bloodglu")
            }
        }
    }

    fun reFreshUi(){
        if (AtyUtils.isStringNotEmpty(deviceType)) {
            // The loop does not stop at a match, so if two entries share a dictValue the last
            // index wins. Each element is cast to DictLabelModel.
            dictLabel?.forEachIndexed { index, any ->
                var model = any as DictLabelModel
                if (model.dictValue == deviceType) {
                    mViewModel.dictLabelModel.value = model
                    positionF = index
                }
            }
        }
        // The result arrives through memberListLiveData, which is observed in httpSuccess.
        familyViewModel.queryMemberList()
        // Runs after positionF is set, because initTable ends by jumping to that index.
        initTable()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        familyViewModel.memberListLiveData.observe(this) {
            it?.let {
                // The current familyUserId is passed along with the list, so the picker can show
                // who is selected.
                mBinding.viewChoseUser.setUiData(it.memberList, familyUserId)
            }
        }
    }

    fun initTable() {
        val mTagList = dictLabel
        // Throws if dictLabel is null. Every tag appends exactly one fragment in list order, so
        // page i and tab i refer to the same entry.
        for (item in mTagList!!) {
            when (item.dictValue) {
                "weight" -> {
                    mFragments.add(BodyFatScaleFragment.newInstance(item))
                }
                "sleep" -> {
                    mFragments.add(SleepFragment.newInstance(item))
                }
                "heartRate", "spo2" -> {
                    // The only branch that receives hardwareType; heart rate and spo2 share this
                    // fragment type.
                    mFragments.add(PulseRateFragment.newInstance(item, hardwareType))
                }
                "bloodSugar"-> {
                    mFragments.add(BloodGlucoseFragment.newInstance(item))
                }
                "bloodPressure"->{
                    mFragments.add(BloodGlucoseFragment.newInstance(item))
                }
                "uricacid"->{
                    mFragments.add(BloodGlucoseFragment.newInstance(item))
                }
                "temperature"->{
                    mFragments.add(BloodGlucoseFragment.newInstance(item))
                }
                "ahi"->{
                    mFragments.add(BloodGlucoseFragment.newInstance(item))
                }
                else -> {
                    // Any dictValue not listed above falls back to BloodGlucoseFragment2.
                    mFragments.add(BloodGlucoseFragment2.newInstance(item))
                }
            }
        }

        pagerAdapter = DeviceChildFragmentAdapter(this, mFragments)
        mBinding.viewpager.adapter =pagerAdapter
        val indicator = CommonNavigator(getMContext())
        indicator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Equals the number of pages, since initTable adds one fragment per tag.
                return mTagList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView2 = ScaleTransitionPagerTitleView(getMContext(), true)
                scaleTransitionPagerTitleView2.setText(mTagList?.get(index)?.dictLabel)
                // Normal and selected colours are both white, so colour alone does not mark the
                // selected tab.
                scaleTransitionPagerTitleView2.setNormalColor(Color.parseColor("#ffffff"))
                scaleTransitionPagerTitleView2.setSelectedColor(Color.parseColor("#ffffff"))
                scaleTransitionPagerTitleView2.setTextSize(22f)
                // A tap only moves the pager; the page-change callback below then updates the
                // indicator.
                scaleTransitionPagerTitleView2.onClick {
                    mBinding.viewpager.currentItem = index
                }
                // 20 dp of horizontal padding, converted to pixels for this display.
                val padding = UIUtil.dip2px(context, 20.0)
                scaleTransitionPagerTitleView2.setPadding(padding, 0, padding, 0)
                return scaleTransitionPagerTitleView2
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 12 dp instead of at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 12.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FFFFFF"))
                return indicator
            }
        }
        mBinding.MagicIndicator?.setNavigator(indicator)
        val viewpager = mBinding.viewpager
        val indicat = mBinding.MagicIndicator
        // The pager is not bound to the indicator automatically, so each pager event is forwarded
        // by hand. Without this, the tab strip would not follow swipes.
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicat.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogUtil.i("positionOffset ：$positionOffset")
                indicat.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicat.onPageScrollStateChanged(state)
            }
        })
        // Opens without animation on the matched tab. For example, if deviceType matches the third
        // entry, positionF is 2 and the third page shows first.
        mBinding.viewpager.setCurrentItem(positionF, false)
    }

    /**
     * Receives every String posted on the bus, on the main thread. Only "refresh_family" triggers
     * a reload of the member list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string : String){
        if (string == "refresh_family"){
            familyViewModel.queryMemberList()
        }
    }
}
