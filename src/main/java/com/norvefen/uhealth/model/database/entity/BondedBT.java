/*
 * Records a Bluetooth device bound to a cloud user as a row of BONDED_BT, linking it to its
 * Product row through an xUtils foreign column productId that refers to Product's id, and naming
 * each field for record synchronization. The int type field is meant to hold the TYPE_ constants;
 * getters and setters only copy values.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 绑定的蓝牙设备
 * 
 */
@SuppressWarnings("serial")
@Table(name = "BONDED_BT")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHBINDINGBLUETOOTHENTITY")
public class BondedBT extends EntityBase {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_ALI = 1;
	
	/** 绑定的产品 */
	@Foreign(column = "productId", foreign = "id")
	@SynchronizeField(syncName = "PRODUCT_UID")
	private Product product;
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
	
	public BondedBT() {
	}
	
	/**
	 * Hands the string to EntityBase's constructor unchanged; nothing in this class reads it.
	 */
	public BondedBT(String s) {
		super(s);
	}
	
	public Product getProduct() {
		return product;
	}
	public String getTerminalSn() {
		return terminalSn;
	}
	/**
	 * Returns TYPE_NORMAL or TYPE_ALI only if a caller stored one; setType accepts any int.
	 */
	public int getType() {
		return type;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
	public void setTerminalSn(String terminalSn) {
		this.terminalSn = terminalSn;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
