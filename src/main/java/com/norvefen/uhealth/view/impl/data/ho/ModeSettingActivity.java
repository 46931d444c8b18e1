/*
 * Lists the saved modes of the current device, lets the user delete one after confirming, and
 * opens the add-mode screen. The list is queried again in onResume, so coming back from
 * AddHoModeActivity refreshes it. A successful delete triggers a fresh query too. The add link is
 * hidden once the device has MAX_MODES modes.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityHoModeSettingBinding;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.adapter.HoModeSettingAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.PatternViewModel;

/**
 * 制氧机模式设置：列出当前设备的模式，可编辑、删除，最多五个时可添加。
 */
public class ModeSettingActivity extends ToolbarActivity {

    /**
     * With 5 or more modes the add link is hidden. With 4 it stays visible.
     */
    private static final int MAX_MODES = 5;

    private ActivityHoModeSettingBinding binding;
    private PatternViewModel patternViewModel;
    private HoModeSettingAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModeSettingActivity.class));
    }

    @Override
    protected void initActivityView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.toolbar, root, true);
        binding = ActivityHoModeSettingBinding.inflate(getLayoutInflater(), root, false);
        // Height 0 with weight 1 lets the content fill whatever space the toolbar leaves.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patternViewModel = new ViewModelProvider(this).get(PatternViewModel.class);
        adapter = new HoModeSettingAdapter(this);
        // Tapping delete on a row only opens the confirm dialog. deletePattern runs only after the
        // user confirms.
        adapter.setCallBack(id -> ModelDeleteDialog.show(getSupportFragmentManager(), () -> patternViewModel.deletePattern(id)));
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(adapter);
        binding.tvAddOtherMode.setOnClickListener(v -> AddHoModeActivity.start(this));
        patternViewModel.getQueryPatterns().observe(this, patterns -> {
            // Null or empty both show the "no mode" text. A null list leaves the adapter's old
            // data in place.
            boolean empty = patterns == null || patterns.isEmpty();
            binding.textviewNoMode.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.tvAddOtherMode.setVisibility(patterns != null && patterns.size() >= MAX_MODES ? View.GONE : View.VISIBLE);
            if (patterns != null) {
                adapter.setData(patterns);
            }
        });
        patternViewModel.getDeleteResult().observe(this, ok -> {
            if (Boolean.TRUE.equals(ok)) {
                // Only an explicit true refreshes the list. A failed or null result changes
                // nothing on screen.
                patternViewModel.queryPattern(HoConfigUtil.getDeviceId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries on every resume, including the first, so there is no separate initial query in
        // onCreate.
        patternViewModel.queryPattern(HoConfigUtil.getDeviceId());
    }

    @Override
    protected int getLayoutId() {
        // The content view is set in initActivityView, so no layout resource id is given here.
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "模式设置";
    }
}
