/*
 * Returns a lambda that always yields the given fragment as owner.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import androidx.fragment.app.Fragment

internal fun viewModelOwnerProducer(fragment: Fragment): () -> Fragment = { fragment }
