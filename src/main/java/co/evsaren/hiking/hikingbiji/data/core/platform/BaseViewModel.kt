/*
 * Gives view models without a context a failure channel: handleFailure writes the private holder,
 * and observers of failure always see the latest value.
 */
package co.evsaren.hiking.hikingbiji.data.core.platform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure

/**
 * Base ViewModel that keeps the last Failure for the view to observe.
 */
abstract class BaseViewModel : ViewModel() {

    private val _failure: MutableLiveData<Failure> = MutableLiveData()
    val failure: LiveData<Failure> = _failure

    protected fun handleFailure(failure: Failure) {
        _failure.value = failure
    }
}
