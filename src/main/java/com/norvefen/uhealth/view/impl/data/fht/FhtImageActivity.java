/*
 * Shows one full image whose picture and title depend on the int extra type passed by start; a
 * missing extra means TYPE_FIND_FETAL.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.ToolbarActivity;

/**
 * 单标题的图片页面
 */
public class FhtImageActivity extends ToolbarActivity{

    public static int TYPE_FIND_FETAL = 0;
    public static int TYPE_USE_GUIDE = 1;
    @BindView(R.id.iv_image)
    ImageView mIv;

    public static void start(Context context, int type){
        Intent starter = new Intent(context, FhtImageActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_fht;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", TYPE_FIND_FETAL);
        // Any type other than TYPE_FIND_FETAL, not only TYPE_USE_GUIDE, gets the guide image.
        mIv.setImageResource(type == TYPE_FIND_FETAL ? R.drawable.ic_fht_word_detail : R.drawable.ic_fht_use_guide);
    }

    /**
     * Uses the same test as onCreate, so title and image pair up: fht_word for TYPE_FIND_FETAL,
     * fht_guide otherwise.
     */
    @Override
    protected int getTitleId() {
        int type = getIntent().getIntExtra("type", TYPE_FIND_FETAL);
        return type == TYPE_FIND_FETAL ? R.string.fht_word : R.string.fht_guide;
    }
}
