/*
 * Declares the contract for a health app's local data store: saving, reading, counting and
 * deleting blood pressure, blood oxygen, blood glucose, glucose and uric acid, body fat,
 * temperature and fetal heart records, along with accounts, family members, products, bonded
 * Bluetooth and GPRS devices, reminders, coins and preferences. Queries take either a Map<String,
 * Object> of conditions or a start and end Date. They return entities, lists, maps keyed by Date
 * or String, or plain counts and strings. Some reads come in pairs whose types let one result feed
 * the next, such as a list of distinct dates passed back with the same conditions to a
 * group-by-date method. Sync is split between getUploadDataArray, which turns a Synchronize record
 * and a machine id into a String, and syncData, which takes incoming data with a machine id and a
 * Date. No fields or default methods are declared, so any shared state and any required call order
 * belong to the implementing class.
 */
package com.norvefen.uhealth.data.model.database;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData;
import com.norvefen.uhealth.data.model.database.dao.BloodOxygenTimeModelDAO;
import com.norvefen.uhealth.data.model.database.entity.Account;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;
import com.norvefen.uhealth.data.model.database.entity.BondedBT;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.data.model.database.entity.CoinDetail;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.model.database.entity.LocalReminder;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.data.model.database.entity.Preference;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.data.model.database.entity.Synchronize;
import com.norvefen.uhealth.data.model.database.entity.Temperature;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.model.remote.response.SyncData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An implementing class must supply every method here. Conditions maps are untyped, and the
 * interface fixes none of their keys. Save and delete methods that return boolean report their
 * outcome as a flag, while the void ones give the caller no result. Only getAvgBPTimePeriodList
 * declares a checked exception. By Java's rules, implementations of the other methods cannot throw
 * a checked DbException out of them.
 */
public interface DatabaseService {

