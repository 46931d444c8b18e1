/*
 * Stores app settings, login credentials, paired-device serial numbers, battery levels and the
 * home tab layout as key/value preferences, exposed through static getters and setters with one
 * key constant per setting. The access token, refresh token, encrypt token and the two expiry
 * times are also cached in a static MemorySource. Their getters check that cache first, fall back
 * to preferences, and cache whatever they read. Writing the access token also derives and writes
 * the encrypt token, and setLoginInfo and clearLoginInfo write the whole credential set together.
 * The blood-pressure history read time and the tab list are stored as JSON. On each read they are
 * combined with the current BP serial or with the bundled tab resource.
 */
package com.norvefen.uhealth.data.source.local;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.androidbase.tool.SharedPreferencesUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BpLastHistoryReadData;
import com.norvefen.uhealth.data.model.TabInfo;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, and each preference call gets the application context from
 * GlobalContext, so GlobalContext must be initialised before any method here runs.
 */
public class PreferenceSource {
    private static final String FIRSTSTART = "firststart";
    private static final String RECENT_LOGIN = "recent_id";
    private static final String UNREAD = "unread";
    private static final String LAST_MEASURE = "last_";
    private static final String CURRENT_FAMILYMEMBER = "current_familymember";
    private static final String ENCRYPT_TOKEN = "encrypt_token";
    private static final String LAST_OBJ = "last_obj_";
    private static final String BP_DEVICE = "bp_device";
    private static final String BO_DEVICE = "bo_device";
    private static final String CONNECTED_BEFORE = "measured";
    private static final String BG_DEVICE = "bg_device";
    private static final String BF_DEVICE = "bf_device";
    private static final String MOX_DEVICE = "mox_device";
    private static final String MOX_MODEL = "mox_model";
    private static final String GU_DEVICE = "gu_device";
    private static final String GH_DEVICE = "gh_device";
    private static final String HOME_TAB_TYPE = "home_tab_type";
    private static final String BP_LAST_HISTORY_READ_TIME = "bp_last_history_read_time"; // 上一次血压历史时间
    private static final String BP_SN = "bp_sn"; // 血压sn
    private static final String BP_BATTERY = "bp_battery"; // 血压电量
    private static final String BG_BATTERY = "bg_battery"; // 血糖电量
    private static final String BF_BATTERY = "bf_battery"; // 血脂电量
    private static final String GU_BATTERY = "gu_battery"; // 尿分电量
    private static final String GH_BATTERY = "gh_battery"; // 肝功能电量
    private static final String PULSE_OXI_DEVICE = "pulse_oxi_device"; // 指夹血氧
    private static final String FONT_SIZE = "font_size";
    private static final String FIRST_OPEN = "first_open";
    private static final String GPRS_BONDED = "gprs_bonded";
    private static final String BLUETOOTH_CONNECTED = "bluetooth_connected";
    private static final String FAVORITES = "favorites";

    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESS_TOKEN = "refress_token";
    private static final String ACCESS_EXPIRE_TIME = "access_expire_time";
    private static final String REFRESH_EXPIRE_TIME = "refresh_expire_time";
    private static final String FHT_DEVICE = "fht_device"; // 胎动仪
    private static final String TAB = "tab";
    private static final String BLE_AVAILABLE = "ble_available";
    private static final String SERVER_VERSION = "server_version";
    private static final String SEND_LOG = "send_log";
    private static final String SEND_LOG_TIME = "send_log_time";

    /**
     * In-memory copy shared by the token and expiry accessors only; the other settings go straight
     * to preferences on every call.
     */
    private static MemorySource memorySource = new MemorySource();
    private static final String HTS_DEVICE = "hts_device";

    /**
     * The order of the writes does not matter to the getters, but setAccessToken also rewrites the
     * encrypt token, so there is no separate call for it here.
     */
    public static void setLoginInfo(String username, String access_token,
                                    String refress_token, Date access_expire_time, Date refresh_expire_time) {
        setRecentLogin(username);
        setAccessToken(access_token);
        setRefreshToken(refress_token);
        setAccessExpireTime(access_expire_time);
        setRefreshExpireTime(refresh_expire_time);
    }

