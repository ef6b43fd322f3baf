/*
 * Calls the producer and casts its result; a null or non-owner result throws.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreOwnerProducer(ownerProducer: () -> Any?): ViewModelStoreOwner =
    ownerProducer() as ViewModelStoreOwner
