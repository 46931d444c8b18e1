package cn.jiguang.commons.active;

import java.util.regex.Pattern;

final class PackageChecker {
    private static final Pattern PACKAGE = Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+");

    /** Whether pkg is a well-formed Android package name such as "com.example.app". */
    static boolean isValid(String pkg) {
        return pkg != null && pkg.length() <= 255 && PACKAGE.matcher(pkg).matches();
    }
}
