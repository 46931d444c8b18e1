/*
 * Holds the product catalog. It looks up products grouped by type code and filtered by wireless
 * type, and seeds six built-in products once. The static map turns the two known type codes into
 * the display names stored as each seeded product's type name and remark.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.data.model.database.entity.Product;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDAO extends UhealthDAO<Product> {
	/**
	 * Maps type code to display name. Only "001" and "000" are defined; any other code yields
	 * null.
	 */
	private static final Map<String, String> typeCodeNameMap = new HashMap<String, String>();
	static{
		typeCodeNameMap.put("001", "血糖仪");
		typeCodeNameMap.put("000", "血压计");
	}

	public ProductDAO(DbUtils db) {
		super(db, Product.class);
		this.setTAG("ProductDAO");
	}

	/**
	 * Runs one query per type code, each limited to the given wireless types. Codes with no
	 * matching products are left out of the map, so an empty typeCodes array returns an empty map.
	 * With only the seeded rows, typeCodes {"000"} and wirelessTypes {"2"} return one entry
	 * holding the two products whose wirelessType is "2".
	 */
	public HashMap<String, List<Product>> getDeviceByProductTypeAndWirelessType(String[] typeCodes, String[] wirelessTypes) {
		HashMap<String, List<Product>> devices = new HashMap<String, List<Product>>();
		for (String typeCode : typeCodes) {
			Selector selector = getNormalSelector();
			selector.and("typeCode", "=", typeCode);
			selector.and("wirelessType", "IN", Arrays.asList(wirelessTypes));
			List<Product> products = getList(selector);
			if (products != null && products.size() > 0) {
				devices.put(typeCode, products);
			}
		}
		return devices;
	}
	
	/**
	 * 仅用于第一次初始化
	 */
	public void init() {
		// Seeds only when the product list comes back empty. If any product already exists, none
		// of the six is added, so calling again after seeding changes nothing.
		List<Product> list = getList(emptyMap());
		if (list.size() == 0) {
			// Each product gets a fixed id, and its type name and remark come from the type code
			// map. wirelessType "1" goes with the models named 蓝牙版 and "2" with those named GPRS版.
			Product p = new Product("d7c2221f-38b0-11e4-a112-b4b52fa69ac9");
			p.setTypeCode("001");
			p.setTypeName(typeCodeNameMap.get(p.getTypeCode()));
			p.setRemark(typeCodeNameMap.get(p.getTypeCode()));
			p.setModelCode("BLOOD SUGAR 001");
			p.setModelName("760悦好");
			p.setProductCode("YYBS01");
			p.setProductName("760悦好血糖仪II型(蓝牙版)");
			p.setWirelessType("1");
			p.setProductPhoto("/Picture/XTY760.png");
			saveOrUpdate(p);

			// This is the second product of type "001". It differs from the first in codes, name
			// and wireless type "2".
			Product p2 = new Product("e68b8444-2a70-11e4-87a1-b4b52fa69ac9");
			p2.setTypeCode("001");
			p2.setTypeName(typeCodeNameMap.get(p2.getTypeCode()));
			p2.setRemark(typeCodeNameMap.get(p2.getTypeCode()));
			p2.setModelCode("BLOOD SUGAR 002");
			p2.setModelName("760悦好");
			p2.setProductCode("YYBS02");
			p2.setProductName("760悦好血糖仪II型(GPRS版)");
			p2.setWirelessType("2");
			p2.setProductPhoto("/Picture/XTY760.png");
			saveOrUpdate(p2);

			// The remaining four products share type "000" and differ in model, codes, photo and
			// wireless type.
			Product ps = new Product("4007d2c1-2647-11e3-bb10-b4b52fa69ac9");
			ps.setTypeCode("000");
			ps.setTypeName(typeCodeNameMap.get(ps.getTypeCode()));
			ps.setRemark(typeCodeNameMap.get(ps.getTypeCode()));
			ps.setModelCode("BLOOD PRESSURE 001");
			ps.setModelName("YE670A(蓝牙版)");
			ps.setProductCode("YYBP01");
			ps.setProductName("YE670A电子血压计(蓝牙版)");
			ps.setWirelessType("1");
			ps.setProductPhoto("/Picture/XYJ670.png");
			saveOrUpdate(ps);
			
			Product ps2 = new Product("63fe6f5c-2a6e-11e4-87a1-b4b52fa69ac9");
			ps2.setTypeCode("000");
			ps2.setTypeName(typeCodeNameMap.get(ps2.getTypeCode()));
			ps2.setRemark(typeCodeNameMap.get(ps2.getTypeCode()));
			ps2.setModelCode("BLOOD PRESSURE 002");
			ps2.setModelName("YE680A(蓝牙版)");
			ps2.setProductCode("YYBP02");
			ps2.setProductName("YE680A电子血压计(蓝牙版)");
			ps2.setWirelessType("1");
			ps2.setProductPhoto("/Picture/XYJ680.png");
			saveOrUpdate(ps2);

			Product ps3 = new Product("a5da0f1a-d395-11e4-b97f-d89d672a6c54");
			ps3.setTypeCode("000");
			ps3.setTypeName(typeCodeNameMap.get(ps3.getTypeCode()));
			ps3.setRemark(typeCodeNameMap.get(ps3.getTypeCode()));
			ps3.setModelCode("BLOOD PRESSURE 003");
			ps3.setModelName("YE680A(GPRS版)");
			ps3.setProductCode("YYBP03");
			ps3.setProductName("YE680A电子血压计(GPRS版)");
			ps3.setWirelessType("2");
			ps3.setProductPhoto("/Picture/XYJ680.png");
			saveOrUpdate(ps3);

			Product ps4 = new Product("0fe3787c-2a70-11e4-87a1-b4b52fa69ac9");
			ps4.setTypeCode("000");
			ps4.setTypeName(typeCodeNameMap.get(ps4.getTypeCode()));
			ps4.setRemark(typeCodeNameMap.get(ps4.getTypeCode()));
			ps4.setModelCode("BLOOD PRESSURE 004");
			ps4.setModelName("YE690A(GPRS版)");
			ps4.setProductCode("YYBP04");
			ps4.setProductName("YE690A电子血压计(GPRS版)");
			ps4.setWirelessType("2");
			ps4.setProductPhoto("/Picture/XYJ690.png");
			saveOrUpdate(ps4);
		}
	}
}
