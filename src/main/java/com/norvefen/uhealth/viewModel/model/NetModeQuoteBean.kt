/*
 * Pairs a code with a count and mutable list of link, reference and title quote entries.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * DES:测量模型指标对应的网络引文
 */
data class NetModeQuoteBean(var code:Int,var data: Data){
    data class Data(var count:Int,var medicalContentList:MutableList<QuoteBean>)
    data class  QuoteBean(var link:String,var reference:String,var title:String)
}
