/*
 * Binds family members in one of two modes fixed at construction. Mode 1 is a management list
 * where tapping a row opens an editor. Tapping your own record opens the archive editor, and
 * tapping anyone else passes their record to the family editor. Mode 2 uses a different layout,
 * has no tap handling here, and highlights the members whose chose flag is set. Every row shows a
 * relationship label, a nickname cut to length, and an age worked out from the birthday. The
 * avatar is your own picture or a default image for your own record, and a relationship-based
 * image for other members.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AgeCalculator
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity
import com.norvefen.uhealth.view.activity.user.UserArchiveEditingActivity
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class HomeMemberManageAdapter(type: Int = 1) : BaseQuickAdapter<FamilyUser, QuickViewHolder>() {
    /**
     * Read by both onCreateViewHolder and onBindViewHolder: 2 means selection mode, and any other
     * value means management mode.
     */
    private var type:Int = 1;

    init {
        this.type = type
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        item?.apply {
            holder.setText(R.id.stv_relationship, relationship)
            val nickName = item.nickName
            if (nickName != null) {
                // Names of 9 or more characters keep their first 9 characters plus "....". So a
                // 12-character name and an exactly 9-character name both show 9 characters
                // followed by the dots.
                if (nickName.length >= 9){
                    holder.setText(R.id.tv_name, ""+ item.nickName?.substring(0, 9) + "....")
                }else{
                    holder.setText(R.id.tv_name, item.nickName)
                }
            }
            if (AtyUtils.isStringNotEmpty(item.birthday)) {
                // The birthday is expected in the "yyyy年MM月dd日" pattern and is reformatted to
                // "yyyy-MM-dd" before AgeCalculator uses it. An empty birthday blanks the age
                // text, so a recycled row does not keep an old age.
                val birthCompactDate = item.birthday?.let {
                    TimeUtils.millis2String(TimeUtils.string2Millis(it, "yyyy年MM月dd日"), "yyyy-MM-dd")
                };
                val age = AgeCalculator.calculateAge(birthCompactDate);
                holder.setText(R.id.tv_years, "${age}岁")
            }else{
                holder.setText(R.id.tv_years,"")
            }

            // Selection styling runs only in mode 2. A chosen member gets a check mark and a teal
            // outlined background, and any other member gets a flat grey one. Both are rebuilt on
            // each bind.
            if (type == 2){
                holder.setGone(R.id.ivChose,!item.chose)
                val llItem = holder.getView<ShapeRelativeLayout>(R.id.ll_item)
                if(item.chose){
                    llItem.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#E6F9FB"))
                        .setStrokeColor(Color.parseColor("#02BFDA"))
                        .setStrokeWidth(1)
                        .intoBackground();
                }else{
                    llItem.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#F7F8FA"))
                        .setStrokeColor(Color.parseColor("#F7F8FA"))
                        .setStrokeWidth(1)
                        .intoBackground();
                }

            }

            // Your own record is recognized by matching relationshipCode against
            // RelationshipCode.ME, not by the relationship text shown on the row.
            if(RelationshipCode.ME.relationshipCode == item.relationshipCode){

                if (AtyUtils.isStringNotEmpty(item.avatar)) {
                    GlideImageUtils.loadImage(item.avatar, holder.getView(R.id.ivLogo))

                }else{
                   // With no avatar, your own record falls back to the user logo from
                   // DictLabelManger.
                   holder.setImageResource(
                        R.id.ivLogo,DictLabelManger.getInstance().userLogo
                    )
                }
                // Taps are wired only in mode 1. In mode 2 this method sets no listener on
                // ll_item.
                if (type == 1){
                    holder.getView<View>(R.id.ll_item).onClick {
                        ActivityUtils.startActivity(UserArchiveEditingActivity::class.java)
                    }
                }

            }else{
                holder.setImageResource(
                     R.id.ivLogo,
                    DictLabelManger.getInstance()
                        .getUserMemberHomeMineBg(item)
                )
                if (type == 1){
                    holder.getView<View>(R.id.ll_item).onClick {
                        val intent = Intent(context, EditorFamilyActivity::class.java)
                        // Here this is the FamilyUser receiver of apply, so the editor receives
                        // the whole member record as the "model" extra.
                        intent.putExtra("model",this)
                        ActivityUtils.startActivity(intent)
                    }
                }

            }
        }
    }

    /**
     * The layout depends only on the mode, so every row in one adapter uses the same layout, and
     * viewType is not used.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        if (type == 2)
            return QuickViewHolder(R.layout.item_adddevice_member, parent)
        else
            return QuickViewHolder(R.layout.item_manage_member, parent)
    }
}
