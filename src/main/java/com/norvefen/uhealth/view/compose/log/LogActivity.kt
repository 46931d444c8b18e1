/*
 * A Hilt-injected activity that shows LogList as its content through setBaseContent.
 */
package com.norvefen.uhealth.view.compose.log

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogActivity : Hilt_LogActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setBaseContent {
            LogList()
        }
    }
}
