/*
 * Shows products grouped by product type, with every group kept expanded, and starts a binding
 * flow for the tapped product based on its wireless type. Products are loaded once in onCreate for
 * the types in the product_type_array resource and the wireless types "2", "3" and "4". Type "2"
 * goes through a camera permission check to a QR scan whose serial goes to ScanPresenter. Type "1"
 * opens BleScaner when Bluetooth LE is supported, type "4" opens PrepareDevice, and any other type
 * shows a coming-soon message. The guide flag from the launch intent is forwarded to each next
 * screen.
 */
package com.norvefen.uhealth.view.impl.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mpaas.aar.demo.custom.ScanHelper;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.ImageUtil;
import com.norvefen.uhealth.presenter.device.ScanPresenter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.device.wifi.PrepareDevice;
import com.norvefen.uhealth.view.inter.device.ScanView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 选中设备界面
 */
@RuntimePermissions
public class ProductSelection extends ToolbarActivity implements ScanView {

	// 数据库
	private DatabaseService databaseService;
	private ProductExpandableAdapter adapter;

	/**
	 * Serial from the last successful scan. bindDevice forwards it, so a scan must have run in
	 * this activity first.
	 */
	private String scannedSn;

	// 扫码二维码
	private ScanPresenter scanPresenter;

	// 是否为引导模式的标识
	private boolean guide;

	/**
	 * The guide extra is read back in getTitleId and bindDevice.
	 */
	public static void start(Context context, boolean guide) {
		Intent intent = new Intent(context, ProductSelection.class);
		intent.putExtra("guide", guide);
		context.startActivity(intent);
	}

