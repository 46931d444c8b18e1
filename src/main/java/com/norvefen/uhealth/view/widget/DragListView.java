/*
 * Declares an empty class with no fields or methods.
 */
package com.norvefen.uhealth.view.widget;

public class DragListView{
}
