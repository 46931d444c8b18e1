/*
 * Shows a Material bottom sheet dialog whose RecyclerView lists 50 fixed text rows, in either a
 * given day/night mode or forced day mode. The constructor builds and shows the dialog itself, so
 * the static show methods just create an instance and discard it.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvefen.uhealth.R;

/***
 * 一个最简单的底部对话框
 *
 **/
public class BottomSheetDialogView {

    private static String[] sStringList = new String[50];

    static {
        // The builder is never cleared, so each entry extends the one before it: entry 0 is "1",
        // entry 2 is "123" and entry 9 is "12345678910".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < sStringList.length; i++) {
            stringBuilder.append(i + 1);
            sStringList[i] = stringBuilder.toString();
        }
    }

    public BottomSheetDialogView(final Context context, int nightMode) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // 设置白天或者黑夜模式
        dialog.getDelegate().setLocalNightMode(nightMode);
        // Inflated without a parent, so layout parameters on the layout's root are not applied;
        // the same holds for each list item.
        View bottomSheetDialog = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_recycler_view, null);
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.bottom_sheet_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(new SimpleAdapter());

        dialog.setContentView(bottomSheetDialog);
        dialog.show();
    }

    private static class SimpleAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions 0 to 49 map directly onto sStringList, which matches getItemCount.
            holder.mTextView.setText(sStringList[position]);
        }

        @Override
        public int getItemCount() {
            return sStringList.length;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.list_item_text_view);
        }
    }

    /**
     * 显示一个 BottomSheetDialog
     */
    public static void show(Context context) {
        // Forces day mode whatever the system setting is.
        show(context, AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void show(Context context, int nightMode) {
        new BottomSheetDialogView(context, nightMode);
    }

}