    /**
     * SOURCE retention keeps this annotation in source only, so it is absent from class files and
     * invisible to reflection at run time. It has no elements, so it carries no value, and as a
     * member of an interface it is implicitly public and static.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DataType {}

    /**
     * Same shape as DataType: source-only, with no elements, so it marks a declaration without
     * storing any data.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BgType {}


    // synchronize
    public Synchronize getSynchronizeByUidName(String uid, String name);
    /**
     * The returned List<Date> has the same type as the times parameter of getBPHistoryGroupByDate,
     * so both calls can be chained with one conditions map.
     */
    public List<Date> getBPHistoryDistinctDate(Map<String, Object> conditions);
    /**
     * Keys of the result share the Date type of the times list, and each key maps to a list, so
     * one date can hold several BPMeasurement records.
     */
    public Map<Date, List<BPMeasurement>> getBPHistoryGroupByDate(List<Date> times,
                                                                  Map<String, Object> conditions);
    /**
     * DbException comes from the xutils library and is checked, so every caller must catch it or
     * declare it.
     */
    public List<BPMeasurement> getAvgBPTimePeriodList(Map<String, Object> conditions)
            throws DbException;
    /**
     * Results come back as List<String> rather than numbers, so any arithmetic on them needs a
     * parse first. Whether the two Date bounds are inclusive is left to the implementation.
     */
    public List<String> getBpMaxBetween(Date startDate, Date endDate);
    public List<String> getBpMinBetween(Date startDate, Date endDate);
    public List<String> getBpAverageBetween(Date startDate, Date endDate);
    /**
     * A plain int count over the same Date range that the max, min and average methods take.
     */
    public int getBpMeasureCountBetween(Date startDate, Date endDate);
    /**
     * The level is passed as a String. The oxygen counterpart getBoMeasureCountByLevel returns
     * long, where this one returns int.
     */
    public int getBpMeasureCountByLevel(Date startDate, Date endDate, String level);
    public List<BPMeasurement> getBpMeasurementBetween(Date startDate, Date endDate);
    public int getBpNormalCountBetween(Date startDate, Date endDate);
    /**
     * Read counterpart of savePreference; a Preference is looked up by the pair of user id and
     * key.
     */
    public Preference getPreferenceByKey(String userId, String key);
    /**
     * Takes no user id, unlike getLastTwoBfMeasure(String), so which user's rows are chosen is
     * left to the implementation.
     */
    public List<BPMeasurement> getLastTwoBpMeasurement();
    /**
     * Like addNewSyncTables, identifies the table only by a String name.
     */
    public void initSyncTables(String tableName);
    public List<Date> getOxyDataDistinctDate(Map<String , Object> conditions);
    /**
     * Oxygen version of the distinct-date and group-by-date pair used for blood pressure, with the
     * same List<Date> hand-off.
     */
    public Map<Date , List<OxyData>> getOxyDataGroupByDate(List<Date> times ,Map<String , Object> conditions);
    public List<OxyData> getOxyHistory(Map<String, Object> conditions);
    /**
     * Hands back a DAO object itself rather than query results, so callers work with it directly.
     */
    public BloodOxygenTimeModelDAO getBloodOxygenTimeModelDAO();
    /**
     * Returns a String-keyed map with one Temperature per key for a user.
     * getLatestOxyDataGroupByDevice, getLatestBPMeasurementGroupByDevice,
     * getLatestBGMeasurementGroupByDevice and getLatestFatDataGroupByDevice return the same shape
     * for their record types.
     */
    public Map<String, Temperature> getLatestTemperatureGroupByDevice(String userId);
    public boolean saveTemperature(Temperature temperature);
    public List<Temperature> getTempHistory(Map<String, Object> conditions);
    public OxyData getLastBoMeasurement();
    public List<OxyData> getLastTwoBoMeasurement();
    public Map<String, OxyData> getLatestOxyDataGroupByDevice(String userId);
    /**
     * The offset and limit ints allow paging through the time range instead of loading it all at
     * once.
     */
    public List<BPMeasurement> getBpByTime(Date startTime, Date endTime, int offset, int limit);
    /**
     * Returns a boolean, unlike the void deletes for BP, BG and body fat records.
     */
    public boolean deleteBpTemp(BPMeasurementTemp bpTemp);
    public BPMeasurement getLastBpMeasurement();
    public Map<String, BPMeasurement> getLatestBPMeasurementGroupByDevice(String userId);
    public List<BGMeasurement> getAllBgMeasurement();
    public Map<String, BGMeasurement> getLatestBGMeasurementGroupByDevice(String userId);
    /**
     * Nested map from Date to a String-keyed map of BGMeasurement. Unlike the BP and oxygen
     * versions, it takes no separate list of dates.
     */
    public Map<Date, Map<String, BGMeasurement>> getBGHistoryGroupByDate(Map<String, Object> conditions);
    /**
     * Returns a single float for the conditions given.
     */
    public float getAvgBmi(Map<String, Object> conditions);
    /**
     * Returns an int array whose length the interface leaves to the implementation.
     */
    public int[] getBmiStatistics(Map<String, Object> conditions);
    public List<Date> getBodyFatDistinctDate(Map<String , Object> conditions);
    public Map<Date , List<BodyFat>> getBodyFatGroupByDate(List<Date> times ,Map<String , Object> conditions);
    public List<BodyFat> getBodyFatChartList(Map<String , Object> conditions);

    /**
     * Void, so a failed delete cannot be reported through the return value.
     */
    public void deleteBgMeasurement(BGMeasurement bgMeasurement);

    public void deleteBpMeasurement(BPMeasurement bpMeasurement);

    public List<BPMeasurement> getAllBpMeasurement();

    public Map<String, BodyFat> getLatestFatDataGroupByDevice(String userId);

    public List<BodyFat> getLastTwoBfMeasure(String userId);

    public void deleteBodyFat(BodyFat bodyFat);

    public BodyFat getLastBfMeasure(String userId);

    /**
     * Looks a body fat record up by a String id rather than by conditions.
     */
    public BodyFat getBodyFatById(String bodyFatId);








