/*
 * Holds one string in a MutableLiveData so that observers see each update. The getter returns the
 * current value, which is null until something is set.
 */
package com.norvefen.uhealth.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RealTencentViewModel extends ViewModel {
    public MutableLiveData<String> realTencentData = new MutableLiveData<>();

    public String getRealTencentData() {
        return realTencentData.getValue();
    }

    /**
     * LiveData's setValue must be called on the main thread, so this setter passes that rule on to
     * its callers.
     */
    public void setRealTencentData(String data) {
        realTencentData.setValue(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

}
