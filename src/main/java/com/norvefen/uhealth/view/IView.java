/*
 * Contract for views that show a toast from text or a string resource.
 */
package com.norvefen.uhealth.view;

/**
 * 视图接口
 */

public interface IView {

    void showToast(String text);

    void showToast(int resId);
}
