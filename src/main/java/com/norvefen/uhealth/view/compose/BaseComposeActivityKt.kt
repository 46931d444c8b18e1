/*
 * Wraps page content in a full-size Scaffold whose own window insets are zeroed, so only the inner
 * Box's navigation-bar padding keeps content clear of the bottom system bar;
 * BaseComposeActivity.setBaseContent routes pages through it.
 */
@file:JvmName("BaseComposeActivityKt")

package com.norvefen.uhealth.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 项目 Compose 页面的公共 Scaffold 容器，统一处理底部导航栏内边距，防止内容被三大金刚键挡住。
 *
 * 每个使用 enableEdgeToEdge 的页面都需通过此方式或等效方式处理底部 inset。
 *
 * 在 [BaseComposeActivity.initView] 中调用 [BaseComposeActivity.setBaseContent] 提供内容：
 *
 * ```kotlin
 * setBaseContent {
 *     MyScreen()
 * }
 * ```
 */
@Composable
fun BaseScreen(content: @Composable () -> Unit) {

    // With no top or bottom bar and zero content insets, innerPadding stays zero, so the bottom
    // inset is applied once, by navigationBarsPadding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .navigationBarsPadding()
        ) {

            content()

        }

    }

}