    /**
     * The expiry setters are given null, which stores the current time rather than zero. The
     * cleared expiry times therefore read back as the moment of clearing. setAccessToken("") still
     * writes an encrypt token computed from the empty string plus the app id, so the encrypt token
     * is not left empty. The GPRS binding flag is reset together with the login.
     */
    public static void clearLoginInfo() {
        setRecentLogin("");
        setAccessToken("");
        setRefreshToken("");
        setAccessExpireTime(null);
        setRefreshExpireTime(null);
        setGprsBonded(false);
    }


    public static String getAccessToken(){
        // A null or empty cached value counts as a cache miss, so an empty stored token is re-read
        // from preferences on every call.
        String token = (String) memorySource.get(ACCESS_TOKEN);
        if (TextUtils.isEmpty(token)){
            token = SharedPreferencesUtil.getSharedPreferences(getContext(), ACCESS_TOKEN, "");
            memorySource.put(ACCESS_TOKEN, token);
        }
        return token;
    }

    public static void setAccessToken(String accessToken){
        memorySource.put(ACCESS_TOKEN, accessToken);
        SharedPreferencesUtil.setEditor(getContext(), ACCESS_TOKEN, accessToken);
        // The encrypt token is kept in step with the access token. It is the MD5 of the token
        // followed by GlobalContext.getAppId(), so it changes whenever either of them changes.
        setEncryptToken(EncryptUtil.MD5Encrypt(accessToken + GlobalContext.getAppId()));
    }

    public static String getRefreshToken(){
        // Unlike getAccessToken, the cache entry is null-checked before the cast, and a missing
        // entry becomes "" before the empty test.
        String token = memorySource.get(REFRESS_TOKEN) == null ? "" : (String) memorySource.get(REFRESS_TOKEN);
        if (TextUtils.isEmpty(token)){
            token = SharedPreferencesUtil.getSharedPreferences(getContext(), REFRESS_TOKEN, "");
            memorySource.put(REFRESS_TOKEN, token);
        }
        return token;
    }

    public static void setRefreshToken(String refreshToken){
        memorySource.put(REFRESS_TOKEN, refreshToken);
        SharedPreferencesUtil.setEditor(getContext(), REFRESS_TOKEN, refreshToken);
    }

    public static Date getAccessExpireTime(){
        // A cached value of 0 or a missing entry both mean "not loaded". If preferences hold
        // nothing, the default is the current time, and that value is then cached. For example, a
        // first call at time T with nothing stored returns T, and later calls keep returning T
        // from memory rather than a new now.
        long expireTime = memorySource.get(ACCESS_EXPIRE_TIME) == null ? 0 : (long) memorySource.get(ACCESS_EXPIRE_TIME);
        if (expireTime == 0){
            expireTime = SharedPreferencesUtil.getSharedPreferences(getContext(), ACCESS_EXPIRE_TIME, System.currentTimeMillis());
            memorySource.put(ACCESS_EXPIRE_TIME, expireTime);
        }
        return new Date(expireTime);
    }

    public static Date getRefreshExpireTime(){
        // Same load-and-cache rule as getAccessExpireTime: 0 or absent in memory triggers a read,
        // and the read defaults to the current time.
        long expireTime = memorySource.get(REFRESH_EXPIRE_TIME) == null ? 0 : (long) memorySource.get(REFRESH_EXPIRE_TIME);
        if (expireTime == 0){
            expireTime = SharedPreferencesUtil.getSharedPreferences(getContext(), REFRESH_EXPIRE_TIME, System.currentTimeMillis());
            memorySource.put(REFRESH_EXPIRE_TIME, expireTime);
        }
        return new Date(expireTime);
    }

    /**
     * A null date is stored as the current time in both memory and preferences, so
     * getAccessExpireTime never sees 0 after a set. The two System.currentTimeMillis calls are
     * made separately.
     */
    public static void setAccessExpireTime(Date accessExpireTime){
        if (accessExpireTime != null){
            memorySource.put(ACCESS_EXPIRE_TIME, accessExpireTime.getTime());
        } else {
            memorySource.put(ACCESS_EXPIRE_TIME, System.currentTimeMillis());
        }
        SharedPreferencesUtil.setEditor(getContext(), ACCESS_EXPIRE_TIME, accessExpireTime == null ? System.currentTimeMillis() : accessExpireTime.getTime());
    }

