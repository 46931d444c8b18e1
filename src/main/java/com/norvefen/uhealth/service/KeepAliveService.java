/*
 * Runs as a started service that writes a per-day log file, opens PixelActivity whenever the
 * screen turns off, and posts its notification shortly after each start command. onCreate opens
 * the log, registers the receiver and creates the Handler that onStartCommand relies on. onDestroy
 * closes and unregisters them and, unless stopService set the static flag, starts the service
 * again. The static instance is set by the constructor and cleared on unbind, so getInstance works
 * only between those points.
 */
package com.norvefen.uhealth.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.quanerix.cgmblelib.activity.PixelActivity;
import com.quanerix.cgmblelib.utils.NotificationTool;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public class KeepAliveService extends Service {

    /**
     * Set by the constructor and reset to null in onUnbind; getInstance throws a
     * NullPointerException with a message whenever it is null.
     */
    private static KeepAliveService instance;

    /**
     * Set by stopService so that onDestroy does not start the service again; cleared by
     * startService.
     */
    private static volatile boolean stopRequested = false;

    /**
     * Appends to the day's log file; stays null if opening fails, and then writeLog and
     * closeWriter do nothing.
     */
    private FileWriter writer;

    /**
     * Created in onCreate, which the system runs before onStartCommand, so the postDelayed call
     * there finds it set.
     */
    private Handler handler = null;

    /**
     * Registered by initReceiver in onCreate and unregistered in onDestroy; of the three
     * registered actions, only ACTION_SCREEN_OFF leads to any work beyond the debug log.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                Log.d("KeepAliveService", "onReceive: " + intent.getAction());
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    launchPixelActivity(context);
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {

                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

                }
            }
        }
    };

    public KeepAliveService() {
        instance = this;
    }


    private void closeWriter() {
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                Log.e("KeepAliveService", "closeWriter", e);
            }
        }
    }

    private void showServiceNotification() {
        NotificationTool.getInstance().createServiceNotification(this);
    }


    private void openWriter(){
        // The name is fixed when onCreate runs, so a service that stays up across days keeps
        // appending to the file named for the day it was created.
        File f = new File(FileManager.getTempDir(getApplicationContext()), "CGM_"+ DateUtil.formatYMD(new Date()));
        try {
            // Append mode keeps lines already written that day when the service is destroyed and
            // created again.
            writer = new FileWriter(f, true);
        } catch (IOException e) {
            Log.e("KeepAliveService", "openWriter", e);
        }
    }

    private void launchPixelActivity(Context context){
        try {
            Intent intent = new Intent(context, PixelActivity.class);
            // Needed because the context here is a receiver's, not an Activity's, and an activity
            // started from outside an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeLog(String message){
        if (writer!=null){
            try {
                writer.append(DateUtil.formatCustomDate(new Date(), "MM-dd HH:mm:ss:SSS")).append(" ").append(message).append("\n");
                // Flushing after each line keeps entries already written if the process dies
                // without reaching onDestroy.
                writer.flush();
            } catch (IOException e) {
                Log.e("KeepAliveService", "write", e);
            }
        }
    }


    public static KeepAliveService getInstance(){
        Objects.requireNonNull(instance,  "KeepAliveService is not bind.");
        return instance;
    }

    public static void startService(Context context) {
        stopRequested = false;
        Intent intent = new Intent(context, KeepAliveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, a start while the app is in the background has to go through
            // startForegroundService.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        stopRequested = true;
        context.stopService(new Intent(context, KeepAliveService.class));
    }

    public void initReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(screenReceiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh Binder that carries no reference to this service.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("KeepAliveService", this.toString()+" onCreate");
        handler = new Handler();

        openWriter();
        writeLog(this.toString()+" onCreate");

        initReceiver();
    }



    @Override
    public void onDestroy() {
        Log.d("KeepAliveService", this.toString()+" onDestroy");

        writeLog(this.toString()+" onDestroy");
        closeWriter();

        NotificationTool.getInstance().cancelServiceNotification();
        unregisterReceiver(screenReceiver);

        //服务销毁后尝试重启
        if (!stopRequested) {
            // A RuntimeException from the restart, such as a refused foreground start, is logged
            // so that onDestroy still reaches super.onDestroy.
            try {
                startService(getApplicationContext());
            } catch (RuntimeException e) {
                Log.e("KeepAliveService", "restart", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service without redelivering one; the
        // mac extra is only logged.
        String macAddress = intent==null?null:intent.getStringExtra("mac");
        Log.d("KeepAliveService", this.toString()+" onStartCommand: "+ macAddress);
        // The notification is posted 100 ms later on the Handler's thread rather than inside this
        // call.
        handler.postDelayed(this::showServiceNotification, 100);

        // START_STICKY is 1 and START_REDELIVER_INTENT is 3, so the OR yields 3, the same value as
        // START_REDELIVER_INTENT alone.
        return Service.START_REDELIVER_INTENT | Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (instance!=null){
            // Once this is cleared, getInstance throws until the constructor runs again, even
            // while the started service keeps running.
            instance = null;
        }
        return super.onUnbind(intent);
    }

}
