package com.norvefen.uhealth.view.compose.fetus_voice_meter

/**
 * Key function whose Nothing parameter means it can never receive an argument.
 */
data object NullItemKey : (Nothing) -> Nothing? {
    override fun invoke(p1: Nothing) = null
}
