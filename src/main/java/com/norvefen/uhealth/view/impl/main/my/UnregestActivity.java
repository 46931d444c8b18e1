/*
 * First step of account cancellation. It shows a notice, lets the user open a bottom dialog with
 * more details, and moves on to UnregestActivity1 only when the confirmation checkbox is ticked.
 * initActivityView sets the layout through data binding, and onCreate attaches both click handlers
 * after super.onCreate, relying on binding being filled by then.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.briveto.commons.utils.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityUnregisteBinding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;

public class UnregestActivity extends ToolbarActivity {

    private static final String TAG = "UnregestActivity";

    protected ActivityUnregisteBinding binding = null;

    public UnregestActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.tvUnregister.setOnClickListener((v)->{
            Logger.i(TAG,"tvUnregister click");
            // If the box is unticked, a toast asks the user to tick it first and the handler
            // returns without moving on.
            if(!binding.cbUnregister.isChecked()){
                new ToastUtil().showToast("请勾选须知后再进行操作");
                return;
            }
            UnregestActivity1.start(this);
        });
        binding.tvMore.setOnClickCallBack((v)->{
            Logger.i(TAG,"tvMore click : " + v);
            // Each tap shows a new describe dialog on the support fragment manager.
            UnregisterDescribeDialog.show(getSupportFragmentManager());
        });
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the content view comes from DataBindingUtil in initActivityView.
        return 0;
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unregiste);
    }

    @Override
    protected int getTitleId() {
        return R.string.empty;
    }

    /**
     * 启动Activity
     *
     * @param context 动作上下文
     */
    public static void start(Context context) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, UnregestActivity.class);
        context.startActivity(intent);
    }

}
