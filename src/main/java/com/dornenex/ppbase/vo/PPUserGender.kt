/*
 * Sex of a user; PPUserModel.Builder defaults to male.
 */
package com.dornenex.ppbase.vo

enum class PPUserGender(val type: Int) {
    PPUserGenderFemale(0),
    PPUserGenderMale(1),
}
