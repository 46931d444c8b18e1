/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

class SetAvatarBean : Serializable {

}
