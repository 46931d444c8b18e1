/*
 * Holds a LiveData for home health data, which starts with no value, and a repository that is
 * built when first used.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean
import com.norvefen.uhealth.viewModel.repository.HealthRepository

class CopyViewModel: BaseViewModel() {
    val healthHomeDataLiveData: MutableLiveData<HealthHomeDataBean> = MutableLiveData()
    /**
     * The lazy delegate creates the repository once, on first access, with synchronized
     * initialization by default.
     */
    val repository by lazy { HealthRepository() }
}
