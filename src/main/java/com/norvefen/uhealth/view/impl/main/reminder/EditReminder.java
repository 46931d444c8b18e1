/*
 * Edits one measure reminder. start passes a type and an optional id; with an id the view model
 * loads the reminder and show fills the form, and without one the current family member is
 * preselected. repeat, familyIds and nickNames hold the choices made in the dialogs. save then
 * checks title and members, hands everything to EditReminderViewModel and closes the screen on
 * success.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.databinding.ActivityReminderEditBinding;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.home.reminder.EditReminderViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建或编辑测量提醒：标题、测量者、时间（HHmm）与重复（周日为第 0 位）。A null id creates a new one.
 */
public class EditReminder extends ToolbarActivity {

    private ActivityReminderEditBinding binding;
    private EditReminderViewModel vm;
    /**
     * Repeat days as bits, handed unchanged to RepeatDialog and CommonUtil.formatRepeat; it stays
     * 0 until a loaded reminder or the dialog sets it.
     */
    private int repeat;
    /**
     * Member ids joined with commas, for example "3,12"; empty means none are chosen and blocks
     * save.
     */
    private String familyIds = "";
    /**
     * Display text of the chosen nicknames, already passed through CommonUtil.formatNickNames.
     */
    private String nickNames = "";

    public static void start(Context context, int type, String id) {
        Intent starter = new Intent(context, EditReminder.class);
        starter.putExtra("type", type);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void initActivityView() {
        // The content view comes from this binding; getLayoutId returns 0 and supplies none.
        binding = ActivityReminderEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is used right after super.onCreate, so this relies on initActivityView having
        // run by then.
        vm = new ViewModelProvider(this).get(EditReminderViewModel.class);
        binding.timepicker.setIs24HourView(true);
        binding.viewMeasurer.setOnClickListener(v -> chooseMembers());
        binding.textMember.setOnClickListener(v -> chooseMembers());
        binding.viewRepeat.setOnClickListener(v -> chooseRepeat());
        binding.textRepeat.setOnClickListener(v -> chooseRepeat());
        String id = getIntent().getStringExtra("id");
        // Delete is offered only for an existing reminder; the click lambda captures that same id.
        binding.buttonDelete.setVisibility(id == null ? View.GONE : View.VISIBLE);
        binding.buttonDelete.setOnClickListener(v -> {
            if (vm.delete(id)) {
                finish();
            } else {
                showToast(R.string.delete_failed);
            }
        });
        // An edited reminder reaches the form only through this observer, after getById below.
        vm.getReminderLiveData().observe(this, this::show);
        if (id != null) {
            vm.getById(id);
        } else {
            FamilyMember member = UserContext.getCurrentFamilyMember();
            if (member != null) {
                familyIds = member.getId();
                nickNames = member.getNickName();
            }
            showRepeatAndMembers();
        }
    }

    private void show(MeasureReminder reminder) {
        if (reminder == null) {
            return;
        }
        binding.editTitle.setText(reminder.getTitle());
        binding.timepicker.setHour(reminder.getHour());
        binding.timepicker.setMinute(reminder.getMinute());
        repeat = reminder.getRepeat();
        // A null id list becomes empty, which save rejects until members are picked.
        familyIds = reminder.getFamilyIds() == null ? "" : reminder.getFamilyIds();
        nickNames = CommonUtil.formatNickNames(reminder.getNickNames());
        showRepeatAndMembers();
    }

    private void showRepeatAndMembers() {
        binding.textRepeat.setText(CommonUtil.formatRepeat(repeat));
        binding.textMember.setText(nickNames);
    }

    private void chooseRepeat() {
        RepeatDialog.show(getSupportFragmentManager(), repeat, r -> {
            repeat = r;
            showRepeatAndMembers();
        });
    }

    private void chooseMembers() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("userId", UserContext.getAccountId());
        List<FamilyMember> members = DatabaseServiceImpl.getInstance().getFamilyMembersByCondition(condition);
        // The list holds the members of the logged-in account; with none, the dialog is not shown
        // at all.
        if (members == null || members.isEmpty()) {
            showToast(R.string.add_member_first);
            return;
        }
        String[] names = new String[members.size()];
        boolean[] checked = new boolean[members.size()];
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).getNickName();
            // Both sides are wrapped in commas so only whole ids match: with familyIds "3,12", the
            // text ",3,12," contains ",12," but not ",2," or ",1,".
            checked[i] = ("," + familyIds + ",").contains("," + members.get(i).getId() + ",");
        }
        // Ticks change only the local checked array. The fields are updated only by the positive
        // button, so cancel keeps the previous choice.
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.ensure, (dialog, which) -> {
                    List<String> ids = new ArrayList<>();
                    List<String> nicks = new ArrayList<>();
                    for (int i = 0; i < members.size(); i++) {
                        if (checked[i]) {
                            ids.add(members.get(i).getId());
                            nicks.add(names[i]);
                        }
                    }
                    // Unticking everyone leaves familyIds empty, which save then refuses.
                    familyIds = TextUtils.join(",", ids);
                    nickNames = CommonUtil.formatNickNames(nicks);
                    showRepeatAndMembers();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String title = binding.editTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入提醒标题");
            return;
        }
        if (TextUtils.isEmpty(familyIds)) {
            showToast("请选择测量者");
            return;
        }
        // Stored as HHmm in one int: 7:05 becomes 7 * 100 + 5 = 705.
        int time = binding.timepicker.getHour() * 100 + binding.timepicker.getMinute();
        // type comes from start and defaults to 0 when the extra is absent.
        int type = getIntent().getIntExtra("type", 0);
        if (vm.save(type, title, familyIds, nickNames, time, repeat)) {
            finish();
        } else {
            showToast(R.string.save_failed);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected String getTitleText() {
        // Uses the same rule as onCreate: no id means a new reminder.
        return getIntent().getStringExtra("id") == null ? "新建提醒" : "编辑提醒";
    }
}
