/*
 * Base for per-maker phone helpers, holding a copy of the device's Build identifiers and a shared
 * routine that opens a maker's auto-start settings screen. Subclasses supply the component and
 * package names to try and decide whether auto-start is allowed; requestPermissionOfAutoStartUp
 * turns those names into one started screen or false.
 */
package com.quanerix.cgmblelib.customphone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Iterator;
import java.util.List;

public abstract class BasePhone {

    /**
     * 手机厂商 对应 Build.MANUFACTURER
     */
    protected String Manufacturer = "";
    protected String Brand = "";
    protected String Board = "";
    protected String Device = "";
    protected String Model = "";
    protected String Display = "";
    protected String Product = "";
    protected String Fingerprint = "";

    /**
     * Component names in the package/class form read by ComponentName.unflattenFromString; only
     * the first entry is ever used.
     */
    abstract List<String> getAutoStartComponents();
    abstract List<String> getAutoStartPackages();
    abstract public boolean isAllowAutoStart(Context context,String packageName);

    /**
     * Tries the first component and, only if the component list is empty, the first package's
     * launch intent; each loop returns on its first item, so later entries are never tried. An
     * exception, such as an unresolvable component, is caught and gives false without falling
     * through to the package list.
     */
    public boolean requestPermissionOfAutoStartUp(Activity activity, int requestCode) {
        try {
            List<String> autoStartPackages = getAutoStartComponents();
            for (String item : autoStartPackages) {
                Intent intent = new Intent();
                intent.setComponent(ComponentName.unflattenFromString(item));
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
            List<String> autoStartComponents = getAutoStartPackages();
            for (String item : autoStartComponents) {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(item);
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 构造函数
     */
    BasePhone() {
        // Reads the Build constants once per instance, replacing the empty defaults before any
        // getter can run; package-private access limits construction to subclasses in this
        // package.
        this.Manufacturer = Build.MANUFACTURER;
        this.Brand = Build.BRAND;
        this.Board = Build.BOARD;
        this.Device = Build.DEVICE;
        this.Model = Build.MODEL;
        this.Display = Build.DISPLAY;
        this.Product = Build.PRODUCT;
        this.Fingerprint = Build.FINGERPRINT;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public String getBrand() {
        return Brand;
    }

    public String getBoard() {
        return Board;
    }

    public String getDevice() {
        return Device;
    }

    public String getModel() {
        return Model;
    }

    public String getDisplay() {
        return Display;
    }

    public String getProduct() {
        return Product;
    }

    public String getFingerprint() {
        return Fingerprint;
    }

    @Override
    public String toString() {
        return "BasePhone{" +
                "Manufacturer='" + Manufacturer + '\'' +
                ", Brand='" + Brand + '\'' +
                ", Board='" + Board + '\'' +
                ", Device='" + Device + '\'' +
                ", Model='" + Model + '\'' +
                ", Display='" + Display + '\'' +
                ", Product='" + Product + '\'' +
                ", Fingerprint='" + Fingerprint + '\'' +
                '}';
    }
}
