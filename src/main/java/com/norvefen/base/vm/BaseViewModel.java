package com.norvefen.base.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.exception.GlobalError;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/**
 * View model base: it is its own AutoDispose scope, which ends when the model is cleared, and it
 * carries the page's global error stream.
 */
public class BaseViewModel extends AndroidViewModel implements ScopeProvider {

    private final CompletableSubject clearedScope = CompletableSubject.create();
    private final MutableLiveData<GlobalError> globalErrorLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public CompletableSource requestScope() {
        return clearedScope;
    }

    public MutableLiveData<GlobalError> getGlobalErrorLiveData() {
        return globalErrorLiveData;
    }

    /**
     * Posts every error of the stream to the global error live data, then lets it go on to the
     * subscriber.
     */
    protected <T> ObservableTransformer<T, T> globalErrorTransformer() {
        return upstream -> upstream.doOnError(throwable -> globalErrorLiveData.postValue(GlobalError.from(throwable)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearedScope.onComplete();
    }
}
