package com.norvefen.uhealth.view.compose.widgets.dialog

/**
 * Declares no members, so instances carry no state and offer nothing to call.
 */
class FamilyDialog {
}
