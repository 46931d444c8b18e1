/*
 * Inflates the menu item layout into itself, reads menuTxt, secondaryTxt and isRight from
 * CustomMenu attributes, and shows menuTxt in the tvMenuTxt text view.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.norvefen.uhealth.R

class CustomList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    private var menuTxt: String = ""
    var secondaryTxt: String=""
    var isRight: Boolean = false

    var tvMenuTxt: TextView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_menuitem, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMenu)

        // A missing string attribute becomes an empty string rather than null.
        menuTxt = typedArray.getString(R.styleable.CustomMenu_menuTxt)?:""
        secondaryTxt = typedArray.getString(R.styleable.CustomMenu_secondaryTxt)?:""
        isRight = typedArray.getBoolean(R.styleable.CustomMenu_isRight, false)
        typedArray.recycle()


        // Throws if layout_menuitem has no view with this id.
        tvMenuTxt = findViewById(R.id.tvMenuTxt)!!
        tvMenuTxt.text=menuTxt
    }
}
