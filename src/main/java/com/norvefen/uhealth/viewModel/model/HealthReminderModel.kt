/*
 * Groups an optional list of HealthReminderChild entries with three strings and a boolean; list
 * stays null until assigned.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

class HealthReminderModel {
    var dataTime: String = ""
    var name: String = ""
    var time: String = ""
    var chose: Boolean = false
    var list: ArrayList<HealthReminderChild>? = null
}
