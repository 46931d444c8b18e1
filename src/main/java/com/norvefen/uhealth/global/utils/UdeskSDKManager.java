/*
 * Wraps the Udesk library's own manager singleton to start a customer-service chat. entryChat
 * checks the config and SDK token, copies them into the library manager's private fields by
 * reflection, drops the XMPP connection when the token changes, prepares the database for that
 * token, saves the token in shared preferences and then calls initCustomer. initCustomer registers
 * the customer with the Udesk HTTP API and, based on the reply, shows a robot-only toast, opens
 * the agent group list or opens UdeskChatActivity. The local fields and the library manager's
 * fields are kept in step, so library code sees the same token, config and customer data.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.udesk.JsonUtils;
import cn.udesk.PreferenceHelper;
import cn.udesk.UdeskUtil;
import cn.udesk.activity.UdeskOptionsAgentGroupActivity;
import cn.udesk.config.UdeskConfig;
import cn.udesk.db.UdeskDBManager;
import cn.udesk.messagemanager.UdeskXmppManager;
import cn.udesk.model.AgentGroupNode;
import cn.udesk.model.IMInfo;
import cn.udesk.model.ImSetting;
import cn.udesk.model.InitCustomerBean;
import cn.udesk.model.Robot;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.customer.UdeskChatActivity;

import java.lang.reflect.Field;
import java.util.List;

import udesk.core.UdeskCallBack;
import udesk.core.UdeskConst;
import udesk.core.UdeskHttpFacade;
import udesk.core.utils.UdeskUtils;

public class UdeskSDKManager {

    /**
     * udesk sdk 的token
     */
    private String sdkToken = null;
    private String token = "";

    /**
     * Eagerly created singleton, so the private constructor runs once, when the class loads, and
     * copies whatever the library manager holds at that moment.
     */
    private static UdeskSDKManager instance = new UdeskSDKManager();

    /**
     * The library singleton whose private fields are read and written by name through
     * getUdeskSDKManagerAttribute and setUdeskSDKManagerAttribute.
     */
    private cn.udesk.UdeskSDKManager udesksdkmanager = cn.udesk.UdeskSDKManager.getInstance();
    private UdeskConfig udeskConfig;
    InitCustomerBean initCustomerBean;
    IMInfo imInfo;
    private Context appContext;

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    private UdeskSDKManager() {
        // A field that cannot be read by reflection yields null, so each local copy may start out
        // null.
        sdkToken = (String) getUdeskSDKManagerAttribute("sdkToken");
        token = (String) getUdeskSDKManagerAttribute("token");
        appContext = (Context) getUdeskSDKManagerAttribute("appContext");

        initCustomerBean = (InitCustomerBean) getUdeskSDKManagerAttribute("initCustomerBean");
        imInfo = (IMInfo) getUdeskSDKManagerAttribute("imInfo");
        udeskConfig = (UdeskConfig) getUdeskSDKManagerAttribute("udeskConfig");
    }

    /**
     * An invalid config or empty token shows a toast and returns; any exception thrown along the
     * way is printed and swallowed, so callers get no error signal.
     */
    public void entryChat(final Context context, UdeskConfig config,
                          final String sdkToken) {
        try {
            // The application context is stored and mirrored before validation, so the library
            // receives it even when the call returns early below.
            this.appContext = context.getApplicationContext();
            setUdeskSDKManagerAttribute("appContext", this.appContext);

            if (config == null) {
                Toast.makeText(context, "UdeskConfig is null", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(sdkToken)) {
                Toast.makeText(
                        context.getApplicationContext(),
                        context.getString(R.string.udesk_no_sdktoken),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            this.udeskConfig = config;
            setUdeskSDKManagerAttribute("udeskConfig", udeskConfig);

            //判断外部是否传入客户token
            if (getUdeskConfig().defaultUserInfo != null && getUdeskConfig().defaultUserInfo.containsKey("customer_token")) {
                // A non-empty customer_token in defaultUserInfo replaces the stored customer
                // token; an empty value leaves the previous one in place.
                String token = getUdeskConfig().defaultUserInfo.get("customer_token");
                if (!TextUtils.isEmpty(token)) {
                    this.token = token;
                    setUdeskSDKManagerAttribute("token", token);
                }
            }

            // The previous token must be read before this.sdkToken is overwritten; otherwise the
            // comparison below would always see the new value and never reset XMPP.
            String oldtoken = getSdkToken(context);

            // The filtered token is what gets stored, compared, used for the database and
            // persisted.
            this.sdkToken = UdeskUtil.stringFilter(sdkToken);
            setUdeskSDKManagerAttribute("sdkToken", this.sdkToken);

            // XMPP is cancelled when there was no earlier token or it differs, e.g. old "a" and
            // new "b" drops the connection, while "a" and "a" keeps it.
            if (oldtoken == null) {
                disConnectXmpp();
            } else if (!oldtoken.equals(this.sdkToken)) {
                disConnectXmpp();
            }
            if (config.defaultUserInfo != null) {
                // The parameter as passed, not the filtered value, goes into the user info that
                // initCustomer sends.
                config.defaultUserInfo.put("sdk_token", sdkToken);
            }
            initDB(context, this.sdkToken);

            // Persisted so getSdkToken can still return the token when the in-memory field is
            // empty.
            PreferenceHelper.write(context, UdeskConst.SharePreParams.Udesk_Sharepre_Name,
                    "udesk_sdktoken", this.sdkToken);

            // Must come last because it reads the token, config and user info set above.
            initCustomer(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initCustomer(final Context context) {
        UdeskHttpFacade.getInstance().customerInit(context,
                cn.udesk.UdeskSDKManager.domain, getAppkey(context),
                getSdkToken(context), getPrimaryKey(),
                getUdeskConfig().defaultUserInfo,
                getUdeskConfig().definedUserTextField,
                getUdeskConfig().definedUserRoplist, getAppId(context), getUdeskConfig().channel, new UdeskCallBack() {

                    @Override
                    public void onSuccess(String message) {
                        initCustomerBean = JsonUtils.parseInitCustomer(message);
                        setUdeskSDKManagerAttribute("initCustomerBean", initCustomerBean);
                        // Only code 1000 captures the IM info and runs the routing below; any
                        // other code goes to the robot-only check.
                        if (initCustomerBean.getCode() == 1000) {
                            imInfo = initCustomerBean.getIm();
                            setUdeskSDKManagerAttribute("imInfo", imInfo);
                            if (!initCustomerBean.getStatus().equals(
                                    UdeskConst.Status.chatting)) { //非会话中判断是否要转人工
                                ImSetting setting = initCustomerBean.getImSetting();
                                Robot robot = null;
                                if (setting != null) {
                                    robot = setting.getRobot();
                                }
                                List<AgentGroupNode> agentgroups = initCustomerBean
                                        .getIm_group();
                                // An enabled robot leaves this branch empty, so control falls
                                // through to opening the chat activity.
                                if (robot != null && robot.getEnable()) {

                                } else if (udeskConfig.isOnlyUseRobot) { //只使用机器人
                                    UdeskUtils
                                            .showToast(
                                                    context,
                                                    "机器人未开启，请联系管理员");
                                    return;
                                } else {
                                    // The group list opens only when groups are enabled and at
                                    // least one group is returned; otherwise it falls through to
                                    // direct chat.
                                    if (setting != null && setting.getEnable_im_group() && agentgroups != null && agentgroups.size() > 0) { //启动了技能组并且有可用技能组跳到技能组列表
                                        Intent intent = new Intent(context,
                                                UdeskOptionsAgentGroupActivity.class);
                                        // NEW_TASK lets the activity start from a non-activity
                                        // context such as the application context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        } else {
                            if (udeskConfig.isOnlyUseRobot) { //只使用机器人
                                UdeskUtils
                                        .showToast(
                                                context,
                                                "机器人未开启，请联系管理员");
                                return;
                            }
                        }

                        // Reached when a chat is already in progress, the robot is enabled, no
                        // group list applies, or the code is not 1000 and robot-only is off.
                        toLanuchChatAcitvity(context);
                    }

                    @Override
                    public void onFail(String message) {
                        // On a request failure robot-only mode shows a toast; otherwise the chat
                        // opens anyway.
                        if (udeskConfig.isOnlyUseRobot) { //只使用机器人
                            UdeskUtils
                                    .showToast(
                                            context, "机器人未开启，请联系管理员");
                        } else {
                            toLanuchChatAcitvity(context);
                        }
                    }
                });

    }

    private void toLanuchChatAcitvity(Context context) {
        try {
            Intent intent = new Intent(context, UdeskChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UdeskConfig getUdeskConfig() {
        udesksdkmanager.getUdeskConfig();
        // Falls back to a default config when none has been set, so callers have a config even
        // before entryChat.
        if (udeskConfig == null) {
            udeskConfig = UdeskConfig.createDefualt();
        }
        return udeskConfig;
    }

    public String getSdkToken(Context context) {
        udesksdkmanager.getSdkToken(context);
        // Returns the in-memory token when non-empty, else the value entryChat wrote to
        // preferences.
        if (!TextUtils.isEmpty(this.sdkToken)) {
            return this.sdkToken;
        } else {
            return PreferenceHelper.readString(context, UdeskConst.SharePreParams.Udesk_Sharepre_Name, "udesk_sdktoken");
        }
    }

    public void disConnectXmpp() {
        try {
            UdeskXmppManager.getInstance().cancleXmpp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initDB(Context context, String sdkToken) {
        try {
            // The database is reopened only when the library reports that this token needs it; the
            // current one is released first.
            if (UdeskDBManager.getInstance().isNeedInit(sdkToken)) {
                releaseDB();
                UdeskDBManager.getInstance().init(context, sdkToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseDB() {
        try {
            UdeskDBManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppkey(Context context) {
        return udesksdkmanager.getAppkey(context);

    }

    public String getPrimaryKey() {
        return udesksdkmanager.getPrimaryKey();

    }

    public String getAppId(Context context) {
        return udesksdkmanager.getAppId(context);

    }

    /**
     * Reads a private field of the library manager by name; any reflection failure is ignored and
     * yields null.
     */
    private Object getUdeskSDKManagerAttribute(String property) {
        Object value = null;
        try {
            Field f = cn.udesk.UdeskSDKManager.class.getDeclaredField(property);
            f.setAccessible(true);
            value = f.get(udesksdkmanager);
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Counterpart writer; failures are only printed, and the local field keeps its new value
     * either way.
     */
    private void setUdeskSDKManagerAttribute(String property, Object value) {
        try {
            Field f = cn.udesk.UdeskSDKManager.class.getDeclaredField(property);
            f.setAccessible(true);
            f.set(udesksdkmanager, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
