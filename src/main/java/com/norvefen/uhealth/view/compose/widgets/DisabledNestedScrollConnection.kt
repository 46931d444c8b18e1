/*
 * Overrides nothing, so the interface defaults consume no scroll or fling.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

internal class DisabledNestedScrollConnection : NestedScrollConnection
