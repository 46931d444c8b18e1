/*
 * Shows a page whose kefu button opens WebViewActivity with the URL stored under "kefu" and a
 * fixed title.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.os.Bundle
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.LayoutBleDescBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv

class BleDescActivity : BaseDataBindActivity<LayoutBleDescBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        // Read once during setup, so the click always uses this value; it is empty when nothing is
        // stored.
        val kefuUrl = MyMkv.getString("kefu", "")

        mBinding.kefu.onClick {
            LogT.i("kefuUrl：$kefuUrl")
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", kefuUrl)
            intent.putExtra("title", "客服")
            ActivityUtils.startActivity(intent)

        }
    }

}
