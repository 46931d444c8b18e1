/*
 * Stateless helpers read display, resource, system and build information. They measure the
 * navigation bar, decide whether it is shown, and test the device brand or manufacturer. The bar
 * height is the real screen height minus the default display's usable height. Visibility starts
 * from a framework resource, which a system property or global setting can override. Brand checks
 * compare Build values ignoring case.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.huawei.hms.android.SystemUtils
import com.tencent.mm.opensdk.utils.Log

object PhoneTypeUtils {

    /**
     * getRealMetrics is called through reflection. For example, a real height of 2400 and a usable
     * height of 2280 give 120 pixels. The result is 0 when there is no default display or
     * reflection throws.
     */
    @SuppressLint("PrivateApi")
    fun getNavigationBarHeight(context: Context): Int {
        var navigationBarHeight = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay?.let {
            val contentHeight = it.height
            val displayMetrics = DisplayMetrics()
            try {
                Display::class.java.getMethod("getRealMetrics", DisplayMetrics::class.java)
                    .invoke(it, displayMetrics)
                val realHeight: Int = displayMetrics.heightPixels
                navigationBarHeight = realHeight - contentHeight
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return navigationBarHeight
    }

    fun checkNavigationBarShow(context: Context): Boolean {
        var show = false
        val rs = context.resources
        // An id of 0 means the resource was not found, so show stays false.
        val id = rs.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id > 0) {
            show = rs.getBoolean(id)
        }

        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String?
            val result = Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0)
            // A property value of "1" or a setting of 1 forces false, and "0" forces true. Any
            // other value, or an exception, falls back to the resource value.
            if ("1" == navBarOverride || result == 1) {
                return false
            }
            if ("0" == navBarOverride) {
                return true
            }
        } catch (ignore: Exception) {

        }

        return show
    }


    /**
     * 判断是否是华为
     */
    fun isHuawei() : Boolean{
        // Either the build brand or the HMS-reported manufacturer matching counts as Huawei.
        return getBrand().equals("Huawei",true) || SystemUtils.getManufacturer().equals("HUAWEI",true)
    }

    fun isSamSung():Boolean{
       return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }

    fun getBrand() : String{
        return android.os.Build.BRAND ?: "unknown"
    }

    fun isRedmi() : Boolean{
        Log.e("isXiaomiBrand", "${Build.BRAND}")
        // The null-safe comparisons treat a missing brand or manufacturer as no match.
        return (Build.BRAND?.equals("Redmi", ignoreCase = true) == true || Build.MANUFACTURER?.equals("Redmi", ignoreCase = true) == true)
    }

    private fun isXiaomiMainModel(model:String):Boolean{
        return model.contains("Mi", ignoreCase = true) || model.contains("Xiaomi", ignoreCase = true)
    }

    /**判断是否是realme设备*/
    fun isRealmeDevice():Boolean{
        // The test is a substring match on lowercased values, so any brand containing "realme"
        // counts.
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        return brand.contains("realme") || manufacturer.contains("realme")
    }

}
