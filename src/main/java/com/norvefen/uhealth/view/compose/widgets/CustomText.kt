package com.norvefen.uhealth.view.compose.widgets

/**
 * Declares no members; only its default constructor exists.
 */
class CustomText
