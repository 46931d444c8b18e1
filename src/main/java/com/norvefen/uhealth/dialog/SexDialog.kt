package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogSexBinding
import com.norvefen.uhealth.ext.onClick

class SexDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogSexBinding
        /**
         * Starts as "0"; getResult sets it from the passed code, if any, before a tile is tapped.
         */
        var sex = "0"

        //0 男,1 女
        init {
            setContentView(R.layout.dialog_sex)
            binding = DialogSexBinding.bind(this.contentView!!)
            binding.dismiss.onClick {
                dismiss()
            }
            // Icons ending in 1 mark the selected tile; each tap swaps both icons and the code.
            binding.ivNan.onClick {
                binding.ivNan.setImageResource(R.mipmap.icon_nan1)
                binding.ivNv.setImageResource(R.mipmap.icon_nv)
                sex = "0"
            }
            binding.ivNv.onClick {
                binding.ivNan.setImageResource(R.mipmap.icon_nan)
                binding.ivNv.setImageResource(R.mipmap.icon_nv1)
                sex = "1"
            }

        }

        /**
         * sexString decides which icon looks selected and the starting code; any non-empty value other than "0"
         * highlights the second tile. The confirm listener is attached here, so btOk does nothing
         * until this is called.
         */
        fun getResult(callBack: (String, String) -> Unit, sexString: String?) {
            if (!sexString.isNullOrEmpty()) {
                if (sexString == "0") {
                    binding.ivNan.setImageResource(R.mipmap.icon_nan1)
                    binding.ivNv.setImageResource(R.mipmap.icon_nv)
                    sex = "0"
                } else {
                    binding.ivNan.setImageResource(R.mipmap.icon_nan)
                    binding.ivNv.setImageResource(R.mipmap.icon_nv1)
                    sex = "1"
                }
            }
            binding.btOk.onClick {
                // Reports the code and its label using the 0/1 mapping above.
                callBack(sex, if (sex == "0") "男" else "女")
                dismiss()

            }
        }


    }
}
