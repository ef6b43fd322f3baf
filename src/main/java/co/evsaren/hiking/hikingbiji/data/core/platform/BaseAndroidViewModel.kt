/*
 * Lets view models that need the Application publish failures: subclasses report one through
 * handleFailure, and views observe failure, a read-only view of the same holder.
 */
package co.evsaren.hiking.hikingbiji.data.core.platform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure

/**
 * Base AndroidViewModel that keeps the last Failure for the view to observe.
 */
abstract class BaseAndroidViewModel(app: Application) : AndroidViewModel(app) {

    private val _failure: MutableLiveData<Failure> = MutableLiveData()
    val failure: LiveData<Failure> = _failure

    protected fun handleFailure(failure: Failure) {
        // Setting value must happen on the main thread, and observers see only the latest failure.
        _failure.value = failure
    }
}
