/*
 * Shared base for a device driver that sends commands through a pluggable CommunicationManager and
 * keeps the reply parsing state in protected fields for subclasses to fill in. A request such as
 * communicate or getDataStorageInfo stores the caller's callback, sets commandType and errorCode,
 * arms a 5-second fail timer and sends the command bytes through sendData. If that timer fires
 * before it is cancelled, the stored callback gets onFail with the current errorCode, and initData
 * resets the counters, flags and lists so the next command starts clean. The notify helpers
 * forward parsed results to the stored CommunicateCallback and do nothing when none is set.
 */
package com.valberia.spo2.code.base;

import com.valberia.spo2.code.device.CommandBuilder;
import com.valberia.spo2.code.bean.DataTypeCodes;
import com.valberia.spo2.code.bean.DayStepsData;
import com.valberia.spo2.code.bean.EcgData;
import com.valberia.spo2.code.bean.FiveMinStepsData;
import com.valberia.spo2.code.bean.PieceData;
import com.valberia.spo2.code.bean.SpO2PointData;
import com.valberia.spo2.code.bean.SystemParameter;
import com.valberia.spo2.code.callback.CommunicateCallback;
import com.valberia.spo2.code.callback.CommunicateFailCallback;
import com.valberia.spo2.code.callback.ConnectCallback;
import com.valberia.spo2.code.callback.DataStorageInfoCallback;
import com.valberia.spo2.code.callback.DeleteDataCallback;
import com.valberia.spo2.code.callback.GetStorageModeCallback;
import com.valberia.spo2.code.callback.RealtimeCallback;
import com.valberia.spo2.code.callback.RealtimeSpO2Callback;
import com.valberia.spo2.code.callback.StorageModeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 设备通信基类，提供命令状态管理、解析队列、结果回调与资源释放等通用能力。
 */
public abstract class ValberiaDevice {

    /**
     * May stay null; connect, disconnect and sendData then skip the transport call without error.
     */
    protected CommunicationManager communicationManager;

    /**
     * connect and disconnect do not touch this flag; it holds whatever setConnectStatus last
     * received.
     */
    protected boolean connected = false;

    //指令类型
    protected int commandType= -1;
    /** 错误码 */
    protected int errorCode = -1;

    /**
     * The realtime wave timer reports this value instead of errorCode, so a realtime timeout and a
     * pending command's timeout carry different codes.
     */
    protected int realtimeWaveErrorCode = 10158336;  // 实时波形超时错误码

    protected int realtimeDataErrorCode = 10158337;  // 实时数据超时错误码

    //命令解析状态
    /** 是否处于解析/发送繁忙状态（避免并发命令） */
    protected boolean busy = false;
    /** 命令锁定标志 */
    protected boolean locked = false;

    //----------- 解析缓冲与索引 -----------//
    /** 接收缓冲队列 */
    protected ConcurrentLinkedQueue<Byte> receiveBuffer = new ConcurrentLinkedQueue<>();
    /** 读取数据偏移索引 */
    protected int dataIndex = 0;
    /** 当前包序号 */
    protected int packetIndex = 0;
    /** 总包数 */
    protected int packetCount = 0;
    /** 消息数据长度 */
    protected int dataCount = 0;
    /** 消息数据偏移 */
    protected int dataOffset = 0;

    //段序号
    protected int segmentIndex = 1;
    //最大重发次数
    protected int maxRetries = 10;

    //------ 常规累计进度 ------//
    protected int pointIndex = 0;        // 点数据累计数
    protected int stepIndex = 0;         // 5 分钟步数累计数
    protected int stepDayIndex = 0;      // 天步数累计数
    protected int pieceIndex = 0;        // 片段数据累计数
    protected int ecgIndex = 0;          // ECG 累计采样/包数

    //------ 各类接收流程状态标记 ------//
    protected int pointStatus = 1;
    /**
     * All four status flags start at 1, and initData sets them back to 1.
     */
    protected int stepStatus = 1;        // 步数接收状态
    protected int fiveMinStatus = 1;     // 五分钟步数接收状态
    protected int pieceStatus = 1;
    /**
     * Cleared by initData, so each new read starts with ECG marked as unfinished.
     */
    protected boolean ecgFinished = false; // ECG 接收完成标志

