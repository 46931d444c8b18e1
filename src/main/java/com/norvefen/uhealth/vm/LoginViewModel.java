/*
 * Handles phone/password login, SMS code requests and loading of the account's family members.
 * Each runs as an RxJava chain on the io scheduler and delivers its result on the main thread into
 * a LiveData field. A successful login stores tokens in preferences and leaves guest mode. It also
 * saves the returned family members, then either creates sync tables and an account record for an
 * unseen uid or adds new sync tables for a known one. A failed login with code 14 sends the user
 * back to the Login screen, and thrown errors are turned into localized messages looked up by
 * resource name.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.base.exception.ServerRetException;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.Account;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.remote.response.LoginData;
import com.norvefen.uhealth.data.model.remote.response.SmsCodeData;
import com.norvefen.uhealth.data.source.AccountRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.YuActivityManager;
import com.norvefen.uhealth.view.impl.main.Login;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class LoginViewModel extends BaseViewModel {

    private static final String TAG = "LoginViewModel";
    /**
     * Holds the members loaded by getFamilyMembers; it keeps its previous value when the query
     * fails.
     */
    private MutableLiveData<List<FamilyMember>> mResult = new MutableLiveData<>();
    private MutableLiveData<Ret<LoginData>> mLoginResult = new MutableLiveData<>();
    private MutableLiveData<Ret<SmsCodeData>> mSmsResult = new MutableLiveData<>();
    /**
     * Two database handles are kept: login and account saving use the GlobalContext one, while the
     * member query uses the DatabaseServiceImpl singleton.
     */
    private DatabaseService db = GlobalContext.getDatabase();
    private DatabaseService mDatabaseService = DatabaseServiceImpl.getInstance();
    private AccountRepository mAccountRepository = new AccountRepository();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String phone, String pass) {
        // AutoDispose ties the subscription to this view model's scope, so results are not
        // delivered after that scope ends.
        mAccountRepository.login(phone, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        LoginData data = ret.data;
                        YLogUtil.i("LoginData", "logindata : " + data);
                        if (data != null) {
                            String uid = data.uid;
                            PreferenceSource.setLoginInfo(data.uid, data.accessToken, data.refreshToken, data.accessExpiration, data.refreshExpiration);
                            GlobalContext.getInstance().setGuestModel(false);
                            // Looked up before anything is saved. A null result marks the first
                            // login for this uid and selects the sync-table branch below.
                            Account account = db.getAccountById(uid);
                            // saveFamilyMembers iterates data.members, so a positive memberCount
                            // is taken to mean that list is present.
                            if (data.memberCount > 0) {
                                saveFamilyMembers(data);
                            }
                            // Failures while creating sync tables or saving the account are only
                            // printed; the login result is still posted below.
                            try {
                                if (account == null) {
                                    //此处是第一次登陆:为用户uid 创建同步表
                                    db.initSyncTables(uid);
                                    // Runs after the sync tables exist, and stores nothing if the
                                    // response has no user info.
                                    saveAccount(data);
                                } else {
                                    //此处只是增加新的同步表
                                    db.addNewSyncTables(uid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Logger.e(TAG, "login fail : " + phone + " , " + ret.code + " , " + ret.data + " , " + ret.msg);
                        // The early returns below skip posting mLoginResult, so observers receive
                        // nothing when there is no top activity or Login is already on top.
                        if (14 == ret.code) {
                            Logger.i(TAG, "start login");
                            if (YuActivityManager.getTopActivity() == null) {
                                Logger.i(TAG, "getTopActivity is null");
                                return;
                            }
                            if (YuActivityManager.getTopActivity() instanceof Login) {
                                Logger.i(TAG, "getTopActivity is Login");
                                return;
                            }
                            // Passes the top activity to finishAll, launches Login from it, then
                            // finishes that activity too.
                            YuActivityManager.finishAll(YuActivityManager.getTopActivity());
                            Login.start(YuActivityManager.getTopActivity());
                            YuActivityManager.getTopActivity().finish();
                        }
                    }
                    mLoginResult.postValue(ret);
                }, e -> {
                    // Thrown errors become a failed Ret whose msg comes from getErrorMessage;
                    // setValue is allowed because observeOn already moved delivery to the main
                    // thread.
                    Ret ret = Ret.newRet(false);
                    ret.msg = getErrorMessage(e);
                    mLoginResult.setValue(ret);
                }, () -> {
                }, disposable -> {
                });
    }

    public void sedSms(String phone) {
        // The request carries the same millisecond timestamp the digest was computed from, so both
        // must come from this one value.
        long timestamp = System.currentTimeMillis();
        String appId = GlobalContext.getAppId();
        String digest = EncryptUtil.getCheckSum(phone, timestamp, appId);
        mAccountRepository.sendCode(phone, String.valueOf(timestamp), appId, digest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Server-side failures arrive here unchanged; only thrown errors are converted
                    // below.
                    mSmsResult.setValue(ret);
                }, e -> {
                    Ret ret = Ret.newRet(false);
                    ret.msg = getErrorMessage(e);
                    mSmsResult.setValue(ret);
                }, () -> {
                }, disposable -> {
                });
    }

    /**
     * Chooses a string resource name by exception type, checked in the order shown, and resolves
     * it at runtime. A lookup result of zero or less falls back to the fixed text.
     */
    private String getErrorMessage(Throwable e) {
        Context context = GlobalContext.getInstance();
        String name;
        if (e instanceof HttpException) {
            name = "error_1";
        } else if (e instanceof UnknownHostException) {
            name = "error_2";
        } else if (e instanceof ServerRetException) {
            name = "error_4";
        } else {
            name = "error_3";
        }
        int strId = ResourceUtil.getStringId(context, name);
        return strId > 0 ? context.getString(strId) : "未知错误类型";
    }

    /**
     * 当前关联的用户是否存在当前账户中
     */
    public boolean isCurrentFamilyMemberExist(List<FamilyMember> members) {
        // Returns false when no current member is stored or the list is empty; otherwise it
        // matches by nickname only. Two members sharing a nickname therefore count as a match, and
        // the list must not be null.
        FamilyMember user = PreferenceSource.getCurrentFamilyMember();
        if (user == null) return false;
        boolean b = false;
        for (FamilyMember item : members) {
            if (item.getNickName().equals(user.getNickName())) {
                b = true;
                break;
            }
        }
        return b;
    }

    //管理用户

    /**
     * 查询所有家庭成员信息
     */
    public void getFamilyMembers() {
        Observable.create((ObservableOnSubscribe<List<FamilyMember>>) emitter -> {
            try {
                // The only filter is the current account id, so every member of that account is
                // returned.
                Map map = new HashMap();
                map.put("userId", UserContext.getAccountId());
                List<FamilyMember> datas = mDatabaseService.getFamilyMembersByCondition(map);
                emitter.onNext(datas);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    // The empty error handler swallows failures, leaving mResult at its previous
                    // value.
                    mResult.postValue(data);
                }, e -> {
                });
    }

    private void saveAccount(LoginData data) {
        // When the response has no user info nothing is saved, and UserContext keeps its previous
        // account.
        LoginData.AccountInfo info = data.user;
        if (info != null) {
            Account account = new Account();
            account.setId(data.uid);
            account.setUserName(info.userID);
            account.setNickName(info.userName);
            account.setEmail(info.userMail);
            account.setPhone(info.userPhoto);
            account.setRegisterTime(info.userRegisterTime);
            account.setPhone(info.userPhoto);
            account.setSmsFlag(info.userSmsFlag);
            account.setCoin(info.userCoin);
            db.saveAccount(account);
            // Set after the database write, so the in-memory account matches the stored one.
            UserContext.setAccount(account);
        }
    }

    private void saveFamilyMembers(LoginData data) {
        List<LoginData.MemberInfo> list = data.members;
        List<FamilyMember> members = new ArrayList<>();
        FamilyMember member;
        for (LoginData.MemberInfo item : list) {
            member = new FamilyMember();
            // Each member from the response is stored with deleteFlag "1", and its accountId is
            // copied from userId just below.
            member.setDeleteFlag("1");
            member.setId(item.uid);
            member.setUserId(item.userUid);
            member.setAccountId(member.getUserId());
            member.setNickName(item.memberName);
            member.setPhoto(item.photo);
            member.setSex(item.memberSex);
            member.setPhone(item.memberTelephone);
            member.setOperateTime(item.updateTime);
            String strDate = item.birthday;
            if (!TextUtils.isEmpty(strDate)) {
                // Birthdays of 10 or more characters are cut to their first 10; a 19-character
                // value keeps characters 0 to 9. Non-empty values shorter than 10 are dropped, and
                // the birthday stays unset.
                if (strDate.length() > 9) {
                    member.setBirthday(strDate.substring(0, 10));
                }
            }
            Float weight = item.weight;
            // Weight and height are optional boxed values; null leaves the member's default
            // untouched.
            if (weight != null) {
                member.setWeight(weight);
            }
            Integer height = item.height;
            if (height != null) {
                member.setHeight(height);
            }
            members.add(member);
        }
        // Skips the database call when the response listed no members.
        if (members.size() > 0) {
            DatabaseServiceImpl.getInstance().saveFamilyMembers(members);
        }
    }

    public MutableLiveData<List<FamilyMember>> getResult() {
        return mResult;
    }

    public MutableLiveData<Ret<LoginData>> getLoginResult() {
        return mLoginResult;
    }

    public MutableLiveData<Ret<SmsCodeData>> getSmsResult() {
        return mSmsResult;
    }
}
