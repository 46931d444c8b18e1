/*
 * Mutable reminder entry whose data field is set to the system clock's current date at
 * construction; the text fields start empty.
 */
package com.norvefen.uhealth.viewModel.model

import java.time.LocalDate

class ReminderTimeModel {
    var data: LocalDate = LocalDate.now()
    var day = ""
    var titleT = ""
    var eventName = ""
    var reminderTime=""
}
