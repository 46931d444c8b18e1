/*
 * Keeps one process-wide RealTencentUtil behind a lazily created singleton; releaseTencentUtil
 * frees its SDK while the manager and that same tool object stay in place for later reuse.
 */
package com.norvefen.uhealth.realtime;

/**
 * 全局唯一的语音识别工具；各页面按自己的 flag 注册回调。
 */
public class TencentUtilManager {
    private static volatile TencentUtilManager instance;
    private final RealTencentUtil tencentUtil = new RealTencentUtil();

    public static TencentUtilManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance.
        if (instance == null) {
            synchronized (TencentUtilManager.class) {
                if (instance == null) {
                    instance = new TencentUtilManager();
                }
            }
        }
        return instance;
    }

    public RealTencentUtil getTencentUtil() {
        return tencentUtil;
    }

    /** 释放识别 SDK；已注册的回调保留，再次 initRealTencent 后继续使用。 */
    public void releaseTencentUtil() {
        tencentUtil.release();
    }
}
