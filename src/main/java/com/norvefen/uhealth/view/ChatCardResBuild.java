/*
 * Lets callers set style values through chained setters and then apply them to chat views. Each
 * setter writes one field of the shared chatCardOption and returns this, so calls can be chained,
 * and each apply method reads the field's value at the moment it is called, so the setters must
 * run first. Every apply method looks up a child by id under the given view and either sets its
 * text colour or rebuilds its shape background through getShapeDrawableBuilder() and
 * intoBackground(). Colours are parsed with Color.parseColor on every apply, so a string it cannot
 * parse throws IllegalArgumentException at that point rather than when it is set.
 */
package com.norvefen.uhealth.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public class ChatCardResBuild {

    /**
     * This is a public field, so callers may also edit or replace it directly; the apply methods
     * read whichever instance is held when they run.
     */
    public ChatCardOption chatCardOption = new ChatCardOption();

    public ChatCardResBuild(Context context) {
        // 构造方法
    }

    // 设置背景颜色
    public ChatCardResBuild setBackgroundColor(String backgroundColor) {
        chatCardOption.backgroundColor = backgroundColor;
        return this;
    }

    public ChatCardResBuild setBackgroundAiColor(String backgroundAiColor) {
        chatCardOption.backgroundAiColor = backgroundAiColor;
        return this;
    }

    // 设置文本颜色
    public ChatCardResBuild setTextColor(String textColor) {
        chatCardOption.textColor = textColor;
        return this;
    }

    public ChatCardResBuild setWarningTitle(String warningTitle) {
        chatCardOption.warningTitle = warningTitle;
        return this;
    }

    // 设置语音时间颜色
    public ChatCardResBuild setVoiceTimeColor(String voiceTimeColor) {
        chatCardOption.voiceTimeColor = voiceTimeColor;
        return this;
    }

    // 设置播放图标
    public ChatCardResBuild setPlayIng(int plyImg, int stopImg, int playIng, int playClose) {
        // The arguments are mapped by name: the second goes to stopImg and the third to playIng,
        // which is not the order in which the fields are declared.
        chatCardOption.plyImg = plyImg;
        chatCardOption.playIng = playIng;
        chatCardOption.stopImg = stopImg;
        chatCardOption.playClose = playClose;
        return this;
    }

    /**
     * Unlike the String overload, which only stores a colour, this overload applies the stored
     * warningTitle colour to the given TextView.
     */
    public void setWarningTitle(TextView view) {

        view.setTextColor(Color.parseColor(chatCardOption.warningTitle));
    }

    // 设置文本样式
    public void setText(View view, int id) {
        // findViewById returns null when the id is not in this view's tree, and the following call
        // would then throw a NullPointerException.
        TextView textView = view.findViewById(id);
        textView.setTextColor(Color.parseColor(chatCardOption.textColor));
    }

    public void setVoiceTime(View view, int id) {
        TextView textView = view.findViewById(id);
        textView.setTextColor(Color.parseColor(chatCardOption.voiceTimeColor));
    }

    public void setAiShapeText(View view, int id) {
        ShapeTextView textView = view.findViewById(id);
        // Only the background fill is changed, using the AI colour; the text colour is left as it
        // is.
        textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundAiColor)).intoBackground();
    }
    // 设置ShapeText
    public void setShapeText(View view, int id) {
        ShapeTextView textView = view.findViewById(id);
        textView.setTextColor(Color.parseColor(chatCardOption.textColor));
        // Sets both the text colour and the background fill, using the non-AI colours.
        textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundColor)).intoBackground();
    }

    // 设置ShapeLinearLayout
    public void setShapeLinearLayout(View view, int id) {
        ShapeLinearLayout linearLayout = view.findViewById(id);
        linearLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundColor)).intoBackground();
    }

    // 设置ShapeRelativeLayout
    public void setShapeRelativeLayout(View view, int id) {
        ShapeRelativeLayout relativeLayout = view.findViewById(id);
        relativeLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundColor)).intoBackground();
    }

    // 设置ShapeFrameLayout
    public void setShapeFrameLayout(View view, int id) {
        ShapeFrameLayout frameLayout = view.findViewById(id);
        frameLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundColor)).intoBackground();
    }

    public void setAiShapeLinearLayout(View view, int id) {
        ShapeLinearLayout frameLayout = view.findViewById(id);
        frameLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor(chatCardOption.backgroundAiColor)).intoBackground();
    }

    /**
     * Uses the colour passed in, leaving chatCardOption unchanged; an unparsable string throws
     * IllegalArgumentException here.
     */
    public void setAiShapeLinearLayoutColor(View view, int id, String color) {
        ShapeLinearLayout frameLayout = view.findViewById(id);
        frameLayout.getShapeDrawableBuilder().setSolidColor(Color.parseColor(color)).intoBackground();
    }


}
