/*
 * Wraps a single RingIndexRecordBean under the property ringAddVo.
 */
package com.norvefen.uhealth.viewModel.model

import unnamed.RingIndexRecordBean

data class TContinueOxyPulseNew(
    val ringAddVo: RingIndexRecordBean
)
