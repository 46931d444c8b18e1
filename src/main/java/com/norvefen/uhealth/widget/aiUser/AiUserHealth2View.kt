/*
 * Collects a user's past illnesses in two stages: a multi-select list of illness labels, then one
 * page per chosen illness asking for its start and end dates. The list is a leading "none" entry
 * plus the "sys_past_illness" dictionary labels. choseList holds the selected illnesses other than
 * "none", and post is the index of the one on screen. The text of tvNext ("完成" or not) decides
 * whether a tap moves forward or submits. setUi must run before the user taps anything, because it
 * loads userModel and fills the adapter. Submitting writes the illnesses into that model and
 * passes it to submit.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.TimeUtils
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiJiWangshiAdapter
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.AiUserhealth2Binding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.PastHistoryType
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class AiUserHealth2View(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout.
     */
    val binding = AiUserhealth2Binding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context) : this(context,null)
    init {
        // Colors characters 11 to 14 of the title text from the layout. That text must have at
        // least 15 characters, or setSpan throws.
        setPageSize(11,15)
        // The click lambdas set up here only read pastTypeAdapter when tapped, which is after that
        // property, declared further down, has been initialized.
        onClick()
    }
    /**
     * Index into choseList of the illness whose dates are shown. The back button can briefly make
     * it -1 while returning to the list.
     */
    var post=0
    var userModel: HealthRecordModel?=null
    /**
     * Receives the filled model when the form completes. The default does nothing.
     */
    var submit:(HealthRecordModel)->Unit={}
    /**
     * Holds the adapter's own item objects, not copies, so dates set on them also show on the
     * adapter items.
     */
    val choseList=ArrayList<PastHistoryType>()
    fun setUi(){
        userModel= DictLabelManger.getInstance().userInfo
        binding.recyclerView.adapter=pastTypeAdapter
        val list=ArrayList<PastHistoryType>()
        // The "none" entry must stay at index 0, because the click handler and the choseList
        // filter treat index 0 as "none".
        PastHistoryType().apply {
            disease="无"
            list.add(this)
        }
        DictLabelManger.getInstance().get("sys_past_illness")?.forEach {
            PastHistoryType().apply {
                disease=it.dictLabel
                list.add(this)
            }
        }
        pastTypeAdapter.submitList(list)
        // Each tap toggles the item, enforces that "none" excludes every other choice, and then
        // rebuilds choseList.
        pastTypeAdapter.setOnItemClickListener { adapter, view, i ->
            pastTypeAdapter.getItem(i)?.chose=!pastTypeAdapter.getItem(i)?.chose!!
            // choseList is rebuilt on every tap, so it follows adapter order, not tap order. For
            // example, tapping item 3 and then item 1 gives [item 1, item 3].
            choseList.clear()
            // The first item ("none") excludes every other choice
            if (i==0){
                if (pastTypeAdapter.getItem(i)!!.chose){
                    pastTypeAdapter.items.forEachIndexed { index, pastHistoryType ->
                        if(index!=0){
                            pastHistoryType.chose=false
                        }
                    }
                }
                binding.tvNext.setText(if (pastTypeAdapter.getItem(i)!!.chose) "完成" else "下一项")
            }else{
                // Picking any real illness clears "none" and brings back the label that leads to
                // the date pages.
                pastTypeAdapter.getItem(0)?.chose=false
                binding.tvNext.setText("下一项")
            }
            pastTypeAdapter.notifyDataSetChanged()
            // Index 0 is skipped here, so choosing only "none" leaves choseList empty. tvNext
            // treats that case as an immediate submit.
            pastTypeAdapter.items.forEachIndexed { index, pastHistoryType ->
                if (index!=0&&pastHistoryType.chose==true){
                    choseList.add(pastHistoryType)
                }
            }
        }
    }
    val  pastTypeAdapter=AiJiWangshiAdapter()
    fun onClick(){
        binding.ivCloseCard.onClick {
            TipsDialog.Build(context).apply {
                setText("确定退出填写吗？", "确定")
                getResult {
                    EventBus.getDefault().post("add_ai_chart")
                }
                show()
            }
        }
        binding.tvNext.onClick {
            // With nothing in choseList, a tap submits an empty illness list only when the label
            // reads "完成" and "none" is chosen. Otherwise it shows a toast asking the user to
            // choose.
            if (choseList.isEmpty()){
                if(AtyUtils.getText(binding.tvNext)=="完成"){
                    if (pastTypeAdapter.getItem(0)?.chose!!){
                        userModel?.let {
                            it.pastIllnessList= ArrayList()
                            submit(it)
                        }
                    }
                }else{
                    ToastUtils.show("请选择疾病类型")
                }
                return@onClick
            }
            // Leave the disease list and start asking for the dates of each chosen disease
            if (binding.recyclerView.isVisible){
                // Entering the date pages always starts at the first chosen illness. With a single
                // illness, the first page already offers "完成".
                post=0
                binding.recyclerView.gone()
                binding.llTime.visible()
                binding.tvPageSize.visible()
                if (choseList.size==1){
                    binding.tvNext.setText("完成")
                }else{
                    binding.tvNext.setText("下一个")
                }
                binding.tvUp.visible()
                showChoseItem()
                setPostSize()
                return@onClick
            }
            // The current illness must have both dates before moving on or submitting.
            val item = choseList[post]
            if (item.startDate.isNullOrEmpty()){
                ToastUtils.show("请选择开始时间")
                return@onClick
            }
            if (item.endDate.isNullOrEmpty()){
                ToastUtils.show("请选择结束时间")
                return@onClick
            }
            if (AtyUtils.getText(binding.tvNext)!="完成"){
                if (binding.llTime.isVisible){
                    post+=1
                }
            }else{
                userModel?.let {
                    it.pastIllnessList=choseList
                    submit(it)
                }
                return@onClick
            }
            // The back label depends on whether the user is on the first illness.
            if (post==0){
                binding.tvUp.setText("上一项")
            }else{
                binding.tvUp.setText("上一个")
            }
            // Clamps post at the last index and switches to "完成". For example, with 3 illnesses
            // post goes 0, 1, 2, and the tap after 2 submits.
            if (post>=choseList.size-1){
                post=choseList.size-1
                binding.tvNext.setText("完成")
            }
            showChoseItem()
            setPostSize()
            // Copies dates from choseList onto adapter items with the same disease name.
            pastTypeAdapter.items.forEach { all ->
                choseList.forEach { modify ->
                    all.apply {
                        if (this.disease==modify.disease){
                            endDate=modify.endDate
                            startDate=modify.startDate
                        }
                    }
                }
            }
        }
        binding.tvUp.onClick {
            // Stepping back keeps choseList and the dates already entered, so going forward again
            // shows them.
            post-=1
            if (post<=0){
                binding.tvUp.setText("上一项")
                binding.tvNext.setText("下一个")
            }else{
                binding.tvUp.setText("上一个")
                binding.tvNext.setText("下一个")
            }
            // Went back past the first disease: show the disease list again
            if (post<0){
                binding.recyclerView.visible()
                binding.llTime.gone()
                binding.tvPageSize.gone()
                binding.tvUp.gone()
                binding.tvNext.setText("下一项")
                return@onClick
            }
            showChoseItem()
            setPostSize()
        }
    }
    /**
     * Requires post to be within choseList.
     */
    fun showChoseItem(){
        val item = choseList[post]
        binding.tvTitle.setText("请填写【${item.disease}】的发病时间")
        // The title starts with four characters before the name, so the span from 3 to 5 plus the
        // name length covers the brackets and the name. For a two-character name that is 3 to 7.
        setPageSize(3,5+item.disease!!.length)
        // A missing start date clears both fields. The end date can only be set after the start
        // date, because of the check in tvEnd's handler.
        if (item.startDate.isNullOrEmpty()){
            binding.tvStart.setText("")
            binding.tvEnd.setText("")
        }else{
            binding.tvStart.setText(item.startDate)
            binding.tvEnd.setText(item.endDate)
        }
        binding.timePickerView.setSofar(false)
        // am is the picker's start date and al its end date. Both default to now when the illness
        // has no dates yet.
        var am=Calendar.getInstance()
        var al=Calendar.getInstance()
        val minTime=Calendar.getInstance()
        minTime.set(1949,1,1)
        if (item.startDate.isNullOrEmpty()){
            am=Calendar.getInstance()
        }else{
            val parse = TimeUtils.getDate(item.startDate, TimeUtils.getSafeDateFormat(timeClander), "0".toLong(), 24 * 60 * 60 * 1000)
            am.time=parse
            // The "至今" end date is shown in the picker as today.
            if (item.endDate=="至今"){
                val temCalendar=Calendar.getInstance()
                al.set(temCalendar.get(Calendar.YEAR),temCalendar.get(Calendar.MONTH),temCalendar.get(Calendar.DAY_OF_MONTH))
            }else if (!item.endDate.isNullOrEmpty()){
                al.time=TimeUtils.getDate(item.endDate, TimeUtils.getSafeDateFormat(timeClander), "0".toLong(), 24 * 60 * 60 * 1000)
            }
        }
        // The start field is selected first, so start is true and the picker is limited only by
        // minTime.
        binding.tvStart.getShapeDrawableBuilder().setStrokeColor(binding.tvStart.color(R.color.bt_normal)).setStrokeWidth(dp2px(1f)).setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
        binding.tvStart.setTextColor(binding.tvStart.color(R.color.bt_normal))
        binding.tvEnd.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#F6F7FB")).setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
        binding.tvEnd.setTextColor(binding.tvEnd.color(R.color.textColor))
        binding.tvStart.setHintTextColor(getContext().getColor(R.color.themeColor))
        binding.tvEnd.setHintTextColor(getContext().getColor(R.color.textColorHint))
        binding.timePickerView.setRangDate(minTime!!)
        binding.timePickerView.setCurDateTime(am!!)
        start=true
        // These listeners are replaced on every showChoseItem call and capture this item, am and
        // al. Older pages therefore never receive picks.
        binding.tvStart.onClick {
            binding.tvStart.getShapeDrawableBuilder().setStrokeColor(binding.tvStart.color(R.color.bt_normal)).setStrokeWidth(dp2px(1f)).setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            binding.tvStart.setTextColor(binding.tvStart.color(R.color.bt_normal))
            binding.tvEnd.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#F6F7FB")).setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            binding.tvEnd.setTextColor(binding.tvEnd.color(R.color.textColor))
            binding.tvStart.setHintTextColor(getContext().getColor(R.color.themeColor))
            binding.tvEnd.setHintTextColor(getContext().getColor(R.color.textColorHint))
            start=true
            binding.timePickerView.setSofar(false)
            binding.timePickerView.setRangDate(minTime!!)
            binding.timePickerView.setCurDateTime(am!!)
        }
        binding.tvEnd.onClick {
            // The end date can only be picked once a start date is set
            if (item.startDate.isNullOrEmpty()){
                return@onClick
            }
            // The first tap on an empty end field stores "至今" at once, so the end-date check in
            // tvNext passes even if nothing is picked.
            if (item.endDate.isNullOrEmpty()){
                binding.timePickerView.setChoseSofar(true)
                item.endDate="至今"
                binding.tvEnd.setText("至今")
            }
            if (item.endDate=="至今"){
                binding.timePickerView.setChoseSofar(true)
            }
            binding.tvStart.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#F6F7FB")).setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            binding.tvStart.setTextColor(binding.tvStart.color(R.color.textColor))
            binding.tvEnd.getShapeDrawableBuilder().setStrokeColor(binding.tvEnd.color(R.color.bt_normal)).setStrokeWidth(dp2px(1f)).setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            binding.tvEnd.setTextColor(binding.tvEnd.color(R.color.bt_normal))
            binding.tvEnd.setHintTextColor(getContext().getColor(R.color.themeColor))
            binding.tvStart.setHintTextColor(getContext().getColor(R.color.textColorHint))
            start=false
            binding.timePickerView.setSofar(true)
            // Limits end choices to dates on or after the current start date am.
            binding.timePickerView.setRangDate(am!!)
            binding.timePickerView.setCurDateTime(al!!)
        }
        // Writes the picked date to the start or end field, depending on which one was last
        // tapped.
        binding.timePickerView.onTimeSelect = {
            val formatTime = TimeUtils.date2String(it, timeClander)
            if (start){
                binding.tvStart.setText(formatTime)
                formatTime.let {
                    val parse = TimeUtils.getDate(it!!.split("-")[0], TimeUtils.getSafeDateFormat(timeClander), "0".toLong(), 24 * 60 * 60 * 1000)
                    // Keeps am up to date, so a later tap on the end field limits the picker to
                    // this start date.
                    am.time=parse
                }
                item.startDate=formatTime
            }else{
                // An end date after today is shown as "so far"
                if (TimeUtils.getTimeSpan(it,TimeUtils.getNowDate(),24 * 60 * 60 * 1000)>0){
                    binding.tvEnd.setText("至今")
                    al.time=it
                    item.endDate="至今"
                }else{
                    binding.tvEnd.setText(formatTime)
                    formatTime.let {
                        val parse = TimeUtils.getDate(it!!.split("-")[0], TimeUtils.getSafeDateFormat(timeClander), "0".toLong(), 24 * 60 * 60 * 1000)
                        al.time=parse
                    }
                    item.endDate=formatTime
                }
            }
        }
    }
    /**
     * The one date pattern used to show, store and parse both dates.
     */
    val timeClander="yyyy/MM/dd"
    /**
     * True while the start field is selected. The picker callback reads it to decide which date to
     * write.
     */
    private var start=true
    fun setPostSize(){
        // Shows the page as, for example, "2/ 3".
        binding.tvPageSize.setText("${post+1}/ ${choseList.size}")
        val spannable = SpannableString(binding.tvPageSize.getText()?.toString())
        val colorSpan = ForegroundColorSpan(getContext().color(R.color.themeColor))
        // Colors only the first character, so on page 10 or higher only the first digit takes the
        // theme color.
        spannable.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPageSize.setText(spannable)
    }
    fun setPageSize(start:Int,end:Int){
        // Works on the title's current text, so it must be called after that text is set. start
        // and end are character indices, with end exclusive, and both must fit the text length.
        val spannable = SpannableString(binding.tvTitle.getText()?.toString())
        val colorSpan = ForegroundColorSpan(getContext().color(R.color.themeColor))
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTitle.setText(spannable)
    }
}
