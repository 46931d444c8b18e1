/*
 * Database entity for a bound terminal, keyed by the string passed to EntityBase, linked to its
 * Product by foreign key.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

/**
 * 绑定的 GPRS 终端：id 为终端 SN，product 为其产品
 */
@Table(name = "DEVICE")
public class Device extends EntityBase {

	/**
	 * Stored as a productId column matched against Product.id.
	 */
	@Foreign(column = "productId", foreign = "id")
	private Product product;

	public Device() {
	}

	public Device(String sn) {
		super(sn);
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
