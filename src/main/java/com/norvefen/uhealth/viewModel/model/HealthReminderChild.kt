/*
 * Holds one reminder entry as nine strings, each defaulting to empty, and can be passed through
 * Java serialization.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

class HealthReminderChild : Serializable {
    var reminderId: String = ""
    var userId: String = ""
    var eventName: String = ""
    var eventRemark: String = ""
    var reminderTime: String = ""
    var repeatType: String = ""
    var eventType: String = ""
    var status: String = ""
    var eventId: String = ""
}
