/*
 * The system JobScheduler is used to schedule and cancel the job that runs AliveJobService. A
 * single manager keeps the first context passed and that context's scheduler.
 */
package com.quanerix.cgmblelib.jobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanerix.cgmblelib.utils.MyLog;

public class JobSchedulerManager {
    /**
     * Static and set only by the constructor, which runs once.
     */
    private static Context appContext;
    private static JobSchedulerManager instance;

    private JobScheduler scheduler;

    @RequiresApi(api = 21)
    private JobSchedulerManager(Context context){
        appContext=context;
        scheduler=(JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @RequiresApi(api = 21)
    public static final JobSchedulerManager getJobSchedulerInstance(Context context){
        // There is no locking, and only the first context is kept.
        if (instance==null)
            instance=new JobSchedulerManager(context);
        return instance;
    }

    @RequiresApi(api = 21)
    public void startJobScheduler(){
        // Nothing is scheduled while AliveJobService marks itself running, that is, after
        // onStartJob until its handler finishes the job or onStopJob runs.
        if (AliveJobService.isJobServiceAlive()){
            MyLog.i("bad");
            return;
        }
        // The id is fixed, so each schedule call replaces any pending job with id 1.
        int jobId=1;
        JobInfo.Builder builder=new JobInfo.Builder(jobId,new ComponentName(appContext,AliveJobService.class));
        // On API 24 and later this is a one-shot job after a delay of at least 10 s. Earlier
        // versions get a periodic job every 10 s.
        if (Build.VERSION.SDK_INT>=24)//android7.0以上
            builder.setMinimumLatency(10000);//执行的最小延时
        else
            builder.setPeriodic(10000);//每隔10s运行1次
        builder.setPersisted(true);//设置设备重启时，执行该任务
        builder.setRequiresCharging(true);//设置当设备为充电状态时执行任务
        JobInfo jobInfo=builder.build();
        scheduler.schedule(jobInfo);
    }

    @RequiresApi(api = 21)
    public void stopJobScheduler(){
        // cancelAll removes every job of this app, not just id 1.
        scheduler.cancelAll();
    }

}
