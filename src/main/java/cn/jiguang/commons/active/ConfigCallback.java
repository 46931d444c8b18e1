package cn.jiguang.commons.active;

/** Receives a config value, or null when the fetch failed. */
public interface ConfigCallback<T> {
    void onConfig(T config);
}