    //------ 解析结果数组 ------//
    protected int[] spo2Data = null;         // 点数据 spo2 源
    protected int[] pulseData = null;        // 点数据 pr 源
    protected int[] pieceSpo2 = null;        // 片段 spo2
    protected int[] pieceDuration = null;    // 片段时长
    protected int[] pieceStart = null;       // 片段起始时间戳
    protected int[] waveX = null;
    protected int[] waveY = null;
    protected int[] dayStepsCount = null;    // 天步数
    protected int[] fiveMinStepCounts = null;// 五分钟步数
    protected int[] stepCalories = null;     // 步数卡路里
    protected int[] stepDistance = null;     // 步数距离
    protected int[] stepTimes = null;        // 步数 times
    protected int[] stepSeconds = null;      // 步数 seconds

    //------ 数据计数状态 ------//
    protected int totalCount = 0;
    /**
     * These counts are reset to 0 by initData, which communicate runs before every command.
     */
    protected int receivedCount = 0;
    protected int totalPages = 0;      // 总存储段（页）数
    protected int receivedPages = 0;

    //------- 版本 / 序列号 缓存 -------//
    protected String versionText = "";
    /**
     * initData resets both texts to empty strings, never to null.
     */
    protected String serialNumber = "";

    /** 待接收命令标识 */
    protected int pendingCommand = 0;

    //点数据列表
    protected ArrayList<SpO2PointData> spo2Points = null;
    /**
     * initData clears this flag; nothing in this class sets it to true.
     */
    protected boolean dataReady = false;

    /**
     * Set by setDataType and not reset by initData, so the chosen type carries over from one
     * command to the next.
     */
    protected int dataTypeCode = 0; // 数据类型码，参考 DataTypeCodes

    /**
     * getDataStorageInfo writes this before it sends anything, even for a value that falls to the
     * default branch and sends nothing.
     */
    protected SystemParameter.DataStorageInfo storageInfoType = null; // 当前读取信息类型

    protected ArrayList<DayStepsData> daySteps = null;

    protected ArrayList<FiveMinStepsData> fiveMinStepsList = null;
    /** 当前累计的 5 分钟步数测量点 */
    protected FiveMinStepsData currentFiveMinSteps = null;

    // short 类型波形缓冲
    protected short[] waveBuffer = null;

    protected EcgData currentEcg = null;

    protected int[] ecgValues = null;

    // current parsing channel for ECG frames
    protected int ecgChannel = 1;

    //    ----------------------通信回调---------------------------
    /** 发起连接 */
    public void connect(ConnectCallback connectCallback) {
        // The call is forwarded as is; with no manager set, the callback is never called.
        if (communicationManager != null) {
            communicationManager.connect(connectCallback);
        }
    }
    /** 断开连接 */
    public void disconnect(){
        // The timers are cancelled first so that a pending timeout does not report failure for a
        // link being closed; initData then clears busy so a new command is accepted after
        // reconnecting.
        cancelTimer();
        cancelRealtimeWaveTimer();
        cancelRealtimeDataTimer();
        initData();
        if (communicationManager != null) {
            communicationManager.disconnect();
        }
    }

    /** 待命令完成通用回调 */
    protected CommunicateCallback communicateCallback;

    /** 通用失败倒计时 */
    protected Timer failTimer;
    /** 每条指令重发倒计时 */
    protected Timer resendTimer;
    /** 实时采集波形超时计时器 */
    protected Timer realtimeWaveTimer;
    /** 实时采集数据（血氧）超时计时器 */
    protected Timer realtimeDataTimer;

