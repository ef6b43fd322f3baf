/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package co.evsaren.hiking.hikingbiji;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
