package com.norvefen.uhealth.data.model.ho;

/**
 * 制氧机推送事件（EventBus）：title 为消息标题，msg 为消息体 JSON
 */
public class RecvHoStatus {
    public String title;
    public String msg;
}
