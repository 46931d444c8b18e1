/*
 * Suspend upload contract: an image path goes in, progress is reported as an Int, and a URL string
 * is returned.
 */
package com.norvefen.uhealth.viewModel.pic

interface UploadApi {
    suspend fun uploadImage(imagePath: String, onProgress: (Int) -> Unit): String
}
