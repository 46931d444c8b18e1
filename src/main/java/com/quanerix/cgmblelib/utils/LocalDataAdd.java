/*
 * Replays stored glucose readings through the algorithm in ManageGattCallback, stores each
 * recomputed result, and collects an old-versus-new comparison as tab-separated rows that save()
 * writes to a text file. read() must run first: it loads the latest device into boundDevice and
 * fills glucoseList and the reference-point map through LocalDataRead. start() then walks the list
 * on the io scheduler one position at a time. addNext() is a second path that handles one item per
 * call through addTask and currentIndex. copy() repeatedly clones the device with id 1 and its
 * readings into new device rows. The adding and copying flags, the list, the buffer and the
 * indexes are shared by all of these paths.
 */
package com.quanerix.cgmblelib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumSettingChange;
import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.ble.entity.AlgorithmCallBack;
import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositoryGlucose;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceDevice;
import com.quanerix.cgmblelib.database.source.SourceGlucose;
import com.quanerix.cgmblelib.database.source.SourceSetting;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LocalDataAdd {
    /**
     * Runs addTask and copyTask after their delays; addTask also removes its own pending posts
     * once the list is exhausted.
     */
    private Handler handler;
    private Context context;
    /**
     * Supplies the readings for a device, plus getMap(), which maps a glucose id to the reference
     * value entered at that reading.
     */
    private LocalDataRead localDataRead;
    /**
     * Filled in read()'s onNext. It is indexed both by position and by glucoseId + 1, so the code
     * expects glucose ids to match list positions.
     */
    private List<PocGlucose> glucoseList;
    /**
     * Loaded asynchronously by the constructor and left null when no setting exists; only addTask
     * passes this copy to the algorithm.
     */
    private PocSetting setting;
    /**
     * Holds one tab-separated row per stored result; start() replaces it, while addNext() only
     * creates it when it is missing and otherwise keeps appending.
     */
    private StringBuffer exportBuffer;
    /**
     * Position used only by the addTask path; it moves forward only after a successful insert, so
     * a failed step retries the same item on the next addNext().
     */
    private int currentIndex = 0;

    /**
     * Counts successful copy rounds; copyTask stops reposting itself after 52 and resets it to
     * zero.
     */
    private int copyCount = 0;
    /**
     * Delays in milliseconds before addTask and copyTask run.
     */
    private long addDelay = 200;
    private long copyDelay = 1000;
    /**
     * True while a replay is running; start() will not begin another replay while it is set.
     */
    private boolean adding = false;
    /**
     * Makes copy() refuse to post while a round is in progress.
     */
    private boolean copying = false;

    public LocalDataAdd(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        localDataRead = new LocalDataRead();
        // The load is asynchronous, so setting can still be null if addTask runs before this
        // callback.
        RepositorySetting.getInstance(context).getSetting(new SourceSetting.LoadSettingCallback() {
            @Override
            public void onDataNotAvailable() {
                setting = null;
            }

            @Override
            public void onSettingLoaded(PocSetting setting) {
                LocalDataAdd.this.setting = setting;
            }
        });
    }

    /**
     * Cache of device id 1 and its readings. checkGlucoseCount loads it once and copyTask keeps
     * reusing the same objects, changing their ids on each round.
     */
    private PocDevice device = null;
    private List<PocGlucose> deviceGlucoses = null;

    /**
     * Reports true only when device 1 has fewer than 100 readings, for example 99 gives true and
     * 100 gives false. It reports false when the device or its readings cannot be loaded.
     */
    private void checkGlucoseCount(final SourceBase.OperationCallback callback) {
        if (device == null || deviceGlucoses == null) {
            RepositoryDevice.getInstance(context).getDeviceById(1, new SourceDevice.LoadDeviceCallback() {
                @Override
                public void onDataNotAvailable() {
                    callback.onOperation(false);
                }

                @Override
                public void onDeviceLoaded(PocDevice p) {
                    device = p;
                    RepositoryGlucose.getInstance(context).getGlucosesById(device.getId(), new SourceGlucose.LoadGlucosesCallback() {
                        @Override
                        public void onDataNotAvailable() {
                            callback.onOperation(false);
                        }

                        @Override
                        public void onGlucosesLoaded(List<PocGlucose> t) {
                            deviceGlucoses = t;
                            if (deviceGlucoses.size() < 100) {
                                callback.onOperation(true);
                            } else {
                                callback.onOperation(false);
                            }
                        }
                    });
                }
            });
        } else {
            // Once cached, the count comes from the list held in memory; later database changes to
            // device 1 are not seen.
            callback.onOperation(deviceGlucoses.size() < 100);
        }
    }

    /**
     * Handles a single item per run and never reposts itself, so addNext() has to be called for
     * each step. If the algorithm returns null, nothing is stored and currentIndex stays put.
     */
    private Runnable addTask = new Runnable() {
        @Override
        public void run() {
            adding = true;
            if (currentIndex < glucoseList.size()) {
                PocGlucose pocGlucose = glucoseList.get(currentIndex);
                // The stored values are captured before the algorithm runs so the row can set them
                // beside the recomputed ones.
                final float glu_mg = pocGlucose.getGlu_mg();
                final float glucoseEstimateMG = pocGlucose.getGlucoseEstimateMG();
                AlgorithmCallBack r = ManageGattCallback.getInstance().algorithm(pocGlucose, boundDevice, setting);

                final PocGlucose result = r.getGlucose();
                if (result != null) {
                    RepositoryGlucose.getInstance(context).insertGlucose(result, new SourceBase.OperationCallback() {
                        @Override
                        public void onOperation(boolean success) {
                            if (success) {
                                ManageGattCallback.getInstance().ResetSettingEvent(setting);
                                // Absolute difference of the estimates; for example a new 120.4
                                // against an old 119.0 gives 1.4, which is above 1 and is logged
                                // as an error.
                                float diff = Math.abs(result.getGlucoseEstimateMG() - glucoseEstimateMG);
                                // Columns: id, iw, ib, t, old glu_mg, new glu_mg, old estimate,
                                // new estimate, difference.
                                exportBuffer.append(result.getGlucoseId()).append("\t")
                                        .append(result.getIw()).append("\t")
                                        .append(result.getIb()).append("\t")
                                        .append(result.getT()).append("\t")
                                        .append(glu_mg).append("\t")
                                        .append(result.getGlu_mg()).append("\t")
                                        .append(glucoseEstimateMG).append("\t")
                                        .append(result.getGlucoseEstimateMG()).append("\t")
                                        .append(diff).append("\n");
                                if (diff > 1) {
                                    MyLog.e("误差大于限定范围 id = " + result.getGlucoseId() + " , diff = " + diff + " , pingtxtMG = " + glucoseEstimateMG + " , " + result.toString());
                                } else {
                                    MyLog.i("数据对比误差很小 id = " + result.getGlucoseId() + " , diff = " + diff + " pingtxtMG = " + glucoseEstimateMG + " , " + result.toString());
                                }
                                // When another item follows, a reference point stored for the next
                                // id is written into the settings before advancing, so that the
                                // next algorithm run picks it up.
                                if (result.getGlucoseId() < glucoseList.size() - 1) {
                                    PocGlucose pocGlucose2 = glucoseList.get(result.getGlucoseId() + 1);
                                    if (pocGlucose2 == null || !localDataRead.getMap().containsKey(pocGlucose2.getGlucoseId())) {
                                        currentIndex++;
                                    } else {
                                        // Reads the setting synchronously instead of using the
                                        // cached field, so the update starts from current stored
                                        // values.
                                        PocSetting S = RepositorySetting.getInstance(context).getSettingIoThread();
                                        // MG units store the mg value from the next reading; any
                                        // other unit stores its getBg() value.
                                        if (S.getUnit() == enumUnit.MG || S.getUnit() == enumUnit.MG_CUSTOM) {

                                            RepositorySetting.getInstance(context).updateNewBg(S, pocGlucose2.getBgMG(), new SourceBase.OperationSettingCallback() {
                                                @Override
                                                public void onOperation(boolean success, PocSetting setting) {
                                                    // The index advances only when the update succeeds;
                                                    // a failed update leaves the same item to be
                                                    // processed again.
                                                    if (success) {
                                                        currentIndex++;
                                                    }
                                                }
                                            });
                                        } else {
                                            RepositorySetting.getInstance(context).updateNewBg(S, pocGlucose2.getBg(), new SourceBase.OperationSettingCallback() {
                                                @Override
                                                public void onOperation(boolean success, PocSetting setting) {
                                                    if (success) {
                                                        currentIndex++;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    currentIndex++;
                                }
                            } else {
                                MyLog.e("pocGlucose 结果插入数据库失败");
                            }
                        }
                    });
                } else {
                    MyLog.e("pocGlucose 计算结果为null 下面重新获取");
                }
            } else {
                // Past the end, the flag is cleared, pending posts are dropped, and the latest
                // device is unbound. currentIndex returns to 0 only if the unbind succeeds.
                MyLog.e("最后一个数据了");
                adding = false;
                handler.removeCallbacks(this);
                //完成了
                RepositoryDevice.getInstance(context).getLatestDevice(new SourceDevice.LoadDeviceCallback() {
                    @Override
                    public void onDataNotAvailable() {

                    }

                    @Override
                    public void onDeviceLoaded(PocDevice latest) {
                        RepositoryDevice.getInstance(context).unBind(latest, enumUnBind.UNBIND_COMMAND, new SourceBase.OperationCallback() {
                            @Override
                            public void onOperation(boolean success) {
                                if (success) {
                                    currentIndex = 0;
                                }
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Array form of deviceGlucoses handed to insertGlucoses.
     */
    private PocGlucose[] glucoseArray = null;

    /**
     * One copy round: it checks that device 1 has fewer than 100 readings and inserts it as a new
     * device. On success it reposts itself until 52 rounds are done.
     */
    private Runnable copyTask = new Runnable() {
        @Override
        public void run() {

            copying = true;
            checkGlucoseCount(new SourceBase.OperationCallback() {
                @Override
                public void onOperation(boolean success) {
                        if (!success) {
                            copying = false;
                            return;
                        }
                        RepositoryDevice.getInstance(context).getLatestDevice(new SourceDevice.LoadDeviceCallback() {
                            @Override
                            public void onDataNotAvailable() {

                            }

                            @Override
                            public void onDeviceLoaded(PocDevice latest) {
                                // The clone takes the id after the latest device, for example
                                // latest 7 gives 8, so each round becomes the new latest device
                                // for the next round.
                                device.setId(latest.getId() + 1);
                                RepositoryDevice.getInstance(context).insertDevice(device, new SourceBase.OperationLongCallback() {
                                    @Override
                                    public void onOperation(long id) {
                                        if (id >= 0) {
                                            MyLog.i("插入数据id  " + id);
                                            // The same reading objects are re-pointed at the newly
                                            // inserted device id before being inserted again.
                                            for (PocGlucose p : deviceGlucoses) {
                                                p.setDeviceId(id);
                                            }
                                            LocalDataAdd.this.glucoseArray = new PocGlucose[deviceGlucoses.size()];
                                            deviceGlucoses.toArray(glucoseArray);
                                            RepositoryGlucose.getInstance(context).insertGlucoses(new SourceBase.OperationLongArrayCallback() {
                                                @Override
                                                public void onOperation(long[] ints) {
                                                    // A round counts only if one id came back for every
                                                    // reading; any other result logs and ends the chain
                                                    // without resetting copyCount.
                                                    if (ints != null && ints.length == deviceGlucoses.size()) {
                                                        copyCount++;
                                                        MyLog.i("插入血糖数据 成功 第 " + copyCount + " 个|| 插入数据个数 " + ints.length);
                                                        if (copyCount < 52) {

                                                            handler.postDelayed(copyTask, copyDelay);
                                                        } else {
                                                            copyCount = 0;
                                                            MyLog.i("copy 结束 ");
                                                        }
                                                    } else {
                                                        MyLog.i("插入血糖数据 失败 " + (ints == null ? "null" : ints.length));
                                                    }
                                                }
                                            }, glucoseArray);
                                        }
                                    }
                                });
                                // Cleared as soon as insertDevice has been requested, without
                                // waiting for its callback. If no latest device is found, this
                                // line is not reached and copying stays true.
                                copying = false;
                            }
                        });
                    }
            });
        }
    };

    /**
     * Latest device captured by read(); it is passed to every algorithm call and unbound when
     * start()'s walk runs past the end.
     */
    private PocDevice boundDevice = null;


    /**
     * Runs on the io scheduler with synchronous repository calls. Its return value steers
     * onStepResult. A glucose id means continue at id + 1, and glucoseList.size() means stop on an
     * unaccepted error code. -1 means no result, or that the end was reached. Example with 10
     * items: an error at position 3 returns 10, the next step gets 11, reaches the unbind branch
     * and returns -1.
     */
    private int calculateGlucose(int position) {

        if (position < glucoseList.size()) {
            PocGlucose pocGlucose = glucoseList.get(position);
            final float glu_mg = pocGlucose.getGlu_mg();
            final float glucoseEstimateMG = pocGlucose.getGlucoseEstimateMG();
            PocSetting setting = RepositorySetting.getInstance(context).getSettingIoThread();
            // The flag is read before the algorithm runs; after the run it is cleared and the
            // change is marked as BG, so the reference point is applied to one reading only.
            if (setting.isNewBg()) {
                MyLog.w("新的参比点 " + pocGlucose.getGlucoseId());
            }
            AlgorithmCallBack r = ManageGattCallback.getInstance().algorithm(pocGlucose, boundDevice, setting);
            if (setting.isNewBg()) {
                setting.setNewBg(false);
                setting.setSettingChange(enumSettingChange.BG);
                RepositorySetting.getInstance(context).updateSettingIoThread(setting);
                MyLog.w("算法结束重置参比点");
            }

            PocGlucose result = r.getGlucose();
            if (result != null) {
                long id = RepositoryGlucose.getInstance(context).insertGlucoseIoThread(result);
                // Only these five codes are accepted. Any other code ends the walk by returning
                // the list size.
                if (result.getErrorCode() == enumError.NONE || result.getErrorCode() == enumError.WARN_HYPOGLYCEMIA ||
                        result.getErrorCode() == enumError.WARN_HYPERGLYCEMIA || result.getErrorCode() == enumError.INFO_COMPLETE_INIT || result.getErrorCode() == enumError.INFO_NORMAL) {

                    // A failed insert is only logged; the glucose id is still returned, so the
                    // walk goes on.
                    if (id > 0) {
                        float diff = Math.abs(result.getGlucoseEstimateMG() - glucoseEstimateMG);
                        float diff_poc = Math.abs(result.getGlu_mg() - glu_mg);
                        if (diff > 1) {
                            MyLog.e("误差较大 > 1 + \n误差的点 " + result.getGlucoseId() + "\n是否是新参比点 " + setting.isNewBg() +
                                    "\nAcme算法误差 POCOld = " + glu_mg + " , POCNew = " + result.getGlu_mg() + " , diff = " + diff_poc +
                                    "\nADC算法误差   ADCOld = " + glucoseEstimateMG + " , ADCNew = " + result.getGlucoseEstimateMG() + " , diff = " + diff);
                        }

                        // Columns: id, date, iw, ib, t, event id, reference mg, new glu_mg, new
                        // estimate, displayed mg.
                        exportBuffer.append(result.getGlucoseId()).append("\t")
                                .append(result.getDate()).append("\t")
                                .append(result.getIw()).append("\t")
                                .append(result.getIb()).append("\t")
                                .append(result.getT()).append("\t")
                                .append(result.getEventId().getEventId()).append("\t")
                                .append(result.getBgMG()).append("\t")
                                .append(result.getGlu_mg()).append("\t")
                                .append(result.getGlucoseEstimateMG()).append("\t")
                                .append(result.getShowGluMG()).append("\n");
                        // A reference stored for the next id is written now, so the next step sees
                        // isNewBg and logs it.
                        if (result.getGlucoseId() < glucoseList.size() - 1) {
                            int index = result.getGlucoseId() + 1;
                            if (localDataRead.getMap().containsKey(index)) {
                                int mg = localDataRead.getMap().get(index);
                                if (setting.getUnit() == enumUnit.MG || setting.getUnit() == enumUnit.MG_CUSTOM) {
                                    id = RepositorySetting.getInstance(context).updateNewBgIoThread(setting, mg);
                                    if (id > 0) {
                                        MyLog.w("输入参比点成功 1... index == " + position + " 输入的参比 = " + mg);
                                    }
                                } else {
                                    // For non-MG units the value is divided by 18 through
                                    // Tool.divide, for example 180 becomes 10.0.
                                    id = RepositorySetting.getInstance(context).updateNewBgIoThread(setting, Tool.divide(mg, 18.0f).floatValue());
                                    if (id > 0) {
                                        MyLog.w("输入参比点成功 2... index == " + position + " 输入的参比 = " + mg);
                                    }

                                }
                            }
                        }
                    } else {
                        MyLog.e("新血糖数据存储失败");
                    }
                    // The next position is derived from this id rather than from position, which
                    // again relies on ids matching positions.
                    return result.getGlucoseId();
                } else {
                    MyLog.e(result.toString());
                    return glucoseList.size();
                }
            } else {
                MyLog.e("没有计算后的血糖数据");
            }
        } else {
            // Reached once the walk has passed the last item: the replay is marked finished and
            // boundDevice is unbound.
            adding = false;
            RepositoryDevice.getInstance(context).unBind(boundDevice, enumUnBind.UNBIND_COMMAND, new SourceBase.OperationCallback() {
                @Override
                public void onOperation(boolean success) {
                    if (success) {
                        MyLog.e("APP关闭");
                    }
                }
            });
        }
        return -1;
    }

    /**
     * Schedules a single addTask step after addDelay; rows already in the buffer are kept.
     */
    public void addNext() {
        if (exportBuffer == null) {
            exportBuffer = new StringBuffer();
        }
        handler.postDelayed(addTask, addDelay);
    }

    /**
     * Only posts when no round is flagged as running; otherwise it logs that copying is in
     * progress.
     */
    public void copy() {
        if (!copying) {
            handler.postDelayed(copyTask, copyDelay);
        } else {
            MyLog.i("正在copy数据...");
        }
    }

    /**
     * Must finish before start() or addNext(); the list arrives asynchronously in onNext.
     */
    public void read() {
        currentIndex = 0;
        RepositoryDevice.getInstance(context).getLatestDevice(new SourceDevice.LoadDeviceCallback() {
            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onDeviceLoaded(final PocDevice latest) {
                // Kept so the algorithm and the final unbind both act on this device.
                boundDevice = latest;
                localDataRead.readLocalDataIoThread(latest.getId(), new Observer<List<PocGlucose>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PocGlucose> pocGlucoses) {
                        glucoseList = pocGlucoses;
                        MyLog.e("数据读取完毕 " + (glucoseList == null ? 0 : glucoseList.size()));
                        if (localDataRead.getMap() != null) {
                            for (Map.Entry<Integer, Integer> entry : localDataRead.getMap().entrySet()) {
                                MyLog.e("参比点 " + entry.getKey() + " 血糖值 " + entry.getValue());
                            }
                        }
                        // Sets the device's bind and connect dates to the first reading's date, so
                        // the device timeline begins where the replayed data begins. An empty list
                        // leaves the device unchanged.
                        if (!pocGlucoses.isEmpty()) {
                            Date d = Tool.getParseDate(pocGlucoses.get(0).getFullDate());
                            latest.setBindDate(d);
                            latest.setConnectDate(d);
                            RepositoryDevice.getInstance(context).updateDevice(latest, new SourceBase.OperationCallback() {
                                @Override
                                public void onOperation(boolean success) {
                                    MyLog.e("数据读取完毕 读取数据修改设备绑定时间成功");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.e("数据读取错误 ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }

    /**
     * Writes the buffer on the io scheduler to PocData/pingCheck.txt under external storage,
     * GB2312 encoded, replacing any earlier file; the outcome is logged on the main thread. A null
     * or empty buffer writes nothing.
     */
    public void save() {
        if (exportBuffer != null && exportBuffer.length() > 0) {
            Observable.just(exportBuffer)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<StringBuffer, String>() {
                        @Override
                        public String apply(StringBuffer sb) throws Exception {

                            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PocData";
                            File f = new File(filePath);
                            // 判断存放数据的路径是否存在
                            if (!f.exists()) {
                                // 不存在的话，就创建
                                f.mkdirs();
                            }
                            String name = File.separator + "pingCheck" + ".txt";
                            Writer w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath + name), "GB2312"));
                            w.write(sb.toString());
                            w.close();
                            return filePath + name;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            MyLog.e("打印成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            MyLog.e("打印失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Each step is its own Observable: calculateGlucose runs on the io scheduler and its result
     * returns to the main thread, where onStepResult starts the next step. An exception ends the
     * chain and clears adding.
     */
    private void runStepAsync(int index) {
        Observable.just(index)
                .subscribeOn(Schedulers.io())
                .map((i) -> calculateGlucose(i))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    onStepResult(i);
                }, throwable -> {
                    MyLog.e("calculate error " + throwable);
                    adding = false;
                });
    }

    /**
     * A non-negative result i starts the step at position i + 1; a negative result marks the
     * replay finished.
     */
    private void onStepResult(Integer i) throws Exception {
        if (i >= 0) {
            runStepAsync(i + 1);
        } else {
            adding = false;
        }
    }

    /**
     * Starts a fresh replay from position 0 with a new buffer, which drops any rows added by
     * addTask. It does nothing when read() has not produced data or a replay is already running.
     */
    public void start() {
        currentIndex = 0;
        exportBuffer = new StringBuffer();
        if (glucoseList != null && !glucoseList.isEmpty() && !adding) {
            adding = true;
            runStepAsync(0);
        } else {
            MyLog.e("数据为空");
        }
    }
}
