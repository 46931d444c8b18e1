package com.norvefen.uhealth.view.compose.widgets

/**
 * 页面切换状态管理
 *
 */
class PageSwitchingState(val switchPage: () -> Unit)
