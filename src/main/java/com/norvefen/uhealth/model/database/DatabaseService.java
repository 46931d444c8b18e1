/*
 * Declares the persistence contract over the health entities: save, delete and lookup operations,
 * measurement history queries, sync-table handling and coin records. Most queries take a
 * Map<String, Object> of conditions whose keys the interface does not fix, so callers and the
 * implementation have to agree on key names. For blood pressure, body fat and oxygen data, a
 * distinct-date query returns a List<Date> of the same type that the matching group-by-date method
 * takes as its dateList. The sync methods link up by type: getSynchronizeByUidName returns the
 * Synchronize that getUploadDataArray accepts along with a uid.
 */
package com.norvefen.uhealth.model.database;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.uhealth.model.database.entity.Account;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.BondedBT;
import com.norvefen.uhealth.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.model.database.entity.CoinDetail;
import com.norvefen.uhealth.model.database.entity.FamilyMember;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Preference;
import com.norvefen.uhealth.model.database.entity.Product;
import com.norvefen.uhealth.model.database.entity.Synchronize;
import com.norvefen.uhealth.model.database.entity.Temperature;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DatabaseService {

	/**
	 * Each measurement type has its own save method, and each returns a boolean.
	 */
	boolean saveBGMeasurement(BGMeasurement object);

	boolean saveBPMeasurement(BPMeasurement object);

	boolean saveBodyComposition(BodyFat object);

	boolean saveTemperature(Temperature object);

	boolean saveOxyData(OxyData object);

	/**
	 * Bonded devices are removed by uid together with mac, while saveBondedBT takes a whole
	 * entity.
	 */
	boolean deleteBondedBT(String uid, String mac);

	boolean saveBondedBT(BondedBT obj);

	/**
	 * Unlike saveBondedBT, this takes the member, sn, device id and product as separate arguments
	 * instead of a prebuilt BondedGPRS.
	 */
	boolean saveBondGPRS(FamilyMember member, String sn, String deviceId, Product product);

	boolean savePreference(Preference obj);

	boolean saveFamilyMember(FamilyMember member);

	boolean saveFamilyMembers(List<FamilyMember> members);

	boolean saveProducts(List<Product> productList);

	boolean saveAccount(Account account);

	List<BondedBT> getBondedBTList(Map<String, Object> parameter);

	/**
	 * Overloaded; the three-argument form below adds an alarm string to the same mac and uid.
	 */
	BondedBT getBondedBT(String mac,String uid);

	BondedBT getBondedBT(String mac, String uid, String alarm);

	int getBondedBTCount(String uid, String helpId);

	BodyFat getLastMeasure(String key);

	FamilyMember getFamilyMemberById(String id);

	FamilyMember getNormalFamilyMemberById(String id);

	Product getProductById(String id);

	/**
	 * Takes the same condition-map form as the list variant below but returns a single member.
	 */
	FamilyMember getFamilyMemberByCondition(Map<String, Object> parameter);

	List<FamilyMember> getFamilyMembersByCondition(Map<String, Object> parameter);

	BodyFat getBodyFatById(String id);

	Account getAccountById(String id);
	
	Preference getPreferenceByKey(String category, String key);

	List<Product> getProductsByCondition(Map<String, Object> parameter);

	/**
	 * Needs only a uid, while getBondedGPRSList takes a condition map.
	 */
	List<BondedGPRS> getBondedGPRSListDistinctSN(String uid);

	// 包扩UID和SN SN
	List<BondedGPRS> getBondedGPRSList(Map<String, Object> parameter);

	/**
	 * Returned as a Set, so duplicate device types collapse into one entry.
	 */
	Set<String> getBondedDeviceType(String uid);

	boolean deleteBondedGPRS(String uid, String deviceId);

	boolean deleteFamilyMember(FamilyMember member);

	Map<Date, List<BPMeasurement>> getBPHistoryGroupByDate(List<Date> dateList, Map<String, Object> parameter);

	List<BPMeasurement> getBPHistory(Map<String, Object> parameter);

	/**
	 * Unlike the other grouped histories, this takes no date list, and each date maps to
	 * measurements keyed by String.
	 */
	Map<Date, Map<String, BGMeasurement>> getBGHistoryGroupByDate(Map<String, Object> parameter);

	List<BGMeasurement> getBGHistory(Map<String, Object> parameter);

	Map<Date, List<BodyFat>> getBodyFatGroupByDate(List<Date> dateList, Map<String, Object> parameter);

	List<BodyFat> getBodyFatList(Map<String, Object> parameter);

	Map<Date, List<OxyData>> getOxyDataGroupByDate(List<Date> dateList, Map<String, Object> parameter);

	List<OxyData> getOxyHistory(Map<String, Object> parameter);
	
	

	List<Date> getBPHistoryDistinctDate(Map<String, Object> parameter);

	List<Date> getBodyFatDistinctDate(Map<String, Object> parameter);

	List<Date> getOxyDataDistinctDate(Map<String, Object> parameter);
	
	List<Temperature> getTempHistory(Map<String, Object> parameter);


	/**
	 * These latest-per-device queries each return a map keyed by String for one uid.
	 */
	Map<String, BPMeasurement> getLatestBPMeasurementGroupByDevice(String uid);

	Map<String, OxyData> getLatestOxyDataGroupByDevice(String uid);

	Map<String, BodyFat> getLatestFatDataGroupByDevice(String uid);

	Map<String, BGMeasurement> getLatestBGMeasurementGroupByDevice(String uid);

	Map<String, Temperature> getLatestTemperatureGroupByDevice(String uid);

	/**
	 * The product list is exposed grouped two ways: by product type here and by wireless type
	 * below.
	 */
	Map<String, List<Product>> getProductListByProductType();

	Map<String, List<Product>> getProductListByWirelessType();

	void initProducts();
	
	
	/**
	 * Both this and addNewSyncTables prepare sync tables for a given uid.
	 */
	void initSyncTables(String uid);

	/**
	 * Returns a String built from a Synchronize record and a uid. syncData below takes a
	 * JSONObject, the uid and a new sync time.
	 */
	String getUploadDataArray(Synchronize synchronize, String uid);

	// 获取同步表
	Synchronize getSynchronizeByUidName(String uid, String name);

	// 向服务器提交本地修改的同步数据
	boolean syncData(JSONObject jsonObject, String uid, Date newSyncTime);

	// 根据类型获取产品数量
	int getPageCount(String type);

	void addNewSyncTables(String uid);

	
	//乐币相关
	
	List<CoinDetail> getCoinDetailList(Map<String, Object> parameter);
	
	/**
	 * Returns an int total for one uid, while getCoinDetailList filters coin records by a
	 * condition map.
	 */
	int getTotalCoin(String uid);
	
	
}
