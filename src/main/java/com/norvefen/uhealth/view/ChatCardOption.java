/*
 * Holds mutable style settings, namely hex colour strings and resource ids for the voice icons,
 * with defaults; ChatCardResBuild writes them and applies them to views.
 */
package com.norvefen.uhealth.view;

import com.norvefen.uhealth.R;

public class ChatCardOption {

    public String backgroundColor = "#ffffff";
    public String backgroundAiColor = "#ffffff";
    public String textColor = "#222222";
    public String voiceTimeColor = "#ff0acfeb";
    public int plyImg = R.mipmap.icon_voice_stop;
    public int stopImg = R.mipmap.icon_voice_open;
    public int playIng = R.drawable.icon_voice_open;
    public int playClose = R.mipmap.icon_voice_close;
    public String warningTitle = "#ffffff";
}
