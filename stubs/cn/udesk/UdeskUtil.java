// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// helpers.
package cn.udesk;

public class UdeskUtil {
    /** Keeps letters, digits, '_' and '-' (the token is used as a database key). */
    public static String stringFilter(String str) {
        return str == null ? null : str.replaceAll("[^\\p{L}\\p{N}_-]", "").trim();
    }
}
