/*
 * Gets the view model store from the lazily held owner, resolving that owner on first access.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreProducer(ownerLazy: Lazy<ViewModelStoreOwner>): ViewModelStore =
    ownerLazy.value.viewModelStore
