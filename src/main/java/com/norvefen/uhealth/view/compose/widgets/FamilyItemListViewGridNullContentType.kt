/*
 * A content type function that ignores its argument and returns null.
 */
package com.norvefen.uhealth.view.compose.widgets

object FamilyItemListViewGridNullContentType :
    (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
