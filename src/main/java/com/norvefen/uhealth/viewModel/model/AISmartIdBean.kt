/*
 * Holds one AI agent's id, name, description and nullable type, serializable for passing between
 * components; setType fills type from id.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 *描述：AI身份表
 */
data class AISmartIdBean(
    var id: @JvmSuppressWildcards String,
    var agentName: @JvmSuppressWildcards String,
    var description: @JvmSuppressWildcards String,
    var type: String?

) : Serializable{
    override fun toString(): String {
        return "AISmartIdBean(id='$id', agentName='$agentName', description='$description', type='$type')"
    }
}

/**
 * Mutates this instance and returns it for chaining: id "5" gives type "2", and ids other than
 * "2", "5" and "6" leave type unchanged.
 */
fun AISmartIdBean.setType(): AISmartIdBean {
    if (id == "2") {
        type = "1"
    }
    if (id == "5") {
        type = "2"
    }
    if (id == "6") {
        type = "3"
    }
    return this
}
