/*
 * Holds the single shared ActiveConfigManager, built once when this class first loads.
 */
package cn.jiguang.commons.active;

final class ActiveConfigManagerHolder {
    static final ActiveConfigManager INSTANCE = new ActiveConfigManager((byte) 0);
}
