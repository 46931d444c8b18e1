/*
 * Shows a bottom sheet where the user picks one entry from the iot_device string array, laid out
 * in a two-column grid, and types an SN code. The picked entry and the code reach the caller only
 * through the callback given to getResult. getResult must be called to wire the OK button; until
 * then, OK does nothing.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.databinding.DialogDeviceSnBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class DeviceSnCodeDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val binding: DialogDeviceSnBinding
        /**
         * Filled once from the string array resource, in array order, so its indices match the
         * adapter positions used for selection.
         */
        val list = ArrayList<String>()

        val areaAdapter = AreaAdapter()

        init {
            setContentView(R.layout.dialog_device_sn)
            val view = getContentView()!!
            binding = DialogDeviceSnBinding.bind(view)
            binding.recyclerView.layoutManager = GridLayoutManager(content, 2)
            binding.recyclerView.adapter = areaAdapter
            content.resources.getStringArray(R.array.iot_device).forEach {
                list.add(it)
            }
            areaAdapter.submitList(list)
            areaAdapter.setOnItemClickListener { _, _, position ->
                areaAdapter.setSelectedPos(position)
            }
            binding.dismiss.onClick { dismiss() }
            setGravity(Gravity.BOTTOM)

            // Rejects input that contains Chinese characters
            val digits = InputFilter { source, _, _, _, _, _ ->
                val p = "[^\\u4e00-\\u9fa5]+"
                val pattern: Pattern = Pattern.compile(p)
                val m: Matcher = pattern.matcher(source.toString())
                // The pattern must match the whole inserted chunk. A paste with a single such
                // character among other characters is dropped entirely, and an empty source also
                // yields empty.
                if (m.matches()) {
                    source
                } else ""
            }
            binding.evSnCode.filters = arrayOf(digits, InputFilter.LengthFilter(30))
        }

        fun getResult(each: (String, String) -> Unit): Build {
            binding.btOk.onClick {
                if (AtyUtils.isStringNotEmpty(AtyUtils.getText(binding.evSnCode))) {
                    // The adapter must hold an item at its position, or the non-null assertion
                    // throws.
                    each.invoke(areaAdapter.getItem(areaAdapter.position)!!, AtyUtils.getText(binding.evSnCode))
                    dismiss()
                } else ToastUtils.show("请输入SN码")


            }



            return this
        }
    }

}
