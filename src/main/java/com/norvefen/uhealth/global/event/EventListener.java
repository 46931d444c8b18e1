package com.norvefen.uhealth.global.event;

/**
 * 接收 Event 的页面/Presenter 实现此接口（配合 @Subscribe(threadMode = MAIN)）
 */
public interface EventListener {
    void onEventMainThread(Event event);
}
