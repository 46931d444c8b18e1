/*
 * Shows the current choice from a list of strings in an inflated text view. Tapping anywhere on
 * the view toggles a 70 dp wide drop-down PopupWindow that lists the choices. Picking an entry
 * updates the shown text, reports the position to any registered listener and closes the popup,
 * while setLevels loads the choices from a string-array resource.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.norvefen.uhealth.R;

import in.srain.cube.util.LocalDisplay;

import java.util.Arrays;

public class PopupListView extends LinearLayout {

    private TextView mLevel;
    private ItemAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private OnItemClickListener onItemClickListener;

    public PopupListView(Context context) {
        this(context, null);
    }

    public PopupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.popup_level, this);
        mLevel = (TextView) findViewById(R.id.tv_level);
        // The toggle reads mPopupWindow, which is only created later in this constructor, but it
        // is always set by the time a click can arrive.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPopupWindow.isShowing()) {
                    // A y offset of -1 pulls the list up one pixel so it overlaps the bottom edge
                    // of this view.
                    mPopupWindow.showAsDropDown(PopupListView.this, 0, -1);
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });

        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.ic_date_spinner);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set from the adapter before the listener runs, so the listener sees
                // the new label already shown.
                mLevel.setText(mAdapter.getItem(position));
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                mPopupWindow.dismiss();
            }
        });
        mAdapter = new ItemAdapter(context, ViewHolder.class, R.layout.item_popup_window);
        listView.setAdapter(mAdapter);
        // The width is fixed at 70 dp, converted to pixels with LocalDisplay, and the height wraps
        // the list content.
        mPopupWindow = new PopupWindow(listView, LocalDisplay.dp2px(70), LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it, and being focusable lets it take the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

    }

    /**
     * The first array entry becomes the initial label, and an empty array throws
     * ArrayIndexOutOfBoundsException here.
     */
    public void setLevels(int resId) {
        String[] array = getResources().getStringArray(resId);
        mAdapter.setData(Arrays.asList(array));
        mLevel.setText(array[0]);
    }

    /**
     * Takes a string resource id rather than a position, and replaces the label without touching
     * the list or notifying the listener.
     */
    public void setText(int textId) {
        mLevel.setText(textId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final class ItemAdapter extends AbstractAdapter<String, ViewHolder> {

        public ItemAdapter(Context context, Class<? extends BaseViewHolder> viewHolderClass, int layoutResId) {
            super(context, viewHolderClass, layoutResId);
        }

        @Override
        public void getItemView(int position, ViewHolder holder, View convertView) {
            holder.mTextView.setText(getItem(position));
        }
    }

    public static final class ViewHolder extends BaseViewHolder {

        TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up tv_item once per holder so that getItemView only has to set text.
            mTextView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

}
