/*
 * Records one Bluetooth device bound to a user, stored locally and synced to a remote table. It
 * holds the terminal SN, a type flag, the cloud user id and a foreign link to its Product row.
 * There are only plain getters and setters; storage and sync come from the annotations and
 * EntityBase.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 绑定的蓝牙设备。BondedBTDAO 按列位置读取：terminalSn、type、userId 紧随基类各列之后。
 */
@Table(name = "BONDED_BT")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHBINDINGBLUETOOTHENTITY")
public class BondedBT extends EntityBase {

	/**
	 * Values for type: TYPE_NORMAL is 0, so a new BondedBT counts as normal until setType changes
	 * it.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_ALI = 1;

	/** 终端设备SN */
	@Column(column = "terminalSn")
	@SynchronizeField(syncName = "terminalSn")
	private String terminalSn;
	/** 类型 */
	@Column(column = "type")
	@SynchronizeField(stringType = false, syncName = "type")
	private int type;
	/** 云端的用户id */
	@Column(column = "userId")
	@SynchronizeField(syncName = "userid")
	private String userId;
	/** 绑定的产品 */
	@Foreign(column = "productId", foreign = "id")
	@SynchronizeField(syncName = "PRODUCT_UID")
	private Product product;

	public BondedBT() {
	}

	public BondedBT(String id) {
		super(id);
	}

	/**
	 * The product is stored through its id in the productId column and syncs as PRODUCT_UID.
	 */
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getTerminalSn() {
		return terminalSn;
	}

	public void setTerminalSn(String terminalSn) {
		this.terminalSn = terminalSn;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
