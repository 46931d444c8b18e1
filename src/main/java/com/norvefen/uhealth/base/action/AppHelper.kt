/*
 * Holds the Application passed in at startup and sends analytics events through the Umeng SDK.
 * init must run first: every other method reads the lateinit app field and throws
 * UninitializedPropertyAccessException before it is set. innitUM pre-initializes, turns off five
 * UYMManager switches, then fully initializes. Each remaining method sends one fixed event ID via
 * MobclickAgent.onEvent.
 */
package com.norvefen.uhealth.base.action

import android.app.Application

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.uyumao.sdk.UYMManager

object AppHelper {
    /**
     * Set only by init and read by every other method.
     */
    private lateinit var app: Application

    /**
     * Calling this again replaces the stored Application for all later calls.
     */
    fun init(application: Application) {
        app = application
    }

    fun getApplication(): Application {
        return app
    }

    /**
     * The five UYMManager calls sit between preInit and init, so they are applied before full
     * initialization.
     */
    fun innitUM() {
        UMConfigure.preInit(app,"YOUR_UMENG_APP_KEY","android")
        UYMManager.enableYm1(app, false)
        UYMManager.enableYm2(app, false)
        UYMManager.enableYm3(app, false)
        UYMManager.enableYm4(app, false)
        UYMManager.enableYm5(app, false)
        UMConfigure.init(app,"YOUR_UMENG_APP_KEY","android",UMConfigure.DEVICE_TYPE_PHONE,"")
        // In MANUAL mode, page views are recorded only through explicit page calls, not gathered
        // automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }

    fun startApp() {
        // The event ID "time_stamp" does not follow the method name, unlike most of the methods
        // below.
        MobclickAgent.onEvent(app,"time_stamp")
    }

    fun loginPage() {
        MobclickAgent.onEvent(app,"login_page")
    }

    fun loginSubmit() {
        MobclickAgent.onEvent(app,"login_submit")
    }

    fun loginSuccess() {
        MobclickAgent.onEvent(app,"login_success")
    }
    fun loginFail(){
        MobclickAgent.onEvent(app,"login_fail")
    }

    fun homePage() {
        MobclickAgent.onEvent(app,"home_page")
    }

    fun homeSpecial1() {
        MobclickAgent.onEvent(app,"home_special1")
    }

    fun homeSpecial2() {
        MobclickAgent.onEvent(app,"home_special2")
    }

    fun devicePage() {
        MobclickAgent.onEvent(app,"device_page")
    }

    fun deviceAdd() {
        MobclickAgent.onEvent(app,"device_add")
    }

    fun deviceScan() {
        MobclickAgent.onEvent(app,"device_scan")
    }

    fun devicePhoto() {
        MobclickAgent.onEvent(app,"device_photo")
    }

    fun deviceSubmit() {
        MobclickAgent.onEvent(app,"device_submit")
    }

    fun healthPage() {
        MobclickAgent.onEvent(app,"health_page")
    }

    /**
     * Health IDs keep their uppercase abbreviations (health_BMI, health_BG), so reports list them
     * under those exact strings.
     */
    fun healthBMI() {
        MobclickAgent.onEvent(app,"health_BMI")
    }

    fun healthBG() {
        MobclickAgent.onEvent(app,"health_BG")
    }

    fun healthBP() {
        MobclickAgent.onEvent(app,"health_BP")
    }

    fun healthP() {
        MobclickAgent.onEvent(app,"health_P")
    }

    fun healthSleep() {
        MobclickAgent.onEvent(app,"health_sleep")
    }

    fun healthUA() {
        MobclickAgent.onEvent(app,"health_UA")
    }

    fun healthSPO2() {
        MobclickAgent.onEvent(app,"health_SPO2")
    }

    fun healthT() {
        MobclickAgent.onEvent(app,"health_T")
    }

    fun healthR() {
        MobclickAgent.onEvent(app,"health_R")
    }

    fun healthReport() {
        MobclickAgent.onEvent(app,"health_report")
    }

    /**
     * AI events use an uppercase "AI_" prefix even though the method names begin with lowercase
     * "ai".
     */
    fun aiProduct() {
        MobclickAgent.onEvent(app,"AI_product")
    }

    fun aiTCM() {
        MobclickAgent.onEvent(app,"AI_TCM")
    }

    fun aiWM() {
        MobclickAgent.onEvent(app,"AI_WM")
    }

    fun aiDietitian() {
        MobclickAgent.onEvent(app,"AI_dietitian")
    }

    fun aiTrainer() {
        MobclickAgent.onEvent(app,"AI_trainer")
    }

    fun aiCall() {
        MobclickAgent.onEvent(app,"AI_call")
    }

    /**
     * Each call sends one event with no extra attributes, so repeated calls count as separate
     * events.
     */
    fun aiPhoto() {
        MobclickAgent.onEvent(app,"AI_photo")
    }
}
