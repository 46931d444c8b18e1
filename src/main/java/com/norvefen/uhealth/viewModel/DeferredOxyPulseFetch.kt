/*
 * Holds one path and fetches it through the repository's getOxyPulseJsonData;
 * BatchDownloadJsonFiles drops any null result.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel

//单个JSON下载任务（异步）
 class DeferredOxyPulseFetch(private  val model:BodyViewModel, private val path:String){
        suspend fun  fetch():OxiPulseResponseModel?{
              return   model.repository.getOxyPulseJsonData(path)

        }
 }
