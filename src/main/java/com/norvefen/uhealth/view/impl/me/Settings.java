/*
 * Settings screen whose ButterKnife-bound rows open the running log, the licence and privacy web
 * pages or the About screen, or start a version check. Version results arrive on SettingsViewModel
 * LiveData. A successful result shows an update dialog, and confirming it opens a progress dialog
 * and starts updateVersion. The download result LiveData then closes that dialog and reports a
 * failure.
 */
package com.norvefen.uhealth.view.impl.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;
import com.norvefen.uhealth.view.impl.main.my.RunningLog;
import com.norvefen.uhealth.vm.SettingsViewModel;

/**
 * 设置
 *
 */
public class Settings extends ToolbarActivity {

    private SettingsViewModel mSettingsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any click, because it wires onItemClick to the five row ids.
        ButterKnife.bind(this);
        initViewModel();
    }

    private void initViewModel() {
        mSettingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // A successful result carries the new version in ret.data, which goes both to the dialog
        // and to updateVersion. Any failed result is shown as already being on the latest version.
        mSettingsViewModel.getVersion().observe(this, ret -> {
            if (ret.success) {
                DialogUtil.showVersionUpDataDialog(this, ret.data, v -> {
                    //下载新版本
                    showProgressDialog(R.string.downloading_new_version);
                    mSettingsViewModel.updateVersion(this, ret.data);
                });
            } else {
                showMessage(R.string.lastest_version);
            }
        });
        // Every download result closes the progress dialog opened in the update callback. Only
        // false shows a message, so a successful download shows nothing here.
        mSettingsViewModel.getVersionDownloadResult().observe(this, b -> {
            dismissProgressDialog();
            if (!b) {
                showMessage(R.string.new_version_download_fail);
            }
        });
    }

    @OnClick({R.id.text_running_log,R.id.text_update,R.id.text_agreement,R.id.text_privacy,R.id.text_about})
    public void onItemClick(View v){
        switch (v.getId()){
            case R.id.text_running_log:
                RunningLog.start(this);
                break;
            case R.id.text_update:
                mSettingsViewModel.checkVersion();
                break;
            case R.id.text_agreement:
                // Both legal pages open in the in-app web view, with a localized string as the
                // title.
                String agreement = "https://app.example/Softwarelicense.html";
                UHealthWebViewActivity.start(this, agreement, getString(R.string.licence));
                break;
            case R.id.text_privacy:
                //隐私条款
                String privacy = "https://app.example/legalnotice.html";
                UHealthWebViewActivity.start(this,privacy, getString(R.string.privacy_term));
                break;
            case R.id.text_about:
                Intent intent = new Intent(this, About.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    protected int getTitleId() {
        return R.string.settings;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Lets callers open this screen from any Context.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, Settings.class));
    }
}
