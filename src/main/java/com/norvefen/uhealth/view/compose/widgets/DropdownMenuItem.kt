/*
 * One dropdown menu entry: its text, an optional icon resource, and a click action.
 */
package com.norvefen.uhealth.view.compose.widgets

data class DropdownMenuItem(
    val text: String,
    val icon: Int? = null,
    val onClick: () -> Unit
)
