/*
 * Holds the fields of a registration request, and SerializedName maps each property to the
 * capitalized key that Gson reads and writes. Parcelize generates the Parcelable code, so the
 * object can be passed in a Bundle or Intent. Every field is a non-null String, and comefromSystem
 * defaults to "BijiHiking" when it is not given.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegisterRequest(
    @SerializedName("Name") val name: String,
    @SerializedName("PhoneNumberAreaCode") val phoneNumberAreaCode: String,
    @SerializedName("PhoneNumber") val phoneNumber: String,
    @SerializedName("Email") val email: String,
    @SerializedName("Account") val account: String,
    @SerializedName("Mima") val mima: String,
    @SerializedName("ReCheckMima") val reCheckMima: String,
    @SerializedName("IsRecommended") val isRecommended: String,
    @SerializedName("SMSVerificationCode") val smsVerificationCode: String,
    @SerializedName("SocialType") val socialType: String,
    @SerializedName("SocialUserId") val socialUserId: String,
    @SerializedName("SocialUserToken") val socialUserToken: String,
    @SerializedName("ComefromSystem") val comefromSystem: String = "BijiHiking"
) : Parcelable