    /**
     * Mirrors setAccessExpireTime: null becomes the current time in both the memory cache and
     * preferences.
     */
    public static void setRefreshExpireTime(Date refreshExpireTime){
        if (refreshExpireTime != null){
            memorySource.put(REFRESH_EXPIRE_TIME, refreshExpireTime.getTime());
        } else {
            memorySource.put(REFRESH_EXPIRE_TIME, System.currentTimeMillis());
        }
        SharedPreferencesUtil.setEditor(getContext(), REFRESH_EXPIRE_TIME, refreshExpireTime == null ? System.currentTimeMillis() : refreshExpireTime.getTime());
    }

    private static Context getContext(){
        return GlobalContext.getInstance().getApplicationContext();
    }

    /**
     * Returns true only on the first call after install, or after the flag is cleared. The flag is
     * flipped to false in the same call, so a second call in the same session already returns
     * false.
     */
    public static boolean recordAtStart(){
        boolean firstStart = SharedPreferencesUtil.getSharedPreferences(getContext(), FIRSTSTART, true);
        if (firstStart == true) {
            SharedPreferencesUtil.setEditor(getContext(), FIRSTSTART, false);
        }
        return firstStart;
    }

    /**
     * Defaults to true when nothing has been stored, so BLE counts as available until
     * setBleAvailable(false) is called.
     */
    public static boolean isBleSupported(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BLE_AVAILABLE, true);
    }

    public static void setBleAvailable(boolean available){
        SharedPreferencesUtil.setEditor(getContext(), BLE_AVAILABLE, available);
    }

    /**
     * 获取请求头中的Authorization
     * @return token信息
     */
    public static String getAuthorization(){
        // Goes through getAccessToken, so the memory cache is used. An empty token yields ""
        // rather than "bearer " with nothing after it.
        String token = getAccessToken();
        if (TextUtils.isEmpty(token)){
            return "";
        }
        return "bearer " + token;
    }

    /**
     * 最近登录的用户名
     * @return username
     */
    public static String getRecentLogin(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), RECENT_LOGIN, "");
    }

    public static void setRecentLogin(String username){
        SharedPreferencesUtil.setEditor(getContext(), RECENT_LOGIN, username);
    }

    /**
     * 获取签名的token
     * @return encrypt_token
     */
    public static String getEncryptToken(){
        // Same cache-first lookup as the access token. An empty value in memory triggers a read
        // from preferences, and the result is cached even when it is empty.
        String encryptToken = (String) memorySource.get(ENCRYPT_TOKEN);
        if (TextUtils.isEmpty(encryptToken)){
            encryptToken = SharedPreferencesUtil.getSharedPreferences(getContext(), ENCRYPT_TOKEN, "");
            memorySource.put(ENCRYPT_TOKEN, encryptToken);
        }
        return encryptToken;
    }

    public static void setEncryptToken(String encryptToken){
        memorySource.put(ENCRYPT_TOKEN, encryptToken);
        SharedPreferencesUtil.setEditor(getContext(), ENCRYPT_TOKEN, encryptToken);
    }

    /**
     * 获取服务器的版本号
     * @return versionName
     */
    public static String getServerVersion(){
        // Until setNewVersion stores a value, this returns whatever CommonUtil.getVersion() gives.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), SERVER_VERSION, CommonUtil.getVersion());
    }

    public static void setNewVersion(String serverVersion){
        SharedPreferencesUtil.setEditor(getContext(), SERVER_VERSION, serverVersion);
    }

    /**
     * 获取未读消息数量
     * @return unread
     */
    public static int getUnread(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), UNREAD, 0);
    }

    public static void setUnread(int unread){
        SharedPreferencesUtil.setEditor(getContext(), UNREAD, unread);
    }

    /**
     * 获取最近一次测量的id
     * @param type 指标类型
     * @return id
     */
    public static String getLastMeasureId(String type){
        // The key is "last_" followed by the type, so each indicator type keeps its own id. For
        // example, type "bp" reads the key "last_bp".
        return  SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_MEASURE + type, "");
    }

    public static void setLastMeasureId(String type, String id){
        SharedPreferencesUtil.setEditor(getContext(), LAST_MEASURE + type, id);
    }

    /**
     * 获取上次测量的声发生序号和测量值
     *
     * @param type
     */
    public static JSONObject getLastAudioGluMeasureObj(String type) {
        // The value is the JSON written by setLastAudioMeasureParam under "last_obj_" plus the
        // type. With nothing stored, seq and val are both -1, so callers can test for -1 instead
        // of null.
        String seq = SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_OBJ + type, "");
        if (TextUtils.isEmpty(seq) ) {
            JSONObject object = new JSONObject();
            object.put("seq", -1);
            object.put("val", -1);
            return object;
        } else
            return JSON.parseObject(seq);
    }

    /**
     * seq is stored as an int and the value as a float under "val". getLastAudioGluMeasureObj
     * reads these same two field names back.
     */
    public static void setLastAudioMeasureParam(String type, int seq, float measureObj) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("seq", seq);
        jsonObject.put("val", measureObj);
        SharedPreferencesUtil.setEditor(getContext(), LAST_OBJ + type, jsonObject.toString());
    }


    public static boolean connectedBefore() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), CONNECTED_BEFORE, false);
    }

    public static void setConnectedBefore(boolean measured) {
        SharedPreferencesUtil.setEditor(getContext(), CONNECTED_BEFORE, measured);
    }

    public static boolean isLicenceSigned() {
        // The key is the literal "signed" rather than a constant. Once signLicence writes true,
        // nothing in this class sets it back.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "signed", false);
    }

    public static void signLicence() {
        SharedPreferencesUtil.setEditor(getContext(), "signed", true);
    }

    /**
     * 血压设备对应的SN
     * @return SN
     */
    public static String getBpDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BP_DEVICE, "");
    }

    public static void setBpDevice(String sn){
        // Null or empty serials are stored unchanged. Otherwise every "BP" and every "-" is
        // removed, so "BP-12-34" is stored as "1234".
        if (!TextUtils.isEmpty(sn)) {
            sn = sn.replace("BP", "").replace("-", "");
        }
        SharedPreferencesUtil.setEditor(getContext(), BP_DEVICE, sn);
    }

    /**
     * 血氧设备对应的SN
     * @return SN
     */
    public static String getBoDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BO_DEVICE, "");
    }

    public static void setBoDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), BO_DEVICE, sn);
    }

    /**
     * 指夹血氧设备对应的SN
     * @return SN
     */
    public static String getPulseOxiDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), PULSE_OXI_DEVICE, "");
    }

    public static void setPulseOxiDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), PULSE_OXI_DEVICE, sn);
    }

    /**
     * 血糖设备对应的SN
     * @return SN
     */
    public static String getBgDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BG_DEVICE, "");
    }

    public static void setBgDevice(String sn) {
        // Same normalising as setBpDevice, but it strips "BG" instead: "BG-5678" becomes "5678".
        // Null or empty input is written unchanged.
        if (!TextUtils.isEmpty(sn)) {
            sn = sn.replace("BG", "").replace("-", "");
        }
        SharedPreferencesUtil.setEditor(getContext(), BG_DEVICE, sn);
    }

    /**
     * 血脂设备对应的SN
     * @return SN
     */
    public static String getBfDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BF_DEVICE, "");
    }

    public static void setBfDevice(String sn) {
        SharedPreferencesUtil.setEditor(getContext(), BF_DEVICE, sn);
    }

    /**
     * 血氧设备对应的SN
     * @return SN
     */
    public static String getMoxDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), MOX_DEVICE, "");
    }

    public static void setMoxDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), MOX_DEVICE, sn);
    }

    /**
     * 尿分设备对应的SN
     * @return SN
     */
    public static String getGuDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), GU_DEVICE, "");
    }

    public static void setGuDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), GU_DEVICE, sn);
    }

    /**
     * 肝功能设备对应的SN
     * @return SN
     */
    public static String getGhDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), GH_DEVICE, "");
    }

    public static void setGhDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), GH_DEVICE, sn);
    }

    /**
     * 胎动仪设备对应的SN
     * @param sn
     */
    public static void setFhtDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), FHT_DEVICE, sn);
    }

    public static String getFhtDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), FHT_DEVICE, "");
    }



    public static String getFavorites() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), FAVORITES, "");
    }

    public static void setFavorites(String favorites){
        SharedPreferencesUtil.setEditor(getContext(), FAVORITES, favorites);
    }


    /**
     * 获取主页的选项卡
     */
    public static int getHomeTabType() {
        // When no tab type has been stored, 106 is returned.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), HOME_TAB_TYPE, 106);
    }

    /**
     * 设置主页选项卡
     */
    public static void setHomeTabType(int type) {
        SharedPreferencesUtil.setEditor(getContext(), HOME_TAB_TYPE, type);
    }

    public static void setBluetoothConnected(boolean connected){
        SharedPreferencesUtil.setEditor(getContext(), BLUETOOTH_CONNECTED, connected);
    }
    public static boolean isBlueToothConnected(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BLUETOOTH_CONNECTED, false);
    }
    
    /**
     * 记录GPRS是否绑定
     * @param bonded true表示绑定，false表示未绑定
     */
    public static void setGprsBonded(boolean bonded){
        SharedPreferencesUtil.setEditor(getContext(), GPRS_BONDED, bonded);
    }

    /**
     * GPRS是否绑定
     * @return  true表示绑定，false表示未绑定
     */
    public static boolean isGprsBonded(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), GPRS_BONDED, false);
    }

    public static boolean isFirstOpen() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), FIRST_OPEN, true);
    }

    public static void setFirstOpen(boolean isFirstOpen) {
        SharedPreferencesUtil.setEditor(getContext(), FIRST_OPEN, isFirstOpen);
    }

    public static FamilyMember getCurrentFamilyMember(){
        // An empty stored string means no current member and returns null. A parse failure is
        // logged and also returns null, so callers only have to handle null.
        try {
            String familymember = SharedPreferencesUtil.getSharedPreferences(getContext(), CURRENT_FAMILYMEMBER,"");
                if(!TextUtils.isEmpty(familymember)){
                    return  JSONObject.parseObject(familymember,FamilyMember.class);
            }
        }catch (Exception e){
            Logger.e("getCurrentFamilyMember",e.getMessage(),e);
        }
        return null;
    }

    public static void setCurrentFamilyMember(FamilyMember member){
        try {
            // A null member is ignored and the previous value stays. clearCurrentFamilyMember is
            // the only way to empty the entry.
            if(member != null){
                // The member is serialised with fastjson, and getCurrentFamilyMember parses it
                // back into a FamilyMember.
                SharedPreferencesUtil.setEditor(getContext(), CURRENT_FAMILYMEMBER, JSONObject.toJSONString(member));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static float getFontSize(){
        // Reads the default shared preferences directly instead of going through
        // SharedPreferencesUtil. With nothing stored, the scale is 1f.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat(FONT_SIZE, 1f);
    }

    public static void setFontSize(float fontSize){
        // commit() writes synchronously and returns only after the value is saved, so a following
        // getFontSize sees the new size.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putFloat(FONT_SIZE, fontSize).commit();
    }

    public static void clearCurrentFamilyMember(){
        // Writes an empty string, which getCurrentFamilyMember treats as having no member.
        SharedPreferencesUtil.setEditor(getContext(), CURRENT_FAMILYMEMBER,"");
    }



    /**
     * 保存血压计的SN
     * @param sn
     */
    public static void setBpSn(String sn){
        SharedPreferencesUtil.setEditor(getContext(), BP_SN, sn);
    }
    /**
     * 获取血压计的SN
     * @return sn
     */
    public static String getBpSN(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BP_SN, "");
    }

    /**
     * 设置上一次血压历史读取时间
     * @param date
     */
    public static void setBpLastHistoryReadTime(Date date){
        // Read-modify-write: the existing JSON is loaded so that times stored for other serials
        // are kept. A null parse result or an empty entry starts a new BpLastHistoryReadData.
        String lastRead = SharedPreferencesUtil.getSharedPreferences(getContext(), BP_LAST_HISTORY_READ_TIME, "");
        BpLastHistoryReadData data = TextUtils.isEmpty(lastRead) ? null : BpLastHistoryReadData.toBpLastHistoryReadDataFromJson(lastRead);
        if (data == null)
            data = new BpLastHistoryReadData();
        // The time is filed under the serial from getBpSN(), so setBpSn must already hold the
        // current meter's serial, or the time ends up under the wrong or empty serial.
        data.setBpLastReadTime(getBpSN(), date);
        String bpLastHistoryReadDatastr = data.toString();
        SharedPreferencesUtil.setEditor(getContext(), BP_LAST_HISTORY_READ_TIME, bpLastHistoryReadDatastr);
    }

    /**
     * 获取上一次血压历史读取时间
     * @return Date
     */
    public static Date getBpLastHistoryReadTime() {
        // Returns null in three cases: no BP serial has been saved, no history JSON exists, or the
        // JSON fails to parse. Otherwise it returns the time stored for the current serial.
        String bpSN = getBpSN();
        if(TextUtils.isEmpty(bpSN))
            return null;
        String lastRead = SharedPreferencesUtil.getSharedPreferences(getContext(), BP_LAST_HISTORY_READ_TIME, "");
        if(TextUtils.isEmpty(lastRead))
            return null;
        BpLastHistoryReadData bpLastHistoryReadData= BpLastHistoryReadData.toBpLastHistoryReadDataFromJson(lastRead);
        if(bpLastHistoryReadData != null)
            return bpLastHistoryReadData.getBpLastReadTime(bpSN);
        return null;
    }

    /**
     * Merges the saved tab list with the tab entries in the string-array resource, each of which
     * is a JSON object parsed into TabInfo. With nothing saved, the resource list is returned as
     * is and is not written back.
     */
    public static List<TabInfo> getTab(){
        String tabInfoString = SharedPreferencesUtil.getSharedPreferences(getContext(), TAB, "");
        ArrayList<TabInfo> tabInfos= new ArrayList<>();
        String[] tabs = GlobalContext.getInstance().getApplicationContext().getResources().getStringArray(R.array.tab);
        if(!TextUtils.isEmpty(tabInfoString)){
            JSONArray jsonArray = JSONArray.parseArray(tabInfoString);
            ArrayList<TabInfo> tabInfosFromRes = new ArrayList<>();
            for(int i=0; i< tabs.length; i++){
                String tabStr = tabs[i];
                JSONObject tab = JSONObject.parseObject(tabStr);
                TabInfo tabInfo = tab.toJavaObject(TabInfo.class);
                tabInfosFromRes.add(tabInfo);
            }
            for(int i = 0; i < jsonArray.size(); i++){
                Object obj = jsonArray.get(i);
                TabInfo tabInfo = ((JSONObject) obj).toJavaObject(TabInfo.class);
                // Saved tabs keep their own fields, but each title is replaced by the title of the
                // resource entry with the same type, so titles follow the current resources. A
                // saved tab whose type is absent from the resource keeps its saved title.
                for(TabInfo info : tabInfosFromRes){
                    if(tabInfo.type == info.type)
                        tabInfo.title = info.title;
                }
                tabInfos.add(tabInfo);
            }
            //如在途中更新了选项卡的数量，应该也更新本地tab
            if(tabs.length > tabInfos.size()){
                // Any extra entries are appended by position. For example, with 5 resource entries
                // and 3 saved tabs, resource entries 3 and 4 are added. This assumes new tabs are
                // only ever added at the end of the resource array.
                for(int i = tabInfos.size(); i < tabs.length; i++){
                    String tabStr = tabs[i];
                    JSONObject tab = JSONObject.parseObject(tabStr);
                    TabInfo tabInfo = tab.toJavaObject(TabInfo.class);
                    tabInfos.add(tabInfo);
                }
            }
            if(tabInfos.size()>0){
                // setTab sorts this same list in place before saving it, so in this branch the
                // list returned to the caller is sorted too.
                setTab(tabInfos);
            }
        }else {
            for (String tabStr : tabs){
                JSONObject tab = JSONObject.parseObject(tabStr);
                TabInfo tabInfo = tab.toJavaObject(TabInfo.class);
                tabInfos.add(tabInfo);
            }
        }
        return tabInfos;
    }

    public static void setTab(List<TabInfo> tabInfos){
        // Null or empty lists are ignored, so the stored tabs cannot be cleared through this
        // method.
        if( tabInfos != null && tabInfos.size() > 0){
            // The sort uses TabInfo's natural ordering and changes the caller's list as well as
            // what is stored.
            Collections.sort(tabInfos);
            try {
                SharedPreferencesUtil.setEditor(getContext(), TAB, JSONObject.toJSONString(tabInfos));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static boolean isMmhg(){
        // The key is the literal "bp_unit". When nothing is stored it returns true, so mmHg is the
        // default unit.
        return SharedPreferencesUtil.getSharedPreferences(getContext(),"bp_unit", true);
    }

    public static void setMmhg(boolean isMmhg){
        SharedPreferencesUtil.setEditor(getContext(), "bp_unit", isMmhg);
    }

    public static int getBpBattery() {
        // Each battery getter returns 0 until its setter has stored a level for that device.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BP_BATTERY, 0);
    }

    public static void setBpBattery(int battery) {
        SharedPreferencesUtil.setEditor(getContext(), BP_BATTERY, battery);
    }

    public static int getBgBattery() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BG_BATTERY, 0);
    }

    public static void setBgBattery(int battery) {
        SharedPreferencesUtil.setEditor(getContext(), BG_BATTERY, battery);
    }

    public static int getBfBattery() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), BF_BATTERY, 0);
    }

    public static void setBfBattery(int battery) {
        SharedPreferencesUtil.setEditor(getContext(), BF_BATTERY, battery);
    }

    public static int getGuBattery() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), GU_BATTERY, 0);
    }

    public static void setGuBattery(int battery) {
        SharedPreferencesUtil.setEditor(getContext(), GU_BATTERY, battery);
    }

    public static int getGhBattery() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), GH_BATTERY, 0);
    }

    public static void setGhBattery(int battery) {
        SharedPreferencesUtil.setEditor(getContext(), GH_BATTERY, battery);
    }

    public static boolean getSendLog() {
        // Defaults to false, so nothing is marked for sending until sendLog(true) is called.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), SEND_LOG, false);
    }

    public static void sendLog(boolean send) {
        SharedPreferencesUtil.setEditor(getContext(), SEND_LOG, send);
    }

    public static Date getLogSendTime() {
        // With nothing stored the time is 0, so the returned Date is the epoch rather than null.
        long time = SharedPreferencesUtil.getSharedPreferences(getContext(), SEND_LOG_TIME, 0L);
        return new Date(time);
    }

    public static void setLogSendTime(Date time) {
        // A null time is stored as the current time.
        SharedPreferencesUtil.setEditor(getContext(), SEND_LOG_TIME, time==null ? System.currentTimeMillis() : time.getTime());
    }

    public static void setLastReceivedDataId(String sn, int id){
        // The key is the serial with every colon removed, followed by "_ID". For example,
        // "AA:BB:CC" becomes "AABBCC_ID". sn must not be null, because replaceAll is called on it.
        SharedPreferencesUtil.setEditor(getContext(), sn.replaceAll(":", "") + "_ID", id);
    }

    public static int getLastReceivedDataId(String sn) {
        // Uses the same key rule as setLastReceivedDataId and returns -1 when no id has been
        // stored for that serial.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), sn.replaceAll(":", "") + "_ID", -1);
    }

    /**
     * 心电设备对应的SN
     * @return SN
     */
    public static String getHtsDevice(){
        return SharedPreferencesUtil.getSharedPreferences(getContext(), HTS_DEVICE, "");
    }

    public static void setHtsDevice(String sn){
        SharedPreferencesUtil.setEditor(getContext(), HTS_DEVICE, sn);
    }
}
