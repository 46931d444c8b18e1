/*
 * Audio location: either a remote URL or a local file path.
 */
package com.norvefen.uhealth.utils

sealed class AudioSource {
    data class Cloud(val url: String) : AudioSource()
    data class Local(val path: String) : AudioSource()
}