    /**
     * get All Oxy measurement
     * @return
     */
    public List<OxyData> getAllBoMeasurement();
    /**
     * delete Oxy measurement
     * @param oxyData
     */
    public void deleteBoMeasurement(OxyData oxyData );

    //＊＊＊＊＊＊＊脉氧血氧 off line 数据＊＊＊＊＊＊＊＊

    /**
     * save unuploaded pulse oximeter data
     */
    public boolean saveUnUploadPulseOxiData(PulseOxiModel pulseOxiModel) ;
    /**
     * query unuploaded pulse oximeter data of a user.
     */
    public List<PulseOxiModel> getUnUploadPulseOxiData(String userId) ;

    /**
     * delete pulse oximeter data by id.
     */
    public boolean deletePulseOxiData(String id) ;


    // sync data

    /**
     * 获取同步数据并将其封装为json对象
     *
     * @param synchronize
     * @return
     */
    public String getUploadDataArray(Synchronize synchronize, String machineId);

    /**
     * 同步数据
     *
     * @param data
     * @return
     */
    boolean syncData(JSONObject data ,String machineId ,Date currentDate);

    /**
     * Overload of syncData with the same machineId and currentDate but a SyncData payload in place
     * of a fastjson JSONObject.
     */
    boolean syncData(SyncData data ,String machineId ,Date currentDate);

    /**
     * Takes a table name String, like initSyncTables.
     */
    public void addNewSyncTables(String tableName);

    // measure data


    /**
     * save bp measurement
     *
     * @param bpMeasurement
     */
    boolean saveBpMeasurement(BPMeasurement bpMeasurement);

    /**
     * check a bp measurement exist.
     *
     * @param bpMeasurement
     * @return
     */
    boolean isBpMeasurementExist(BPMeasurement bpMeasurement);


    /**
     * get bp measurements by specific condiction.
     *
     * @param conditions
     * @return
     */
    List<BPMeasurement> getBPHistory(Map<String, Object> conditions);

    /**
     * check a bp measurement temp exist.
     *
     * @param tempModel
     * @return
     */
    public boolean isBpMeasurementTempExist(BPMeasurementTemp tempModel);
    /**
     * save bp temp
     *
     * @param bpTemp
     */
    boolean saveBpTemp(BPMeasurementTemp bpTemp);

    /**
     * save Oxy measurement
     *
     * @param oxyData
     */
    void saveOXYData(BloodOxygenData oxyData);

    /**
     * Takes the app's OxyData entity and returns a boolean. saveOXYData, whose name differs only
     * in case, takes BloodOxygenData from the Bluetooth LE package and returns void.
     * saveBoMeasurement also takes OxyData but returns void.
     */
    boolean saveOxyData(OxyData oxyData);

    /**
     * get bp measurements by specific time
     *
     * @param conditions
     * @return
     */
    List<BPMeasurementTemp> getBpTemp(Map<String, Object> conditions);


    /**
     * get bp measurements target setting.
     *
     * @param conditions
     * @return
     */
    List<BPMeasurementTarget> getBPMeasurementTarget(Map<String, Object> conditions);



    // fetal heart Data
    /**
     * save fetal heart measure data.
     *
     * @param fetalData
     */
    boolean saveFetalHeartMeasure(FetalHeartMeasurement fetalData);

    /**
     * get fetal heart measure list
     *
     * @param conditions
     * @return
     */
    List<FetalHeartMeasurement> getFetalHeartList(Map<String, Object> conditions);

    /**
     * delete fetal heart measure data by id.
     *
     * @param id
     * @return
     */
    boolean deleteFetalHeartMeasure(String id);


    //  family member
    boolean saveFamilyMember(FamilyMember familyMember);

    /**
     * getNormalFamilyMemberById has the same String id parameter and return type.
     */
    FamilyMember getFamilyMemberById(String id);

    FamilyMember getNormalFamilyMemberById(String id);

