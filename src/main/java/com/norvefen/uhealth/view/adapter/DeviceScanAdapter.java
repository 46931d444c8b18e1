/*
 * Lists Bluetooth devices found by a scan, one row per device, each with a connection label. The
 * adapter tracks a single connection slot: connectPosition names the row whose label reflects
 * state (connecting, connected or not connected), and every other row shows not connected. Tapping
 * a row whose label is not "connected" marks state as connecting, records the row as selected and
 * forwards the tap. Callers then report progress through connect, connected, connectFail,
 * disconnected or setConnected. Both addData methods skip devices with empty names and match
 * existing entries by name.
 */
package com.norvefen.uhealth.view.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ItemDeviceScanBinding;
import com.norvefen.uhealth.view.viewholder.DeviceScanViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanAdapter extends BaseListAdapter<DeviceScanViewHolder, BluetoothDevice> {

    private static final int STATE_CONNECTING = 0;
    private static final int STATE_CONNECTED = 1;
    /**
     * -1 also serves as "no row" for mSelected and connectPosition.
     */
    private static final int STATE_NOT_CONNECTED = -1;
    private List<BluetoothDevice> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickedListener;
    /**
     * Row last tapped, or -1; read by getSelected.
     */
    private int mSelected = -1;
    /**
     * The only row whose label follows state; -1 when none.
     */
    private int connectPosition = -1;
    private int state = STATE_NOT_CONNECTED;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClicked(int position, BluetoothDevice device);
    }

    @Override
    public void setData(List<BluetoothDevice> data) {
        // Keeps the caller's list itself, so later addData and clearData calls change that list
        // too.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Connection and selection are reset along with the list, since their positions would no
        // longer point at valid rows.
        if (mData != null) {
            connectPosition = -1;
            mSelected = -1;
            mData.clear();
            state = STATE_NOT_CONNECTED;
            notifyDataSetChanged();
        }
    }

    public List<BluetoothDevice> getData() {
        return mData;
    }

    /**
     * Moves or inserts device at position. An entry with the same name is removed first, then
     * device is inserted at position. Example: [A,B,C] with B at 0 becomes [A,C], then [B,A,C].
     * When removal empties the list, as with [B] and B at 5, device is appended whatever position
     * is.
     */
    private void addData(BluetoothDevice device, int position) {
        if (device == null || TextUtils.isEmpty(device.getName())) return;
        // The bound is taken before removal: moving C in [A,B,C] to 2 leaves [A,B] of size 2, and
        // position 2 passes the old-size check and appends.
        final int size = mData.size();
        for (final BluetoothDevice bluetoothDevice : mData) {
            if (bluetoothDevice.getName().equals(device.getName())) {
                mData.remove(bluetoothDevice);
                // Stops iterating right after removing; continuing over the changed list would
                // throw ConcurrentModificationException.
                break;
            }
        }
        if (mData.size() > 0) {
            if (position >= 0 && position <= size - 1) {
                mData.add(position, device);
            }
        } else {
            mData.add(device);
        }
        notifyDataSetChanged();
    }

    public void addData(BluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getName())) return;
        boolean isRepeat = false;
        for (final BluetoothDevice bluetoothDevice : mData) {
            // Names are the identity here, so two devices sharing a name keep only the first one
            // added.
            if (bluetoothDevice.getName().equals(device.getName())) {
                isRepeat = true;
                break;
            }
        }
        if (!isRepeat) {
            mData.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the first device whose name equals sn, or -1 for an empty sn or no
     * match.
     */
    private int getDataPosition(String sn) {
        if (mData == null || TextUtils.isEmpty(sn)) return -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getName().equals(sn)) {
                return i;
            }
        }
        return -1;
    }

    public DeviceScanAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DeviceScanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceScanViewHolder(ItemDeviceScanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DeviceScanViewHolder holder, int position) {
        final BluetoothDevice device = mData.get(position);
        holder.textview.setText(device.getName());
        // Only the row at connectPosition reflects state; every other row is drawn as not
        // connected.
        if (position == connectPosition) {
            if (state == STATE_CONNECTING) {
                holder.textConnect.setVisibility(View.INVISIBLE);
                holder.mProgressConnecting.setVisibility(View.VISIBLE);
            } else {
                holder.mProgressConnecting.setVisibility(View.GONE);
                // The labels read "connected" and "not connected"; the click handler below
                // compares against the first of these literals, so both places must change
                // together.
                holder.textConnect.setText(state == STATE_CONNECTED ? "已连接" : "未连接");
                holder.textConnect.setTextColor(ContextCompat.getColor(context, state == STATE_CONNECTED ? R.color.mox_red : R.color.grey));
                holder.textConnect.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mProgressConnecting.setVisibility(View.GONE);
            holder.textConnect.setText("未连接");
            holder.textConnect.setTextColor(ContextCompat.getColor(context, R.color.grey));
            holder.textConnect.setVisibility(View.VISIBLE);
        }
        // The divider is hidden under the last row only.
        if (position != mData.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // A tap sets state and mSelected but neither moves connectPosition nor redraws; the
        // spinner appears on a row only after connect(position).
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickedListener != null && !holder.textConnect.getText().equals("已连接")) {
                state = STATE_CONNECTING;
                mSelected = position;
                mOnItemClickedListener.onItemClicked(position, device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Places device at position (see the two-argument addData), then marks that row connected.
     */
    public void setConnected(BluetoothDevice device, int position) {
        if (device == null || TextUtils.isEmpty(device.getName())) return;
        addData(device, position);
        state = STATE_CONNECTED;
        connectPosition = position;
        notifyDataSetChanged();
    }

    public void connect(int position) {
        connectPosition = position;
        state = STATE_CONNECTING;
        notifyDataSetChanged();
    }

    public void connected(String sn) {
        state = STATE_CONNECTED;
        // An sn that matches no name leaves connectPosition at -1, so no row shows connected.
        connectPosition = getDataPosition(sn);
        notifyDataSetChanged();
    }

    public void connectFail() {
        state = STATE_NOT_CONNECTED;
        connectPosition = -1;
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void disconnected(String sn) {
        // connectPosition is kept, so its row now shows not connected; when sn is found, only that
        // row is redrawn.
        state = STATE_NOT_CONNECTED;
        int position = getDataPosition(sn);
        if (position != -1) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中项
     */
    public BluetoothDevice getSelected() {
        // Checks mSelected against the current size, since the list may have shrunk after the tap.
        if (mData != null && mSelected != -1 && mData.size() > mSelected) {
            return mData.get(mSelected);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickedListener = listener;
    }
}
