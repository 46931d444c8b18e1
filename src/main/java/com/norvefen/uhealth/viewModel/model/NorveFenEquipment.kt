/*
 * Describes one bound device and its assigned user; all fields have defaults, so no-argument
 * construction works.
 */
package com.norvefen.uhealth.viewModel.model

data class NorveFenEquipment(
    var id: String = "",
    var name: String? = "",
    var firstCategoryName: String? = "",
    var secondCategoryName: String? = "",
    var model: String? = "",
    var sn: String? = "",
    var macIp: String? = "",
    var picturePath: String? = "",
    var bindTime: String? = "",
    var equipUser: EquipUser? = EquipUser(),
    var hasUnreadRecord: Boolean = false,
    var syncData: Boolean = false
) {
    /**
     * Assigned user record; only id is non-nullable, the other fields may be null.
     */
    data class EquipUser(
        val id: String = "",
        val name: String? = "",
        val relation: String? = "",
        val avatar: String? = ""
    )
}
