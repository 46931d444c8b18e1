/*
 * Gathers the lineSpoPath and linePulseRatePath of each day record, skipping empty ones. It
 * fetches every path concurrently in the caller's scope through DeferredOxyPulseFetch and returns
 * the non-null parsed results once all fetches finish.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel
import com.norvefen.uhealth.viewModel.model.TContinueOxyRecordDayVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class BatchDownloadJsonFiles(private val charOxyPulse:ArrayList<TContinueOxyRecordDayVo>,private val model:BodyViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): ArrayList<OxiPulseResponseModel> {
        val urls = mutableListOf<String>()

        //提取所有需要下载的url
        charOxyPulse.forEach { dayData ->
            if (AtyUtils.isStringNotEmpty(dayData.lineSpoPath)) {
                urls.add(dayData.lineSpoPath)
            }
            if (AtyUtils.isStringNotEmpty(dayData.linePulseRatePath)) {
                urls.add(dayData.linePulseRatePath)
            }
        }
        // 异步并发下载所有JSON文件, 为每个URL创建一个异步请求任务
        //获取JSON数据
            //非阻塞等待，协程挂起，主线程可以去执行其它任务了
       val responses= urls.map {url->
            scope.async{
                // One async task is made per path; awaitAll suspends until every task completes
                // and rethrows the first failure.
                DeferredOxyPulseFetch(model,url).fetch()
            }
        }.awaitAll().filterNotNull()
          // 收集所有非空结果
       val oxiPulseList = responses.mapNotNull { it }
        // For example, 3 days with both paths give 6 URLs; if 2 fetches return null, the log
        // reports 6 and 4.
        LogT.i("批量下载完成：共处理" + urls.size + "个URL，解析出" + oxiPulseList.size+"条数据")
        return oxiPulseList as ArrayList<OxiPulseResponseModel>
    }



}
