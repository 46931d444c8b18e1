/*
 * Second step of account cancellation. The user can pick any of four preset reasons and type a
 * free reason, then must confirm in a dialog before the request is sent. Each reason item toggles
 * its own selected flag, icon and colours, and the text field shows a running length counter. On
 * confirmation, unregister builds one reason string, sends it through AccountRepository on a
 * background thread, and on success finishes every tracked activity and opens Login.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.briveto.commons.utils.ToastUtil;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.AccountRepository;
import com.norvefen.uhealth.databinding.ActivityUnregiste1Binding;
import com.norvefen.uhealth.databinding.DialogUnregConfirmBinding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.YuActivityManager;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.Login;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnregestActivity1 extends ToolbarActivity {

    private static final String TAG = "UnregestActivity1";

    /**
     * Filled by initActivityView; onCreate reads it right after super.onCreate.
     */
    protected ActivityUnregiste1Binding binding = null;

    public UnregestActivity1() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.tvUnregister.setOnClickListener((v)->{
            Logger.i(TAG,"tvUnregister click");
            //弹出对话框
            Dialog dialog = new Dialog(this);
            DialogUnregConfirmBinding binding = DialogUnregConfirmBinding.inflate(getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            //修改宽高
            int w = (int)(DensityUtil.getWidthPixels(this)*0.75f);
            int h = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(w,h);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            binding.tvUnregCancel.setOnClickListener(v1 -> {
                Logger.i(TAG,"click tvUnregCancel");
                dialog.dismiss();
            });
            binding.tvUnregSure.setOnClickListener(v2 -> {
                Logger.i(TAG,"click tvUnregFinishTransmitter");
                //网络注销用户
                unregister();
                dialog.dismiss();
            });
            dialog.show();
        });
        // Pairs each reason text with its check icon. unregister reads this array, so it must be
        // built here before any confirm tap.
        cis = new CheckItem[]{
                new CheckItem(binding.tvReason1, binding.ivReason1),
                new CheckItem(binding.tvReason2, binding.ivReason2),
                new CheckItem(binding.tvReason3, binding.ivReason3),
                new CheckItem(binding.tvReason4, binding.ivReason4) };
        for(CheckItem ci : cis){
            ci.tv.setOnClickListener
            ((v)->{
                // Each tap flips the flag, then sets icon visibility, background and text colour
                // to match it, so the views always follow isSel.
                ci.isSel = !ci.isSel;
                if(ci.isSel){
                    ci.iv.setVisibility(View.VISIBLE);
                    ci.tv.setBackgroundResource(R.drawable.bg_unreg_reason);
                    ci.tv.setTextColor(0xFFFA5A5A);
                } else {
                    ci.iv.setVisibility(View.GONE);
                    ci.tv.setBackgroundResource(R.drawable.bg_unreg_reason_uncheck);
                    ci.tv.setTextColor(0xFF333333);
                }
            });
        }

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 100; for example, 12 characters gives "12/100".
                // The length is only displayed here.
                binding.tvLetters.setText(""+s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private CheckItem[] cis = null;

    private AccountRepository accountRepository = null;
    /**
     * Creates the repository on first use and reuses it afterwards.
     */
    private AccountRepository getAccountRepository(){
        if(null == accountRepository){
            accountRepository = new AccountRepository();
        }
        return  accountRepository;
    }
    private void unregister(){
        // Selected reason texts come first in array order, then the typed text. For example, with
        // the first and third items selected and "x" typed, the string is "[A},[C},[x}," where A
        // and C are those items' texts. With nothing chosen or typed, the empty string is still
        // sent.
        String reason = "";

        for(CheckItem ci : cis){
            if(ci.isSel){
                reason += "["+ci.tv.getText()+"},";
            }
        }
        if(binding.etReason.getText().toString().length()>0){
            reason += "["+binding.etReason.getText().toString()+"},";
        }

        Logger.i(TAG,"reason : " + reason);

        // The request runs on the io scheduler and results return on the main thread. Errors are
        // logged and shown with the failure message, and the screen stays open.
        getAccountRepository().cancel(reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ret-> {
                            // A result with success false shows a generic failure toast and keeps
                            // the screen open. Only success shows the server's msg and leaves.
                            if(!ret.success){
                                new ToastUtil().showToast("注销失败");
                                return;
                            }
                            new ToastUtil().showToast(ret.msg);
                            unregisterAction();
                        }, e-> {
                            Logger.e(TAG,e.getMessage(),e);
                            new ToastUtil().showToast("注销失败");
                        }, ()-> {
                        }, disposable -> {
                        }
                );
    }

    private void unregisterAction(){
        // Every tracked activity is finished before Login starts, and this one then finishes as
        // well.
        YuActivityManager.finishAll(this);
        Login.start(this);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unregiste1);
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
        Intent intent = new Intent(context, UnregestActivity1.class);
        context.startActivity(intent);
    }

    private static class CheckItem{
        public CheckItem(TextView tv,ImageView iv){
            this.tv = tv;
            this.iv = iv;
        }
        /**
         * Starts unselected, and only the item's click listener changes it.
         */
        boolean isSel = false;
        TextView tv;
        ImageView iv;
    }

}
