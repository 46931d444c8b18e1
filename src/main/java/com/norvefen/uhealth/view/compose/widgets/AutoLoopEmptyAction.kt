/*
 * A suspending no-op for callers that require a suspend action.
 */
package com.norvefen.uhealth.view.compose.widgets

suspend fun autoLoopEmptyAction() {
    // nothing
}
