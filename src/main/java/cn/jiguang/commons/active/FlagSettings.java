package cn.jiguang.commons.active;

/** Switches set by the push service, kept under "flag_<id>". */
final class FlagSettings {
    private static final FlagSettings INSTANCE = new FlagSettings();

    static FlagSettings getInstance() {
        return INSTANCE;
    }

    boolean getFlag(int id, boolean def) {
        return SdkPrefs.getInstance().getBoolean("flag_" + id, def);
    }
}
