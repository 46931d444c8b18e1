/*
 * A plain, mutable message object. getEvent sets only what, leaving arg1 at 0 and obj at null for
 * the caller to fill in.
 */
package com.norvefen.uhealth.global.event;

/**
 * 旧版页面之间通过 EventBus 传递的消息：what 为事件号，arg1/obj 为附带数据
 */
public class Event {
    public int what;
    public int arg1;
    public Object obj;

    public static Event getEvent(int what) {
        Event event = new Event();
        event.what = what;
        return event;
    }
}
