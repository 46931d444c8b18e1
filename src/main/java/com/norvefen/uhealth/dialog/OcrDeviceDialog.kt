/*
 * Shows the recognized details of a non-smart measuring device for the user to check and edit
 * before confirming. setData fills the fields and keeps the OK button enabled only while the model
 * field has text. onOkTips makes OK build a request map from the edited fields and pass it to the
 * caller. setTypeNull clears the model, which disables OK through the watcher once setData has
 * attached it.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogOcrDeviceBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.OCRDeviceModel

/**
 * 测量设备(非智能设备)dialog
 */
class OcrDeviceDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {


        init {
            setContentView(R.layout.dialog_ocr_device)
        }

        val binding = DialogOcrDeviceBinding.bind(contentView!!)


        init{

            binding.dismiss.onClick {
                dismiss()
            }
        }


        /**
         * With null data, no field is filled and no watcher is attached, so the OK button's
         * enabled state is not managed.
         */
        fun setData(data: OCRDeviceModel?):Build {
            if(data!=null){
                binding.deviceBrand.text=data.deviceBrand
                // A blank category shows the placeholder 无对应型号的类型; the other fields fall back to
                // an empty string.
                binding.deviceCategory.text=if(AtyUtils.isStringNotEmpty(data.deviceCategory)) data.deviceCategory else "无对应型号的类型"
                binding.deviceModel.setText(if(AtyUtils.isStringNotEmpty(data.deviceModel)) data.deviceModel else "")
                binding.sn.setText(if(AtyUtils.isStringNotEmpty(data.sn)) data.sn else "")
                binding.deviceNumber.setText(if(AtyUtils.isStringNotEmpty(data.deviceNumber)) data.deviceNumber else "")
                // OK starts disabled when no model is known, for example a blank deviceModel, and
                // is re-enabled by the watcher once text is typed.
                if(!AtyUtils.isStringNotEmpty(data.deviceModel))
                    binding.btOk.isEnabled=false

                // Each call adds another watcher to the model field.
                binding.deviceModel.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if(AtyUtils.isStringNotEmpty(s.toString()))
                            binding.btOk.isEnabled=true
                        else
                            binding.btOk.isEnabled=false
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })

            }

            return this
        }

        /**
         * The map keys, in insertion order, are fromType, model, sn and deviceType; OK does not
         * dismiss the dialog, so closing is left to the callback.
         */
        fun onOkTips(callBack:(Map<String,String>)->Unit):Build{
            binding.btOk.onClick {
                val map = LinkedHashMap<String, String>()
                map["fromType"] = "NONSMART"
                map["model"]=AtyUtils.getText(binding.deviceModel)
                map["sn"]=if(AtyUtils.isStringNotEmpty(AtyUtils.getText(binding.sn)))AtyUtils.getText(binding.sn) else ""
                map["deviceType"] = "android"
                callBack(map)
            }
            return this
        }

        fun setTypeNull(){
            binding.deviceModel.setText("")
        }
    }
}