	@Override
	protected int getTitleId() {
		// guide is assigned only here, as a side effect of the title lookup; the click handlers
		// and showDeniedTip read the field.
		guide = getIntent().getBooleanExtra("guide", false);
		return R.string.select_device;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.select_device;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 二维码扫码事件
		scanPresenter = new ScanPresenter(this);
		scanPresenter.attachView(this);
		databaseService = GlobalContext.getDatabase();
		// The group keys of the returned map become the adapter's groups.
		adapter = new ProductExpandableAdapter(databaseService.getDeviceByProductTypeAndWirelessType(
				GlobalContext.getInstance().getResources().getStringArray(R.array.product_type_array), new String[] {"2", "3", "4"}));
		ExpandableListView lvDevice = findViewById(R.id.lv_device);
		lvDevice.setAdapter(adapter);
		lvDevice.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The child product's wireless type picks the flow. Comparing against the literal
				// keeps a null type on the coming-soon branch.
				String type = adapter.getChild(groupPosition, childPosition).getWirelessType();
				if ("2".equals(type)) {
					// Going through ProductSelectionPermissionsDispatcher runs startQRScan only
					// once the camera permission is held; a denial leads to showDeniedTip.
					ProductSelectionPermissionsDispatcher.startQRScanWithPermissionCheck(ProductSelection.this);
				} else if ("1".equals(type)) {
					if (PreferenceSource.isBleSupported()) {
						Product product = adapter.getChild(groupPosition, childPosition);
						BleScaner.start(ProductSelection.this, product.getId(), guide);
					} else {
						showToast(R.string.version_to_old_to_support_ble);
					}
				} else if ("4".equals(type)) {
					Product product = adapter.getChild(groupPosition, childPosition);
					PrepareDevice.start(ProductSelection.this, product.getId(), guide);
				} else {
					showMessage(R.string.coming_soon);
				}
				// Returning true marks every child tap as handled.
				return true;
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding lets the dispatcher run startQRScan after a grant or showDeniedTip after a
		// denial.
		ProductSelectionPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * Without the camera, SNInput is opened with the guide flag as the fallback.
	 */
	@OnPermissionDenied(Manifest.permission.CAMERA)
	public void showDeniedTip() {
		showToast("未获取相机权限，将无法使用扫描功能");
		SNInput.start(this, guide);
	}

	/**
	 * Call this through the dispatcher rather than directly so the permission is checked first.
	 * The data URI string becomes scannedSn; an empty result is dropped silently, while a failed
	 * scan shows a toast.
	 */
	@NeedsPermission(Manifest.permission.CAMERA)
	public void startQRScan() {
		ScanHelper.getInstance().scan(this, new ScanHelper.ScanCallback() {
			@Override
			public void onScanResult(boolean ok, Intent data) {
				if (ok) {
					scannedSn = data.getData().toString();
					if (!TextUtils.isEmpty(scannedSn)) {
						scanPresenter.checkBinding(scannedSn);
					}
				} else {
					showToast(R.string.scan_fail);
				}
			}
		});
	}

	@Override
	public boolean translucentStatus() {
		return true;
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
		Intent intent;
		// "000" opens BindBPMonitor and every other code BindGlucometer, passing the product id,
		// scanned serial, binding role as "status" and the guide flag.
		if ("000".equals(productTypeCode)) {
			intent = new Intent(this, BindBPMonitor.class);
		} else {
			intent = new Intent(this, BindGlucometer.class);
		}
		intent.putExtra("productId", productId);
		intent.putExtra("sn", scannedSn);
		intent.putExtra("status", bindRole);
		// 获取，判断是否为引导模式
		intent.putExtra("guide", getIntent().getBooleanExtra("guide", false));
		startActivity(intent);
	}

	/**
	 * Kept in the row view's tag so recycled item_product rows skip the view lookups.
	 */
	private static final class ProductViewHolder {
		CircleImageView productImage;
		TextView productName;

		public ProductViewHolder(View convertView) {
			productImage = convertView.findViewById(R.id.img_product);
			productName = convertView.findViewById(R.id.tv_product_name);
		}
	}

	private static final class ProductTypeViewHolder {
		TextView typeName;

		public ProductTypeViewHolder(View convertView) {
			typeName = convertView.findViewById(R.id.tv_product_type);
		}
	}

	/**
	 * groupNames fixes the group order to the key set's iteration order at construction. Each
	 * child lookup goes from position to key, then to that key's product list.
	 */
	private final class ProductExpandableAdapter extends BaseExpandableListAdapter {

		private Map<String, List<Product>> productMap;
		private String[] groupNames;
		private LayoutInflater inflater = getLayoutInflater();

		public ProductExpandableAdapter(Map<String, List<Product>> productMap) {
			this.productMap = productMap;
			groupNames = new String[productMap.keySet().size()];
			productMap.keySet().toArray(groupNames);
		}

		@Override
		public Product getChild(int groupPosition, int childPosition) {
			return productMap.get(groupNames[groupPosition]).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ProductViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_product, null);
				viewHolder = new ProductViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProductViewHolder) convertView.getTag();
			}
			Product product = getChild(groupPosition, childPosition);
			viewHolder.productName.setText(product.getProductName());
			ImageUtil.loadImage(ProductSelection.this, product.getProductPhoto(), viewHolder.productImage);
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return productMap.get(groupNames[groupPosition]).size();
		}

		@Override
		public String getGroup(int groupPosition) {
			// Out-of-range positions return "" instead of throwing.
			if (groupPosition < groupNames.length) {
				return groupNames[groupPosition];
			} else {
				return "";
			}
		}

		@Override
		public int getGroupCount() {
			return productMap.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ProductTypeViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_product_type, null);
				viewHolder = new ProductTypeViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProductTypeViewHolder) convertView.getTag();
			}
			String group = getGroup(groupPosition);
			// Group key K is shown with the string resource named product_type_K.
			viewHolder.typeName.setText(ResourceUtil.getStringId("product_type_" + group));
			// Expanding any collapsed group as it is drawn keeps all groups open; a collapse is
			// undone on the next redraw.
			if (!isExpanded) {
				((ExpandableListView) parent).expandGroup(groupPosition);
			}
			return convertView;
		}

		/**
		 * Ids are plain positions, so they are not stable across data changes.
		 */
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Returning true keeps child rows enabled so onChildClick receives taps.
			return true;
		}

	}
}
