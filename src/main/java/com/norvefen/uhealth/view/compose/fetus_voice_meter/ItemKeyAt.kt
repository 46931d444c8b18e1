package com.norvefen.uhealth.view.compose.fetus_voice_meter

/**
 * Turns a per-item key function into a lookup by list index.
 */
class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
): (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
