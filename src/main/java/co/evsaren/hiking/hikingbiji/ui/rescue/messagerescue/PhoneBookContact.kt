/*
 * Mutable name and phone pair for a phone-book entry, defaulting to empty strings.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.messagerescue

data class PhoneBookContact(var name: String = "", var phone: String = "")
