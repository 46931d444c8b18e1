package com.norvefen.uhealth.view.activity.device.oxygenerator

import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.FamilyUser

/**
 * Saves an edited household member and refreshes the family list and current member.
 */
internal class HouseholdMemberProfileSaver(
    private val member: FamilyUser,
    private val viewModel: OxygenPlant4GViewModel,
) {

    suspend fun run() {
        // The request always carries chose=false and falls back to the logged-in user id
        // when userId is null or blank.
        val payload = member.copy(
            chose = false,
            userId = member.userId?.takeIf { it.isNotBlank() } ?: MyMkv.getUserId(),
        )
        viewModel.familyRepository.householdMemberEdit(payload)

        // This runs only after the edit call returns; if it throws, the local list and current
        // member stay unchanged.
        viewModel._familyList.value = viewModel._familyList.value.map {
            if (it.id == member.id) {
                member.copy(
                    chose = it.id == viewModel._curFamily.value?.id,
                )
            } else {
                it.copy(chose = it.id == viewModel._curFamily.value?.id)
            }
        }
        if (viewModel._curFamily.value?.id == member.id) {
            // The current member is replaced with the edited copy so its fields match the list
            // entry.
            viewModel._curFamily.value = member.copy(chose = true)
        }
    }
}
