/*
 * Lists the devices bound to the current account and lets the user open, delete or add them.
 * onStart rebuilds the list from database bindings for the account, and a row tap opens a bind
 * screen chosen by the row's Bluetooth flag or product type code. Swipe-delete stores the row
 * index, confirms in a dialog and removes the binding; outside guest mode it then starts a sync
 * whose progress dialog stays until an EventBus event with what 8 or 9 arrives. The add menu
 * starts a QR scan behind a camera permission check, and the scanned serial goes to ScanPresenter.
 * The ScanView callbacks show progress and open the bind screen.
 */
package com.norvefen.uhealth.view.impl.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mpaas.aar.demo.custom.ScanHelper;
import com.briveto.commons.adapter.AbstractAdapter;
import com.briveto.commons.adapter.BaseViewHolder;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.event.EventListener;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.inter.device.ScanView;

import in.srain.cube.util.LocalDisplay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理界面
 */
public class DeviceManage extends ToolbarActivity implements ScanView, EventListener {

	private DatabaseService databaseService;
	private DeviceAdapter adapter;

	/**
	 * Row index of the last swipe-delete tap. deleteDevice reads it after the confirm dialog, so
	 * it must be set before the dialog is shown.
	 */
	private int selectedPosition;
	/**
	 * Serial from the last successful QR scan, forwarded to the bind screen by bindDevice.
	 */
	private String deviceSn;
	/**
	 * Built once in initViews and reused for every delete confirmation.
	 */
	private AlertDialog deleteDialog;

	// 扫码二维码
	private ScanPresenter scanPresenter;
	private EventBus eventBus;

	/**
	 * Filled by DeviceManage_ViewBinding and shown only when refreshList finds no devices.
	 */
	@BindView(R.id.textview_no_device)
	TextView mTextViewNoDevice;

