/*
 * Captures the List<AISmartIdBean> type so Gson can read JSON arrays into it.
 */
package com.norvefen.uhealth.view.activity.adddevice

import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.viewModel.model.AISmartIdBean

class SmartIdListTypeToken : TypeToken<List<AISmartIdBean>>()
