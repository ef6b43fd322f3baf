/*
 * Declares a file-level log tag holding RecordSettingActivity's simple class name.
 */
@file:JvmName("RecordSettingActivityKt")

package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting

private val TAG = RecordSettingActivity::class.simpleName
