/*
 * Does the same job as ChatFragmentCardListener with two differences. Removing a card removes only
 * card view 4, and submitting sends the combined parameters to ChatViewModel.addHealthData without
 * hiding the soft keyboard.
 */
package com.norvefen.uhealth.view.fragment

import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.widget.PublicCardView
import unnamed.HealthCardParamsBean

class ChatFragmentNestedCardListener(private val fragment: ChatFragment) :
    PublicCardView.OnCardRemoveClickListener {
    override fun removeCard() {
        fragment.removeCardView(4, false)
    }

    override fun addDataToService(healthCardParamsBean: HealthCardParamsBean) {
        (fragment.mViewModel as ChatViewModel).addHealthData(fragment.combineHealthCardParams(healthCardParamsBean))
    }
}
