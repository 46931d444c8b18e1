/*
 * Reloads the home chat card data for any non-null signal; the string's content is ignored.
 */
package com.norvefen.uhealth.view.fragment

internal suspend fun HomeFragment.handleChatCardUpdate(needRefresh: String?) {
    if (needRefresh != null) {
        mViewModel.homeChatCardData()
    }
}