	private void initViews() {

		// Confirming runs deleteDevice against the row stored in selectedPosition.
		deleteDialog = new DialogUtil(this).getConfirmDialog(getString(R.string.dialog_device_delete), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteDevice();
			}
		});

		SwipeMenuListView lvDevice = findViewById(R.id.lv_device);
		// 创建创建器
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// The adapter reports view type 1 for every row, so each row gets the red delete
				// item. Its width of 80 dp is converted to pixels for the screen density.
				if (menu.getViewType() == 1) {
					SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
					item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
					item.setWidth(LocalDisplay.dp2px(80));
					item.setIcon(R.drawable.ic_delete);
					menu.addMenuItem(item);
				}
			}
		};
		// 添加创建器
		lvDevice.setMenuCreator(creator);
		// 删除点击的回调
		lvDevice.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The row is remembered here because the dialog callback receives no position of
				// its own.
				selectedPosition = position;
				deleteDialog.show();
				return false;
			}
		});

		lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				DeviceItem item = adapter.getItem(position);
				Product product = item.product;
				// Bluetooth rows go to BindBleDevice with the product id and stored address. Other
				// rows open BindBPMonitor for type code "000" or BindGlucometer for "001", passing
				// product id and serial as extras.
				if (item.isBluetooth) {
					BindBleDevice.start(DeviceManage.this, product.getId(), item.sn, false, false);
				} else {
					Intent intent = new Intent();
					intent.putExtra("productId", product.getId());
					intent.putExtra("sn", item.sn);
					if ("000".equals(product.getTypeCode())) {
						intent.setClass(DeviceManage.this, BindBPMonitor.class);
					}
					if ("001".equals(product.getTypeCode())) {
						intent.setClass(DeviceManage.this, BindGlucometer.class);
					}
					startActivity(intent);
				}
			}
		});
		// The adapter must already exist here; onCreate ensures this by building it before calling
		// initViews.
		lvDevice.setAdapter(adapter);
	}

	/**
	 * Bluetooth bindings are deleted by product id and other bindings by serial, both scoped to
	 * the logged-in account. On success the row is removed from the adapter directly instead of
	 * reloading the list, and a sync follows only outside guest mode. On failure the list is left
	 * as it was and a message is shown.
	 */
	private void deleteDevice() {
		DeviceItem item = adapter.getItem(selectedPosition);
		EntityBase product = item.product;
		String accountId = UserContext.getAccountId();
		boolean success;
		if (item.isBluetooth) {
			success = databaseService.deleteBondedBT(accountId, product.getId());
		} else {
			success = databaseService.deleteBondedGPRS(accountId, item.sn);
		}
		if (success) {
			adapter.removeItem(selectedPosition);
			if (!GlobalContext.getInstance().isGuestModel()) {
				syncData();
			}
		} else {
			showMessage(R.string.delete_failed);
		}
	}

	/**
	 * The progress dialog stays open until onEventMainThread receives what 8 or 9.
	 */
	private void syncData() {
		showProgressDialog(R.string.syncing);
		SyncService.start(getApplicationContext());
	}

	/**
	 * Appends one row per GPRS binding with a distinct serial for the current account. The product
	 * comes from the bound device and the serial from the device id.
	 */
	private void fillDeviceList(List<DeviceItem> list) {

		for (BondedGPRS item : databaseService.getBondedGPRSListDistinctSN(UserContext.getAccountId())) {
			DeviceItem deviceItem = new DeviceItem();
			deviceItem.product = item.getDevice().getProduct();
			deviceItem.sn = item.getDevice().getId();
			list.add(deviceItem);
		}
	}

	@Override
	protected int getTitleId() {
		return R.string.device_manage;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.device_manage;
	}

	/**
	 * Runs from onStart, so the list is rebuilt each time the screen becomes visible, for example
	 * after returning from a bind screen, and again on event 8. A fresh list replaces the adapter
	 * data, and an empty list shows the no-device text.
	 */
	private void refreshList() {
		List<DeviceItem> list = new ArrayList<>();
		fillDeviceList(list);
		if (list.size() == 0) {
			mTextViewNoDevice.setVisibility(View.VISIBLE);
		} else {
			mTextViewNoDevice.setVisibility(View.GONE);
		}
		adapter.setData(list);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, DeviceManage.class);
		context.startActivity(intent);
	}

	private void startQRScan(){
		// The 3 passed here matches the request code handled in onRequestPermissionsResult.
		if(PermissionUtil.applyPermission(this, 3)){
			ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() {
				@Override
				public void onScanResult(boolean ok, Intent data) {
					if (ok) {
						// The scanned content is the data URI's string form. Empty results are
						// ignored, and a non-empty value is kept in deviceSn for bindDevice.
						deviceSn = data.getData().toString();
						if (!TextUtils.isEmpty(deviceSn)) {
							scanPresenter.checkBinding(deviceSn);
						}
					} else {
						showToast(R.string.scan_fail);
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// EventBus registration and the presenter come first; initViews depends on the adapter
		// created just above it.
		super.onCreate(bundle);
		databaseService = GlobalContext.getDatabase();
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		// 扫码
		scanPresenter = new ScanPresenter(this);
		scanPresenter.attachView(this);
		adapter = new DeviceAdapter(this, ViewHolder.class, R.layout.item_device);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate so events stop reaching a destroyed screen.
		eventBus.unregister(this);
	}

	@Override
	public boolean translucentStatus() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshList();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes bindDevice read the guide flag from the newest launch
		// rather than the first.
		setIntent(intent);
	}

	/**
	 * 权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 3: {
				// When denied, a non-cancelable dialog explains the camera need, and its positive
				// button calls startQRScan, which checks the permission again. A granted result
				// and an empty result array both go straight to startQRScan.
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false).setMessage(getString(R.string.apply_for_camera_permission))
							.setPositiveButton(getString(R.string.next),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											startQRScan();
										}
									})
							.setNegativeButton(getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									})
							.show();
				}
				else{
					startQRScan();
				}
				return;
			}
		}
	}

	@Override
	public void loading() {
		showProgressDialog(R.string.loading);
	}

	@Override
	public void dismissLoading() {
		dismissProgressDialog();
	}

	@Override
	public void bindDevice(String productId, String productTypeCode, String bindRole, GetDevProductResp productResp) {
		// Type code "000" opens BindBPMonitor and any other code opens BindGlucometer. The serial
		// comes from deviceSn, so this relies on a scan having run in this activity. The guide
		// flag is copied from the current intent and defaults to false.
		Intent intent;
		if ("000".equals(productTypeCode)) {
			intent = new Intent(this, BindBPMonitor.class);
		} else {
			intent = new Intent(this, BindGlucometer.class);
		}
		intent.putExtra("productId", productId);
		intent.putExtra("sn", deviceSn);
		intent.putExtra("status", bindRole);
		// 获取，判断是否为引导模式
		intent.putExtra("guide", getIntent().getBooleanExtra("guide", false));
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_device_manage, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 点击菜单开始扫码
		if (item.getItemId() == R.id.action_add) {
			startQRScan();
		}
		// Defers to the superclass for every selection so base toolbar handling still runs.
		return super.onOptionsItemSelected(item);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Event event) {
		// 35 starts a sync without a progress dialog, 9 only closes the dialog, and 8 reloads the
		// list from the database before closing it. Other values are ignored.
		switch (event.what) {
			case 35:
				SyncService.start(getApplicationContext());
				break;
			case 9:
				dismissProgressDialog();
				break;
			case 8:
				refreshList();
				dismissProgressDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * One list row: product supplies the image and name, and sn holds a serial or, for Bluetooth
	 * rows, a MAC address.
	 */
	private static final class DeviceItem {
		Product product;
		String sn;
		boolean isBluetooth;
	}

	private final class DeviceAdapter extends AbstractAdapter<DeviceItem, ViewHolder> {

		public DeviceAdapter(Context context, Class<? extends BaseViewHolder> holderClass, int layoutId) {
			super(context, holderClass, layoutId);

		}

		@Override
		public void getItemView(int position, ViewHolder holder, View view) {
			// Bluetooth rows format sn into the MAC address string, using "" when it is null or
			// empty. Other rows pass sn to the serial string as is.
			DeviceItem item = getItem(position);
			ImageUtil.loadImage(DeviceManage.this, item.product.getProductPhoto(), holder.productImage);
			holder.productName.setText(item.product.getProductName());
			if (item.isBluetooth) {
				holder.deviceSnText.setText(getString(R.string.mac_address, TextUtils.isEmpty(item.sn) ? "" : item.sn));
			} else {
				holder.deviceSnText.setText(getString(R.string.sn, item.sn));
			}
		}

		/**
		 * Changes the adapter's list in place and redraws; position must be a valid index.
		 */
		public void removeItem(int position) {
			getData().remove(position);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// Every row reports type 1, the type that gets a delete item from the swipe menu
			// creator. The count of 2 must stay above any returned type.
			return 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
	}

	/**
	 * Looks up the image, name and serial views of one item_device row once so getItemView can
	 * fill them.
	 */
	public static final class ViewHolder extends BaseViewHolder {
		private ImageView productImage;
		private TextView productName;
		private TextView deviceSnText;

		public ViewHolder(View convertView) {
			super(convertView);
			productImage = convertView.findViewById(R.id.img_device);
			productName = convertView.findViewById(R.id.tv_product_name);
			deviceSnText = convertView.findViewById(R.id.tv_device_sn);
		}

	}
}
