package co.evsaren.hiking.hikingbiji.ui.sso

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel in a Bundle between screens. ComefromSystem has a default, so
 * callers may omit it.
 */
@Parcelize
data class RegisterRequest(
    val Name: String,
    val PhoneNumberAreaCode: String,
    val PhoneNumber: String,
    val Email: String,
    val Account: String,
    val Mima: String,
    val ReCheckMima: String,
    val IsRecommended: String,
    val SMSVerificationCode: String,
    val SocialType: String,
    val SocialUserId: String,
    val SocialUserToken: String,
    val ComefromSystem: String = "BijiHiking"
) : Parcelable
