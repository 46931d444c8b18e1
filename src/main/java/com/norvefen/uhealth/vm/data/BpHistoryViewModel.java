/*
 * Gathers blood-pressure history for a report screen, with each query filling its own LiveData.
 * refreshData only posts a start/end date map to getDateRange and queries nothing. Each get*
 * loader takes its dates directly, runs database-service calls on the io scheduler and posts the
 * outcome: full lists, morning and evening lists reversed, a formatted count string, a formatted
 * average string, and total and normal counts. The loaders are independent and can finish in any
 * order; on failure they print the error and post nothing.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BpHistoryViewModel extends BaseViewModel {

    private MutableLiveData<List<BPMeasurement>> mChartMorning;
    private MutableLiveData<List<BPMeasurement>> mChartEvening;
    private MutableLiveData<List<BPMeasurement>> mDataAll;
    private MutableLiveData<String> mFrequence;
    private MutableLiveData<String> mAverage;
    private MutableLiveData<Integer> mTotal;
    private MutableLiveData<Integer> mTotalNormal;
    /**
     * The map carries two keys, "startDate" and "endDate".
     */
    private MutableLiveData<Map<String, Date>> mDateRange;
    private DatabaseService mDataBaseService;

    public BpHistoryViewModel(@NonNull Application application) {
        super(application);
        mChartMorning = new MutableLiveData<>();
        mChartEvening = new MutableLiveData<>();
        mDataAll = new MutableLiveData<>();
        mFrequence = new MutableLiveData<>();
        mAverage = new MutableLiveData<>();
        mTotal = new MutableLiveData<>();
        mTotalNormal = new MutableLiveData<>();
        mDateRange = new MutableLiveData<>();
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    public void refreshData(Context context, int day) {
        // The start is `day` days before now and the end is the current instant, with neither
        // bound rounded; for example, day 7 gives getDayDelay(-7) through now.
        Date start = DateUtil.getDayDelay(-day);
        Map<String, Date> ret = new ArrayMap<>();
        ret.put("startDate", start);
        ret.put("endDate", new Date());
        mDateRange.postValue(ret);
    }

    public void refreshData(Context context, Date startDate, Date endDate) {
        // Unlike the day-count overload, this one passes the bounds through DateUtil.getDateStart
        // and getDateEnd before posting.
        startDate = DateUtil.getDateStart(startDate);
        endDate = DateUtil.getDateEnd(endDate);
        Map<String, Date> ret = new ArrayMap<>();
        ret.put("startDate", startDate);
        ret.put("endDate", endDate);
        mDateRange.postValue(ret);
    }

    /**
     * The dates are used exactly as passed; the results are posted to getAllData in whatever order
     * the database service returns them.
     */
    public void getBpDataBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                //获取血压测量结果DB
                emitter.onNext(mDataBaseService.getBpMeasurementBetween(startDate, endDate));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mDataAll.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    public void getBpDataMorning(Date start, Date end, int mStartTime, int mEndTime) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                //获取血压测量结果DB
                emitter.onNext(mDataBaseService.getBpByTime(start, end, mStartTime, mEndTime));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // Reverses the list in place, so the chart receives the opposite of the order
                    // getBpByTime returned.
                    Collections.reverse(result);
                    mChartMorning.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    public void getBpDataEvening(Date start, Date end, int mStartTime, int mEndTime) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                //获取血压测量结果DB
                emitter.onNext(mDataBaseService.getBpByTime(start, end, mStartTime, mEndTime));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // Reversed in place, as in the morning loader.
                    Collections.reverse(result);
                    mChartEvening.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 统计各种异常次数
     */
    public void getCountByLevel(Context context, Date start, Date end) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // Five database calls run one after another on the io thread, with the level codes
                // passed as strings.
                String highCount = String.valueOf(mDataBaseService.getBpMeasureCountByLevel(start, end, "6"));
                String normalCount = String.valueOf(mDataBaseService.getBpNormalCountBetween(start, end));
                String lowerCount = String.valueOf(mDataBaseService.getBpMeasureCountByLevel(start, end, "3"));
                String firstLevelCount = String.valueOf(mDataBaseService.getBpMeasureCountByLevel(start, end, "4"));
                String secondLevelCount = String.valueOf(mDataBaseService.getBpMeasureCountByLevel(start, end, "5"));
                // The list order is high, normal, lower, first level, second level, and the
                // formatted string depends on that order.
                List<String> countArray = Arrays.asList(highCount, normalCount, lowerCount, firstLevelCount, secondLevelCount);
                // The whole list is passed as a single format argument, followed by the literal
                // "200", to R.string.frequence_format.
                emitter.onNext(context.getString(R.string.frequence_format, countArray, "200"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(s -> {
                    mFrequence.postValue(s);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 统计平均血压值
     */
    public void getAverageData(Context context, Date start, Date end) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // Average, min and max are three separate queries over the same range, formatted
                // into one string with a trailing "true" argument.
                emitter.onNext(context.getString(R.string.bp_average_format,
                        mDataBaseService.getBpAverageBetween(start, end),
                        mDataBaseService.getBpMinBetween(start, end),
                        mDataBaseService.getBpMaxBetween(start, end), "true"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mAverage.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 获取某段时间日期总记录
     */
    public void getTotalCountBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                // Counts every measurement in the range; the Integer goes to getTotal.
                emitter.onNext(mDataBaseService.getBpMeasureCountBetween(startDate, endDate));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mTotal.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 获取某段时间日正常总记录
     */
    public void getNormalCountBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                // This is the same normal-count query that getCountByLevel uses; its result goes
                // to getTotalNormal.
                emitter.onNext(mDataBaseService.getBpNormalCountBetween(startDate, endDate));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }

        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mTotalNormal.postValue(result);
                }, e -> {
                    e.printStackTrace();
                });
    }

    public MutableLiveData<String> getFrequence() {
        return mFrequence;
    }

    public MutableLiveData<String> getAverage() {
        return mAverage;
    }

    public MutableLiveData<Integer> getTotal() {
        return mTotal;
    }

    public MutableLiveData<Integer> getTotalNormal() {
        return mTotalNormal;
    }

    public MutableLiveData<List<BPMeasurement>> getAllData() {
        return mDataAll;
    }

    public MutableLiveData<List<BPMeasurement>> getResultMorning() {
        return mChartMorning;
    }

    public MutableLiveData<List<BPMeasurement>> getResultEvening() {
        return mChartEvening;
    }

    public MutableLiveData<Map<String, Date>> getDateRange() {
        return mDateRange;
    }
}
