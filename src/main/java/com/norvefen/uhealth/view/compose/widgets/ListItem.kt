/*
 * A selectable list entry; chose is a var, so its selection can change in place.
 */
package com.norvefen.uhealth.view.compose.widgets

data class ListItem(val id: Int, val title: String, val content: String, var chose: Boolean = false)
