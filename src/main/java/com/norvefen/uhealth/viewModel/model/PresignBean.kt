/*
 * Holds an upload URL, a URL and a name, all nullable, and is Serializable.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class PresignBean(
    var uploadUrl: String?,
    var url: String?,
    var name: String?
) : Serializable
