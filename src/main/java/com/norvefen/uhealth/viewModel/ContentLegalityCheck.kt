/*
 * Sends content to the repository's legality check; a "success" code publishes the result to
 * model.aliasCheck, any other code shows a toast, and a null result does nothing.
 */
package com.norvefen.uhealth.viewModel

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean

//内容合法性校验
class ContentLegalityCheck(private val checkType:Int,private val model:BodyViewModel,private val content:String) {
  suspend operator  fun invoke(){
      val aliasCheckBean:   ImageAndDocumentCheckBean?= model.repository.contentLegalityCheck("content",content)
      aliasCheckBean?.apply {
          if(code=="success"){
              model.aliasCheck.value=this
          }else{
              ToastUtils.show("提交内容不合法")

          }
      }
    }
}
