/*
 * Describes a device product as a row of PRODUCT: its type, model, product code and names, photo,
 * remark and wireless type. It carries no synchronization annotations, unlike the bonding and
 * reading entities that refer to it. The TYPE_ constants are three-character type codes, two of
 * which ("005" and "004") appear as the deviceType column defaults in BodyFat and OxyData. The
 * WIRELESS_ constants are single-character codes for the wireless type.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

/**
 * 产品
 * 
 */
@SuppressWarnings("serial")
@Table(name = "PRODUCT")
public class Product extends EntityBase{
	
	/** 产品类型：血糖仪 */
	public static final String TYPE_GLUCOMETER = "001";
	/** 产品类型：血压仪 */
	public static final String TYPE_BLOOD_PRESSURE_MONITOR = "000";
	/** 产品类型：血氧仪 */
	public static final String TYPE_OXYMETER = "004";
	/** 产品类型：体温计 */
	public static final String TYPE_TEMPERATURE = "006";
	/** 产品类型：体脂仪 */
	public static final String TYPE_BODYFAT = "005";
	
	/** 无线通讯类型：蓝牙 */
	public static final String WIRELESS_BT = "1";
	/** 无线通讯类型：GPRS */
	public static final String WIRELESS_GPRS = "2";
	/** 无线通讯类型：音频 */
	public static final String WIRELESS_AUDIO = "3";
	/** 无线通讯类型：WIFI */
	public static final String WIRELESS_WIFI = "4";
	
	/** 产品型号 */
	@Column(column = "modelCode")
	private String modelCode;
	/** 产品型号名称 */
	@Column(column = "modelName")
	private String modelName;
	/** 终端设备产品代码 */
	@Column(column = "productCode")
	private String productCode;
	/** 终端设备产品名称 */
	@Column(column = "productName")
	private String productName;
	/** 产品图片*/
	@Column(column = "productPhoto")
	private String productPhoto;
	/** 备注 */
	@Column(column = "remark")
	private String remark;
	/** 产品分类代码 */
	@Column(column = "typeCode")
	private String typeCode;
	/** 产品分类名称 */
	@Column(column = "typeName")
	private String typeName;
	/** 无线通讯类型 */
	@Column(column = "wirelessType")
	private String wirelessType;
	
	public Product() {
	}
	
	/**
	 * Forwards the string to EntityBase unchanged, as the other entity classes with a String
	 * constructor do.
	 */
	public Product(String s) {
		super(s);
	}
	
	public String getModelCode() {
		return modelCode;
	}

	public String getModelName() {
		return modelName;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPhoto() {
		return productPhoto;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Holds a String code that nothing here checks against the TYPE_ constants; the codes must
	 * stay strings, since parsing would turn "001" into 1 and "000" into 0.
	 */
	public String getTypeCode() {
		return typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Any string is accepted; WIRELESS_BT to WIRELESS_WIFI give the codes "1" to "4".
	 */
	public String getWirelessType() {
		return wirelessType;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPhoto(String productPhoto) {
		this.productPhoto = productPhoto;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setWirelessType(String wirelessType) {
		this.wirelessType = wirelessType;
	}
}
