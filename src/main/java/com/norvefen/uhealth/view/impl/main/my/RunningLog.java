/*
 * Lists the log files in the app's external cache log folder and lets the user turn log sending on
 * and upload those files. onCreate binds the views, sets up the view model observers, restores the
 * switch from preferences and stops LogService. Turning the switch on asks the view model to
 * refresh the logs; that result closes the progress dialog and rebuilds the list from disk. The
 * send menu item uploads the folder only when sending is on and the list holds files, and the
 * upload result always closes the screen.
 */
package com.norvefen.uhealth.view.impl.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.service.LogService;
import com.norvefen.uhealth.view.adapter.LogAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.my.LogViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RunningLog extends ToolbarActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.switch_send)
    SwitchCompat mSwitchCompat;

    /**
     * Set in initViewModel, which runs before initView can trigger the switch handler.
     */
    private LogViewModel mLogViewModel;
    /**
     * Holds the files newer than the last send time. It stays null until upDateList finds a
     * non-empty log folder, and the send menu checks it before uploading.
     */
    private List<File> mListData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_log;
    }

    @Override
    protected int getTitleId() {
        return R.string.running_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initViewModel and initView touch them.
        ButterKnife.bind(this);
        initViewModel();
        initView();
        LogService.stopService(this);
    }

    private void initView() {
        // If the saved value is true, this flips the switch and fires onCheckedChanged, which
        // starts a log refresh. That is why the view model must already exist.
        mSwitchCompat.setChecked(PreferenceSource.getSendLog());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initViewModel() {
        mLogViewModel = new ViewModelProvider(this).get(LogViewModel.class);
        // The refresh value itself is ignored; any emission closes the dialog and reloads the list
        // from disk.
        mLogViewModel.getUpDateResult().observe(this, (integer) -> {
            dismissProgressDialog();
            upDateList();
        });
        mLogViewModel.getUpLoadResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissProgressDialog();
                // After either message, success or failure, the screen finishes.
                if (aBoolean) {
                    showMessage(R.string.upload_success);
                } else {
                    showMessage(R.string.upload_fail);
                }
                finish();
            }
        });
    }

    /*更新界面*/
    public void upDateList() {
        // For example, a cache dir of /x/cache gives /x/cache/log.
        File file = new File(getExternalCacheDir() + File.separator + "log");
        // A missing or empty folder leaves the list, the adapter and mListData as they were.
        if (file.exists() && (file.listFiles().length > 0)) {
            LogAdapter adapter = new LogAdapter();
            mListData = new ArrayList<>();
            for (File f : file.listFiles()) {
                // The comparison is strict, so a file stamped exactly at the last send time is
                // left out.
                if (f.lastModified() > PreferenceSource.getLogSendTime().getTime()) {
                    mListData.add(f);
                }
            }
            // An adapter is attached only when at least one file passes the filter.
            if (mListData.size() > 0) {
                mRecyclerView.setAdapter(adapter);
                adapter.setData(mListData);
            }
        }
    }


    @OnCheckedChanged(R.id.switch_send)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // applyPermission with request code 1 chooses the branch; when it returns false, the
        // switch and the saved setting are forced off.
        if (PermissionUtil.applyPermission(this, 1)) {
            //开启权限
            PreferenceSource.sendLog(isChecked);
            // Turning on starts the view model refresh and shows a dialog that the upDateResult
            // observer dismisses.
            if (isChecked) {
                mLogViewModel.upDateLog(this);
                PreferenceSource.sendLog(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                showProgressDialog(R.string.achieving_log);
            } else {
                PreferenceSource.sendLog(false);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            //没有判断权限则设为flase
            mSwitchCompat.setChecked(false);
            PreferenceSource.sendLog(false);
            mRecyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_send;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_send) {
            //判断开关，保存都应用
            if (PreferenceSource.getSendLog()) {
                if ((mListData != null) && (mListData.size() > 0)) {
                    // The log service is stopped before the folder path is handed to the view
                    // model for upload.
                    LogService.stopService(this);
                    mLogViewModel.upLoad(getExternalCacheDir() + File.separator + "log");
                    showProgressDialog(R.string.uploading);
                } else {
                    showMessage(R.string.no_data);
                }
            } else {
                showMessage(R.string.no_data);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 启动Activity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RunningLog.class);
        context.startActivity(intent);
    }

}
