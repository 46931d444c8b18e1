/*
 * A dialog pinned to the bottom of the screen for choosing the weekdays a reminder repeats on,
 * stored as a seven-bit mask. show puts the starting mask in the arguments and sets the listener.
 * onViewCreated unpacks the mask into per-day flags in WeekdayAdapter, which shows one checkbox
 * row per day. OK packs the flags back into a mask, passes it to the listener if one is set, and
 * closes the dialog. Cancel closes it without reporting. onStart stretches the window to the full
 * screen width.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.Logger;

public class RepeatDialog extends DialogFragment {

    private static final String TAG = "RepeatDialog";

    private WeekdayAdapter mAdapter;
    private ListView mWeekdayList;
    private TextView mCancel;
    private TextView mOk;

    /**
     * The listener is kept only in this field and not in the arguments. When it is null, OK just
     * closes the dialog.
     */
    private OnRepeatSetListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_repeat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mAdapter = new WeekdayAdapter();
        // This assumes arguments were set, as show does. A missing "repeat" key gives 0, so no day
        // starts checked.
        mAdapter.setRepeat(getArguments().getInt("repeat", 0));

        mWeekdayList = view.findViewById(R.id.list_view);
        mWeekdayList.setAdapter(mAdapter);

        mCancel = view.findViewById(R.id.button_cancel);
        mCancel.setOnClickListener(v -> dismiss());

        mOk = view.findViewById(R.id.button_ok);
        mOk.setOnClickListener(v -> {
            // The packed mask, with bit i set for each checked day i.
            int checked = mAdapter.getChecked();
            Logger.i(TAG, "checked: " + checked);
            if (listener != null)
                listener.onRepeatSet(checked);
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        // A transparent window background lets the layout's own background show at the edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // The width comes from the display metrics, so the dialog spans the screen width.
        params.width = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setListener(OnRepeatSetListener listener) {
        this.listener = listener;
    }

    public static void show(FragmentManager manager, int repeat, OnRepeatSetListener listener) {
        Bundle args = new Bundle();
        args.putInt("repeat", repeat);
        RepeatDialog repeatDialog = new RepeatDialog();
        repeatDialog.setArguments(args);
        repeatDialog.setListener(listener);
        repeatDialog.show(manager, repeatDialog.getClass().getSimpleName());
    }

    public interface OnRepeatSetListener {

        void onRepeatSet(int repeat);

    }

    /**
     * This holder is used only as a view tag, so BaseAdapter rows can reuse their looked-up
     * children.
     */
    private static class WeekdayVH extends RecyclerView.ViewHolder {

        TextView mWeekday;
        CheckBox mCheck;

        public WeekdayVH(@NonNull View itemView) {
            super(itemView);
            mWeekday = itemView.findViewById(R.id.text_weekday);
            mCheck = itemView.findViewById(R.id.checkbox);
        }
    }

    private static class WeekdayAdapter extends BaseAdapter {

        private static final String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        /**
         * Holds one entry per day, 1 for checked and 0 for unchecked, with indexes matching the
         * week array.
         */
        private int[] checked;

        public WeekdayAdapter() {
            checked = new int[7];
        }

        @Override
        public int getCount() {
            return week.length;
        }

        @Override
        public Object getItem(int position) {
            // There is no item object, because the selection is read through getChecked.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WeekdayVH vh;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekday_repeat, null);
                vh = new WeekdayVH(view);
                view.setTag(vh);
            } else {
                vh = (WeekdayVH) view.getTag();
            }

            vh.mWeekday.setText(week[position]);
            // The listener is replaced before setChecked. On a recycled row, the previous listener
            // would otherwise write this row's state into another position's flag. The new
            // listener only writes back the same value.
            vh.mCheck.setOnCheckedChangeListener((button, ischecked) -> checked[position] = ischecked ? 1 : 0);
            vh.mCheck.setChecked(checked[position] > 0);

            return view;
        }

        public void setRepeat(int repeat) {
            for (int i = 0; i < week.length; i++) {
                // Bit i of the mask sets day i. For example, repeat 5, binary 101, checks days 0
                // and 2 and clears the other five.
                checked[i] = ((1 << i) & repeat) > 0 ? 1 : 0;
                Logger.i(TAG, i + ": " + checked[i]);
            }
        }

        // Packs the checked state of day i into bit i of the result
        public int getChecked() {
            int check = 0;
            // The loop body is empty, and the update ORs checked[i] shifted left by i before i is
            // incremented. For example, flags {1,0,1,0,0,0,0} give 1 | 4 = 5.
            for (int i = 0; i < checked.length; check |= (checked[i] << i++)) ;
            return check;
        }
    }

}
