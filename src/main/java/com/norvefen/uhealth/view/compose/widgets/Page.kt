/*
 * Enum with two constants, A and B, and no other members.
 */
package com.norvefen.uhealth.view.compose.widgets

enum class Page {
    A,
    B,
}
