/*
 * Wraps the WeChat OpenSDK to share text, local images and web links either to a chat session or
 * to the timeline. init must run first to create and register the shared IWXAPI. Every share
 * method calls checkApi first, which shows a toast and stops if the API is missing or WeChat is
 * not installed. Each share builds a SendMessageToWX.Req from a type-prefixed, time-based
 * transaction id, a WXMediaMessage and a scene, then sends it. handleIntent turns WeChat's
 * response into a success flag and a message.
 */
package com.norvefen.uhealth.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object WXShare {

    private const val App_Secret = "YOUR_WECHAT_APP_SECRET"
    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * This stays null until init succeeds, and it is shared by every method of the object.
     */
    private var api: IWXAPI? = null

    fun init(context: Context) {
        // registerApp runs only when createWXAPI returns a non-null API.
        api = WXAPIFactory.createWXAPI(context, APP_ID)?.apply {
            registerApp(APP_ID)
        }
    }

    /**
     * Returns false when init has not yet created the API.
     */
    fun isWeChatInstalled(context: Context):Boolean{
        return api?.isWXAppInstalled ?: false
    }

    fun shareTextToFriend(context: Context, text: String) {
        if (!checkApi(context)) return
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("text")
            message = WXMediaMessage().apply {
                mediaObject = WXTextObject().apply {
                    this.text = text
                }
                // The same text serves as both the payload and the description.
                description = text
            }
            scene = SendMessageToWX.Req.WXSceneSession
        }
        api?.sendReq(req)
    }

    fun shareImageToFriend(context: Context, imagePath: String){
        if (!checkApi(context)) return
        // compressImage throws when the file cannot be decoded. The share then returns silently,
        // with no toast.
        val bitmap=try { compressImage(imagePath) } catch (e: IllegalArgumentException) { return };
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("img");
            message = WXMediaMessage().apply {
                val imageObject= WXImageObject(bitmap);
                mediaObject=imageObject;
                // The thumbnail is forced to 150x150 with filtering, whatever the source aspect
                // ratio, and is made before the full bitmap is recycled.
                val scaleBitmap=Bitmap.createScaledBitmap(bitmap,150,150,true);
                bitmap.recycle();
                // Passing true makes bmpToByteArray recycle the thumbnail after encoding it.
                thumbData=bmpToByteArray(scaleBitmap,true);
            };
            scene=SendMessageToWX.Req.WXSceneSession
        }
        api?.sendReq(req);
    }

    fun shareImageToTimeline(context: Context, imagePath: String){
        if (!checkApi(context)) return
        val bitmap=try { compressImage(imagePath) } catch (e: IllegalArgumentException) { return };
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("img");
            message = WXMediaMessage().apply {
                val imageObject= WXImageObject(bitmap);
                mediaObject=imageObject;
                val scaleBitmap=Bitmap.createScaledBitmap(bitmap,150,150,true);
                bitmap.recycle();
                thumbData=bmpToByteArray(scaleBitmap,true);
            };
            scene=SendMessageToWX.Req.WXSceneTimeline
        }
        api?.sendReq(req);
    }

    fun shareTextToTimeline(context: Context, text: String) {
        if (!checkApi(context)) return
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("text")
            message = WXMediaMessage().apply {
                mediaObject = WXTextObject().apply {
                    this.text = text
                }
                description = text
            }
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api?.sendReq(req)
    }

    fun shareUrlToFriend(context: Context, url: String, title: String, description: String,thumbResId:Int) {
        if (!checkApi(context)) return
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("webpage")
            // The webpage object is passed to the constructor as the message's media object.
            message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
                this.title = title
                this.description = description
                val bmm=BitmapFactory.decodeResource(context.resources,thumbResId);
                // Link thumbnails are 120x120, smaller than the 150x150 used for image shares.
                val scaleBitmap=Bitmap.createScaledBitmap(bmm,120,120,true);
                bmm.recycle()
                thumbData=bmpToByteArray(scaleBitmap,true)
            }
            scene = SendMessageToWX.Req.WXSceneSession
        }
        api?.sendReq(req)
    }
    fun shareUrlToTimeline(context: Context, url: String, title: String, description: String,thumbResId:Int) {
        if (!checkApi(context)) return
        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("webpage")
            message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
                this.title = title
                this.description = description
                val bmm=BitmapFactory.decodeResource(context.resources,thumbResId);
                val scaleBitmap=Bitmap.createScaledBitmap(bmm,120,120,true);
                bmm.recycle()
                thumbData=bmpToByteArray(scaleBitmap,true)
            }
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api?.sendReq(req)
    }

    // 压缩图片（避免内存溢出）
    private fun compressImage(filePath: String): Bitmap {
        val options = BitmapFactory.Options().apply {
            // The first pass reads only outWidth and outHeight, without allocating pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, options)
        // 设置目标宽高（根据需求调整）
        val targetWidth = 800
        val targetHeight = 800

        // The second decode uses the power-of-two sample size calculated from the bounds read in
        // the first pass.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
        options.inJustDecodeBounds = false
        // If the file cannot be decoded, the method throws instead of returning null, which is the
        // case the share methods catch.
        return BitmapFactory.decodeFile(filePath, options)
            ?: throw IllegalArgumentException("Cannot decode image: $filePath")
    }

    // 计算采样率
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = options.outHeight to options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // The size doubles while both halved dimensions, divided by it, still reach the
            // target. For a 4000x3000 image the halves are 2000x1500: at 1, 1500 ≥ 800 so it
            // becomes 2; at 2, 750 < 800 so it stops, and the decoded image is about 2000x1500. An
            // image no larger than 800 in either dimension keeps a sample size of 1.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }



    /**
     * If init has not run, nothing happens and the callback is never invoked.
     */
    fun handleIntent(intent: Intent, callback: (Boolean, String?) -> Unit) {
        api?.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onResp(resp: BaseResp?) {
                // A null response falls through to the last branch, which reports failure with
                // errStr. The other failure messages are Chinese for user cancelled,
                // authentication denied and unsupported operation.
                val (success, msg) = when (resp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> true to null
                    BaseResp.ErrCode.ERR_USER_CANCEL -> false to "用户取消"
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> false to "认证被拒绝"
                    BaseResp.ErrCode.ERR_UNSUPPORT -> false to "不支持的操作"
                    else -> false to "分享失败: ${resp?.errStr}"
                }
                callback(success, msg)
            }
            // Requests coming from WeChat are ignored; only responses reach the callback.
            override fun onReq(req: BaseReq?) {}
        })
    }


    //将bitmap转变为二进制压缩数组产生缩略图
    private fun bmpToByteArray(bmp:Bitmap,needRecycle:Boolean):ByteArray{
        val output=ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG,100,output);
        if(needRecycle){
            bmp.recycle();
        }
        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
        // its data.
        val result=output.toByteArray();
        try
        {
            output.close();
        } catch (e:Exception) {
            e.printStackTrace();
        }
        return result;
    }

    private fun buildTransaction(type: String?): String {
        // Produces, for example, "img" followed by the current epoch milliseconds. Two calls of
        // the same type within the same millisecond get identical ids.
        return if (type == null) System.currentTimeMillis().toString()
        else "$type${System.currentTimeMillis()}"
    }


    private fun checkApi(context: Context): Boolean {
        // The API must exist before the installation check can give a meaningful answer, so it is
        // checked first.
        if (api == null) {
            ToastUtils.show("微信API未初始化")
            return false
        }
        if (!isWeChatInstalled(context)) {
            ToastUtils.show("未安装微信")
            return false
        }
        return true
    }


}
