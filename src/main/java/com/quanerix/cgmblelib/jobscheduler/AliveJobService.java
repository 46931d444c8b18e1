package com.quanerix.cgmblelib.jobscheduler;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.utils.MyLog;
import com.quanerix.cgmblelib.utils.Tool;

import java.lang.ref.WeakReference;

/**
 * 守护进程通过此job服务保持守护进程的存在
 */
@RequiresApi(api = 21)
public class AliveJobService extends JobService {
    /**
     * Set in onStartJob and cleared when the job finishes or in onStopJob. It is read from other
     * threads through isJobServiceAlive, hence volatile.
     */
    private static volatile Service runningService;

    private Handler handler;
    public static boolean isJobServiceAlive() {
        return runningService != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate on the main thread, so messages are handled on the main looper.
        handler=(handler==null)?new AliveHandler(this):handler;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        MyLog.i("job服务任务开启");
        runningService = this;
        Message message = Message.obtain(handler, 1, jobParameters);
        handler.sendMessage(message);
        // true means work continues after return. Message 1 carries the job parameters to the
        // handler, which finishes the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        MyLog.i("job服务任务关闭");
        // Drops a pending start message. false asks the scheduler not to reschedule this job.
        handler.removeMessages(1);
        runningService = null;
        return false;
    }

    private static class AliveHandler extends Handler {
        private WeakReference<AliveJobService> serviceRef;

        public AliveHandler(AliveJobService service){
            serviceRef=new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            AliveJobService service = serviceRef.get();
            if (service!=null){
                // The app check only picks the log line. BleService is started either way.
                if (Tool.checkApp(service, service.getPackageName())){//app live
                    MyLog.i("APP存活");
                }else {
                    MyLog.i("APP死亡撑起服务");
                }
                BleService.startService(service);
                // A finished job gets no onStopJob, so the running flag is cleared here.
                runningService = null;
                service.jobFinished((JobParameters) msg.obj, false);
            }
        }
    }

}
