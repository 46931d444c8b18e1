/*
 * Shows care instructions for one oxygen generator consumable part, chosen by the "part" intent
 * extra, and lets the user reset that part through a confirmation dialog. On confirm, the reset
 * request goes to the view model with the user id, the "equipmentId" extra and a part code. When
 * oxyConsumablesListLiveData emits, the screen closes. The observer is registered in httpSuccess,
 * so when it is attached depends on when the base class calls that hook.
 */
package com.norvefen.uhealth.view.activity

import android.os.Bundle
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutOxygenGeneratorDescBinding
import com.norvefen.uhealth.dialog.OxyDeviceFuWeiDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.OxygenGeneratorViewModel

class OxygenGeneratorDescActivity: BaseMvvmActivity<LayoutOxygenGeneratorDescBinding,OxygenGeneratorViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        val part = intent.getStringExtra("part")
        // Only the exact value "lx" keeps the layout's default image and texts and hides llDesc03;
        // a null or any other value swaps in the filter-screen content and shows the third block.
        if (part == "lx"){
            mBinding.llDesc03.gone()
        }else{
            mBinding.oxyGenBg.setImageResource(R.mipmap.oxy_glx_bg)
            mBinding.tvDesc01.text = "过滤网位于机器背面，切断电源，将过滤网盖向外掀开，可直接取出滤网。"
            mBinding.tvDesc02.text = "滤网清洗：在常温常压下，先用淡清洁剂清洗，并用清水冲洗干净，必须待干透后再安装。"
            mBinding.llDesc03.visible()

        }

    }


    override fun initClick() {
        super.initClick()
        mBinding.stvFuwei.onClick {
            val build = OxyDeviceFuWeiDialog.Build(this)
                .setGravity(Gravity.CENTER)
            build.clickCallBack {
                val part = intent.getStringExtra("part")
                val deviceId = intent.getStringExtra("equipmentId")
                // For example, part "lx" sends "0", while a missing part (null) or any other value
                // sends "1".
                val partValue = if (part == "lx") 0 else 1
                mViewModel.getOxygenGeneratorDeviceList(MyMkv.getUserId(),deviceId,partValue.toString())
            }
            build.show()

        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Any emission, whether null or not, closes the screen; the emitted list itself is not
        // read.
        mViewModel.oxyConsumablesListLiveData.observe(this){
            finish()
        }
    }
}
