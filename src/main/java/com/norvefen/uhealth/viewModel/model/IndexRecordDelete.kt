/*
 * Serializable type with no fields, constructed only through its no-argument constructor.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

class IndexRecordDelete : Serializable{

    constructor(){}

}
