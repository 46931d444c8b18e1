package cn.jiguang.commons.active;

final class CacheFiles {
    /** Merged package config cache, encrypted with CipherKeys.CACHE_KEY. */
    static final String PKG_CONFIG_FILE = "active_pkg_config.cache";
}