    /**
     * Each start replaces any earlier fail timer, so only the most recent request's 5-second
     * deadline is live.
     */
    protected synchronized void startFailTimer(CommunicateFailCallback communicateFailCallback){
        cancelTimer();
        // This is always true after the cancelTimer call above, so each call creates a fresh
        // Timer.
        if (failTimer == null) {
            failTimer = new Timer();
            // The timer is captured so the task can tell whether it is still current; a task whose
            // timer was cancelled or replaced while it waited for the lock returns without effect.
            final Timer timer = failTimer;
            failTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This takes the same lock as the synchronized starters and cancelTimer, so
                    // the check and the reset below cannot interleave with a new command being
                    // started.
                    synchronized (ValberiaDevice.this) {
                        if (failTimer != timer) {
                            return;
                        }
                        // With a null callback the timeout passes silently and nothing is reset,
                        // including busy.
                        if (communicateFailCallback != null) {
                            cancelProcessThread();
                            // onFail must run before initData, which resets errorCode to -1; for
                            // example, after communicate the callback receives 8454401.
                            communicateFailCallback.onFail(errorCode);
                            initData();
                            // The stored request callbacks are dropped, so the notify helpers
                            // deliver nothing more for the failed command; realtimeCallback and
                            // realtimeSpO2Callback are kept.
                            communicateCallback = null;
                            getStorageModeCallback = null;
                            storageModeCallback = null;
                            deleteDataCallback = null;
                            dataStorageInfoCallback = null;
                        }
                    }
                }
            }, 5000); // 5 秒超时
        }
    }

    /** 取消通用失败倒计时 */
    public synchronized void cancelTimer(){
        // A null timer is left alone, so repeated calls do nothing.
        if (failTimer != null) {
            failTimer.cancel();
            failTimer = null;
        }
    }
    /**
     * Empty in this class; each timeout calls it before onFail, so an override can stop ongoing
     * work before the failure is reported.
     */
    public void cancelProcessThread() {}
    /** 启动实时波形超时计时器 */
    protected void startRealtimeWaveTimer(CommunicateFailCallback communicateFailCallback) {
        // This timer reports realtimeWaveErrorCode rather than errorCode, and unlike the fail
        // timer it leaves all stored callbacks in place after initData.
        cancelRealtimeWaveTimer();
        if (realtimeWaveTimer == null) {
            realtimeWaveTimer = new Timer();
            realtimeWaveTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (communicateFailCallback != null) {
                        cancelProcessThread();
                        communicateFailCallback.onFail(realtimeWaveErrorCode);
                        initData();
                    }
                }
            }, 5000);
        }
    }
    /** 取消实时波形超时计时器 */
    public void cancelRealtimeWaveTimer() {
        if (realtimeWaveTimer != null) {
            realtimeWaveTimer.cancel();
            realtimeWaveTimer = null;
        }
    }

    /** 启动实时数据超时计时器 */
    protected void startRealtimeDataTimer(CommunicateFailCallback communicateFailCallback) {
        // Same 5-second scheme as the wave timer but on its own Timer, so the two realtime
        // deadlines run and are cancelled independently.
        cancelRealtimeDataTimer();
        if (realtimeDataTimer == null) {
            realtimeDataTimer = new Timer();
            realtimeDataTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (communicateFailCallback != null) {
                        cancelProcessThread();
                        communicateFailCallback.onFail(realtimeDataErrorCode);
                        // initData here also clears busy and locked, so a realtime data timeout
                        // frees the device for a new command.
                        initData();
                    }
                }
            }, 5000);
        }
    }
    /** 取消实时数据超时计时器 */
    public void cancelRealtimeDataTimer() {
        if (realtimeDataTimer != null) {
            realtimeDataTimer.cancel();
            realtimeDataTimer = null;
        }
    }

    /** 休眠指定毫秒数 */
    protected void sleep(int mms) {
        // An interrupt cuts the wait short and is only printed; the method returns normally either
        // way.
        try {
            Thread.sleep(mms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** 取消重发计时器 */
    public void cancelResendTimer() {}

    /**
     * Each notify helper does nothing while communicateCallback is null, which holds before
     * communicate first stores a callback and after a fail timeout clears it.
     */
    protected void notifyEcgData(EcgData ecgData) {
        if (communicateCallback != null) {
            communicateCallback.onEachEcgDataResult(ecgData);
        }
    }

    // 在适当时机通知每次回复的分段数据
    protected void notifyPieceData(PieceData pieceData) {
        if (communicateCallback != null) {
            communicateCallback.onEachPieceDataResult(pieceData);
        }
    }

    // 点数据逐包
    protected void notifyPointSpO2Data(ArrayList<SpO2PointData> spo2PointDataList) {
        if (communicateCallback != null) {
            communicateCallback.onPointSpO2DataResult(spo2PointDataList);
        }
    }

    // -------- 统一数据结果回调辅助方法 --------
    /** 数据为空 */
    protected void notifyDataResultEmpty() {
        if (communicateCallback != null) communicateCallback.onDataResultEmpty();
    }
    /** 数据结束 */
    protected void notifyDataResultEnd() {
        if (communicateCallback != null) communicateCallback.onDataResultEnd();
    }
    // 天步数
    protected void notifyDaySteps(ArrayList<DayStepsData> dayStepsDataList) {
        if (communicateCallback != null) {
            communicateCallback.onDayStepsDataResult(dayStepsDataList);
        }
    }
    // 五分钟步数
    protected void notifyFiveMinSteps(ArrayList<FiveMinStepsData> fiveMinStepsDataList) {
        if (communicateCallback != null) {
            communicateCallback.onFiveMinStepsDataResult(fiveMinStepsDataList);
        }
    }

    // ----------------------发送命令------------------------------
    public synchronized void communicate(CommunicateCallback communicateCallback) {
        // The callback is stored after the busy check, so a call rejected as busy or locked leaves
        // the callback the running command reports to in place.
        // A command issued while another is in progress is dropped without any callback.
        if(busy || locked){
            return;
        }
        // A null argument keeps the previously stored callback, which then receives this command's
        // results and timeout.
        if (communicateCallback != null) {
            // get() is called at once while the argument is still strongly held, so the field ends
            // up with an ordinary strong reference to the callback.
            this.communicateCallback = new WeakReference<CommunicateCallback>(communicateCallback).get();
        }
        // The reset runs after the busy check, so it never wipes the state of a command still in
        // progress; because it sets busy to false, busy is raised again just after.
        initData();
        busy = true;
        // 记录命令类型
        commandType = 3;
        errorCode = 8454401; // 通信超时错误码
        // The timer starts before the command is sent, so the 5-second deadline also covers any
        // delay inside sendData.
        startFailTimer(this.communicateCallback);
        sendData(CommandBuilder.buildCommunicateCommand());
    }
    // 设置数据类型
    public void setDataType(SystemParameter.DataType dataType) {
        // A null or unlisted type returns without change, so dataTypeCode keeps its last value,
        // which is 0 before any call.
        if (dataType != null) {
            int code;
            switch (dataType) {
                case CODEDATA:
                    code = DataTypeCodes.CODE_DATA;
                    break;
                case ORIGINALDATA:
                    code = DataTypeCodes.ORIGINAL_DATA;
                    break;
                case DIFFERENCEDATA:
                    code = DataTypeCodes.DIFFERENCE_DATA;
                    break;
                case CONTINUEDATA:
                    code = DataTypeCodes.CONTINUE_DATA;
                    break;
                case POINTDATA:
                    code = DataTypeCodes.POINT_DATA;
                    break;
                default:
                    return;
            }
            dataTypeCode = code;
        }
    }
    protected GetStorageModeCallback getStorageModeCallback;
    public abstract void getDeviceStorageMode(GetStorageModeCallback getStorageModeCallback);
    protected StorageModeCallback storageModeCallback;
    public abstract void setDeviceStorageMode(SystemParameter.StorageMode mode, StorageModeCallback storageModeCallback);
    /** 获取信息 */
    protected DataStorageInfoCallback dataStorageInfoCallback;

    /**
     * 根据不同类型读取存储信息
     */
    public synchronized void getDataStorageInfo(SystemParameter.DataStorageInfo dataStorageInfo, DataStorageInfoCallback dataStorageInfoCallback){
        // Only busy is checked, not locked, and busy is not set here, so several storage-info
        // requests can be sent back to back; each one restarts the single fail timer.
        if(busy){
            return;
        }
        // 记录读取类型
        this.storageInfoType = dataStorageInfo;
        if (dataStorageInfoCallback != null) {
            // As in communicate, a null argument keeps the earlier callback.
            this.dataStorageInfoCallback = new WeakReference<>(dataStorageInfoCallback).get();
        }
        commandType = 2;
        // The selector sent grows with the case order, and errorCode is 9437440 plus that
        // selector; for example, DAYSTEPSINFO sends 1 and a timeout reports 9437441.
        switch (dataStorageInfo){
            case POINTDATAINFO:
                // Here the command goes out before the timer starts, the reverse of the order in
                // communicate.
                sendData(CommandBuilder.buildDataStorageInfoCommand(0));
                errorCode = 9437440;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case DAYSTEPSINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(1));
                errorCode = 9437441;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case DAYFIVEMINUTESSTEPSINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(2));
                errorCode = 9437442;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case ECGDATAINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(3));
                errorCode = 9437443;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case PULSEWAVEDATAINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(4));
                errorCode = 9437444;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case WITHSTORAGEINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(5));
                errorCode = 9437445;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            case PIECESPO2DATAINFO:
                sendData(CommandBuilder.buildDataStorageInfoCommand(6));
                errorCode = 9437446;
                startFailTimer(this.dataStorageInfoCallback);
                break;
            default:
                // An unmapped value sends nothing and starts no timer, but commandType and
                // storageInfoType have already been updated.
                return;
        }
    }
    protected DeleteDataCallback deleteDataCallback;
    public abstract void deleteData(DeleteDataCallback deleteDataCallback);
    protected RealtimeCallback realtimeCallback;
    public abstract void startRealtime(RealtimeCallback realtimeCallback);
    public abstract void stopRealtime();
    protected RealtimeSpO2Callback realtimeSpO2Callback;
    public abstract void startRealtimeSpO2(RealtimeSpO2Callback realtimeSpO2Callback);

    /** 复位解析状态 */
    public void initData(){
        // commandType, dataIndex, dataTypeCode, storageInfoType, connected, ecgChannel, the int
        // and short arrays, the ECG and five-minute step objects and every callback are left
        // untouched.
        errorCode = -1;
        busy = false;
        locked = false;
        segmentIndex = 1;
        packetIndex = 0;
        packetCount = 0;
        dataCount = 0;
        dataOffset = 0;
        // Restores the retry budget to 10 for the next command.
        maxRetries = 10;
        pointIndex = 0;
        stepIndex = 0;
        stepDayIndex = 0;
        pieceIndex = 0;
        ecgIndex = 0;
        pointStatus = 1;
        stepStatus = 1;
        fiveMinStatus = 1;
        pieceStatus = 1;
        ecgFinished = false;

        if (receiveBuffer != null) {
            receiveBuffer.clear();
        }
        // The lists are released rather than cleared, so a list already passed to a notify helper
        // keeps its contents for the receiver.
        if (spo2Points != null) {
            spo2Points = null;
        }
        if (daySteps != null) {
            daySteps = null;
        }
        if (fiveMinStepsList != null) {
            fiveMinStepsList = null;
        }

        totalCount = 0;
        receivedCount = 0;
        totalPages = 0;
        receivedPages = 0;

        versionText = "";
        serialNumber = "";

        pendingCommand = 0;
        dataReady = false;
    }

    /**
     * Reports only what setConnectStatus last stored; it is false until the first call.
     */
    public boolean isConnected(){
        return connected;
    }

    public void setConnectStatus(boolean status){
        connected = status;
    }

    /**
     * The manager can be swapped at any time; later connect, send and disconnect calls go to the
     * new one.
     */
    public void setCommunicationManager(CommunicationManager communicationManager) {
        this.communicationManager = communicationManager;
    }

    /**
     * Bytes are sent without any busy or connection check; with no manager they are dropped
     * silently.
     */
    public void sendData(byte[] data) {
        if (communicationManager != null) {
            communicationManager.send(data);
        }
    }

    /**
     * Empty in this class, so incoming bytes are discarded unless an override handles them.
     */
    public void onDataReceived(byte[] data){}

}
