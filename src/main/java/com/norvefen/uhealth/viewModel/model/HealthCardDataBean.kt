/*
 * Serializable response that pairs a message with an optional, mutable list of card items.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class HealthCardDataBean(
        var data: MutableList<CardBean>?=null,
        var msg: String?
) : Serializable {
       /**
        * Code and type are required; name and value may be null.
        */
       class CardBean(var itemCode: String,
               var itemName: String?,
               var itemType:  String,
               var value: String?
        ):Serializable
}
