/*
 * Routes PublicCardView callbacks into ChatFragment. Removing a card removes the fragment's card
 * views 4 and 12. Submitting hides the soft keyboard, merges the card parameters through
 * combineHealthCardParams and sends them to ChatViewModel.addHealthData.
 */
package com.norvefen.uhealth.view.fragment

import com.norvefen.uhealth.databinding.LayoutChatFragmentBinding
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.widget.PublicCardView
import unnamed.HealthCardParamsBean

class ChatFragmentCardListener(private val fragment: ChatFragment) : PublicCardView.OnCardRemoveClickListener {
    override fun removeCard() {
        fragment.removeCardView(4, false)
        fragment.removeCardView(12, false)
    }

    override fun addDataToService(healthCardParamsBean: HealthCardParamsBean) {
        // The casts assume mBinding is a LayoutChatFragmentBinding and mViewModel is a
        // ChatViewModel; otherwise a ClassCastException is thrown.
        fragment.hideSoftKeyboard((fragment.mBinding as LayoutChatFragmentBinding).llChatMain)
        (fragment.mViewModel as ChatViewModel).addHealthData(fragment.combineHealthCardParams(healthCardParamsBean))
    }
}
