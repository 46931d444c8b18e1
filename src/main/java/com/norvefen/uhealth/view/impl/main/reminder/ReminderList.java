/*
 * Shows the reminders of one type, read from the "type" intent extra, in a list whose text label
 * appears when the list is null or empty. The view model's live data feeds the adapter, and
 * onStart asks it to reload for the type. Tapping a row opens EditReminder with the row's type and
 * id, and the add action opens it with a null id. Flipping a row's switch goes through the
 * permissions dispatcher, which calls changeReminder only once calendar read and write permissions
 * are held. changeReminder updates the local reminder and schedules one delayed sync.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.adapter.ReminderListAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;
import com.norvefen.uhealth.vm.home.reminder.ReminderListViewModel;

import in.srain.cube.util.LocalDisplay;

public class ReminderList extends ToolbarActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_empty)
    TextView mEmpty;

    private ReminderListAdapter mAdapter;
    private ReminderListViewModel vm;
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_list;
    }

    @Override
    protected int getTitleId() {
        return R.string.measure_reminder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mAdapter = new ReminderListAdapter();
        // The adapter can return null for a position, so the tap is ignored in that case.
        mAdapter.setOnItemClickListener((v, position) -> {
            MeasureReminder r = mAdapter.getItem(position);
            if (r != null)
                EditReminder.start(ReminderList.this, r.getType(), r.getId());
        });
        // Switch changes are not applied here. The dispatcher runs changeReminder at once if
        // permissions are held, or later if the user grants them.
        mAdapter.setOnReminderSwitchListener((r, isChecked) -> ReminderListPermissionsDispatcher.changeReminderWithPermissionCheck(ReminderList.this, r, isChecked));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(LocalDisplay.dp2px(12), LocalDisplay.dp2px(10)));

        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(ReminderListViewModel.class);
        // Each emitted list replaces the adapter data and sets the empty label in the same step,
        // so the two stay in agreement.
        vm.getListLiveData().observe(this, reminders -> {
            mAdapter.setData(reminders);
            mEmpty.setVisibility(reminders == null || reminders.size() == 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart rather than onCreate means the list is fetched again each time the
        // activity returns to the foreground, such as after EditReminder closes.
        vm.getListByType(getType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu resource is shared, and only its action_add item is handled below.
        getMenuInflater().inflate(R.menu.menu_device_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            EditReminder.start(ReminderList.this, getType(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, otherwise a change waiting on the permission prompt is never
        // applied.
        ReminderListPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private int getType() {
        // A missing extra gives type 0.
        return getIntent().getIntExtra("type", 0);
    }

    /**
     * The application context is used so the delayed task does not depend on this activity's
     * context.
     */
    private final Runnable syncRunnable = () -> SyncService.start(getApplicationContext(), MeasureReminder.class);

    // Sync is debounced so that rapid switch toggles trigger a single upload
    void changeReminder(MeasureReminder r, boolean isChecked) {
        vm.changeLocalReminder(r, isChecked);
        // Removing the queued task before reposting restarts the 5000 ms window. For example,
        // toggles at 0 s and 3 s give one sync at about 8 s.
        mHandler.removeCallbacks(syncRunnable);
        mHandler.postDelayed(syncRunnable, 5000);
    }

    /**
     * Callers choose the reminder type here, and getType reads it back under the same "type" key.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ReminderList.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
