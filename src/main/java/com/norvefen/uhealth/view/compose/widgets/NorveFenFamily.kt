package com.norvefen.uhealth.view.compose.widgets

/**
 * Declares no members or parameters, so it holds no state.
 */
class NorveFenFamily
