package cn.jiguang.commons.active;

final class CipherKeys {
    /** Key for the config cache files on this device. */
    static final String CACHE_KEY = "cn.jiguang.commons.active.cache";
}
