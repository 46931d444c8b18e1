/*
 * Acts as the app's single entry point to the local database: a lazily created singleton that
 * extends DatabaseManager, builds one DAO per entity from getDbUtils(), and routes each query or
 * save to the matching DAO. Several history reads group results per day by first fetching the
 * distinct measurement dates and then re-querying with startDate and endDate set to each date.
 * Server sync runs both ways: syncData decrypts a downloaded JSON payload and writes its rows with
 * raw INSERT OR REPLACE statements inside a transaction, while getUploadDataArray turns rows
 * changed since the last upload into a JSON array. Multi-step writes such as binding a GPRS device
 * or deleting a family member are grouped in transactions that commit only when every step
 * returned true.
 */
package com.norvefen.uhealth.model.database;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.briveto.database.DatabaseManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.SyncUtil;
import com.norvefen.uhealth.model.database.dao.AccountDAO;
import com.norvefen.uhealth.model.database.dao.BGMeasurementDAO;
import com.norvefen.uhealth.model.database.dao.BPMeasurementDAO;
import com.norvefen.uhealth.model.database.dao.BodyFatDAO;
import com.norvefen.uhealth.model.database.dao.BondedBTDAO;
import com.norvefen.uhealth.model.database.dao.BondedGPRSDAO;
import com.norvefen.uhealth.model.database.dao.CoinDetailDAO;
import com.norvefen.uhealth.model.database.dao.DeviceDAO;
import com.norvefen.uhealth.model.database.dao.FamilyMemberDAO;
import com.norvefen.uhealth.model.database.dao.OxyDataDAO;
import com.norvefen.uhealth.model.database.dao.PreferenceDAO;
import com.norvefen.uhealth.model.database.dao.ProductDAO;
import com.norvefen.uhealth.model.database.dao.SynchronizeDAO;
import com.norvefen.uhealth.model.database.dao.TemperatureDAO;
import com.norvefen.uhealth.model.database.entity.Account;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.BondedBT;
import com.norvefen.uhealth.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.model.database.entity.CoinDetail;
import com.norvefen.uhealth.model.database.entity.Device;
import com.norvefen.uhealth.model.database.entity.FamilyMember;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Preference;
import com.norvefen.uhealth.model.database.entity.Product;
import com.norvefen.uhealth.model.database.entity.Synchronize;
import com.norvefen.uhealth.model.database.entity.Temperature;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseServiceImpl extends DatabaseManager implements DatabaseService {
	
	private static final String TAG = "DatabaseServiceImpl";

	/**
	 * Created once in the constructor, each from getDbUtils(), and never reassigned afterwards.
	 */
	private AccountDAO accountDAO;
	private BGMeasurementDAO bgMeasurementDAO;
	private BondedBTDAO bondedBTDAO;
	private BondedGPRSDAO bondedGPRSDAO;
	private BPMeasurementDAO bpMeasurementDAO;
	private CoinDetailDAO coinDetailDAO;
	private DeviceDAO deviceDAO;
	private FamilyMemberDAO familyMemberDAO;
	private PreferenceDAO preferenceDAO;
	private ProductDAO productDAO;
	private SynchronizeDAO synchronizeDAO;
	private OxyDataDAO oxyDataDAO;
	private BodyFatDAO bodyFatDAO;
	private TemperatureDAO temperatureDAO;

	private DatabaseServiceImpl() {
		// The parent constructor must run first because every DAO below is built from
		// getDbUtils(), which the parent provides.
		super();
		accountDAO = new AccountDAO(getDbUtils());
		bgMeasurementDAO = new BGMeasurementDAO(getDbUtils());
		bondedBTDAO = new BondedBTDAO(getDbUtils());
		bondedGPRSDAO = new BondedGPRSDAO(getDbUtils());
		bpMeasurementDAO = new BPMeasurementDAO(getDbUtils());
		coinDetailDAO = new CoinDetailDAO(getDbUtils());
		deviceDAO = new DeviceDAO(getDbUtils());
		familyMemberDAO = new FamilyMemberDAO(getDbUtils());
		preferenceDAO = new PreferenceDAO(getDbUtils());
		productDAO = new ProductDAO(getDbUtils());
		synchronizeDAO = new SynchronizeDAO(getDbUtils());
		oxyDataDAO = new OxyDataDAO(getDbUtils());
		bodyFatDAO=new BodyFatDAO(getDbUtils());
		temperatureDAO=new TemperatureDAO(getDbUtils());
	}

	public static DatabaseService getInstance() {
		return DatabaseHolder.instance;
	}

	/**
	 * Holder idiom: the JVM initialises this class, and so creates the single instance, only on
	 * the first getInstance call, and class initialisation runs exactly once even under concurrent
	 * first calls.
	 */
	private static class DatabaseHolder {
		static DatabaseService instance = new DatabaseServiceImpl();
	}
	
	@Override
	public int getDBVersion() {
		// Must stay in step with the upgrade listener: raising this to 5 needs a matching
		// oldVersion < 5 step there.
		return 4;
	}

	@Override
	public String getDbName() {
		return "uhealth.db";
	}
	
	@Override
	public DbUtils.DbUpgradeListener getUpgradeListener() {
		return new DbUtils.DbUpgradeListener() {			
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				// The checks are cumulative rather than else-if, so a database at version 1 gets
				// all three ALTERs in order, while one at version 3 gets only the BG_MEASUREMENT
				// step. A DbException stops the remaining ALTERs in this try block and is only
				// logged, not rethrown.
				try {
					if (oldVersion < 2) {
						db.execNonQuery("ALTER TABLE BONDED_BT ADD COLUMN terminalSn TEXT");
					}
					if (oldVersion < 3) {
						db.execNonQuery("ALTER TABLE BONDED_BT ADD COLUMN type INTEGER");
					}
					if (oldVersion < 4) {
						db.execNonQuery("ALTER TABLE BG_MEASUREMENT ADD COLUMN remark TEXT");
					}
				} catch (DbException e) {
					Logger.e(TAG, e.getMessage(), e);
				}
			}
		};
	}

	@Override
	public boolean debugModel() {
		return false;
	}

	@Override
	public Account getAccountById(String accountId) {
		return accountDAO.getById(accountId);
	}

	@Override
	public List<BGMeasurement> getBGHistory(Map<String, Object> conditions) {
		return bgMeasurementDAO.getList(conditions);
	}

	@Override
	public Map<Date, Map<String, BGMeasurement>> getBGHistoryGroupByDate(Map<String, Object> conditions) {
		// The caller's conditions map is reused and mutated: after the loop it still holds
		// startDate and endDate set to the last date processed.
		List<Date> dates = bgMeasurementDAO.getMeasureDate(conditions);
		// LinkedHashMap keeps the dates in the order the DAO returned them, unlike the ArrayMap
		// used by the other group-by methods, which does not keep insertion order.
		Map<Date, Map<String, BGMeasurement>> results = new LinkedHashMap<Date, Map<String,BGMeasurement>>();
		for (Date date : dates) {
			conditions.put("startDate", date);
			conditions.put("endDate", date);

			List<BGMeasurement> list = bgMeasurementDAO.getList(conditions);

			// Keyed by measure point, so if two readings on the same day share a point, the one
			// later in the list overwrites the earlier.
			Map<String, BGMeasurement> map = new ArrayMap<String, BGMeasurement>();
			for (BGMeasurement bgm : list) {
				String mp = bgm.getMeasurePoint();
				map.put(mp, bgm);
			}
			results.put(date, map);
		}
		return results;
	}

	@Override
	public List<Date> getBPHistoryDistinctDate(Map<String, Object> conditions) {
		return bpMeasurementDAO.getMeasureDate(conditions);
	}

	@Override
	public Map<Date, List<BPMeasurement>> getBPHistoryGroupByDate(
			List<Date> dates, Map<String, Object> conditions) {
		// One query per date; as in the BG variant, startDate and endDate are written into the
		// caller's map and left set to the last date.
		Map<Date, List<BPMeasurement>> results = new ArrayMap<Date, List<BPMeasurement>>();
		for (Date date : dates) {
			conditions.put("startDate", date);
			conditions.put("endDate", date);
			List<BPMeasurement> list = bpMeasurementDAO.getList(conditions);
			results.put(date, list);
		}
		return results;
	}

	@Override
	public List<BPMeasurement> getBPHistory(Map<String, Object> conditions) {
		return bpMeasurementDAO.getList(conditions);
	}

	@Override
	public int getTotalCoin(String userId) {
		return coinDetailDAO.getTotalCoin(userId);
	}

	@Override
	public int getPageCount(String userId) {
		return coinDetailDAO.getCoinTotalPageCount(userId);
	}

	@Override
	public BondedBT getBondedBT(String userId, String productId) {
		// Both arguments go in as equality conditions, so the lookup ignores terminalSn; the
		// three-argument overload below narrows it to one serial number.
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("userId", userId);
		conditions.put("productId", productId);
		return bondedBTDAO.getEntity(conditions);
	}
	
	@Override
	public BondedBT getBondedBT(String userId, String productId, String terminalSn) {
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("userId", userId);
		conditions.put("productId", productId);
		conditions.put("terminalSn", terminalSn);
		return bondedBTDAO.getEntity(conditions);
	}

	@Override
	public List<BondedBT> getBondedBTList(Map<String, Object> conditions) {
		return bondedBTDAO.getList(conditions);
	}

	@Override
	public int getBondedBTCount(String userId, String productId) {
		return bondedBTDAO.getBondedBTCount(userId, productId);
	}

	@Override
	public List<BondedGPRS> getBondedGPRSList(Map<String, Object> conditions) {
		return bondedGPRSDAO.getList(conditions);
	}

	@Override
	public List<BondedGPRS> getBondedGPRSListDistinctSN(String userId) {
		return bondedGPRSDAO.getBondedGPRSDistinctSN(userId);
	}

	@Override
	public Set<String> getBondedDeviceType(String userId) {
		// GPRS types are merged into the set the BT DAO returned, and the Set collapses a type
		// bound both ways into one entry.
		Set<String> deviceTypes = bondedBTDAO.getDistinctDeviceType(userId);
		deviceTypes.addAll(bondedGPRSDAO.getDistinctDeviceType(userId));
		return deviceTypes;
	}

	@Override
	public List<CoinDetail> getCoinDetailList(Map<String, Object> conditions) {
		return coinDetailDAO.getList(conditions);
	}

	@Override
	public FamilyMember getFamilyMemberById(String memberId) {
		// Both lookups go through the same DAO method and differ only in the boolean flag passed
		// to it.
		return familyMemberDAO.getById(memberId, false);
	}

	@Override
	public FamilyMember getNormalFamilyMemberById(String memberId) {
		return familyMemberDAO.getById(memberId, true);
	}
	
	@Override
	public FamilyMember getFamilyMemberByCondition(Map<String, Object> conditions) {
		return familyMemberDAO.getEntity(conditions);
	}
	
	@Override
	public List<FamilyMember> getFamilyMembersByCondition(Map<String, Object> conditions) {
		return familyMemberDAO.getList(conditions);
	}

	@Override
	public Preference getPreferenceByKey(String key, String userId) {
		return preferenceDAO.getPreferenceByKey(key, userId);
	}

	@Override
	public List<Product> getProductsByCondition(Map<String, Object> conditions) {
		return productDAO.getList(conditions);
	}

	@Override
	public Map<String, List<Product>> getProductListByProductType() {
		// Issues one product query per entry of the product_type_array resource, keyed by that
		// type string; a type with no products still gets an entry holding whatever list the DAO
		// returns.
		Map<String, List<Product>> productList = new ArrayMap<String, List<Product>>();
		String[] productTypes = GlobalContext.getInstance().getResources()
				.getStringArray(R.array.product_type_array);
		for (String type : productTypes) {
			Map<String, Object> conditions = new ArrayMap<String, Object>();
			conditions.put("typeCode", type);
			List<Product> products = this.getProductsByCondition(conditions);
			productList.put(type, products);
		}
		return productList;
	}

	@Override
	public Map<String, List<Product>> getProductListByWirelessType() {
		Map<String, List<Product>> productList = new ArrayMap<String, List<Product>>();
		// Only these two wirelessType codes are queried; the map gets exactly two keys, each with
		// its own product query.
		String[] wirelessTypes = new String[] {
			"2", "1"
		};
		for (String type : wirelessTypes) {
			Map<String, Object> conditions = new ArrayMap<String, Object>();
			conditions.put("wirelessType", type);
			List<Product> products = this.getProductsByCondition(conditions);
			productList.put(type, products);
		}
		return productList;
	}

	@Override
	public void initProducts() {
		productDAO.init();
	}

	@Override
	public Product getProductById(String productId) {
		return productDAO.getById(productId);
	}

	@Override
	public Synchronize getSynchronizeByUidName(String uidName, String accountId) {
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("tableName", uidName);
		conditions.put("accountId", accountId);
		return synchronizeDAO.getEntity(conditions);
	}

	@Override
	public void initSyncTables(String accountId) {
		synchronizeDAO.initTables(accountId);
	}
	
	@Override
	public void addNewSyncTables(String accountId) {
		synchronizeDAO.addNewTables(accountId);
	}

	@Override
	public Map<String, Temperature> getLatestTemperatureGroupByDevice(
			String accountId) {
		// Keyed by device serial number, so if the DAO returns two rows for one device, the later
		// row in the list wins.
		Map<String, Temperature> tempMap = new ArrayMap<String, Temperature>();
		List<Temperature> list = this.temperatureDAO.getLatestGroupByDevice(accountId);
		for (Temperature t : list) {
			tempMap.put(t.getDeviceSN(), t);
		}
		return tempMap;
	}

	@Override
	public Map<String, BPMeasurement> getLatestBPMeasurementGroupByDevice(
			String accountId) {
		Map<String, BPMeasurement> map = new ArrayMap<String, BPMeasurement>();
		List<BPMeasurement> list = bpMeasurementDAO.getLatestGprsMeasurement(accountId);
		for (BPMeasurement m : list) {
			map.put(m.getDeviceSN(), m);
		}
		return map;
	}

	@Override
	public Map<String, BGMeasurement> getLatestBGMeasurementGroupByDevice(
			String accountId) {
		Map<String, BGMeasurement> map = new ArrayMap<String, BGMeasurement>();
		List<BGMeasurement> list = this.bgMeasurementDAO.getLatestGprsMeasurement(accountId);
		for (BGMeasurement m : list) {
			map.put(m.getDeviceSN(), m);
		}
		return map;
	}

	@Override
	public Map<String, OxyData> getLatestOxyDataGroupByDevice(String accountId) {
		Map<String, OxyData> map = new ArrayMap<String, OxyData>();
		List<OxyData> list = oxyDataDAO.getLatestOxyDataGroupByDevice(accountId);
		for (OxyData o : list) {
			map.put(o.getDeviceSN(), o);
		}
		return map;
	}

	@Override
	public Map<String, BodyFat> getLatestFatDataGroupByDevice(String accountId) {
		Map<String, BodyFat> map = new ArrayMap<String, BodyFat>();
		List<BodyFat> list = bodyFatDAO.getLatestGroupByDevice(accountId);
		for (BodyFat o : list) {
			map.put(o.getDeviceSN(), o);
		}
		return map;
	}

	@Override
	public BodyFat getLastMeasure(String memberId) {
		// Asks the DAO for at most one row for this member and returns it, or null when the list
		// is empty.
		Map<String, Object> args=new HashMap<String, Object>();
		args.put("memberId", memberId);
		args.put("top", 1);
		List<BodyFat> result=bodyFatDAO.getList(args);
		if(result.size()>0){
			return result.get(0);
		}else{
			return null;
		}
	}

	@Override
	public List<Temperature> getTempHistory(Map<String, Object> conditions) {
		return temperatureDAO.getList(conditions);
	}

	@Override
	public BodyFat getBodyFatById(String bodyId) {
		return bodyFatDAO.getById(bodyId);
	}

	@Override
	public List<Date> getBodyFatDistinctDate(Map<String, Object> conditions) {
		return bodyFatDAO.getMeasureDate(conditions);
	}

	@Override
	public Map<Date, List<BodyFat>> getBodyFatGroupByDate(List<Date> dates,
			Map<String, Object> conditions) {
		// Same per-date pattern as BP: the caller's conditions map ends up holding the last date
		// as startDate and endDate.
		Map<Date, List<BodyFat>> map=new ArrayMap<Date, List<BodyFat>>();
		for(Date date:dates){
			conditions.put("startDate", date);
			conditions.put("endDate", date);
			List<BodyFat> data=bodyFatDAO.getList(conditions);
			map.put(date, data);
		}
		return map;
	}

	@Override
	public List<Date> getOxyDataDistinctDate(Map<String, Object> conditions) {
		return oxyDataDAO.getMeasureDate(conditions);
	}

	@Override
	public Map<Date, List<OxyData>> getOxyDataGroupByDate(List<Date> dates, Map<String, Object> conditions) {
		Map<Date, List<OxyData>> map = new ArrayMap<Date, List<OxyData>>();
		for (Date date : dates) {
			conditions.put("startDate", date);
			conditions.put("endDate", date);
			map.put(date, oxyDataDAO.getList(conditions));
		}
		return map;
	}

	@Override
	public List<OxyData> getOxyHistory(Map<String, Object> conditions) {
		return oxyDataDAO.getList(conditions);
	}

	@Override
	public List<BodyFat> getBodyFatList(Map<String, Object> conditions) {
		return bodyFatDAO.getList(conditions);
	}

	@Override
	public boolean syncData(JSONObject json, String accountId, Date lastUploadTime) {
		// The entitykey names the server entity; SyncUtil maps it to the local table and later to
		// the server-to-local column map. entityvalue arrives DES-encrypted and is decrypted
		// before parsing as a JSON array.
		String entitykey = json.getString("entitykey");
		String tableName = SyncUtil.getLocalName(entitykey);
		String encodeString = json.getString("entityvalue");
		String decodeString = EncryptUtil.decryptDES(encodeString);
		JSONArray jsonArray = JSON.parseArray(decodeString);
		
		// 保证线程安全
        synchronized (this) {
        	// The sync record for this table and account must already exist (created by
        	// initSyncTables or addNewSyncTables); without it nothing is written and false is
        	// returned before any transaction starts.
        	Synchronize lastSync = getSynchronizeByUidName(tableName, accountId);
        	if (lastSync == null) {
        		return false;
        	}
    		Map<String, String> serverToLocalMap = SyncUtil.getDownloadLocalColumnMap(entitykey);
    		beginTransaction();
    		boolean result;
    		try {
    		// Each row insert and device save is written as call && result, so the call runs even
    		// after an earlier failure and every row is attempted, while any single false keeps
    		// result false.
    		result = insertRows(accountId, tableName, serverToLocalMap, jsonArray);
    		if (json.containsKey("entityvalue2")) {
				String entityvalue2 = json.getString("entityvalue2");
				decodeString = EncryptUtil.decryptDES(entityvalue2);
				jsonArray = JSON.parseArray(decodeString);
				for (int i = 0; i < jsonArray.size(); i++) {
		    		JSONObject obj = jsonArray.getJSONObject(i);
		    		// The optional entityvalue2 carries device records, decrypted the same way,
		    		// each saved as a Device keyed by terminalSn and linked to a Product by
		    		// productUid.
		    		Device device = new Device(obj.getString("terminalSn"));
		    		device.setProduct(new Product(obj.getString("productUid")));
		    		
		    		result = deviceDAO.saveOrUpdate(device) && result;
		    	}
    		}
    		// The download and upload timestamps only advance when every row and device was
    		// written; otherwise the sync record keeps its old times and the next sync re-requests
    		// the same data.
    		if (result) {
    			lastSync.setLastDownloadTime(DateUtil.parseStringToYMDHMS(json
    					.getString("latestdowntime")));
    			lastSync.setLastUploadTime(lastUploadTime);
    			result = synchronizeDAO.saveOrUpdate(lastSync);
    			if (result) {
        			// Only reached when the rows, devices and sync record all saved;
        			// endTransaction in the finally block then runs in every case, including on an
        			// exception.
        			setTransactionSuccessful();
        		}
    		}
    		} finally {
    		endTransaction();
    		}
    		
        	return result;
        }
	}
	
	/**
	 * Copies one cursor column into obj under its server-side name. Columns with no entry in
	 * localToServerMap are skipped.
	 */
	private void putColumnValue(JSONObject obj, int index, Cursor cursor, Map<String, String>  localToServerMap) {
		int type = cursor.getType(index);
		String columnName = cursor.getColumnName(index);
		String key = localToServerMap.get(columnName);
		if (TextUtils.isEmpty(key)) {
			return;
		}
		
		Object object = null;
		switch (type) {
		case Cursor.FIELD_TYPE_INTEGER: 
			// Integer columns whose name ends in "Time" are read as epoch milliseconds and sent as
			// a DateUtil.formatYMDHMS string; other integers, floats and strings are all sent as
			// string values.
			if (columnName.endsWith("Time")) {
				object = DateUtil.formatYMDHMS(new Date(cursor.getLong(index)));
			} else {
				object = String.valueOf(cursor.getInt(index)); 
			}
			break;
		case Cursor.FIELD_TYPE_FLOAT: object = String.valueOf(cursor.getFloat(index)); break;
		case Cursor.FIELD_TYPE_STRING: object = String.valueOf(cursor.getString(index)); break;
		// A SQL NULL is still put under its key, so the server receives the key with a null value
		// rather than a missing key.
		case Cursor.FIELD_TYPE_NULL: object = null; break;
		default:
			// BLOB字段不作处理
			return;
		}
		
		obj.put(key, object);
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String s) {
		// Doubling single quotes lets a value sit inside a single-quoted SQL literal, so "it's"
		// becomes "it''s"; null passes through as null.
		return s == null ? null : s.replace("'", "''");
	}
	
	@Override
	public String getUploadDataArray(Synchronize sync, String accountId) {
		
		// The local table name is mapped to its server name, and that server name selects the
		// local-to-server column map used for every row.
		String localTableName = sync.getTableName();
		String netTableName = SyncUtil.getUploadName(localTableName);
		Map<String, String> localToServerColumn = SyncUtil.getLocalUploadColumnMap(netTableName);
		
		// Picks rows whose operateTime, stored as epoch milliseconds, is after the last upload
		// time, for this account and this app instance's deviceId. The sync record must have a
		// non-null lastUploadTime, since getTime() is called on it directly.
		String sql = "SELECT * FROM " + localTableName 
				+ " WHERE operateTime > " + sync.getLastUploadTime().getTime() 
				+ " AND accountId = '" + escapeSql(accountId) 
				+ "' AND deviceId = '" + escapeSql(GlobalContext.getAppId()) + "'";
		
		JSONArray uploadArray = new JSONArray();
		Cursor cursor = runRawSQLWithCursor(sql);
		// Each row becomes one JSON object holding only the mapped columns; an empty result yields
		// the text "[]".
		while (cursor.moveToNext()) {
			JSONObject obj = new JSONObject(); 
			int columnCount = cursor.getColumnCount();
			
			for (int i = 0; i < columnCount; i++) {
				putColumnValue(obj, i, cursor, localToServerColumn);
			}
			uploadArray.add(obj);
		}
		cursor.close();
		return uploadArray.toJSONString();
	}
	
	/**
	 * Builds one INSERT OR REPLACE per JSON object, so a row whose key already exists locally is
	 * overwritten. Column and value lists are grown in lockstep: every path that appends a value
	 * also appends its column, and every skip drops both. For {"a":"x"} with a mapped to a string
	 * column name, the statement is INSERT OR REPLACE INTO T (name,accountId) VALUES ('x','acc1').
	 */
	private boolean insertRows(String accountId, String tableName, 
			Map<String, String> colMap, JSONArray jsonArray) {
		// Maps each local column to whether it is a string column. Every column reachable through
		// colMap needs an entry here, because the Boolean is unboxed directly below.
		Map<String, Boolean> typeMap = SyncUtil.getLocalTypeMap(tableName);
		String sql = "INSERT OR REPLACE INTO " + tableName + " ";
		
		boolean result = true;
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			Iterator<Map.Entry<String, Object>> it = obj.entrySet().iterator();
			StringBuffer colString = new StringBuffer("(");
			StringBuffer valString = new StringBuffer("(");
			
			// When the server sends glucoseLevel present but empty, a level is computed locally
			// from measureValue and takeFood2 and written to the level column.
			if ("BG_MEASUREMENT".equals(tableName)) {
				if (obj.containsKey("glucoseLevel") 
						&& TextUtils.isEmpty(obj.getString("glucoseLevel"))) {
					float glucose = obj.getFloatValue("measureValue");
					Integer takeFood = obj.getInteger("takeFood2");
					String level = CommonUtil.getGlucoseLevel(glucose, takeFood);
					colString.append("level,");
					valString.append("'").append(level).append("',");
				}
			}
			// Same pattern for blood pressure: an empty pressureLevel gets a level derived from
			// SBP and DBP.
			if ("BP_MEASUREMENT".equals(tableName)) {
				if (obj.containsKey("pressureLevel") 
						&& TextUtils.isEmpty(obj.getString("pressureLevel"))) {
					int sbp = obj.getIntValue("SBP");
					int dbp = obj.getIntValue("DBP");
					String level = CommonUtil.getPressureLevel(sbp, dbp);
					colString.append("level,");
					valString.append("'").append(level).append("',");
				}
			}
			// Oxygen rows always get a level derived from spo2, whether or not the server sent
			// one.
			if ("OXY_DATA".equals(tableName)) {
				colString.append("level,");
				valString.append("'")
						.append(CommonUtil.getSpo2Level(obj.getIntValue("spo2")))
						.append("',");
			}
			if ("TEMPERATURE".equals(tableName)) {
				if (obj.containsKey("tempLevel") 
						&& TextUtils.isEmpty(obj.getString("tempLevel"))) {
				}
			}
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				// Server keys with no mapping are dropped; each value is cast to String, so the
				// payload is expected to carry every field as a JSON string.
				String key = colMap.get(entry.getKey());
				if (key == null) continue;
				String value = (String) entry.getValue();
				if (typeMap.get(key)) {
					// For string columns, a null or literal "null" value is left out of the
					// statement entirely, so the column takes its default or, under REPLACE, loses
					// its old value.
					if ("null".equals(value) || value == null) continue;

					// 数据库对应字段是String类型
					valString.append("'").append(escapeSql(value)).append("',");
				} else {
					// 数据库对应字段不是String类型
					if (key.endsWith("Time")) {
						// Non-string "Time" columns are parsed from the server's date text into
						// epoch milliseconds, matching how putColumnValue reads them back on
						// upload.
						valString.append(DateUtil.parseStringToYMDHMS(value).getTime()).append(",");
					} else if (value == null || "null".equals(value)) {
						valString.append("null").append(",");
					} else {
						valString.append("'").append(escapeSql(value)).append("',");
					}
				}
				colString.append(key + ",");
			}

			// 添加手机账户的字段
			colString.append("accountId)");
			valString.append("'" + escapeSql(accountId) + "')");
			// As in syncData, runRawSQL is evaluated before && result, so every row is attempted
			// even after a failure.
			result = runRawSQL(sql + colString + " VALUES " + valString) && result;
		}
		return result;
	}

	@Override
	public boolean saveAccount(Account account) {
		return accountDAO.saveOrUpdate(account);
	}

	@Override
	public boolean saveFamilyMember(FamilyMember familyMember) {
		return familyMemberDAO.saveOrUpdate(familyMember);
	}

	@Override
	public boolean saveFamilyMembers(List<FamilyMember> familyMembers) {
		return familyMemberDAO.saveOrUpdateList(familyMembers);
	}

	@Override
	public boolean savePreference(Preference preference) {
		return preferenceDAO.saveOrUpdate(preference);
	}

	@Override
	public boolean saveProducts(List<Product> products) {
		return productDAO.saveOrUpdateList(products);
	}

	@Override
	public boolean saveBGMeasurement(BGMeasurement bgMeasurement) {
		return bgMeasurementDAO.saveOrUpdate(bgMeasurement);
	}

	@Override
	public boolean saveBPMeasurement(BPMeasurement bpMeasurement) {
		return bpMeasurementDAO.saveOrUpdate(bpMeasurement);
	}

	@Override
	public boolean saveOxyData(OxyData oxyData) {
		return oxyDataDAO.saveOrUpdate(oxyData);
	}

	@Override
	public boolean saveBodyComposition(BodyFat bodyFat) {
		return bodyFatDAO.saveOrUpdate(bodyFat);
	}

	@Override
	public boolean saveTemperature(Temperature temperature) {
		return temperatureDAO.saveOrUpdate(temperature);
	}

	@Override
	public boolean saveBondedBT(BondedBT bt) {
		return bondedBTDAO.saveOrUpdate(bt);
	}

	@Override
	public boolean saveBondGPRS(FamilyMember familyMember, String deviceUserID,
			String deviceSN, Product product) {
		// Saves the member, then finds or creates the bond for this user, serial number and device
		// user code, then creates the device only if it is absent. The batch commits only if all
		// saves that ran returned true.
		beginTransaction();
		boolean result = familyMemberDAO.saveOrUpdate(familyMember);
		
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("userId", familyMember.getUserId());
		conditions.put("deviceSN", deviceSN);
		conditions.put("userCode", deviceUserID);
		BondedGPRS bondGPRS = bondedGPRSDAO.getEntity(conditions);
		if (bondGPRS == null) {
			bondGPRS = new BondedGPRS();
			// A new bond takes its userId from the member's account id and references the member
			// and device only by id.
			bondGPRS.setUserId(familyMember.getAccountId());
			bondGPRS.setFamilyMember(new FamilyMember(familyMember.getId()));
			bondGPRS.setDevice(new Device(deviceSN));
			bondGPRS.setUserCode(deviceUserID);
		} else {
			// An existing bond is only re-pointed at this member; its other fields are kept.
			bondGPRS.setFamilyMember(new FamilyMember(familyMember.getId()));
		}
		result = bondedGPRSDAO.saveOrUpdate(bondGPRS) && result;
		
		// An existing device keeps its current product; the product argument is used only when the
		// device is created here.
		Device device = deviceDAO.getById(deviceSN);
		if (device == null) {
			device = new Device(deviceSN);
			device.setProduct(product);
			result = deviceDAO.saveOrUpdate(device) && result;
		}
		if (result) {
			setTransactionSuccessful();
		}
		endTransaction();
		return result;
	}

	@Override
	public boolean deleteBondedBT(String accountId, String productId) {
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("userId", accountId);
		conditions.put("productId", productId);
		// Marks the bond deleted by setting its delete flag and saving, rather than removing the
		// row. Returns false when no bond matches.
		boolean result = false;
		BondedBT bondedBT = bondedBTDAO.getEntity(conditions);
		if (bondedBT != null) {
			bondedBT.setDeleteFlag("0");
			result = bondedBTDAO.saveOrUpdate(bondedBT);
		}
		return result;
	}

	@Override
	public boolean deleteBondedGPRS(String accountId, String deviceSN) {
		Map<String, Object> conditions = new ArrayMap<String, Object>();
		conditions.put("deviceSN", deviceSN);
		conditions.put("userId", accountId);
		// Every bond for this serial number and user gets the delete flag "2", and all are saved
		// in one list call, which also runs when the list is empty.
		List<BondedGPRS> bondedGPRSs = bondedGPRSDAO.getList(conditions);
		for (BondedGPRS gprs : bondedGPRSs) {
			gprs.setDeleteFlag("2");
		}
		return bondedGPRSDAO.saveOrUpdateList(bondedGPRSs);
	}

	@Override
	public boolean deleteFamilyMember(FamilyMember familyMember) {
		// The member is flagged deleted first; only if that save succeeds are its GPRS bonds
		// detached by clearing their member reference. The transaction commits only if both steps
		// succeed, and a member with no bonds commits after the first step alone.
		beginTransaction();
		boolean result;
		familyMember.setDeleteFlag("0");
		result = familyMemberDAO.saveOrUpdate(familyMember);
		if (result) {
			Map<String, Object> conditions = new ArrayMap<String, Object>();
			conditions.put("userId", familyMember.getUserId());
			conditions.put("memberId", familyMember.getId());
			
			List<BondedGPRS> bonds = bondedGPRSDAO.getList(conditions);
			if (bonds.size() > 0) {
				for (BondedGPRS bondedGPRS : bonds) {
					bondedGPRS.setFamilyMember(null);
				}
				result = bondedGPRSDAO.saveOrUpdateList(bonds, false);
			}
			if (result) {
				setTransactionSuccessful();
			}
		}
		endTransaction();
		
		return result;
	}

}
