/*
 * Seeds the product table with six built-in device models the first time init finds no product at
 * all: two with type code 001 and four with 000. typeCodeNameMap turns a type code into its type
 * name, and each seeded product stores that name both as its type name and as its remark. Every
 * insert goes through saveOrUpdate, which fills an empty accountId from UserContext.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.model.database.entity.Product;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDAO extends UhealthDAO<Product> {
	
	/** 从产品类型编号获取产品类型名称的map */
	private static final Map<String, String> typeCodeNameMap;
	static {
		// Holds two codes: 001 names the glucose meter type and 000 the blood pressure monitor
		// type. A code missing from this map would leave typeName and remark null for the products
		// that use it.
		typeCodeNameMap = new HashMap<String, String>();
		typeCodeNameMap.put("001", "血糖仪");
		typeCodeNameMap.put("000", "血压计");
	}

	public ProductDAO(DbUtils dbUtils) {
		super(dbUtils, Product.class);
		setTAG(ProductDAO.class.getSimpleName());
	}
	
	/**
	 * 初始化软件中默认产品型号
	 */
	public void init() {
		Map<String, Object> params = emptyMap();
		List<Product> list = getList(params);
		// Seeding is all or nothing: once any product row exists nothing here runs, so a model
		// added to this list reaches only databases that hold no product yet.
		if (list.size() == 0) {
			Product entity;
			// Each product gets a fixed id, so seeded rows keep the same ids on every install. The
			// reused variable points at a fresh Product each time, so no values carry over from
			// the one before.
			entity = new Product("d7c2221f-38b0-11e4-a112-b4b52fa69ac9");
			entity.setTypeCode("001");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD SUGAR 001");
			entity.setModelName("760悦好");
			entity.setProductCode("YYBS01");
			entity.setProductName("760悦好血糖仪II型(蓝牙版)");
			// In this seed data, wirelessType 1 goes with the models whose names mark the
			// Bluetooth edition and 2 with those marking the GPRS edition.
			entity.setWirelessType("1");
			entity.setProductPhoto("/Picture/XTY760.png");
			saveOrUpdate(entity);
			
			entity = new Product("e68b8444-2a70-11e4-87a1-b4b52fa69ac9");
			entity.setTypeCode("001");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD SUGAR 002");
			entity.setModelName("760悦好");
			entity.setProductCode("YYBS02");
			entity.setProductName("760悦好血糖仪II型(GPRS版)");
			entity.setWirelessType("2");
			entity.setProductPhoto("/Picture/XTY760.png");
			saveOrUpdate(entity);
			
			// The remaining four products use type code 000, so their type name and remark resolve
			// to the blood pressure monitor name.
			entity = new Product("4007d2c1-2647-11e3-bb10-b4b52fa69ac9");
			entity.setTypeCode("000");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD PRESSURE 001");
			entity.setModelName("YE670A(蓝牙版)");
			entity.setProductCode("YYBP01");
			entity.setProductName("YE670A电子血压计(蓝牙版)");
			entity.setWirelessType("1");
			entity.setProductPhoto("/Picture/XYJ670.png");
			saveOrUpdate(entity);
			
			entity = new Product("63fe6f5c-2a6e-11e4-87a1-b4b52fa69ac9");
			entity.setTypeCode("000");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD PRESSURE 002");
			entity.setModelName("YE680A(蓝牙版)");
			entity.setProductCode("YYBP02");
			entity.setProductName("YE680A电子血压计(蓝牙版)");
			entity.setWirelessType("1");
			entity.setProductPhoto("/Picture/XYJ680.png");
			saveOrUpdate(entity);
			
			entity = new Product("a5da0f1a-d395-11e4-b97f-d89d672a6c54");
			entity.setTypeCode("000");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD PRESSURE 003");
			entity.setModelName("YE680A(GPRS版)");
			entity.setProductCode("YYBP03");
			entity.setProductName("YE680A电子血压计(GPRS版)");
			entity.setWirelessType("2");
			entity.setProductPhoto("/Picture/XYJ680.png");
			saveOrUpdate(entity);
			
			entity = new Product("0fe3787c-2a70-11e4-87a1-b4b52fa69ac9");
			entity.setTypeCode("000");
			entity.setTypeName(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setRemark(typeCodeNameMap.get(entity.getTypeCode()));
			entity.setModelCode("BLOOD PRESSURE 004");
			entity.setModelName("YE690A(GPRS版)");
			entity.setProductCode("YYBP04");
			entity.setProductName("YE690A电子血压计(GPRS版)");
			entity.setWirelessType("2");
			entity.setProductPhoto("/Picture/XYJ690.png");
			saveOrUpdate(entity);
		}
	}
	
	
	
}
