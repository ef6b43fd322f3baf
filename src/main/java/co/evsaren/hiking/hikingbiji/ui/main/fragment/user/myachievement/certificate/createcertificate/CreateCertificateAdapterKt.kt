/*
 * Private constants for the two field type strings customText and image.
 */
@file:JvmName("CreateCertificateAdapterKt")

package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate

private const val CUSTOM_TEXT = "customText"

private const val IMAGE = "image"