    /**
     * Returns a list for a conditions map, while getFamilyMemberByCondition returns a single
     * member for the same map type.
     */
    List<FamilyMember> getFamilyMembersByCondition(Map<String, Object> conditions);

    /**
     * Batch counterpart of saveFamilyMember, with one boolean for the whole list.
     */
    boolean saveFamilyMembers(List<FamilyMember> familyMembers);

    FamilyMember getFamilyMemberByCondition(Map<String, Object> conditions);

    boolean deleteFamilyMember(FamilyMember familyMember);

    /**
     * get member nicknames by ids
     * @param ids
     * @return
     */
    List<String> getMemberNickNamesByIds(String... ids);

    /**
     * Write counterpart of getPreferenceByKey.
     */
    boolean savePreference(Preference preference);

    //  account
    /**
     * save account information.
     *
     * @param user
     */
    boolean saveAccount(Account user);

    /**
     * get account information if you login on device before.
     *
     * @param userId
     * @return
     */
    Account getAccountById(String userId);

    // coin
    int getTotalCoin(String userId);

    /**
     * Selects coin details with a conditions map, while getTotalCoin takes only a user id.
     */
    List<CoinDetail> getCoinDetailList(Map<String, Object> conditions);


    // product
    Map<String, List<Product>> getProductListByProductType();

    /**
     * Same String-to-list shape as getProductListByProductType, grouped under a different key.
     */
    Map<String, List<Product>> getProductListByWirelessType();

    List<Product> getProductsByCondition(Map<String, Object> conditions);

    /**
     * Declares a concrete HashMap return and takes two String arrays as filters.
     */
    HashMap<String, List<Product>> getDeviceByProductTypeAndWirelessType(String[] deviceWireless, String[] productTypes);

    /**
     * init products information.
     */
    void initProducts();

    /**
     * save products information to db.
     *
     * @param products
     */
    boolean saveProducts(List<Product> products);

    /**
     * get product information by id
     *
     * @param productId
     * @return
     */
    Product getProductById(String productId);

    // ******** user defined gprs Product
    /**
     * save bond gprs info
     *
     * @param familyMember 与自定义设备绑定的用户信息
     * @param sn           设备SN号
     * @param prodNo       设备产品型号
     */

    public boolean saveBondGPRS(FamilyMember familyMember, String sn, String prodNo, Product product);

    /**
     * get user defined devices by conditions
     *
     * @param conditions
     * @return
     */
    List<BondedGPRS> getBondedGPRSList(Map<String, Object> conditions);

    /**
     * Takes only a user id; the name says duplicate serial numbers are collapsed, which the
     * interface cannot enforce.
     */
    List<BondedGPRS> getBondedGPRSListDistinctSN(String userId);

    /**
     * A bonded GPRS entry is identified by the pair of serial number and user id.
     */
    boolean deleteBondedGPRS(String sn, String userId);


    /**
     * 获取最近两条尿常规数据
     *
     * @return
     */
    List<GuMeasurement> getLastTwoNormalGuMeasurement(int type);

    /**
     * Same int type parameter and return type as getLastTwoNormalGuMeasurement.
     */
    List<GuMeasurement> getLastTwoGuMeasurement(int type);

    /**
     * save product gu or urinalysis
     * @param guMeasurement
     * @return
     */
    boolean saveGuMeasurement(GuMeasurement guMeasurement);

    /**
     * get gu or urinalysis measurements by time
     * @param conditions
     * @return
     */
    List<GuMeasurement> getGuList(Map<String, Object> conditions);


    // 自定义血糖仪数据 GPRS
    public List<BGMeasurement> getBGHistory(Map<String, Object> conditions);
    /**
     * saveBgMeasurement, whose name differs only in case, has the same parameter and return types.
     */
    public boolean saveBGMeasurement(BGMeasurement bgMeasurement);
    public boolean saveBGMeasurementTarget(BGMeasurementTarget bgMeasurementTarget);
    public List<BGMeasurementTarget> getBGMeasurementTarget(Map<String, Object> conditions);
    /**
     * Void, unlike the boolean-returning deleteHtsTemperature next to it.
     */
    public void deleteGuMeasurement(GuMeasurement guMeasurement);


