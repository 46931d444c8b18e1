/*
 * Opens a screen holding a vertical RecyclerView backed by RecommendModelAdapter, with its layout
 * and title supplied as resource ids through getLayoutId and getTitleId; start launches it with an
 * Intent carrying no extras.
 */
package com.norvefen.uhealth.view.impl.data.mox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.adapter.RecommendModelAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;

public class RecommendModel extends ToolbarActivity {

    /**
     * initView dereferences this right after super.onCreate returns, so the binding must already
     * have filled it by then.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The adapter receives this activity as its context.
        RecommendModelAdapter adapter = new RecommendModelAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_model;
    }

    @Override
    protected int getTitleId() {
        return R.string.recommend_model;
    }

    /**
     * The Intent carries no extras, so the screen takes no input from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendModel.class);
        context.startActivity(intent);
    }
}
