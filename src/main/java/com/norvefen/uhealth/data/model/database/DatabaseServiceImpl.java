/*
 * Implements the app's single database service on top of DatabaseManager: one lazily created
 * instance owns a DAO per table, and most public methods forward to a DAO, often after packing
 * query conditions into a map with keys such as memberId, startDate, endDate, desc, top and
 * random. Most delete methods set a delete flag on the entity and save it again rather than
 * removing the row. Writes that span several DAOs (member deletion, GPRS binding, sync download)
 * run between beginTransaction and endTransaction and mark the transaction successful only when
 * every step reported success. Sync moves data both ways: getUploadDataArray turns changed rows
 * into a JSON array for upload, and syncData decrypts downloaded JSON, writes it with INSERT OR
 * REPLACE and then advances the table's Synchronize timestamps. Many convenience queries read the
 * current family member from PreferenceSource, so that member must be set before they are called.
 */
package com.norvefen.uhealth.data.model.database;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.briveto.database.DatabaseManager;
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.dao.AccountDAO;
import com.norvefen.uhealth.data.model.database.dao.BGMeasurementDAO;
import com.norvefen.uhealth.data.model.database.dao.BGMeasurementTargetDAO;
import com.norvefen.uhealth.data.model.database.dao.BPMeasurementDAO;
import com.norvefen.uhealth.data.model.database.dao.BPMeasurementTargetDAO;
import com.norvefen.uhealth.data.model.database.dao.BPMeasurementTempDAO;
import com.norvefen.uhealth.data.model.database.dao.BloodOxygenTimeModelDAO;
import com.norvefen.uhealth.data.model.database.dao.BodyFatDAO;
import com.norvefen.uhealth.data.model.database.dao.BodyWeightTargetDAO;
import com.norvefen.uhealth.data.model.database.dao.BondedBTDAO;
import com.norvefen.uhealth.data.model.database.dao.BondedGPRSDAO;
import com.norvefen.uhealth.data.model.database.dao.CoinDetailDAO;
import com.norvefen.uhealth.data.model.database.dao.DeviceDAO;
import com.norvefen.uhealth.data.model.database.dao.FamilyMemberDAO;
import com.norvefen.uhealth.data.model.database.dao.FetalHeartMeasurementDAO;
import com.norvefen.uhealth.data.model.database.dao.GuBGMeasurementTargetDAO;
import com.norvefen.uhealth.data.model.database.dao.GuMeasurementDAO;
import com.norvefen.uhealth.data.model.database.dao.HtsTemperatureDAO;
import com.norvefen.uhealth.data.model.database.dao.LocalReminderDAO;
import com.norvefen.uhealth.data.model.database.dao.MeasureReminderDAO;
import com.norvefen.uhealth.data.model.database.dao.OxyDataDAO;
import com.norvefen.uhealth.data.model.database.dao.PreferenceDAO;
import com.norvefen.uhealth.data.model.database.dao.ProductDAO;
import com.norvefen.uhealth.data.model.database.dao.PulseOxiModelDAO;
import com.norvefen.uhealth.data.model.database.dao.SynchronizeDAO;
import com.norvefen.uhealth.data.model.database.dao.TemperatureDAO;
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
import com.norvefen.uhealth.data.model.database.entity.Device;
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
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.SyncUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DatabaseServiceImpl extends DatabaseManager implements DatabaseService {

    /**
     * Log tag used for upgrade errors and for the sync, target and pulse-oximeter logging below.
     */
    private static final String TAG = "DatabaseServiceImpl";
    /**
     * One DAO per table. Every field is assigned once in the private constructor and never
     * reassigned afterwards, so the methods below use them without null checks.
     */
    private AccountDAO accountDAO;
    private BGMeasurementDAO bgMeasurementDAO;
    private GuMeasurementDAO guMeasurementDAO;
    private BondedBTDAO bondedBTDAO;
    private BondedGPRSDAO bondedGPRSDAO;
    private BPMeasurementDAO bpMeasurementDAO;
    private BPMeasurementTempDAO bpMeasurementTempDAO;
    private CoinDetailDAO coinDetailDAO;
    private DeviceDAO deviceDAO;
    private FamilyMemberDAO familyMemberDAO;
    private PreferenceDAO preferenceDAO;
    private ProductDAO productDAO;
    private SynchronizeDAO synchronizeDAO;
    private OxyDataDAO oxyDataDAO;
    private BloodOxygenTimeModelDAO bloodOxygenTimeModelDAO;
    private BodyFatDAO bodyFatDAO;
    private TemperatureDAO temperatureDAO;
    private HtsTemperatureDAO htsTemperatureDAO;
    private MeasureReminderDAO measureReminderDAO;
    private LocalReminderDAO localReminderDAO;

    /**
     * DAOs for goal values, fetal heart readings and pulse-oximeter records, built the same way as
     * the DAOs above.
     */
    private BPMeasurementTargetDAO bpmeasurementtargetdao;
    private BGMeasurementTargetDAO bgmeasurementtargetdao;
    private GuBGMeasurementTargetDAO gubgmeasurementtargetdao;
    private BodyWeightTargetDAO bodyweighttargetdao;
    private FetalHeartMeasurementDAO fetalHeartMeasurementDAO;
    private PulseOxiModelDAO pulseOxiModelDAO;

    /**
     * Private, so the holder class below is the only creator. super() runs first and each DAO is
     * then given what the base class's getDbUtils() returns, so every DAO works against the
     * database this manager opened and can take part in the transactions started here.
     */
    private DatabaseServiceImpl() {
        super();
        accountDAO = new AccountDAO(getDbUtils());
        bgMeasurementDAO = new BGMeasurementDAO(getDbUtils());
        guMeasurementDAO = new GuMeasurementDAO(getDbUtils());
        bondedBTDAO = new BondedBTDAO(getDbUtils());
        bondedGPRSDAO = new BondedGPRSDAO(getDbUtils());
        bpMeasurementDAO = new BPMeasurementDAO(getDbUtils());
        bpMeasurementTempDAO = new BPMeasurementTempDAO(getDbUtils());
        coinDetailDAO = new CoinDetailDAO(getDbUtils());
        deviceDAO = new DeviceDAO(getDbUtils());
        familyMemberDAO = new FamilyMemberDAO(getDbUtils());
        preferenceDAO = new PreferenceDAO(getDbUtils());
        productDAO = new ProductDAO(getDbUtils());
        synchronizeDAO = new SynchronizeDAO(getDbUtils());
        oxyDataDAO = new OxyDataDAO(getDbUtils());
        bloodOxygenTimeModelDAO = new BloodOxygenTimeModelDAO(getDbUtils());
        bodyFatDAO = new BodyFatDAO(getDbUtils());
        temperatureDAO = new TemperatureDAO(getDbUtils());
        htsTemperatureDAO = new HtsTemperatureDAO(getDbUtils());
        measureReminderDAO = new MeasureReminderDAO(getDbUtils());
        localReminderDAO = new LocalReminderDAO(getDbUtils());

        bpmeasurementtargetdao = new BPMeasurementTargetDAO(getDbUtils());
        bgmeasurementtargetdao = new BGMeasurementTargetDAO(getDbUtils());
        gubgmeasurementtargetdao = new GuBGMeasurementTargetDAO(getDbUtils());
        bodyweighttargetdao = new BodyWeightTargetDAO(getDbUtils());
        fetalHeartMeasurementDAO = new FetalHeartMeasurementDAO(getDbUtils());
        pulseOxiModelDAO = new PulseOxiModelDAO(getDbUtils());
    }

    /**
     * Initialization-on-demand holder: the JVM initializes DatabaseHolder, and so runs the
     * constructor, only on the first getInstance call, and class initialization guarantees a
     * single instance even when several threads call getInstance at once.
     */
    private static class DatabaseHolder {
        static DatabaseService instance = new DatabaseServiceImpl();
    }

    /**
     * Returns the shared instance typed as the DatabaseService interface, so callers see only the
     * interface methods and not the DAO fields.
     */
    public static DatabaseService getInstance() {
        return DatabaseHolder.instance;
    }

    /**
     * The steps are separate if-blocks, not else-ifs, so a database several versions behind
     * replays every later step in order. For example oldVersion 3 runs the version-4 step (remark
     * on BG_MEASUREMENT) and then both version-5 steps (medicine and measureStatus). A new schema
     * change needs a new oldVersion < N block here and getDBVersion raised to N together.
     */
    @Override
    public DbUtils.DbUpgradeListener getUpgradeListener() {
        return new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    if (oldVersion < 2) {
                        execUpgradeSql(db, "ALTER TABLE BONDED_BT ADD COLUMN terminalSn TEXT");
                    }
                    if (oldVersion < 3) {
                        execUpgradeSql(db, "ALTER TABLE BONDED_BT ADD COLUMN type INTEGER");
                    }
                    if(oldVersion < 4) {
                        execUpgradeSql(db, "ALTER TABLE BG_MEASUREMENT ADD COLUMN remark TEXT");
                    }
                    if(oldVersion<5){
                        execUpgradeSql(db, "ALTER TABLE BG_MEASUREMENT ADD COLUMN medicine INTEGER");
                        execUpgradeSql(db, "ALTER TABLE BP_MEASUREMENT ADD COLUMN measureStatus INTEGER");
                    }
            }
        };
    }

    /**
     * Runs one upgrade statement and only logs a DbException, so one failing ALTER, such as adding
     * a column that already exists, does not stop the remaining steps; the upgrade never reports
     * failure to its caller.
     */
    private static void execUpgradeSql(DbUtils db, String sql) {
        try {
            db.execNonQuery(sql);
        } catch (DbException e) {
            Logger.e(TAG, "onUpgrade", e);
        }
    }

    @Override
    public boolean saveAccount(Account account) {
        // Inserts or updates by the entity's key and passes back the DAO's success flag.
        return accountDAO.saveOrUpdate(account);
    }

    @Override
    public Account getAccountById(String accountId) {
        return accountDAO.getById(accountId);
    }

    @Override
    public boolean saveFamilyMember(FamilyMember familyMember) {
        return familyMemberDAO.saveOrUpdate(familyMember);
    }

    @Override
    public boolean saveFamilyMembers(List<FamilyMember> familyMembers) {
        return familyMemberDAO.saveOrUpdateList(familyMembers);
    }

    /**
     * Same lookup as getFamilyMemberById except that FamilyMemberDAO receives true as its second
     * argument; what that flag filters is decided inside the DAO.
     */
    @Override
    public FamilyMember getNormalFamilyMemberById(String memberId) {
        return familyMemberDAO.getById(memberId, true);
    }

    @Override
    public FamilyMember getFamilyMemberById(String memberId) {
        return familyMemberDAO.getById(memberId, false);
    }

    @Override
    public List<FamilyMember> getFamilyMembersByCondition(Map<String, Object> params) {
        return familyMemberDAO.getList(params);
    }

    @Override
    public FamilyMember getFamilyMemberByCondition(Map<String, Object> params) {
        return familyMemberDAO.getEntity(params);
    }

    /**
     * Soft-deletes a member and detaches it from its GPRS bindings in one transaction. The member
     * is saved with delete flag "0"; only if that works are the bindings for the member's userId
     * and id loaded, their family member cleared to null and saved in one batch with false as the
     * DAO's second argument. setTransactionSuccessful runs only when both saves succeed, so a
     * failed binding update leaves the whole transaction unmarked. With no bindings the member
     * save alone decides the result. The passed entity keeps its new flag even when the method
     * returns false.
     */
    @Override
    public boolean deleteFamilyMember(FamilyMember familyMember) {
        beginTransaction();
        familyMember.setDeleteFlag("0");
        boolean isSuccess = familyMemberDAO.saveOrUpdate(familyMember);
        if (isSuccess) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("userId", familyMember.getUserId());
            params.put("memberId", familyMember.getId());
            List<BondedGPRS> bondedGPRSList = bondedGPRSDAO.getList(params);
            if (bondedGPRSList.size() > 0) {
                for (BondedGPRS bondedGPRS : bondedGPRSList) {
                    bondedGPRS.setFamilyMember(null);
                }
                isSuccess = bondedGPRSDAO.saveOrUpdateList(bondedGPRSList, false);
            }
            if (isSuccess)
                setTransactionSuccessful();
        }
        endTransaction();
        return isSuccess;
    }

    @Override
    public List<String> getMemberNickNamesByIds(String... memberIds) {
        return familyMemberDAO.getMemberNickNamesByIds(memberIds);
    }

    /**
     * Matches one binding by user and product; if several rows match, which one comes back is up
     * to getEntity in the DAO.
     */
    @Override
    public BondedBT getBondedBT(String userId, String productId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("productId", productId);
        return bondedBTDAO.getEntity(params);
    }
    @Override
    public BondedBT getBondedBT(String userId, String productId, String terminalSn ) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("terminalSn", terminalSn);
        return bondedBTDAO.getEntity(params);
    }


    @Override
    public List<BondedBT> getBondedBT(int type) {
        return bondedBTDAO.getBondedBT(type);
    }

    @Override
    public int getBondedBTCount(String userId, String productId ) {
        return bondedBTDAO.getBondedBTCount(userId,productId);
    }
    @Override
    public boolean saveBondedBT(BondedBT bondedBT) {
        return bondedBTDAO.saveOrUpdate(bondedBT);
    }

    /**
     * Soft-deletes the binding matched by userId and productId by saving it with delete flag "0";
     * returns false without writing anything when no binding matches.
     */
    @Override
    public boolean deleteBondedBT(String userId, String productId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("productId", productId);
        BondedBT bondedBT = bondedBTDAO.getEntity(params);
        if (bondedBT != null) {
            bondedBT.setDeleteFlag("0");
            return bondedBTDAO.saveOrUpdate(bondedBT);
        }
        return false;
    }

    @Override
    public List<BondedBT> getBondedBTList(Map<String, Object> params){
        return bondedBTDAO.getList(params);
    }

    @Override
    public List<BondedGPRS> getBondedGPRSListDistinctSN(String userId) {
        return bondedGPRSDAO.getBondedGPRSDistinctSN(userId);
    }

    @Override
    public List<BondedGPRS> getBondedGPRSList(Map<String, Object> params) {
        return bondedGPRSDAO.getList(params);
    }

    /**
     * Saves the member, then finds or creates the GPRS binding for the member's userId, deviceSN
     * and userCode and points it at the member, then creates a Device row with the given product
     * only when deviceSN is not stored yet. Each save call is placed before && isSuccess, so every
     * step still runs after an earlier failure, and the transaction is marked successful only when
     * every save that ran reported success.
     */
    @Override
    public boolean saveBondGPRS(FamilyMember familyMember, String userCode, String deviceSN, Product product) {
        beginTransaction();
        boolean isSuccess = familyMemberDAO.saveOrUpdate(familyMember);
        //绑定设备,添加bondedGPRS
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", familyMember.getUserId());
        params.put("deviceSN", deviceSN);
        params.put("userCode", userCode);
        BondedGPRS bondedGPRS = bondedGPRSDAO.getEntity(params);
        if (bondedGPRS == null) {
            bondedGPRS = new BondedGPRS();
            bondedGPRS.setUserId(familyMember.getAccountId());
            // The member and device references are built from their ids alone rather than from the
            // full objects.
            bondedGPRS.setFamilyMember(new FamilyMember(familyMember.getId()));
            bondedGPRS.setDevice(new Device(deviceSN));
            bondedGPRS.setUserCode(userCode);
        } else {
            bondedGPRS.setFamilyMember(new FamilyMember(familyMember.getId()));
        }
        isSuccess = bondedGPRSDAO.saveOrUpdate(bondedGPRS) && isSuccess;
        //添加绑定终端
        Device device = deviceDAO.getById(deviceSN);
        if (device == null) {
            device = new Device(deviceSN);
            device.setProduct(product);
            isSuccess = deviceDAO.saveOrUpdate(device) && isSuccess;
        }

        if (isSuccess) {
            setTransactionSuccessful();
        }
        endTransaction();
        return isSuccess;
    }

    /**
     * Marks every binding of this device for the user with delete flag "2", a different value from
     * the "0" used by the other deletes in this class, and saves them in one batch; an empty match
     * is still handed to saveOrUpdateList.
     */
    @Override
    public boolean deleteBondedGPRS(String userId, String deviceSN) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("deviceSN", deviceSN);
        params.put("userId", userId);
        List<BondedGPRS> bondedGPRSList = bondedGPRSDAO.getList(params);
        for (BondedGPRS bondedGPRS :
                bondedGPRSList) {
            bondedGPRS.setDeleteFlag("2");
        }
        return bondedGPRSDAO.saveOrUpdateList(bondedGPRSList);
    }

    /**
     * Unites the device types of Bluetooth and GPRS bindings. The Set returned by bondedBTDAO is
     * filled in place and returned, so a type present in both kinds of binding appears once.
     */
    @Override
    public Set<String> getBondedDeviceType(String userId) {
        Set<String> deviceCodeSet = bondedBTDAO.getDistinctDeviceType(userId);
        deviceCodeSet.addAll(bondedGPRSDAO.getDistinctDeviceType(userId));
        return deviceCodeSet;
    }

    /**
     * Runs one query per date, reusing the caller's params: startDate and endDate are both set to
     * that date and overwritten on each pass, so after return the caller's map still holds the
     * last date. Results go into an ArrayMap, which orders keys by hash code rather than by the
     * given list, so callers needing date order must iterate their own dates.
     */
    @Override
    public Map<Date, List<BPMeasurement>> getBPHistoryGroupByDate(List<Date> dates, Map<String, Object> params) {
        Map<Date, List<BPMeasurement>> entityMap = new ArrayMap<>();
        for (Date date : dates) {
            params.put("startDate", date);
            params.put("endDate", date);
            List<BPMeasurement> bpMeasurementList = bpMeasurementDAO.getList(params);
            entityMap.put(date, bpMeasurementList);
        }
        return entityMap;
    }

    /**
     * Keys each latest GPRS reading by its deviceSN; if the DAO returns two rows for one device,
     * the one later in the list replaces the earlier.
     */
    @Override
    public Map<String, BPMeasurement> getLatestBPMeasurementGroupByDevice(String accountId) {
        Map<String, BPMeasurement> deviceBPMeasureMap = new ArrayMap<>();
        List<BPMeasurement> bpMeasurementList = bpMeasurementDAO.getLatestGprsMeasurement(accountId);
        for (BPMeasurement bpMeasurement : bpMeasurementList) {
            deviceBPMeasureMap.put(bpMeasurement.getDeviceSN(), bpMeasurement);
        }
        return deviceBPMeasureMap;
    }

    @Override
    public List<BPMeasurement> getBPHistory(Map<String, Object> params) {
        return bpMeasurementDAO.getList(params);
    }

    @Override
    public List<BPMeasurement> getAvgBPTimePeriodList(Map<String, Object> params) throws DbException {
        return bpMeasurementDAO.getAvgBPTimePeriodList(params);
    }

    @Override
    public List<Date> getBPHistoryDistinctDate(Map<String, Object> params) {
        return bpMeasurementDAO.getMeasureDate(params);
    }

    /**
     * Fetches the distinct dates first, then one list per date with startDate and endDate set to
     * that date in the caller's params, which are left holding the last date. LinkedHashMap keeps
     * the dates in the order the DAO returned them. Within a day readings are keyed by
     * measurePoint, so two readings at the same point leave only the one later in the list; for
     * example two readings at point "0" on one date keep only the second.
     */
    @Override
    public Map<Date, Map<String, BGMeasurement>> getBGHistoryGroupByDate(Map<String, Object> params) {
        List<Date> dates = bgMeasurementDAO.getMeasureDate(params);
        Map<Date, Map<String, BGMeasurement>> dateExamMap = new LinkedHashMap<>();
        for (Date date : dates) {
            params.put("startDate", date);
            params.put("endDate", date);
            List<BGMeasurement> bgMeasurementList = bgMeasurementDAO.getList(params);
            Map<String, BGMeasurement> typeMeasureMap = new ArrayMap<>();
            for (BGMeasurement bgMeasurement : bgMeasurementList) {
                typeMeasureMap.put(bgMeasurement.getMeasurePoint(), bgMeasurement);
            }
            dateExamMap.put(date, typeMeasureMap);
        }
        return dateExamMap;
    }

    @Override
    public Map<String, BGMeasurement> getLatestBGMeasurementGroupByDevice(String accountId) {
        Map<String, BGMeasurement> deviceBGMeasureMap = new ArrayMap<>();
        List<BGMeasurement> latestGprsMeasurement = bgMeasurementDAO.getLatestGprsMeasurement(accountId);
        for (BGMeasurement bgMeasurement : latestGprsMeasurement) {
            deviceBGMeasureMap.put(bgMeasurement.getDeviceSN(), bgMeasurement);
        }
        return deviceBGMeasureMap;
    }

    @Override
    public List<BGMeasurement> getBGHistory(Map<String, Object> params) {
        return bgMeasurementDAO.getList(params);
    }

    @Override
    public boolean saveBGMeasurement(BGMeasurement bgMeasurement) {
        return bgMeasurementDAO.saveOrUpdate(bgMeasurement);
    }

    @Override
    public boolean saveBPMeasurementTarget(BPMeasurementTarget bpMeasurementTarget) {
     return bpmeasurementtargetdao.saveOrUpdate(bpMeasurementTarget);
    }
    @Override
    public List<BPMeasurementTarget>  getBPMeasurementTarget(Map<String, Object> params) {
     return bpmeasurementtargetdao.getList(params);
    }
    public boolean saveBGMeasurementTarget(BGMeasurementTarget bgmeasurementtarget) {
     return bgmeasurementtargetdao.saveOrUpdate(bgmeasurementtarget);
    }
    @Override
    public List<BGMeasurementTarget> getBGMeasurementTarget(Map<String, Object> params) {
     return bgmeasurementtargetdao.getList(params);
    }
   public boolean saveGuBGMeasurementTarget(GuBGMeasurementTarget guBGMeasurementTarget) {
     // Logs the target before saving it, which is the only difference from the other target
     // savers.
     YLogUtil.i(TAG, "saveGuBGMeasurementTarget : " + guBGMeasurementTarget);
     return gubgmeasurementtargetdao.saveOrUpdate(guBGMeasurementTarget);
    }
    @Override
    public List<GuBGMeasurementTarget> getGuBGMeasurementTarget(Map<String, Object> params) {
     return gubgmeasurementtargetdao.getList(params);
    }

    @Override
    public boolean saveBodyWeightTarget(BodyWeightTarget bodyWeightTarget) {
        return bodyweighttargetdao.saveOrUpdate(bodyWeightTarget);
    }

    @Override
    public List<BodyWeightTarget> getBodyWeightTarget(Map<String, Object> params) {
        return bodyweighttargetdao.getList(params);
    }


    /**
     * Refuses a temp reading that bpMeasurementDAO.isTempExist reports as already present,
     * returning false without writing; otherwise it is saved through the temp DAO.
     */
    @Override
    public boolean saveBpTemp(BPMeasurementTemp bpMeasurementTemp) {
        if (bpMeasurementDAO.isTempExist(bpMeasurementTemp)){
            return false;
        }
        return bpMeasurementTempDAO.saveOrUpdate(bpMeasurementTemp);
    }

    @Override
    public List<BPMeasurementTemp> getBpTemp(Map<String, Object> params) {
        return   bpMeasurementTempDAO.getList(params) ;
    }

    @Override
    public boolean deleteBpTemp(BPMeasurementTemp bpMeasurementTemp) {
        bpMeasurementTemp.setDeleteFlag("0");
        return bpMeasurementTempDAO.saveOrUpdate(bpMeasurementTemp);
    }

    @Override
    public Map<String, OxyData> getLatestOxyDataGroupByDevice(String accountId) {
        Map<String, OxyData> deviceOxyDataMap = new ArrayMap<>();
        List<OxyData> oxyDataList = oxyDataDAO.getLatestOxyDataGroupByDevice(accountId);
        for (OxyData oxyData : oxyDataList) {
            deviceOxyDataMap.put(oxyData.getDeviceSN(), oxyData);
        }
        return deviceOxyDataMap;
    }

    @Override
    public boolean saveOxyData(OxyData oxyData) {
        return oxyDataDAO.saveOrUpdate(oxyData);
    }

    @Override
    public List<Date> getOxyDataDistinctDate(Map<String, Object> params) {
        return oxyDataDAO.getMeasureDate(params);
    }

    /**
     * Same per-date pattern as getBPHistoryGroupByDate: the caller's params are overwritten with
     * each date, and the ArrayMap result is not kept in the order of distinctDates.
     */
    @Override
    public Map<Date, List<OxyData>> getOxyDataGroupByDate(List<Date> distinctDates, Map<String, Object> params) {
        Map<Date, List<OxyData>> oxyDataMap = new ArrayMap<>();
        for (Date date : distinctDates) {
            params.put("startDate", date);
            params.put("endDate", date);
            List<OxyData> oxyDataList = oxyDataDAO.getList(params);
            oxyDataMap.put(date, oxyDataList);
        }
        return oxyDataMap;
    }

    @Override
    public List<OxyData> getOxyHistory(Map<String, Object> params) {
        return oxyDataDAO.getList(params);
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
    public Preference getPreferenceByKey(String accountId, String key) {
        return preferenceDAO.getPreferenceByKey(accountId,key);
    }

    @Override
    public boolean savePreference(Preference preference) {
        return preferenceDAO.saveOrUpdate(preference);
    }

    @Override
    public List<Product> getProductsByCondition(Map<String, Object> params) {
        return productDAO.getList(params);
    }

    @Override
    public boolean saveProducts(List<Product> products) {
        return productDAO.saveOrUpdateList(products);
    }

    /**
     * Builds one product list per wireless type, queried in the fixed order "2" then "1"; each
     * query goes through getProductsByCondition with its own fresh params map, so no condition
     * leaks between the two.
     */
    @Override
    public Map<String, List<Product>> getProductListByWirelessType() {
        Map<String, List<Product>> listMap = new ArrayMap<>();
        String[] wirelessTypeArray = new String[]{"2", "1"};
        for (String wirelessType : wirelessTypeArray) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("wirelessType", wirelessType);
            List<Product> productList = getProductsByCondition(params);
            listMap.put(wirelessType, productList);
        }
        return listMap;
    }

    /**
     * Same as the wireless grouping, but the keys come from the product_type_array string resource
     * read through the global application context: each entry becomes a typeCode query and a map
     * key, and a repeated entry would simply overwrite its earlier list.
     */
    @Override
    public Map<String, List<Product>> getProductListByProductType() {
        Map<String, List<Product>> listMap = new ArrayMap<>();
        String[] productTypeArray = GlobalContext.getInstance().getResources().getStringArray(R.array.product_type_array);
        for (String productType : productTypeArray) {
            Map<String, Object> params = new ArrayMap<>();
            params.put("typeCode", productType);
            List<Product> productList = getProductsByCondition(params);
            listMap.put(productType, productList);
        }
        return listMap;
    }

    @Override
    public void initProducts() {
         productDAO.init();
    }

    @Override
    public Product getProductById(String productId) {
        return productDAO.getById(productId);
    }

    /**
     * Builds the upload payload for one table: selects rows whose operateTime is later than the
     * Synchronize record's lastUploadTime, compared as epoch milliseconds, that belong to
     * accountId and whose deviceId equals GlobalContext.getAppId(). Each row becomes a JSONObject
     * through addColumnValue, which renames columns with the upload column map and drops unmapped
     * ones. Returns the array as a JSON string, "[]" when no row matches or the cursor is null.
     * lastUploadTime must be non-null, since getTime() is called on it.
     */
    @Override
    public String getUploadDataArray(Synchronize synchronize,String accountId) {
        Map<String, String> columnMap = SyncUtil.getLocalUploadColumnMap(SyncUtil.getUploadName( synchronize.getTableName()));
        String dataSQL = "SELECT * FROM " + synchronize.getTableName() + " WHERE operateTime > " + synchronize.getLastUploadTime().getTime() + " AND accountId = '" + accountId + "' AND deviceId = '" + GlobalContext.getAppId() + "'";
        JSONObject columnJsonObject;
        JSONArray valueJsonArray = new JSONArray();
        Cursor cursor = runRawSQLWithCursor(dataSQL);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                columnJsonObject = new JSONObject();
                int columnCount = cursor.getColumnCount();
                for (int i = 0; i < columnCount; i++) {
                    addColumnValue(columnJsonObject, i, cursor, columnMap);
                }
                valueJsonArray.add(columnJsonObject);
            }
            // The cursor is created and consumed inside this method and is not returned, so it is
            // closed here once all rows are read.
            cursor.close();
        }
        return valueJsonArray.toJSONString();
    }

    @Override
    public Synchronize getSynchronizeByUidName(String tableName, String accountId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("tableName", tableName);
        params.put("accountId", accountId);
        return synchronizeDAO.getEntity(params);
    }

    @Override
    public List<CoinDetail> getCoinDetailList(Map<String, Object> params) {
        return coinDetailDAO.getList(params);
    }

    @Override
    public int getTotalCoin(String accountId) {
        return coinDetailDAO.getTotalCoin(accountId);
    }

    @Override
    public int getPageCount(String accountId) {
        return coinDetailDAO.getCoinTotalPageCount(accountId);
    }

    /**
     * Asks for at most one body-fat row for the member (top 1) and turns an empty result into
     * null. No desc key is set, so which row comes first is the DAO's default order.
     */
    @Override
    public BodyFat getLastBfMeasure(String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("top", 1);
        List<BodyFat> bodyFatList = bodyFatDAO.getList(params);
        return bodyFatList.size() > 0 ? bodyFatList.get(0) : null;
    }

    /**
     * Unlike most list getters in this class, returns null instead of an empty list when nothing
     * matches, so callers must null-check. The query is capped at two rows with endDate set to
     * now.
     */
    @Override
    public List<BodyFat> getLastTwoBfMeasure(String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("endDate", new Date());
        params.put("top", 2);
        List<BodyFat> bodyFatList = bodyFatDAO.getList(params);
        return bodyFatList.size() > 0 ? bodyFatList : null;
    }

    @Override
    public List<Date> getBodyFatDistinctDate(Map<String, Object> params) {
        return bodyFatDAO.getMeasureDate(params);
    }

    @Override
    public Map<Date, List<BodyFat>> getBodyFatGroupByDate(List<Date> dates, Map<String, Object> params) {
        Map<Date, List<BodyFat>> bodyFatListMap = new ArrayMap<>();
        for (Date date : dates) {
            params.put("startDate", date);
            params.put("endDate", date);
            List<BodyFat> bodyFatList = bodyFatDAO.getList(params);
            bodyFatListMap.put(date, bodyFatList);
        }
        return bodyFatListMap;
    }

    @Override
    public BodyFat getBodyFatById(String bodyFatId) {
        return bodyFatDAO.getById(bodyFatId);
    }

    @Override
    public Map<String, BodyFat> getLatestFatDataGroupByDevice(String accountId) {
        Map<String, BodyFat> deviceBodyFatMap = new ArrayMap<>();
        List<BodyFat> bodyFatList = bodyFatDAO.getLatestGroupByDevice(accountId);
        for (BodyFat bodyFat : bodyFatList) {
            deviceBodyFatMap.put(bodyFat.getDeviceSN(), bodyFat);
        }
        return deviceBodyFatMap;
    }

    @Override
    public List<BodyFat> getBodyFatList(Map<String, Object> params) {
        return bodyFatDAO.getList(params);
    }

    @Override
    public List<BodyFat> getBodyFatChartList(Map<String, Object> params) {
        return bodyFatDAO.getAvgList(params);
    }

    @Override
    public int[] getBmiStatistics(Map<String, Object> params) {
        return bodyFatDAO.getBmiLevelCount(params);
    }

    @Override
    public float getAvgBmi(Map<String, Object> params) {
        return bodyFatDAO.getAvgBmi(params);
    }

    /**
     * Soft delete with flag "0" whose save result is discarded, so callers cannot tell whether it
     * worked.
     */
    @Override
    public void deleteBodyFat(BodyFat bodyFat) {
        bodyFat.setDeleteFlag("0");
        bodyFatDAO.saveOrUpdate(bodyFat);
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
    public List<Temperature> getTempHistory(Map<String, Object> params) {
        return temperatureDAO.getList(params);
    }

    @Override
    public Map<String, Temperature> getLatestTemperatureGroupByDevice(String accountId) {
        Map<String, Temperature> deviceTemperatureMap = new ArrayMap<>();
        List<Temperature> temperatureList = temperatureDAO.getLatestGroupByDevice(accountId);
        for (Temperature temperature : temperatureList) {
            deviceTemperatureMap.put(temperature.getDeviceSN(), temperature);
        }
        return deviceTemperatureMap;
    }

    @Override
    public boolean saveHtsTemperature(TemperatureModel htsTemperature) {
        return htsTemperatureDAO.saveOrUpdate(htsTemperature);
    }

    @Override
    public boolean deleteHtsTemperature(TemperatureModel htsTemperature) {
        htsTemperature.setDeleteFlag("0");
        return htsTemperatureDAO.saveOrUpdate(htsTemperature);
    }

    @Override
    public List<TemperatureModel> getHtsTempHistory(Map<String, Object> params) {
        return htsTemperatureDAO.getList(params);
    }

    @Override
    public List<TemperatureModel> getHtsTempAvgHistory(Date startDate, Date endDate) {
        return htsTemperatureDAO.getHtsTempAvgHistory(startDate, endDate);
    }

    /**
     * Reads the current family member from PreferenceSource, so that member must be set. Asks for
     * one row with endDate now, desc and top 1, and returns it or null.
     */
    @Override
    public TemperatureModel getLastHtsTemperature() {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("endDate", new Date());
        params.put("desc", true);
        params.put("top", 1);
        List<TemperatureModel> list = htsTemperatureDAO.getList(params);

        return list.size() > 0 ? list.get(0) : null;
    }


    /**
     * Applies one downloaded sync packet. The entity key picks the local table and the download
     * column map; entityvalue is DES-decrypted and parsed into a JSON array before the lock is
     * taken. Inside the lock the Synchronize row must exist, otherwise false is returned before
     * any transaction starts. Then the rows are written, any devices in entityvalue2 are saved,
     * and only when all of that succeeded are lastDownloadTime (parsed from latestdowntime) and
     * lastUploadTime (materTime) advanced. The transaction is marked successful only if that final
     * save also works, so data and new timestamps are marked together.
     */
    @Override
    public boolean syncData(JSONObject jsonObject, String accountId, Date materTime) {
        String entityKey = jsonObject.getString("entitykey");
        String tableName = SyncUtil.getLocalName(entityKey);
        String entityValue = EncryptUtil.decryptDES(jsonObject.getString("entityvalue"));

        JSONArray dataArray = JSON.parseArray(entityValue);
        // Both syncData overloads lock this instance, so two downloads never run their
        // transactions and timestamp updates at the same time.
        synchronized (DatabaseServiceImpl.this) {
            Synchronize synchronizeBU = getSynchronizeByUidName(tableName, accountId);
            if (synchronizeBU == null)
                return false;
            Map<String, String> columnMap = SyncUtil.getDownloadLocalColumnMap(entityKey);
            beginTransaction();
            // The try/finally makes endTransaction run on every exit from here on, including the
            // return below and any exception thrown while inserting.
            try {
            boolean isSuccess = insertDownloadedData(accountId, tableName, columnMap, dataArray);
            if (jsonObject.containsKey("entityvalue2")) {
                String entityValue2 = EncryptUtil.decryptDES(jsonObject.getString("entityvalue2"));
                JSONArray dataArray2 = JSON.parseArray(entityValue2);
                // Each entry of the second payload describes a terminal: a Device keyed by
                // terminalSn linked to a Product keyed by productUid. saveOrUpdate comes before &&
                // so every device is saved even after an earlier failure.
                for (int i = 0; i < dataArray2.size(); i++) {
                    JSONObject dataObject = dataArray2.getJSONObject(i);
                    Device device = new Device(dataObject.getString("terminalSn"));
                    Product product = new Product(dataObject.getString("productUid"));
                    device.setProduct(product);
                    isSuccess = deviceDAO.saveOrUpdate(device) && isSuccess;
                }
            }
            if (isSuccess) {
                // Reached only when every row and device write succeeded; a failed packet leaves
                // both timestamps unchanged.
                synchronizeBU.setLastDownloadTime(DateUtil.parseStringToYMDHMS(jsonObject.getString("latestdowntime")));
                synchronizeBU.setLastUploadTime(materTime);
                isSuccess = synchronizeDAO.saveOrUpdate(synchronizeBU);
                if (isSuccess) {
                    setTransactionSuccessful();
                }
            }
            return isSuccess;
            } finally {
                endTransaction();
            }
        }
    }

    /**
     * Same flow as the JSON overload, fed by a parsed SyncData object: entityValue2 is used only
     * when non-empty, and lastDownTime is already a Date, so no string parsing is needed.
     */
    @Override
    public boolean syncData(SyncData syncData, String accountId, Date materTime) {
        String entityKey = syncData.entityKey;
        String tableName = SyncUtil.getLocalName(entityKey);
        String entityValue = EncryptUtil.decryptDES(syncData.entityValue);

        JSONArray dataArray = JSON.parseArray(entityValue);
        synchronized (DatabaseServiceImpl.this) {
            Synchronize synchronizeBU = getSynchronizeByUidName(tableName, accountId);
            if (synchronizeBU == null)
                return false;
            Map<String, String> columnMap = SyncUtil.getDownloadLocalColumnMap(entityKey);
            beginTransaction();
            try {
            boolean isSuccess = insertDownloadedData(accountId, tableName, columnMap, dataArray);
            if (!TextUtils.isEmpty(syncData.entityValue2)) {
                String entityValue2 = EncryptUtil.decryptDES(syncData.entityValue2);
                JSONArray dataArray2 = JSON.parseArray(entityValue2);
                for (int i = 0; i < dataArray2.size(); i++) {
                    JSONObject dataObject = dataArray2.getJSONObject(i);
                    Device device = new Device(dataObject.getString("terminalSn"));
                    Product product = new Product(dataObject.getString("productUid"));
                    device.setProduct(product);
                    isSuccess = deviceDAO.saveOrUpdate(device) && isSuccess;
                }
            }
            if (isSuccess) {
                synchronizeBU.setLastDownloadTime(syncData.lastDownTime);
                synchronizeBU.setLastUploadTime(materTime);
                isSuccess = synchronizeDAO.saveOrUpdate(synchronizeBU);
                if (isSuccess) {
                    setTransactionSuccessful();
                }
            }
            return isSuccess;
            } finally {
                endTransaction();
            }
        }
    }

    @Override
    public List<FetalHeartMeasurement> getFetalHeartList(Map<String, Object> params) {
        return fetalHeartMeasurementDAO.getList(params);
    }
    @Override
    public boolean saveFetalHeartMeasure(FetalHeartMeasurement fetalHeartMeasurement) {
        return fetalHeartMeasurementDAO.saveOrUpdate(fetalHeartMeasurement);
    }
    /**
     * Looks the record up twice, once to test and once to use. Returns false when the id is
     * unknown; otherwise saves it with delete flag "0" and returns that save's result.
     */
    @Override
    public boolean deleteFetalHeartMeasure(String id) {
        if (null != fetalHeartMeasurementDAO.getById(id)){
            FetalHeartMeasurement fetalHeartMeasurement = fetalHeartMeasurementDAO.getById(id);
            fetalHeartMeasurement.setDeleteFlag("0");
            return fetalHeartMeasurementDAO.saveOrUpdate(fetalHeartMeasurement);
        }else {
            return false;
        }
    }

    /**
     * Copies one cursor column into the upload object under its mapped name, or skips it when
     * columnMap gives no non-empty name. FLOAT and STRING values go in as strings. An INTEGER
     * column whose SQL name ends in "Time" is read as epoch milliseconds and formatted as
     * date-time text, e.g. a stored 1000 becomes new Date(1000) formatted by
     * DateUtil.formatYMDHMS; other integers are read with getInt and stringified. NULL becomes a
     * JSON null, and BLOB columns fall to the default case and are left out.
     */
    private void addColumnValue(JSONObject columnJsonObject, int i, Cursor cursor, Map<String, String> columnMap) {
        int type = cursor.getType(i);
        String sqlName = cursor.getColumnName(i);
        String name = columnMap.get(sqlName);
        if (TextUtils.isEmpty(name))
            return;
        switch (type) {
            case Cursor.FIELD_TYPE_FLOAT:
                columnJsonObject.put(name, String.valueOf(cursor.getFloat(i)));
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                if (sqlName.endsWith("Time")) {
                    columnJsonObject.put(name, DateUtil.formatYMDHMS(new Date(cursor.getLong(i))));
                } else {
                    columnJsonObject.put(name, String.valueOf(cursor.getInt(i)));
                }
                break;
            case Cursor.FIELD_TYPE_STRING:
                columnJsonObject.put(name, String.valueOf(cursor.getString(i)));
                break;
            case Cursor.FIELD_TYPE_NULL:
                columnJsonObject.put(name, null);
                break;
            default:
                break;
        }
    }

    /**
     * Writes each downloaded JSON object as one INSERT OR REPLACE row, so a row whose key already
     * exists is replaced as a whole rather than merged. Column names and values are built side by
     * side: a value is appended first and its column name only after, and every skip (unmapped
     * key, text "null", unparseable time) continues before either, so the two lists never fall out
     * of line. accountId is always appended last. The result is true only if every statement
     * succeeded; an empty array returns true.
     */
    private boolean insertDownloadedData(String accountId, String tableName, Map<String, String> columnMap, JSONArray dataJsonArray) {
        Map<String, Boolean> typeMap = SyncUtil.getLocalTypeMap(tableName);
        String valueSQLStart = "INSERT OR REPLACE INTO " + tableName + " ";
        boolean isSuccess = true;
        // The loop index steps over rows of the array, producing one statement per row.
        for (int column = 0; column < dataJsonArray.size(); column++) {
            JSONObject dataJsonObject = dataJsonArray.getJSONObject(column);
            Iterator<Map.Entry<String, Object>> it = dataJsonObject.entrySet().iterator();
            YLogUtil.i("insertData " + dataJsonObject);
            StringBuffer columnStringBuffer = new StringBuffer("(");
            StringBuffer valueStringBuffer = new StringBuffer("(");
            // A glucose row that arrives with an empty glucoseLevel gets a level derived locally
            // from measureValue and takeFood2, written to the level column; when glucoseLevel is
            // absent altogether, nothing is added.
            if ("BG_MEASUREMENT".equals(tableName) && dataJsonObject.containsKey("glucoseLevel") && TextUtils.isEmpty(dataJsonObject.getString("glucoseLevel"))) {
                String level = CommonUtil.getGlucoseLevel(dataJsonObject.getFloatValue("measureValue"), dataJsonObject.getInteger("takeFood2"));
                columnStringBuffer.append("level,");
                valueStringBuffer.append("'");
                valueStringBuffer.append(level);
                valueStringBuffer.append("',");
            }
            // The same derivation for GU_MEASUREMENT rows with an empty glucoseLevel.
            if ("GU_MEASUREMENT".equals(tableName) && dataJsonObject.containsKey("glucoseLevel") && TextUtils.isEmpty(dataJsonObject.getString("glucoseLevel"))) {
                String level = CommonUtil.getGlucoseLevel(dataJsonObject.getFloatValue("measureValue"), dataJsonObject.getInteger("takeFood2"));
                columnStringBuffer.append("level,");
                valueStringBuffer.append("'");
                valueStringBuffer.append(level);
                valueStringBuffer.append("',");
            }

            // A blood-pressure row with an empty pressureLevel gets a level from SBP and DBP;
            // getIntValue yields 0 for a missing key, so a row lacking SBP is classified as if SBP
            // were 0.
            if ("BP_MEASUREMENT".equals(tableName) && dataJsonObject.containsKey("pressureLevel") && TextUtils.isEmpty(dataJsonObject.getString("pressureLevel"))) {
                 String  level = CommonUtil.getPressureLevel(dataJsonObject.getIntValue("SBP"),dataJsonObject.getIntValue("DBP"));
                columnStringBuffer.append("level,");
                valueStringBuffer.append("'");
                valueStringBuffer.append(level);
                valueStringBuffer.append("',");
            }

            // OXY_DATA rows always get a level computed from spo2, whether or not the server sent
            // one.
            if ("OXY_DATA".equals(tableName)) {
                columnStringBuffer.append("level,");
                valueStringBuffer.append("'");
                valueStringBuffer.append(CommonUtil.getSpo2Level(dataJsonObject.getIntValue("spo2")));
                valueStringBuffer.append("',");
            }
            if ("TEMPERATURE".equals(tableName) && dataJsonObject.containsKey("tempLevel")
                    && TextUtils.isEmpty(dataJsonObject.getString("tempLevel"))) {

            }
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // Server keys are renamed to local column names; a key with no mapping is dropped
                // from the statement.
                String name = columnMap.get(entry.getKey());
                if (name != null) {
                    String value = String.valueOf(entry.getValue());
                    // A text value of "null", which is what String.valueOf gives for a JSON null,
                    // is left out, so SQLite fills that column with its default or NULL.
                    if (typeMap.get(name)) { // String
                        if ("null".equals(value) || value == null) {
                            continue;
                        }
                        valueStringBuffer.append("'");
                        // quotes are doubled so text values cannot break the statement
                        valueStringBuffer.append(value.replace("'", "''"));
                        valueStringBuffer.append("',");
                    } else {
                        // Non-text columns ending in "Time" hold epoch milliseconds locally, so
                        // the server's date-time text is parsed and stored as getTime(); text that
                        // DateUtil cannot parse is skipped and the column is left out.
                        if (name.endsWith("Time")) {
                            Date date = DateUtil.parseStringToYMDHMS(value);
                            if (date != null) {
                                valueStringBuffer.append(date.getTime());
                                valueStringBuffer.append(",");
                            } else {
                                continue;
                            }
                        } else {
                            // Other non-text values go through toNonTextLiteral, so numbers stay
                            // bare and anything else is quoted.
                            valueStringBuffer.append(toNonTextLiteral(entry.getValue()));
                            valueStringBuffer.append(",");
                        }
                    }
                    columnStringBuffer.append(name + ",");
                }
            }
            // accountId closes both lists, tying every downloaded row to the account being synced;
            // String.valueOf turns a null account into the text null before it is quoted.
            columnStringBuffer = columnStringBuffer.append("accountId)");
            valueStringBuffer = valueStringBuffer.append("'" + String.valueOf(accountId).replace("'", "''") + "')");

            StringBuffer sqlBuffer = new StringBuffer(valueSQLStart)
                    .append(columnStringBuffer)
                    .append(" VALUES ");
            sqlBuffer.append(valueStringBuffer);
            YLogUtil.i("sql : " + sqlBuffer);
            // runRawSQL is evaluated before && so every row is attempted; isSuccess only records
            // whether all of them succeeded.
            isSuccess = runRawSQL(sqlBuffer.toString()) && isSuccess;
        }
        return isSuccess;
    }

    /**
     * Renders a non-text JSON value as an SQL literal: null becomes the keyword null, numbers and
     * booleans their plain text, e.g. 12.5 stays 12.5. Anything else, such as a nested object or a
     * string sent for a numeric column, is quoted with single quotes doubled, e.g. ab'c becomes
     * 'ab''c'.
     */
    private static String toNonTextLiteral(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Does not write to the database: it turns a live pulse-oximeter reading into an OxyData
     * stamped with the current time and a level from the saturation value, then posts it on the
     * default EventBus inside a Message whose what is 0x1005, leaving storage to whichever
     * subscriber handles it.
     */
    @Override
    public void saveOXYData(BloodOxygenData data) {
        OxyData oxyData = new OxyData();
        oxyData.setSpo2(data.saturation);
        oxyData.setHeartRate(data.pulseRate);
        oxyData.setMeasureTime(new Date());
        oxyData.setLevel(CommonUtil.getSpo2Level(data.saturation));
        Message message = Message.obtain();
        message.what = 0x1005;
        message.obj = oxyData;
        EventBus.getDefault().post(message);
    }

    @Override
    public int getBoundGprsCount() {
        return bondedGPRSDAO.getBoundGprsCount();
    }

    @Override
    public void deleteBoMeasurement(OxyData oxyData) {
        oxyData.setDeleteFlag("0");
        oxyDataDAO.saveOrUpdate(oxyData);
    }

    /**
     * Counts the current member's readings of one level between the two dates; the member comes
     * from PreferenceSource, and the count is whatever rows the DAO matches for these four keys.
     */
    @Override
    public int getBpMeasureCountByLevel(Date startDate, Date endDate, String level) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate", startDate);
        conditions.put("endDate", endDate);
        conditions.put("level", level);
        return bpMeasurementDAO.getCount(conditions);
    }

    @Override
    public List<BPMeasurement> getAllBpMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        return bpMeasurementDAO.getList(conditions);
    }

    @Override
    public int getBpMeasureCountBetween(Date startDate, Date endDate) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate", startDate);
        conditions.put("endDate", endDate);
        return bpMeasurementDAO.getCount(conditions);
    }

    @Override
    public List<BPMeasurement> getLastTwoBpMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate", new Date());
        conditions.put("desc", true);
        conditions.put("top", 2);
        return bpMeasurementDAO.getList(conditions);
    }

    @Override
    public List<BPMeasurement> getBpMeasurementBetween(Date startDate, Date endDate) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate", startDate);
        conditions.put("endDate", endDate);
        conditions.put("desc",true);
        return bpMeasurementDAO.getList(conditions);
    }

    @Override
    public boolean isBpMeasurementTempExist(BPMeasurementTemp bpMeasurementTemp) {
        return bpMeasurementTempDAO.isDataExist(bpMeasurementTemp);
    }

    @Override
    public boolean isBpMeasurementExist(BPMeasurement bpMeasurement) {
        return bpMeasurementDAO.isBpMeasurementExist(bpMeasurement);
    }

    @Override
    public boolean saveBpMeasurement(BPMeasurement bpMeasurement) {
        return bpMeasurementDAO.saveOrUpdate(bpMeasurement);
    }

    @Override
    public void deleteBpMeasurement(BPMeasurement bpMeasurement) {
        bpMeasurement.setDeleteFlag("0");
         bpMeasurementDAO.saveOrUpdate(bpMeasurement);
    }

    /**
     * Returns three strings in fixed order, SBP, DBP then pulse rate; each DAO number is
     * concatenated to text and passed through FormatUtil.transformatToString, and callers read the
     * list by position.
     */
    @Override
    public List<String> getBpMaxBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMaxSbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMaxDbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMaxPrBetween(startDate, endDate)));
    }

    /**
     * Same three-entry layout and order as getBpMaxBetween, holding the minimums.
     */
    @Override
    public List<String> getBpMinBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMinSbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMinDbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getMinPrBetween(startDate, endDate)));
    }

    /**
     * Same three-entry layout and order, holding the averages.
     */
    @Override
    public List<String> getBpAverageBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bpMeasurementDAO.getAverageSbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getAverageDbpBetween(startDate, endDate)),
                FormatUtil.transformatToString("" + bpMeasurementDAO.getAveragePrBetween(startDate, endDate)));
    }

    /**
     * Latest reading for the current member or null; unlike getLastBgMeasurement, no endDate bound
     * is set.
     */
    @Override
    public BPMeasurement getLastBpMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("desc", true);
        conditions.put("top", 1);
        List<BPMeasurement> list = bpMeasurementDAO.getList(conditions);
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public int getBpNormalCountBetween(Date startDate, Date endDate) {
        return bpMeasurementDAO.getNormalCountBetween(startDate, endDate);
    }

    @Override
    public List<BPMeasurement> getBpByTime(Date start, Date end, int hour, int minute) {
        return bpMeasurementDAO.getBpByTime(start,end,hour,minute);
    }

    @Override
    public boolean saveBgMeasurement(BGMeasurement bgMeasurement) {
        return bgMeasurementDAO.saveOrUpdate(bgMeasurement);
    }

    @Override
    public void deleteBgMeasurement(BGMeasurement bgMeasurement) {
        bgMeasurement.setDeleteFlag("0");
        bgMeasurementDAO.saveOrUpdate(bgMeasurement);
    }
    @Override
    public boolean saveGuMeasurement(GuMeasurement guMeasurement) {
        return guMeasurementDAO.saveOrUpdate(guMeasurement);
    }

    /**
     * GU readings are soft-deleted with flag "1", unlike the "0" used for the other measurement
     * tables in this class; the save result is discarded.
     */
    @Override
    public void deleteGuMeasurement(GuMeasurement guMeasurement) {
        guMeasurement.setDeleteFlag("1");
        guMeasurementDAO.saveOrUpdate(guMeasurement);
    }

    @Override
    public int getGuCount(Map<String, Object> conditions) {
        return  guMeasurementDAO.getGuCount(conditions) ;
    }

    @Override
    public float getMaxGuUrineValueBetween(Date startDate, Date endDate, int dataType) {
        return guMeasurementDAO.getMaxGuUrineValueByMeasurePointBetween(startDate, endDate,dataType);
    }

    @Override
    public float getMinGuUrineValueBetween(Date startDate, Date endDate,int dataType) {
        return guMeasurementDAO.getMinGuUrineValueByMeasurePointBetween(startDate, endDate,dataType);
    }

    @Override
    public float getAvgGuUrineValueBetween(Date startDate, Date endDate,int dataType) {
        return guMeasurementDAO.getAverageGuUrineValueByMeasurePointBetween(startDate, endDate,dataType);
    }

    /**
     * Latest reading of one dataType for the current member with random set and endDate now, or
     * null when none exists.
     */
    @Override
    public GuMeasurement getLastGuMeasurement(int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("dataType",dataType);
        conditions.put("desc",true);
        conditions.put("top", 1);
        conditions.put("random",true);
        List<GuMeasurement> list = guMeasurementDAO.getList(conditions);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Builds exactly the same conditions as getLastTwoNormalGuMeasurement, including normal=true,
     * so both methods return the same rows.
     */
    @Override
    public List<GuMeasurement> getLastTwoGuMeasurement( int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("dataType",dataType);
        conditions.put("desc",true);
        conditions.put("top", 2);
        conditions.put("random",true);
        conditions.put("normal",true);
        return guMeasurementDAO.getList(conditions);
    }

    @Override
    public List<GuMeasurement> getGuUrineMeasurementBetween(Date startDate, Date endDate,int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("random", true);
        params.put("desc", true);
        params.put("dataType",dataType);
        return guMeasurementDAO.getList(params);
    }

    @Override
    public List<GuMeasurement> getLastTwoNormalGuMeasurement(int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("dataType",dataType);
        conditions.put("desc",true);
        conditions.put("top", 2);
        conditions.put("random",true);
        conditions.put("normal",true);
        return guMeasurementDAO.getList(conditions);
    }

    @Override
    public List<GuMeasurement> getGuList(Map<String, Object> conditions) {
        return guMeasurementDAO.getList(conditions);
    }

    @Override
    public List<BGMeasurement> getBgMeasurementExceptRandom(Date startDate, Date endDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("random", false);
        return bgMeasurementDAO.getList(params);
    }

    /**
     * Passes false as getList's extra argument in addition to random=true in the map.
     */
    @Override
    public List<BGMeasurement> getLastTwoBgMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("random",true);
        conditions.put("desc",true);
        conditions.put("top", 2);
        return bgMeasurementDAO.getList(conditions,false);
    }

    /**
     * Latest BG reading for the current member or null; no random key is set here, unlike
     * getLastTwoBgMeasurement.
     */
    @Override
    public BGMeasurement getLastBgMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("desc",true);
        conditions.put("top", 1);
        List<BGMeasurement> list = bgMeasurementDAO.getList(conditions);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Five strings, one per measure-point group, queried in this fixed order: "0"; "2" and "4";
     * "1", "3" and "5"; "6"; "7". Each group's maximum is stringified and formatted, and callers
     * rely on these list positions.
     */
    @Override
    public List<String> getBgMaxBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, "0")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, "2", "4")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, "1", "3", "5")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, "6")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, "7")));
    }
    /**
     * Same five measure-point groups and order as getBgMaxBetween, holding the minimums.
     */
    @Override
    public List<String> getBgMinBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, "0")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, "2", "4")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, "1", "3", "5")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, "6")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, "7")));
    }
    /**
     * Same five groups and order, holding the averages.
     */
    @Override
    public List<String> getBgAverageBetween(Date startDate, Date endDate) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + bgMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, "0")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, "2", "4")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, "1", "3", "5")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, "6")),
                FormatUtil.transformatToString("" + bgMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, "7")));
    }
    /**
     * Counts the current member's readings between the dates with random set; the order of the
     * puts has no effect on the map.
     */
    @Override
    public int getBgMeasureCountBetween(Date startDate, Date endDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate", startDate);
        params.put("random",true);
        params.put("endDate", endDate);
        return bgMeasurementDAO.getCount(params);
    }
    @Override
    public int getBgMeasureCountByLevel(Date startDate, Date endDate, String level) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate",startDate);
        conditions.put("endDate", endDate);
        conditions.put("random",true);
        conditions.put("level", level);
        return bgMeasurementDAO.getCount(conditions);
    }
    @Override
    public List<BGMeasurement> getAllBgMeasurement() {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        return bgMeasurementDAO.getList(params);
    }
    /**
     * The map always carries random=true; the isRandom argument reaches the DAO separately as
     * getList's second parameter.
     */
    @Override
    public List<BGMeasurement> getBgMeasurementBetween(Date startDate, Date endDate,boolean isRandom) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("random",true);
        params.put("desc",true);
        return bgMeasurementDAO.getList(params,isRandom);
    }

    @Override
    public List<BGMeasurement> getBgMeasurementByMeasurePointBetween(Date startDate, Date endDate, String... mps) {
        return bgMeasurementDAO.getBgMeasurementByMeasurePointBetween(startDate, endDate,mps);
    }
    @Override
    public List<GuMeasurement> getGuBgMeasurementExceptRandom(Date startDate, Date endDate, int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("random", false);
        params.put("dataType", dataType);
        return guMeasurementDAO.getList(params);
    }
    @Override
    public List<GuMeasurement> getGuLastTwoBgMeasurement( int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("random",true);
        conditions.put("desc",true);
        conditions.put("top", 2);
        conditions.put("dataType",dataType);
        return guMeasurementDAO.getList(conditions);
    }
    @Override
    public GuMeasurement getGuLastBgMeasurement( int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("desc",true);
        conditions.put("top", 1);
        conditions.put("dataType",dataType);
        List<GuMeasurement> list = guMeasurementDAO.getList(conditions);
        return list.size() > 0 ? list.get(0) : null;
    }
    /**
     * The three-argument forms delegate to the four-argument ones with isRandom false.
     */
    @Override
    public List<String> getGuBgMaxBetween(Date startDate, Date endDate,int dataType) {
        return getGuBgMaxBetween(startDate, endDate,dataType,false);
    }
    @Override
    public List<String> getGuBgMinBetween(Date startDate, Date endDate,int dataType) {
        return getGuBgMinBetween(startDate, endDate,dataType,false);
    }
    @Override
    public List<String> getGuBgAverageBetween(Date startDate, Date endDate,int dataType) {
        return getGuBgAverageBetween(startDate, endDate,dataType,false);
    }
    /**
     * Same five measure-point groups and order as getBgMaxBetween, restricted to one dataType,
     * with isRandom passed through to the DAO.
     */
    @Override
    public List<String> getGuBgMaxBetween(Date startDate, Date endDate,int dataType,boolean isRandom) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + guMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "0")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "2", "4")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "1", "3", "5")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "6")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMaxGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "7")));
    }
    /**
     * Minimums in the same five-group layout.
     */
    @Override
    public List<String> getGuBgMinBetween(Date startDate, Date endDate,int dataType,boolean isRandom) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + guMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "0")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "2", "4")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "1", "3", "5")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "6")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getMinGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "7")));
    }
    /**
     * Averages in the same five-group layout.
     */
    @Override
    public List<String> getGuBgAverageBetween(Date startDate, Date endDate,int dataType,boolean isRandom) {
        return Arrays.asList(
                FormatUtil.transformatToString("" + guMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "0")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "2", "4")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "1", "3", "5")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "6")),
                FormatUtil.transformatToString("" + guMeasurementDAO.getAverageGluValueByMeasurePointBetween(startDate, endDate, dataType, isRandom, "7")));
    }
    @Override
    public int getGuBgMeasureCountBetween(Date startDate, Date endDate, int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate", startDate);
        params.put("random",true);
        params.put("endDate", endDate);
        params.put("dataType", dataType);
        return guMeasurementDAO.getCount(params);
    }
    @Override
    public int getGuBgMeasureCountByLevel(Date startDate, Date endDate, String level, int dataType) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate",startDate);
        conditions.put("endDate", endDate);
        conditions.put("random",true);
        conditions.put("level", level);
        conditions.put("dataType", dataType);
        return guMeasurementDAO.getCount(conditions);
    }
    @Override
    public List<GuMeasurement> getGuAllBgMeasurement(int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("dataType", dataType);
        return guMeasurementDAO.getList(params);
    }
    @Override
    public List<GuMeasurement> getGuBgMeasurementBetween(Date startDate, Date endDate,int dataType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("random",true);
        params.put("desc",true);
        params.put("dataType", dataType);
        return guMeasurementDAO.getList(params);
    }
    @Override
    public List<GuMeasurement> getGuBgMeasurementByMeasurePointBetween(Date startDate, Date endDate,int dataType,String... mps) {
        return guMeasurementDAO.getGuMeasurementByMeasurePointBetween(startDate, endDate,dataType,mps);
    }
    @Override
    public List<OxyData> getLastTwoBoMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("endDate",new Date());
        conditions.put("desc",true);
        conditions.put("top", 2);
        return oxyDataDAO.getList(conditions);
    }

    @Override
    public void saveBoMeasurement(OxyData oxyData) {
        oxyDataDAO.saveOrUpdate(oxyData);
    }

    @Override
    public List<OxyData> getBoMeasurementBetween(Date startDate, Date endDate) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate",startDate);
        conditions.put("endDate",endDate);
        return oxyDataDAO.getList(conditions);
    }

    @Override
    public List<OxyData> getAllBoMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        return oxyDataDAO.getList(conditions);
    }

    @Override
    public long getBoMeasureCountByLevel(Date startDate, Date endDate, String level) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate",startDate);
        conditions.put("endDate",endDate);
        conditions.put("level",level);
        return oxyDataDAO.getCount(conditions);
    }


    @Override
    public OxyData getLastBoMeasurement() {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("desc",true);
        conditions.put("top", 1);
        List<OxyData> list = oxyDataDAO.getList(conditions);
        return list.size() > 0 ? list.get(0) : null;
    }


    @Override
    public int getBoMeasureCountBetween(Date startDate, Date endDate) {
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("memberId",PreferenceSource.getCurrentFamilyMember().getId());
        conditions.put("startDate",startDate);
        conditions.put("endDate", endDate);
        return oxyDataDAO.getCount(conditions);
    }
    @Override
    public HashMap<String,List<Product>> getDeviceByProductTypeAndWirelessType(String[] productTypes, String[] wirelessTypes) {
        return productDAO.getDeviceByProductTypeAndWirelessType(productTypes,wirelessTypes);
    }
    @Override
    public List<MeasureReminder> getReminderList(Map<String, Object> params) {
        return measureReminderDAO.getList(params);
    }


    @Override
    public boolean saveReminder(MeasureReminder reminder) {
        return measureReminderDAO.saveOrUpdate(reminder);
    }

    @Override
    public MeasureReminder getReminder(String objectId) {
        return measureReminderDAO.getById(objectId);
    }

    @Override
    public boolean deleteReminder(MeasureReminder reminder) {
        reminder.setDeleteFlag("0");
        return measureReminderDAO.saveOrUpdate(reminder);
    }

    @Override
    public boolean saveLocalReminder(LocalReminder reminder) {
        return localReminderDAO.saveOrUpdate(reminder);
    }
    @Override
    public boolean saveReminderLocally(MeasureReminder reminder) {
        return measureReminderDAO.saveLocally(reminder);
    }

    @Override
    public List<LocalReminder> getLocalReminderList(Map<String, Object> conditions) {
        return localReminderDAO.getList(conditions);
    }

    @Override
    public void deleteLocalReminderList(List<LocalReminder> localReminderList) {
        localReminderDAO.deleteList(localReminderList);
    }

    @Override
    public boolean debugModel() {
        return false;
    }

    @Override
    public int getDBVersion() {
        return 5;
    }

    @Override
    public String getDbName() {
        return "uhealth.db";
    }

    @Override
    public BloodOxygenTimeModelDAO getBloodOxygenTimeModelDAO() {
        return bloodOxygenTimeModelDAO;
    }

    @Override
    public boolean saveUnUploadPulseOxiData(PulseOxiModel data) {
        return pulseOxiModelDAO.saveOrUpdate(data);
    }

    @Override
    public List<PulseOxiModel> getUnUploadPulseOxiData(String memberId) {
        Logger.i(TAG, "getUnUploadPulseOxiData: memberId = " + memberId);
        return pulseOxiModelDAO.getUnUploadData(memberId);
    }
    @Override
    public boolean deletePulseOxiData(String id) {
        return pulseOxiModelDAO.deleteData(id);
    }

}
