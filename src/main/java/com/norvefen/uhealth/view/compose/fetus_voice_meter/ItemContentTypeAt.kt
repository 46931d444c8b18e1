package com.norvefen.uhealth.view.compose.fetus_voice_meter

/**
 * Turns a per-item content-type function into a lookup by list index.
 */
class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
): (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
