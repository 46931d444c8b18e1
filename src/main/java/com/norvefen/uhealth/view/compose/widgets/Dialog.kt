package com.norvefen.uhealth.view.compose.widgets

/**
 * 基础弹窗
 *
 */
class Dialog
