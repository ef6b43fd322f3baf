/*
 * Chooses the factory for creating a view model: the owner's default factory if it has one, else
 * the fragment's own default; reading ownerLazy.value resolves the owner.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelFactoryProducer(fragment: Fragment, ownerLazy: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory =
    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