    // 温湿度仪 GPRS
    public boolean saveHtsTemperature(TemperatureModel temperature);
    public List<TemperatureModel> getHtsTempHistory(Map<String, Object> conditions);
    /**
     * Takes a Date range and returns a list rather than a single average value.
     */
    public List<TemperatureModel> getHtsTempAvgHistory(Date startDate,Date endDate);
    /**
     * Takes no parameters, so any user filter is left to the implementation.
     */
    public TemperatureModel getLastHtsTemperature();
    public boolean deleteHtsTemperature(TemperatureModel temperature);

    //  GPRS 血压仪
    /**
     * 保存血压目标值
     *
     * @param bpMeasurementTarget
     */
    public boolean saveBPMeasurementTarget(BPMeasurementTarget bpMeasurementTarget);


    //  reminder
    /**
     * 添加提醒
     * @param reminder
     * @return
     */
    public boolean saveReminder(final MeasureReminder reminder);
    /**
     * 添加提醒
     * @param reminder
     * @return
     */
    public boolean saveReminderLocally(final MeasureReminder reminder);
    /**
     * 删除提醒
     * @param measureReminder
     * @return
     */
    public boolean deleteReminder(MeasureReminder measureReminder);

    public List<MeasureReminder> getReminderList(Map<String ,Object> conditions);

    /**
     * Looks a reminder up by a single remote_id String.
     */
    public MeasureReminder getReminder(String remote_id);

    // #####################################
    //  reminder Local
    public boolean saveLocalReminder(LocalReminder reminder);
    /**
     * A list read here has the element type that deleteLocalReminderList accepts, so it can be
     * passed straight back for deletion.
     */
    public List<LocalReminder> getLocalReminderList(Map<String, Object> conditions);
    public void deleteLocalReminderList(List<LocalReminder> localReminderList);


    // #####################################
    //  blood oxygen Local
    public void saveBoMeasurement(OxyData oxyData);

    // body composition
    public boolean saveBodyComposition(BodyFat bodyFat);

    /**
     * Read counterpart of saveBodyComposition, keyed by a conditions map.
     */
    public List<BodyFat> getBodyFatList(Map<String, Object> conditions);

    public boolean saveBgMeasurement(BGMeasurement bgMeasurement);

    /**
     * The extra boolean isAfter selects between two variants of the range query. Its meaning is
     * left to the implementation.
     */
    public List<BGMeasurement> getBgMeasurementBetween(Date startDate, Date endDate,boolean isAfter);


    public List<BGMeasurement> getBgMeasurementExceptRandom(Date startDate, Date endDate);

    /**
     * measurePoint is varargs, so callers may pass none, one or several Strings, or an array. With
     * none, the implementation receives an empty array.
     */
    public List<BGMeasurement> getBgMeasurementByMeasurePointBetween(Date startDate, Date endDate,
                                                                     String... measurePoint);
    public List<String> getBgMaxBetween(Date startDate, Date endDate);

    public List<String> getBgMinBetween(Date startDate, Date endDate);

    public List<String> getBgAverageBetween(Date startDate, Date endDate);

    /**
     * Takes a measurePoint String where the BP version takes a level.
     */
    public int getBgMeasureCountByLevel(Date startDate, Date endDate,String measurePoint);

    public int getBgMeasureCountBetween(Date startDate, Date endDate);

    /**
     * Counts are int here, while getBoMeasureCountByLevel returns long.
     */
    public int getBoMeasureCountBetween(Date startDate, Date endDate);

    public List<OxyData> getBoMeasurementBetween(Date startDate, Date endDate);

    public long getBoMeasureCountByLevel(Date startDate, Date endDate,String level);

    public BGMeasurement getLastBgMeasurement();

    public List<BGMeasurement> getLastTwoBgMeasurement();

