/*
 * Click handler bound to one top nav item that passes its deviceType to onClick.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal class TopNavClick(
    private val onClick: (String) -> Unit,
    private val item: TopNavButtonsItem,
) : () -> Unit {
    override fun invoke() {
        onClick(item.deviceType)
    }
}
