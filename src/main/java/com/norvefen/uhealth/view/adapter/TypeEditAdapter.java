/*
 * Lists tabs, each with a title and a visibility switch, so the user can show or hide them while
 * at least one stays visible. A toggle writes the new state into the TabInfo held in mData and
 * then notifies the OnCheckedChangedListener, and getData hands that same list back so the edited
 * flags can be read. Switching off the last visible tab is refused: the switch is flipped back and
 * onAllChecked is called. The divider under the last row is hidden.
 */
package com.norvefen.uhealth.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.TabInfo;

import java.util.List;

public class TypeEditAdapter extends BaseListAdapter<TypeEditAdapter.TypeEditViewHolder, TabInfo> {

    private OnCheckedChangedListener mOnCheckedChangedListener;

    /**
     * The caller's list, kept by reference, so clearData empties it in place for the caller as
     * well.
     */
    private List<TabInfo> mData;

    @Override
    public void setData(List<TabInfo> data) {

        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {

        if (mData != null) {

            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TypeEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new TypeEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeEditViewHolder holder, int position) {

        TabInfo typeInfo = mData.get(position);

        holder.textviewTitle.setText(typeInfo.title);

        // Detach the listener of a recycled row so setChecked doesn't report it for the old item
        holder.switchButton.setOnCheckedChangeListener(null);

        if (typeInfo.visibility) {

            holder.switchButton.setChecked(true);

        } else {

            holder.switchButton.setChecked(false);
        }

        holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Counts the flags as they stand before this toggle, since typeInfo.visibility is
                // written further down; with tabs A and B visible, switching off B sees 2 and goes
                // through, but once only B is left it sees 1 and is refused.
                int count = 0;

                for (TabInfo info : mData) {

                    if (info.visibility) {

                        count ++;
                    }
                }

                // The one-visible-tab rule and the write to typeInfo both run only when a listener
                // is set; without one the switch moves on screen and the data stays as it was.
                if (mOnCheckedChangedListener != null) {

                    // At least one tab has to stay visible
                    if (!isChecked && count == 1) {

                        mOnCheckedChangedListener.onAllChecked();
                        // The listener is detached while restoring, so this doesn't re-enter
                        // onCheckedChanged.
                        buttonView.setOnCheckedChangeListener(null);
                        // holder.switchButton is the same view as buttonView, so this puts the
                        // refused switch back on.
                        holder.switchButton.setChecked(true);
                        buttonView.setOnCheckedChangeListener(this);
                        return;
                    }

                    typeInfo.visibility = isChecked;
                    // Reports the position captured when the row was bound.
                    mOnCheckedChangedListener.onCheckedChanged(position, isChecked);
                }
            }
        });

        // Only the last row loses its divider; with 4 tabs, the row at position 3 has none.
        if (position == mData.size() - 1) {

            holder.divider.setVisibility(View.GONE);

        } else {

            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        return mData == null ? 0 : mData.size();
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {

        mOnCheckedChangedListener = listener;
    }

    public interface OnCheckedChangedListener {

        void onCheckedChanged(int position, boolean isChecked);
        /**
         * Called when the user tries to switch off the only visible tab.
         */
        void onAllChecked();
    }

    /**
     * Looks up the switch, title and divider once, when the row view is created, so binding
     * doesn't search the view tree each time.
     */
    public class TypeEditViewHolder extends RecyclerView.ViewHolder {

        public SwitchCompat switchButton;
        public TextView textviewTitle;
        public View divider;

        public TypeEditViewHolder(@NonNull View itemView) {

            super(itemView);

            switchButton = itemView.findViewById(R.id.switch_button);
            textviewTitle = itemView.findViewById(R.id.textview_title);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Returns the list given to setData, including any visibility flags the switches have changed.
     */
    public List<TabInfo> getData() {

        return mData;
    }
}
