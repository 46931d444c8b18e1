/*
 * Lists the files in the log directory, newest first and with their sizes, and uploads them
 * through the view model when the button is tapped, with a toast for the outcome.
 */
package com.norvefen.uhealth.view.compose.log

import android.app.Activity
import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.log.LogFileUtils
import com.norvefen.uhealth.view.compose.widgets.NorveFenButtonBlueThree
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import java.io.File

/** 运行日志：列出日志目录下的文件，一键打包上传 */
@Composable
fun LogList(viewModel: LogManagerViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Read once and remembered, so logs written while the page is open do not appear until it is
    // composed again; a missing directory makes listFiles return null, which becomes an empty
    // list.
    val files = remember { File(LogFileUtils.getLogPath(context)).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }.orEmpty() }
    var uploading by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        TitleBar(title = "运行日志", leftClick = { (context as? Activity)?.finish() })
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(16.dp)) {
            if (files.isEmpty()) item { Text("暂无日志") }
            items(files) { Text("${it.name}  ${Formatter.formatFileSize(context, it.length())}", Modifier.padding(vertical = 8.dp)) }
        }
        NorveFenButtonBlueThree(Modifier.fillMaxWidth().padding(16.dp), if (uploading) "上传中..." else "上传日志") {
            // Taps while an upload is running are ignored; the error and success callbacks both
            // clear the flag, so the button works again after either.
            if (uploading) return@NorveFenButtonBlueThree
            uploading = true
            // The error toast shows whatever message the view model passes in.
            viewModel.uploadLogFile(context, error = { uploading = false; ToastUtils.show(it) }) {
                uploading = false; ToastUtils.show("上传成功")
            }
        }
    }
}