    // BodyWeightTarget
    public boolean saveBodyWeightTarget(BodyWeightTarget target);

    public List<BodyWeightTarget> getBodyWeightTarget(Map<String, Object> conditions);

    public int getBoundGprsCount();

    /**
     * Paging is per table name. getBondedBT(int) takes the page number.
     */
    public int getPageCount(String tableName);

    // bonded device at android platform
    public boolean saveBondedBT(BondedBT bondedBT);

    public BondedBT getBondedBT(String userId,String macAddress);
    /**
     * Overload that adds an operate String to the user id and MAC address pair.
     */
    public BondedBT getBondedBT(String userId,String macAddress,String operate);

    public List<BondedBT> getBondedBT(int pageNo);

    /**
     * Counts matches for the same user id and MAC address pair that getBondedBT and deleteBondedBT
     * use.
     */
    public int getBondedBTCount(String userId,String macAddress);

    public boolean deleteBondedBT(String userId,String macAddress);

    /**
     * A Set holds no duplicates, so each device type String appears at most once.
     */
    public Set<String> getBondedDeviceType(String userId);

    public List<BondedBT> getBondedBTList(Map<String, Object> conditions);

    // glucoseUrineAcid
    public List<String> getGuBgAverageBetween(Date startDate, Date endDate,int type);
    /**
     * Overload adding a nofast boolean. The max and min methods have the same two-form pattern.
     */
    public List<String> getGuBgAverageBetween(Date startDate, Date endDate,int type,boolean nofast);

    public List<GuMeasurement> getGuAllBgMeasurement(int type);

    public GuMeasurement getGuLastBgMeasurement(int type);

    public List<GuMeasurement> getGuLastTwoBgMeasurement(int type);

    /**
     * Returns one float, while getGuBgAverageBetween returns List<String>.
     */
    public float getAvgGuUrineValueBetween(Date startDate, Date endDate,int type);

    public float getMaxGuUrineValueBetween(Date startDate, Date endDate,int type);

    public float getMinGuUrineValueBetween(Date startDate, Date endDate,int type);

    public GuMeasurement getLastGuMeasurement(int type);

    /**
     * The type parameter is named gu_type here and type in its siblings, but it has the same int
     * meaning in all of them.
     */
    public List<GuMeasurement> getGuUrineMeasurementBetween(Date startDate, Date endDate,int gu_type);

    /**
     * Takes the level as a String, with the int type last.
     */
    public int getGuBgMeasureCountByLevel(Date startDate, Date endDate,
                                           String levelValue,int type);

    public int getGuBgMeasureCountBetween(Date startDate, Date endDate,int type);

    /**
     * Count selected by a conditions map rather than a Date range.
     */
    public int getGuCount(Map<String , Object> conditions);

    public List<String> getGuBgMaxBetween(Date startDate, Date endDate,int type);
    public List<String> getGuBgMaxBetween(Date startDate, Date endDate,int type,boolean nofast);

    public List<String> getGuBgMinBetween(Date startDate, Date endDate,int type);
    public List<String> getGuBgMinBetween(Date startDate, Date endDate,int type,boolean nofast);

    /**
     * The varargs measurePoint has to come after the int type, since Java allows varargs only as
     * the last parameter.
     */
    public List<GuMeasurement> getGuBgMeasurementByMeasurePointBetween(Date startDate, Date endDate,
                                                                   int type, String... measurePoint);

    public List<GuMeasurement> getGuBgMeasurementBetween(Date startDate, Date endDate,int type);

    public List<GuMeasurement> getGuBgMeasurementExceptRandom(Date startDate, Date endDate,int type);

    /**
     * Read counterpart of saveGuBGMeasurementTarget, keyed by a conditions map.
     */
    public List<GuBGMeasurementTarget> getGuBGMeasurementTarget(Map<String, Object> conditions);

    public boolean saveGuBGMeasurementTarget(GuBGMeasurementTarget guBGMeasurementTarget);

}
