/*
 * Picks the extras for building a view model: the caller's producer if given, else the owner's
 * default extras, else an empty set.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun viewModelCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    ownerLazy: Lazy<ViewModelStoreOwner>
): CreationExtras =
    extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
    ?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
