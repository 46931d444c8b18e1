/*
 * Uploads an image file as a multipart "photo" part through AccountRepository and reports the
 * outcome as an android.os.Message on a LiveData. The request runs on the io scheduler and results
 * are delivered on the main thread. Each Message carries one of the IMAGE_* codes in what, and in
 * obj the returned data, the server message or the error text.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.source.AccountRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtil {
    public static final int IMAGE_UPLOAD_SUCCESS = 120;
    public static final int IMAGE_UPLOAD_FAIL = 121;
    public static final int IMAGE_UPLOAD_ERROR = 122;

    public static final int FILE_UPLOAD_SUCCESS = 123;
    public static final int FILE_UPLOAD_FAIL = 124;
    public static final int FILE_UPLOAD_ERROR = 125;

    /**
     * LiveData keeps only the latest value, so an observer that attaches later receives the most
     * recent upload outcome.
     */
    private MutableLiveData<Message> mResult = new MutableLiveData<>();

    private AccountRepository mAccountRepository;

    public UploadUtil(Context context) {
        mAccountRepository = new AccountRepository();
    }

    public MutableLiveData<Message> getResult() {
        return mResult;
    }

    /**
     * LiveData.setValue must run on the main thread, which observeOn(mainThread) provides for the
     * subscriber callbacks.
     */
    private void setResult(Message message){
        mResult.setValue(message);
    }

    public void uploadImage(File file){
        try{
            RequestBody requestFile1 = RequestBody.create(
                    MediaType.parse("image/*"),
                    file);

            // The file name is URL-encoded as UTF-8 before going into the form part, e.g. "a
            // b.jpg" becomes "a+b.jpg".
            MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", URLEncoder.encode(file.getName(), "UTF-8"), requestFile1);

            mAccountRepository.uploadPhoto( photo)
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//最终在主线程中执行
                    .subscribe(new Observer<Ret<String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Ret<String> ret) {
                            Message message = Message.obtain();
                            // On success obj holds ret.data; on failure it holds the server
                            // message in ret.msg.
                            if(ret.success){
                                message.obj = ret.data;
                                message.what = IMAGE_UPLOAD_SUCCESS;
                            }else{
                                message.what = IMAGE_UPLOAD_FAIL;
                                message.obj = ret.msg;
                            }
                            setResult(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Message message = Message.obtain();
                            message.what = IMAGE_UPLOAD_ERROR;
                            message.obj = e.getMessage();
                            setResult(message);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }catch (Exception e){
            // Setup failures are reported as IMAGE_UPLOAD_ERROR with obj left null; this path runs
            // on the caller's thread, so setValue needs uploadImage to be called on the main
            // thread.
            Message message = Message.obtain();
            message.what = IMAGE_UPLOAD_ERROR;
            setResult(message);
        }

    }

}
