/*
 * Runs the sign-in screen, where an account and password or a Facebook, Google, LINE or Apple
 * identity is exchanged with the SSO server for a token. The SSO id is read from that token's JWT
 * payload, then app authorization runs and an account check either opens the binding page or links
 * the hiking account. The hiking account's EID is then stored, permissions are checked, and
 * MainActivity starts. onCreate reads the stored EID and FIRST_OPEN to choose between splash, logo
 * with ad, or the login form, and clears stale sign-in state. The shared state is loginState, the
 * LOGIN_INFO preferences and the volatile isTokenNotExpired flag. ButterKnife.bind must run before
 * any view field is touched.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.connectHikingAccount.ConnectHikingAccountResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.ui.login.fragment.ThreeSecAdFragment
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.LoginResponse
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.PanoLoginRequest
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.SocialLoginRequest
import co.evsaren.hiking.hikingbiji.databinding.DialogSsoBindingWarningBinding
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class SsoLoginActivity : AppCompatActivity() {

    /**
     * These constants are public keys into the LOGIN_INFO SharedPreferences file and related
     * settings, so other classes read the same values; changing a key string leaves data already
     * stored under the old key unreachable.
     */
    companion object {
        const val LOGIN_INFO = "BijiNoteUserLoginInfo"
        const val USER_ID = "USERID"
        const val USER_TOKEN = "EID"

        const val TRAIL_LIST = "trail_list"
        const val REPORT_TYPE = "report_type"
        const val NEWS_FILTER_VERSION = "news_filter_version"
        const val TRAIL_FILTER_VERSION = "trail_filter_version"
        const val REVIEW_FILTER_VERSION = "review_filter_version"
        const val EVENT_FILTER_VERSION = "event_filter_version"
        const val SSO_ID = "SSOID"
        const val SSO_TOKEN = "SSOTOKEN"
        const val SSO_ACCOUNT = "SSOACCOUNT"
        const val FIRST_OPEN = "FIRST_OPEN"
        const val OFFLINE_DATA_STAMP = "BijiNoteOfflineDataStamp"

        // Api Parser
        fun parseSsoToken(ssoToken: String): String {
            // Splits the token on dots and requires exactly three parts (header, payload,
            // signature). It base64url-decodes the middle part, parses it with Gson and returns
            // its NameIdentifier. Any other shape returns "", which callers treat as a damaged
            // credential; for example "a.b" gives two parts and so "". Invalid base64url text
            // makes Base64.getUrlDecoder throw IllegalArgumentException, which is not caught here.
            var ssoId = ""
            val parts = ssoToken.split(".")
            if (parts.size == 3) {
                val decodedBytes = Base64.getUrlDecoder().decode(parts[1])
                val json: String = String(decodedBytes, StandardCharsets.UTF_8)
                val jwtClaims = Gson().fromJson(json, JwtClaims::class.java)
                ssoId = jwtClaims.NameIdentifier
            }
            return ssoId
        }

        /**
         * The login requests in this class pass the provider as literal strings ("Facebook",
         * "Google", "Line", "Apple"), not as these constants.
         */
        enum class SOCIAL_TYPE {
            Pano,
            Fb,
            Google,
            Apple,
            Line
        }
    }

    /**
     * Gson fills properties by field name, so this property must be spelled exactly like the JWT
     * payload key it reads.
     */
    data class JwtClaims(val NameIdentifier: String)

    // views setting
    @BindView(R.id.constraintLayout_login_splash)
    lateinit var constraintLayoutLoginSplash: ConstraintLayout

    @BindView(R.id.constraintLayout_login_logo)
    lateinit var constraintLayoutLoginLogo: ConstraintLayout

    /**
     * The login form container; onCreate and the LinearLayout_login_button click switch between
     * it, the splash and the logo container by setting visibility.
     */
    @BindView(R.id.constraintLayout_login_function)
    lateinit var constraintLayoutLoginFunction: ConstraintLayout

    @BindView(R.id.textinput_login_account)
    lateinit var textInputAccount: TextInputEditText

    @BindView(R.id.textinput_login_password)
    lateinit var textInputPassword: TextInputEditText

    @BindView(R.id.textinputlayout_login_account)
    lateinit var textInputLayoutAccount: TextInputLayout

    @BindView(R.id.textinputlayout_login_password)
    lateinit var textInputLayoutPassword: TextInputLayout

    @BindView(R.id.link_h2u_privacy)
    lateinit var textViewLinkPrivacy: TextView

    @BindView(R.id.sso_description_link)
    lateinit var textViewSsoDescriptionLink: TextView

    /**
     * When checked at submit time, the trimmed account is saved under SSO_ACCOUNT and refilled by
     * onCreate on the next launch; when unchecked, an empty string is saved, so nothing is
     * refilled.
     */
    @BindView(R.id.checkbox_remember_account)
    lateinit var checkboxRememberAccount: CheckBox

    /**
     * The watcher keeps this button enabled only while both text fields hold text; a click
     * disables it until a failure path calls enableLoginButton again.
     */
    @BindView(R.id.button_sso_login)
    lateinit var buttonSsoLogin: Button

    /**
     * Shown while a social login or the MainActivity hand-off is in progress; the SSO network
     * callbacks hide it on their error paths.
     */
    @BindView(R.id.progressBar_loadingview)
    lateinit var progressBarLoadingView: ProgressBar

    // login button
    @BindView(R.id.button_sso_login_facebook)
    lateinit var loginButtonFbLogin: LoginButton

    @BindView(R.id.button_sso_login_google)
    lateinit var loginButtonGoogleLogin: SignInButton

    /**
     * These SDK buttons are not clicked by the user directly: onViewClicked calls performClick on
     * the Facebook and LINE buttons from the custom image buttons.
     */
    @BindView(R.id.button_sso_login_line)
    lateinit var loginButtonLineLogin: com.linecorp.linesdk.widget.LoginButton

    //  callback
    private var callbackManager: CallbackManager? = null
    /**
     * onActivityResult treats request code 1 as a LINE login result. onRequestPermissionsResult
     * uses the same number, but permission results and activity results arrive on separate
     * callbacks.
     */
    private val LINE_REQUEST_CODE = 1
    /**
     * Created in initLineLoginButton; the LINE click handler refuses to start while it is still
     * null.
     */
    private var loginDelegate: LoginDelegate? = null
    private val LINE_CHANNEL_ID = "YOUR_LINE_CHANNEL_ID"
    private val APPLE_CLIENT_ID = "YOUR_APPLE_CLIENT_ID"
    /**
     * shouldOverrideUrlLoading matches this prefix to catch the redirect that carries the Apple
     * result in its success, appleid and username query parameters.
     */
    private val APPLE_REDIRECT_URL = "https://auth-api.example/api/APServer/AppleCallback"

    private val APPLE_AUTH_URL = "https://appleid.apple.com/auth/authorize"
    /**
     * Assigned by setupAppleWebviewDialog before the WebView loads, so AppleWebViewClient can
     * dismiss it once the redirect arrives.
     */
    private lateinit var appleDialog: Dialog

    // helper
    private var askPermissionTimes: Int = 0
    /**
     * Becomes true once a hiking EID exists (stored at launch or saved by saveHikingAccount).
     * checkLoginState and the permission-result handler open MainActivity only while it is true.
     */
    private var loginState: Boolean = false
    private var permissionDialog: Dialog? = null

    // device info for api
    private lateinit var ssoDevice: String
    private lateinit var ssoVersion: String
    /**
     * ssoDeviceType, ssoDevice (Build.MODEL) and ssoVersion (Build.VERSION.RELEASE) go into every
     * password and social login request; the last two are set in onCreate before any request can
     * be sent.
     */
    private var ssoDeviceType = "android"

    /**
     * Holds the stored USER_TOKEN; an empty value means no hiking account is stored on this
     * device.
     */
    private lateinit var eid: String
    @Volatile
    private var isTokenNotExpired: Boolean = false

    // compositeDisposable
    private val compositeDisposable = CompositeDisposable()

    /**
     * Attached to both the account and password fields, so every edit to either one re-runs the
     * check that enables the login button.
     */
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            handleRequiredInputsValidity()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Only checks for non-empty text, so a field holding just spaces counts as filled;
     * ssoPanoLogin trims the values afterwards.
     */
    private fun checkRequiredInputsValidity(): Boolean {
        val account = textInputAccount.text.toString()
        val password = textInputPassword.text.toString()
        return account.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Refreshes app authorization through AuthorizationController, bound to this activity so the
     * subscription is disposed on ON_DESTROY. On success it stores the SSO id and token and then
     * runs the account check. On error it shows a toast and re-enables the login button.
     */
    private fun connectHikingAccount(ssoId: String, ssoToken: String) {
        AuthorizationController.execute(this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                Consumer {
                    // commit writes synchronously, so the SSO id and token are on disk before the
                    // account check starts. The SSO id is then passed as the account argument of
                    // ssoPanoAccountCheck.
                    getSharedPreferences(LOGIN_INFO, MODE_PRIVATE).edit()
                        .putString(SSO_ID, ssoId)
                        .putString(SSO_TOKEN, ssoToken)
                        .commit()
                    ssoPanoAccountCheck(ssoToken, ssoId)
                },
                Consumer {
                    Toast.makeText(applicationContext, "健行登入異常", Toast.LENGTH_LONG).show()
                    enableLoginButton()
                }
            )
    }

    /**
     * Sets both isEnabled and the tint and text colours, so the button never looks active while it
     * ignores clicks.
     */
    private fun disableLoginButton() {
        buttonSsoLogin.isEnabled = false
        val disabledButtonBackgroundColor = resources.getColor(R.color.sso_button_inactive_background)
        buttonSsoLogin.setBackgroundTintList(ColorStateList.valueOf(disabledButtonBackgroundColor))
        val disabledButtonTextColor: Int = resources.getColor(R.color.sso_button_inactive_text)
        buttonSsoLogin.setTextColor(disabledButtonTextColor)
    }

    /**
     * Counterpart of disableLoginButton; every failure path after a password login calls this so
     * the user can submit again.
     */
    private fun enableLoginButton() {
        buttonSsoLogin.isEnabled = true
        val enableButtonBackgroundColor = resources.getColor(R.color.sso_button_active_background)
        buttonSsoLogin.setBackgroundTintList(ColorStateList.valueOf(enableButtonBackgroundColor))
        val enableButtonFontColor: Int = resources.getColor(R.color.sso_button_active_text)
        buttonSsoLogin.setTextColor(enableButtonFontColor)
    }

    /**
     * Registers the Facebook result handler on the shared LoginManager through a new
     * CallbackManager. Results only reach this handler if onActivityResult forwards them to
     * callbackManager. On success, a Graph "me" request fetches the user's id and name, and those
     * go into ssoSocialLogin as provider "Facebook". A null JSON object ends the flow with no
     * request.
     */
    private fun initFbLoginButton() {
        // get callback manager
        callbackManager = CallbackManager.Factory.create()
        // set listener
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {

                override fun onCancel() {
                    Toast.makeText(applicationContext, "FbLogin cancel", Toast.LENGTH_LONG).show()
                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(applicationContext, "FbLogin error:" + exception.message, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(loginResult: LoginResult) {
                    // fb login successful
                    // get FbUser info by accessToken
                    val request: GraphRequest = GraphRequest.newMeRequest(
                        loginResult.accessToken,
                        GraphRequest.GraphJSONObjectCallback { jsonObject, _ ->
                            if (jsonObject != null) {
                                // Gson maps the "id" and "name" keys, the only two fields asked
                                // for through the parameters below.
                                val facebookUser = Gson().fromJson(jsonObject.toString(), FacebookUser::class.java)
                                ssoSocialLogin(
                                    SocialLoginRequest(
                                        "Facebook",
                                        facebookUser.id,
                                        ssoDeviceType,
                                        ssoDevice,
                                        ssoVersion
                                    ),
                                    facebookUser.name
                                )
                            }
                        }
                    )
                    // setup request param
                    val parameters = Bundle()
                    // Limits the Graph response to id and name so it matches FacebookUser.
                    parameters.putString("fields", "id,name")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }
        )
    }

    /**
     * Sets up the LINE SDK button to use the LINE app when one is installed, and asks only for the
     * PROFILE scope. That scope is enough for the user id and display name that onActivityResult
     * reads from the login result.
     */
    private fun initLineLoginButton() {
        loginDelegate = LoginDelegate.Factory.create()
        loginButtonLineLogin.setChannelId(LINE_CHANNEL_ID)
        loginButtonLineLogin.enableLineAppAuthentication(true)
        // Scope list for LINE Login permissions.
        val scopes = listOf(
            Scope.PROFILE
        )
        loginButtonLineLogin.setAuthenticationParams(
            LineAuthenticationParams.Builder()
                .scopes(scopes)
                .build()
        )
        // The delegate is attached only when it was created; the LINE click handler checks the
        // same field before calling performClick.
        loginDelegate?.let {
            loginButtonLineLogin.setLoginDelegate(it)
        }
    }

    // ssoAccountCheck request
    data class AccountCheckRequest(
        val ToSystem: String
    )

    // ssoAccountCheck response
    data class AccountCheckResponse(val HasSubSystemAccount: Boolean)

    // panoSSO about
    private fun ssoPanoAccountCheck(ssoToken: String, account: String) {
        /**
         * Asks the SSO server whether this SSO account already has an account in the hiking
         * system. The JSON body is {"ToSystem": ...}, the SSO token goes in the Authorization
         * header, and the result is read from HasSubSystemAccount.
         */
        val accountCheckRequest = AccountCheckRequest("YOUR_CLIENT_ID")
        val json = Gson().toJson(accountCheckRequest)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        /**
         * Adds back the "Bearer " prefix that ssoPanoLogin and ssoSocialLogin removed. For
         * example, the server's "Bearer x.y.z" becomes "x.y.z" there and is sent here again as
         * "Bearer x.y.z".
         */
        val tokenBarrier = "Bearer $ssoToken"
        val call = NormalRetrofit.getsInstance().api.ssoAccountCheck(tokenBarrier, body)

        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            // Network or parsing failure: shows a toast with the throwable and re-enables the
            // password login button.
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                Toast.makeText(
                    applicationContext,
                    "檢查異常 $t",
                    Toast.LENGTH_LONG
                ).show()
                enableLoginButton()
            }

            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                val rawCode = response.code()
                val responseBody = response.body()

                if (response.isSuccessful) {
                    responseBody?.let {
                        // ResponseBody.string() reads and closes the stream, so the body can be
                        // read only once.
                        val jsonData = responseBody.string()
                        val checkResponseResult = Gson().fromJson(jsonData, AccountCheckResponse::class.java)

                        // No linked account: a dialog whose button opens the SSO binding page in a
                        // browser. The token goes in the query as "Bearer+token", where "+"
                        // encodes the space of the header form in a query string.
                        if (!checkResponseResult.HasSubSystemAccount) {
                            val dialogSsoBindingWarningBinding = DialogSsoBindingWarningBinding
                                .inflate(layoutInflater)
                            val layout = dialogSsoBindingWarningBinding.root

                            val dialog = AlertDialog.Builder(this@SsoLoginActivity)
                                .setView(layout)
                                .create()

                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.window?.setBackgroundDrawableResource(R.drawable.inset_sso_dialog)

                            dialogSsoBindingWarningBinding.buttonNext.setOnClickListener {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            NormalRetrofit.SSO_BIND_URL + "Connect?client_id=YOUR_CLIENT_ID&" +
                                                "type=first&token=Bearer+$ssoToken"
                                        )
                                    )
                                )
                                dialog.dismiss()
                            }
                            dialog.show()
                        } else {
                            val dialogSsoBindingWarningBinding = DialogSsoBindingWarningBinding
                                .inflate(layoutInflater)
                            val layout = dialogSsoBindingWarningBinding.root

                            val dialog = AlertDialog.Builder(this@SsoLoginActivity)
                                .setView(layout)
                                .create()

                            dialogSsoBindingWarningBinding.dialogTitle.text = "警告"
                            dialogSsoBindingWarningBinding.dialogContent.text = "$account 帳號綁定異常，請聯絡客服"
                            dialogSsoBindingWarningBinding.buttonNext.text = "關閉"

                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.window?.setBackgroundDrawableResource(R.drawable.inset_sso_dialog)

                            dialogSsoBindingWarningBinding.buttonNext.setOnClickListener {
                                dialog.dismiss()
                                // Closing the warning also hides the progress bar that a social
                                // login left visible.
                                progressBarLoadingView.visibility = View.GONE
                            }
                            // The lambda is the failure callback, so a failed link to the hiking
                            // account shows the prepared warning naming this account.
                            saveHikingAccount(account) { dialog.show() }
                        }
                    }
                        ?: run {
                            Toast.makeText(
                                applicationContext,
                                "檢查資料空白",
                                Toast.LENGTH_LONG
                            ).show()
                            enableLoginButton()
                        }
                } else {
                    // A non-2xx response: the error body text, when present, is shown in the
                    // toast; otherwise the HTTP code is shown.
                    response?.errorBody()?.let {
                        val errorString = it.string()
                        Toast.makeText(
                            applicationContext,
                            "檢查錯誤 $errorString",
                            Toast.LENGTH_LONG
                        ).show()
                        enableLoginButton()
                    }
                        ?: run {
                            Toast.makeText(
                                applicationContext,
                                "檢查發生不明錯誤 $rawCode",
                                Toast.LENGTH_LONG
                            ).show()
                            enableLoginButton()
                        }
                }
            }
        })
    }

    // the hiking account (EID) of an SSO account that has one: stored where the app reads it; checkLoginState asks for
    // the permissions, then opens MainActivity
    private fun saveHikingAccount(ssoId: String, onFailure: () -> Unit) {
        // Reads the app access token from AuthorizationController's preferences; when none is
        // stored, an empty string is sent.
        val appToken = getSharedPreferences(AuthorizationController.AUTHORIZATION_INFO, MODE_PRIVATE)
            .getString(AuthorizationController.ACCESS_TOKEN, "")
        NormalRetrofit.getmInstance().api.connectHikingAccount(appToken, ssoId).enqueue(object : retrofit2.Callback<ConnectHikingAccountResponse> {
            override fun onFailure(call: retrofit2.Call<ConnectHikingAccountResponse>, t: Throwable) = onFailure()

            override fun onResponse(call: retrofit2.Call<ConnectHikingAccountResponse>, response: retrofit2.Response<ConnectHikingAccountResponse>) {
                // Success needs a non-null body whose returnCode is "0". For example, returnCode
                // "1" or a null body makes takeIf yield null, and the method returns through
                // onFailure, as a network failure does.
                val hikingAccount = response.body()?.takeIf { it.returnCode == "0" }?.returnMessage ?: return onFailure()
                // FIRST_OPEN is set to false so that onCreate on the next launch takes the
                // auto-login branch instead of clearing the stored login.
                getSharedPreferences(LOGIN_INFO, MODE_PRIVATE).edit()
                    .putString(USER_TOKEN, hikingAccount.eid)
                    .putString(USER_ID, hikingAccount.user_id)
                    .putBoolean(FIRST_OPEN, false)
                    .commit()
                // loginState must be true before checkLoginState runs, because that method only
                // navigates when it is set.
                loginState = true
                checkLoginState()
            }
        })
    }

    /**
     * Saves or clears the remembered account, then posts the trimmed account and password with the
     * device fields. The returned token is expected as "<scheme> <jwt>". The second word becomes
     * the SSO token, and its JWT payload gives the SSO id passed on to connectHikingAccount. Every
     * error path shows a toast and re-enables the button that the click disabled.
     */
    private fun ssoPanoLogin() {
        if (checkboxRememberAccount.isChecked) {
            val preferences: SharedPreferences = getSharedPreferences(
                LOGIN_INFO,
                MODE_PRIVATE
            )
            preferences.edit().putString(SSO_ACCOUNT, textInputAccount.text.toString().trim()).commit()
        } else {
            val preferences: SharedPreferences = getSharedPreferences(
                LOGIN_INFO,
                MODE_PRIVATE
            )
            // Saving "" rather than removing the key still makes onCreate skip the prefill,
            // because it checks isNotEmpty.
            preferences.edit().putString(SSO_ACCOUNT, "").commit()
        }

        val panoLoginRequest = PanoLoginRequest(
            textInputAccount.text.toString().trim(),
            textInputPassword.text.toString().trim(),
            ssoDeviceType,
            ssoDevice,
            ssoVersion
        )
        val json = Gson().toJson(panoLoginRequest)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val call = NormalRetrofit.getsInstance().api.ssoPanoLogin(body)
        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                Toast.makeText(applicationContext, "登入異常 $t", Toast.LENGTH_LONG).show()
                enableLoginButton()
            }

            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                val rawCode = response.code()
                val responseBody = response.body()
                if (response.isSuccessful) {
                    responseBody?.let {
                        val jsonData = it.string()
                        val loginResponse = Gson().fromJson(jsonData, LoginResponse::class.java)
                        // Splits on spaces. "Bearer x.y.z" gives ["Bearer", "x.y.z"]; a token with
                        // no space gives one part and leads to the "data damaged" toast.
                        val parts: List<String> = loginResponse.token.split(" ")
                        if (parts.size >= 2) {
                            val token = parts[1]
                            val ssoId = parseSsoToken(token)
                            // An empty id means parseSsoToken did not find three dot-separated
                            // parts, so the login stops with the "credential damaged" toast.
                            if (ssoId.isNotEmpty()) {
                                connectHikingAccount(ssoId, token)
                            } else {
                                Toast.makeText(applicationContext, "登入憑證毀損", Toast.LENGTH_LONG).show()
                                enableLoginButton()
                            }
                        } else {
                            Toast.makeText(applicationContext, "登入資料毀損", Toast.LENGTH_LONG).show()
                            enableLoginButton()
                        }
                    }
                        // response.body = null
                        ?: run {
                            Toast.makeText(applicationContext, "登入資料空白", Toast.LENGTH_LONG).show()
                            enableLoginButton()
                        }
                } else {
                    response?.errorBody()?.let {
                        val errorString = it.string()
                        Toast.makeText(applicationContext, "登入錯誤 $errorString", Toast.LENGTH_LONG).show()
                        enableLoginButton()
                    }
                        // errorBody = null
                        ?: run {
                            Toast.makeText(
                                applicationContext,
                                "登入發生不明錯誤 $rawCode",
                                Toast.LENGTH_LONG
                            ).show()
                            enableLoginButton()
                        }
                }
            }
        })
    }

    /**
     * Uses the same token handling as ssoPanoLogin, but for a Facebook, Google, LINE or Apple
     * identity. Progress is shown with the progress bar rather than the login button. A 404 is
     * treated as "no SSO account for this social id" and opens SsoRegisterSocialActivity with the
     * username, socialUserId and socialType. Other errors only show a toast and hide the progress
     * bar.
     */
    private fun ssoSocialLogin(socialLoginRequest: SocialLoginRequest, username: String) {
        progressBarLoadingView.visibility = View.VISIBLE
        val json = Gson().toJson(socialLoginRequest)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val call = NormalRetrofit.getsInstance().api.ssoSocialLogin(body)
        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                Toast.makeText(applicationContext, "登入異常 $t", Toast.LENGTH_LONG).show()
                progressBarLoadingView.visibility = View.GONE
            }

            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                val rawCode = response.code()
                val responseBody = response.body()
                if (response.isSuccessful) {
                    responseBody?.let {
                        val jsonData = it.string()
                        val checkResponseResult = Gson().fromJson(jsonData, LoginResponse::class.java)
                        val parts: List<String> = checkResponseResult.token.split(" ")
                        if (parts.size >= 2) {
                            val token = parts[1]
                            val ssoId = parseSsoToken(token)
                            if (ssoId.isNotEmpty()) {
                                connectHikingAccount(ssoId, token)
                            } else {
                                Toast.makeText(applicationContext, "登入憑證毀損", Toast.LENGTH_LONG).show()
                                progressBarLoadingView.visibility = View.GONE
                            }
                        } else {
                            Toast.makeText(applicationContext, "登入資料毀損", Toast.LENGTH_LONG).show()
                            progressBarLoadingView.visibility = View.GONE
                        }
                    }
                        // response.body = null
                        ?: run {
                            Toast.makeText(applicationContext, "登入資料空白", Toast.LENGTH_LONG).show()
                            progressBarLoadingView.visibility = View.GONE
                        }
                } else {
                    response?.errorBody()?.let {
                        val errorString = it.string()
                        // Only 404 leads to registration; every other error status just shows the
                        // error body.
                        if (rawCode == 404) {
                            progressBarLoadingView.visibility = View.GONE

                            val ssoToPanoIntent = Intent(this@SsoLoginActivity, SsoRegisterSocialActivity::class.java)
                            ssoToPanoIntent.putExtra("username", username)
                            ssoToPanoIntent.putExtra("socialUserId", socialLoginRequest.socialUserId)
                            ssoToPanoIntent.putExtra("socialType", socialLoginRequest.socialType)
                            startActivity(ssoToPanoIntent)
                        } else {
                            progressBarLoadingView.visibility = View.GONE
                            Toast.makeText(applicationContext, "登入錯誤 $errorString", Toast.LENGTH_LONG).show()
                        }
                    }
                        // errorBody = null
                        ?: run {
                            Toast.makeText(
                                applicationContext,
                                "登入發生不明錯誤 $rawCode",
                                Toast.LENGTH_LONG
                            ).show()
                            progressBarLoadingView.visibility = View.GONE
                        }
                }
            }
        })
    }

    // lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sso_login)
        // Binding must come before any @BindView field is used; the listeners and visibility
        // changes below depend on it.
        ButterKnife.bind(this)

        // set device detail info
        ssoDevice = Build.MODEL
        // Device model and OS release are captured before any login can be started, because every
        // request reads them.
        ssoVersion = Build.VERSION.RELEASE

        // setting fb login button
        initFbLoginButton()

        // The Facebook and LINE setup happens here, so their SDK buttons are ready before the user
        // can tap the custom images.
        initLineLoginButton()

        // check first open app
        val isFirstOpen: Boolean = getSharedPreferences(
            LOGIN_INFO,
            MODE_PRIVATE
        ).getBoolean(FIRST_OPEN, true)

        // auto login check
        eid = getSharedPreferences(
            LOGIN_INFO,
            MODE_PRIVATE
        ).getString(USER_TOKEN, "") ?: "null"

        // check EID is not empty
        // change login state
        if (eid != "") {
            // A stored EID marks this device as logged in for checkLoginState and the permission
            // callback.
            loginState = true
        }

        textInputAccount.addTextChangedListener(watcher)
        textInputPassword.addTextChangedListener(watcher)

        // only active when text input not empty String
        buttonSsoLogin.setOnClickListener {
            // Disabling first prevents a second submit while the request is in flight; each
            // failure path in the chain re-enables the button.
            disableLoginButton()
            ssoPanoLogin()
        }

        // Underlines the whole privacy link text, from index 0 to its length.
        var forgetPasswordSpannableString = SpannableString("服務條款及隱私權政策")
        forgetPasswordSpannableString.setSpan(UnderlineSpan(), 0, forgetPasswordSpannableString.length, 0)

        textViewLinkPrivacy.text = forgetPasswordSpannableString

        var descriptionLink = SpannableString("即日起，只要完成註冊「範例健康會員」，即可" +
            "使用同個帳號密碼探索範例健康旗下品牌全場景服務，省去在每個服務中重複登入的步驟！若有問題可查看註冊綁定說明")
        // The span covers only the last six characters, from length minus 6 to length, so just the
        // closing link phrase of the description is underlined and coloured.
        descriptionLink.setSpan(UnderlineSpan(), descriptionLink.length - 6, descriptionLink.length, 0)
        descriptionLink.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6900")),
            descriptionLink.length - 6,
            descriptionLink.length,
            0
        )

        textViewSsoDescriptionLink.text = descriptionLink

        // check remember account and fill in
        val rememberAccount = getSharedPreferences(LOGIN_INFO, MODE_PRIVATE).getString(SSO_ACCOUNT, "")
        // Refills the account field and ticks the checkbox only for a non-empty remembered value.
        if (rememberAccount != null) {
            if (rememberAccount.isNotEmpty()) {
                checkboxRememberAccount.isChecked = true
                textInputAccount.setText(rememberAccount)
            }
        }

        // check if User is login by SharedPreference
        if (eid != "") {
            // FIRST_OPEN defaults to true when the key is absent, so an EID without a stored false
            // value counts as stale. In that case the notification token and user group are reset,
            // Facebook is logged out, and the whole LOGIN_INFO file is cleared. The account
            // prefilled above stays in the field for this session.
            if (isFirstOpen) {
                AuthorizationController.deleteNotificationToken(this)

                // 清除login state
                AuthorizationController.setUserGroupFalse(this)

                // Logs out of Facebook only when a current token exists and has not expired.
                val accessToken = AccessToken.getCurrentAccessToken()
                var isLogin = accessToken != null
                if (isLogin) {
                    isLogin = accessToken?.isExpired == false
                }
                if (isLogin) {
                    LoginManager.getInstance().logOut()
                }

                val sharedPreferences = getSharedPreferences(
                    LOGIN_INFO,
                    MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                // clear() removes every key in LOGIN_INFO, including USER_TOKEN, SSO_ID, SSO_TOKEN
                // and SSO_ACCOUNT, before FIRST_OPEN is written back as false.
                editor.clear()
                editor.commit()

                // 關閉首次開啟Preference
                getSharedPreferences(LOGIN_INFO, MODE_PRIVATE).edit()
                    .putBoolean(FIRST_OPEN, false).commit()

                // 自MainActivity點擊按鈕過來時要顯示LoginFunction
                if (intent.getBooleanExtra("FROM_MAIN_ACTIVITY", false)) {
                    constraintLayoutLoginFunction.visibility = View.VISIBLE
                    constraintLayoutLoginSplash.visibility = View.GONE
                    constraintLayoutLoginLogo.visibility = View.GONE
                } else {
                    constraintLayoutLoginFunction.visibility = View.GONE
                    constraintLayoutLoginSplash.visibility = View.VISIBLE
                    constraintLayoutLoginLogo.visibility = View.GONE
                }
            } else {
                // A valid stored login shows the logo container and adds ThreeSecAdFragment into
                // it.
                loginState = true
                constraintLayoutLoginLogo.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction().add(R.id.constraintLayout_login_logo, ThreeSecAdFragment()).commit()
            }
        } else {
            // No stored EID: the same sign-out cleanup as above, but the preferences are not
            // cleared, so the remembered account survives.
            AuthorizationController.deleteNotificationToken(this)

            // 清除login state
            AuthorizationController.setUserGroupFalse(this)

            // 登出facebook
            val accessToken = AccessToken.getCurrentAccessToken()
            var isLogin = accessToken != null
            if (isLogin) {
                isLogin = accessToken?.isExpired == false
            }
            if (isLogin) {
                LoginManager.getInstance().logOut()
            }

            if (intent.getBooleanExtra("FROM_MAIN_ACTIVITY", false)) {
                constraintLayoutLoginFunction.visibility = View.VISIBLE
                constraintLayoutLoginSplash.visibility = View.GONE
                constraintLayoutLoginLogo.visibility = View.GONE
            } else {
                constraintLayoutLoginFunction.visibility = View.GONE
                constraintLayoutLoginSplash.visibility = View.VISIBLE
                constraintLayoutLoginLogo.visibility = View.GONE
            }
        }
    }

    // helper callBack
    fun checkLoginState() {
        // On API 23 and later, the runtime permission list is checked and a dialog that
        // re-requests permissions appears if any is missing. Below API 23, permissions are granted
        // at install time, so the check counts as granted after calling checkAllPermission.
        // MainActivity opens only when permissions are granted and loginState is true; otherwise
        // nothing happens.
        val isPermissionGranted: Boolean
        if (SDK_INT >= Build.VERSION_CODES.M) {
            isPermissionGranted = DeviceChecker.checkPermissionByList(
                this,
                DeviceChecker.getPermissionList()
            )
        } else {
            DeviceChecker.checkAllPermission(this)
            isPermissionGranted = true
        }
        if (!isPermissionGranted) {
            showOpenPermissionDialog("permission_check")
        } else if (SDK_INT >= Build.VERSION_CODES.M) {
            if (loginState) {
                goToMainActivity()
            }
        } else if (SDK_INT < Build.VERSION_CODES.M && loginState) {
            goToMainActivity()
        }
    }

    @SuppressLint("AutoDispose")
    fun goToMainActivity() {
        // Shows the progress bar, then on an io thread makes sure the app authorization token is
        // valid before starting MainActivity. If the check fails while online, the token is
        // refreshed, and both success and error count as done. Offline or already valid counts as
        // done at once.
        progressBarLoadingView.visibility = View.VISIBLE

        val checkTokenTask = Completable.fromAction {
            if (!AuthorizationController.check(this)) {
                if (DeviceChecker.checkInternet(this)) {
                    AuthorizationController.execute(this)
                        .subscribe(
                            Consumer { isTokenNotExpired = true },
                            Consumer { isTokenNotExpired = true }
                        )
                } else {
                    isTokenNotExpired = true
                }
            } else {
                isTokenNotExpired = true
            }

            // wait until the token check has finished
            while (!isTokenNotExpired) {
                // Polls every 100 ms until the authorization callback sets the flag; this blocks
                // the io thread, not the UI thread.
                Thread.sleep(100)
            }

            // The inner Completable runs on the main thread, so startActivity and finish are
            // called from the UI thread.
            Completable.fromAction {
                val intent = Intent(this, MainActivity::class.java)

                // if enter from notification
                val uri: Uri? = this@SsoLoginActivity.intent.data
                // When the launch intent carries a data URI and an EID is stored, its id, trail_id
                // and trail_name query parameters are passed on as mission_id, trail_id and
                // trail_title. getQueryParameter returns null for any parameter that is absent.
                if (uri != null) {
                    val sharedPreferences = getSharedPreferences(LOGIN_INFO, MODE_PRIVATE)
                    val eid = sharedPreferences.getString(USER_TOKEN, "")

                    if (eid != "") {
                        uri.query
                        val missionID = uri.getQueryParameter("id")
                        val trailId = uri.getQueryParameter("trail_id")
                        val trailTitle = uri.getQueryParameter("trail_name")

                        intent.putExtra("mission_id", missionID)
                        intent.putExtra("trail_id", trailId)
                        intent.putExtra("trail_title", trailTitle)
                    }
                }

                startActivity(intent)
                // finish() removes this screen so that Back from MainActivity does not return to
                // login.
                finish()
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription is kept in compositeDisposable, so it can be disposed with the others
        // this activity holds.
        val disposable = checkTokenTask.subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Called after every text change; it recolours the button through enableLoginButton or
     * disableLoginButton, which also set isEnabled.
     */
    private fun handleRequiredInputsValidity() {
        val valid = checkRequiredInputsValidity()
        buttonSsoLogin.isEnabled = valid
        if (valid) {
            enableLoginButton()
        } else {
            disableLoginButton()
        }
    }

    // lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook SDK gets every activity result first; its registered callback fires only
        // through this call.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        // The LINE result is read from the intent. On SUCCESS, the profile user id and display
        // name are sent to ssoSocialLogin as provider "Line". Cancel and errors only show a toast.
        if (requestCode == LINE_REQUEST_CODE) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    // Login successful
                    val accessToken = result.lineProfile ?: run {
                        // A successful result without a profile stops here with a failure toast.
                        Toast.makeText(this, "LINE Login Failed", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val lineUserID = accessToken.userId
                    val lineDisplayName = accessToken.displayName

                    ssoSocialLogin(
                        SocialLoginRequest("Line", lineUserID, ssoDeviceType, ssoDevice, ssoVersion),
                        lineDisplayName
                    )
                }
                LineApiResponseCode.CANCEL -> Toast.makeText(this, "LINE Login Canceled by user.", Toast.LENGTH_SHORT)
                    .show()
                else -> Toast.makeText(this, "LINE Login ERROR:" + result.errorData, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1031) {
            // Google Sign-In result for request code 1031, the code used when the Google client
            // intent was started in onViewClicked.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // below turns it into a toast.
                val account = task.getResult(ApiException::class.java)

                val googleUser = account ?: run {
                    Toast.makeText(this, "GOOGLE Login Failed", Toast.LENGTH_SHORT).show()
                    return
                }
                // A missing Google id is sent as "N/A" and a missing display name as "".
                val googleUserID = googleUser.id ?: "N/A"
                val googleDisplayName = googleUser.displayName ?: ""

                ssoSocialLogin(
                    SocialLoginRequest("Google", googleUserID, ssoDeviceType, ssoDevice, ssoVersion),
                    googleDisplayName
                )
            } catch (e: Exception) {
                Toast.makeText(this, "GOOGLE Login ERROR:$e", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // lifecycle
    override fun onBackPressed() {
        // Back first pops the child back stack of any visible fragment that has entries; the
        // default back action runs only when none has any.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible) {
                val childFragmentManager = fragment.childFragmentManager
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * ButterKnife routes clicks on all these ids to onViewClicked once bind has run in onCreate.
     */
    @OnClick(
        R.id.image_sso_login_line,
        R.id.image_sso_login_facebook,
        R.id.image_sso_login_google,
        R.id.image_sso_login_apple,
        R.id.linearLayout_login_skipLogin,
        R.id.link_register,
        R.id.link_forget_password,
        R.id.link_h2u_privacy,
        R.id.textview_skip_first,
        R.id.sso_description_link,
        R.id.LinearLayout_login_button
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            // Reveals the login form and hides the splash; the logo container is left as it is.
            R.id.LinearLayout_login_button -> {
                constraintLayoutLoginFunction.visibility = View.VISIBLE
                constraintLayoutLoginSplash.visibility = View.GONE
            }
            // Skipping login goes to goToMainActivity directly, without checking loginState or
            // permissions.
            R.id.textview_skip_first -> {
                goToMainActivity()
            }
            R.id.image_sso_login_facebook -> {
                // Each social login first needs network access, and the toast stops the flow when
                // there is none.
                if (!DeviceChecker.checkInternet(this)) {
                    Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                    return
                }
                // The Facebook flow needs the CallbackManager from initFbLoginButton; without it,
                // the SDK result would have nowhere to go.
                if (callbackManager == null) {
                    Toast.makeText(this, getString(R.string.please_wait_init), Toast.LENGTH_SHORT).show()
                    return
                }

                // log login event with Minevel
                MinevelUtil.logEventLogin(applicationContext, "facebook")
                progressBarLoadingView.visibility = View.VISIBLE
                // Clicking the hidden SDK button starts the Facebook login, whose result comes
                // back through onActivityResult and callbackManager.
                loginButtonFbLogin.performClick()
            }
            R.id.image_sso_login_google -> {
                if (!DeviceChecker.checkInternet(this)) {
                    Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                    return
                }
                // log login event with Minevel
                MinevelUtil.logEventLogin(applicationContext, "google")
                progressBarLoadingView.visibility = View.VISIBLE
                // Default sign-in with email; the id and display name of the resulting account are
                // what get sent to the SSO server.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
                val googleSignInClient = GoogleSignIn.getClient(this, gso)
                val signInIntent = googleSignInClient.signInIntent
                // 1031 must match the request code that onActivityResult checks for Google.
                startActivityForResult(signInIntent, 1031)
            }
            R.id.image_sso_login_line -> {
                if (!DeviceChecker.checkInternet(this)) {
                    Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                    return
                }
                if (loginDelegate == null) {
                    Toast.makeText(this, getString(R.string.please_wait_init), Toast.LENGTH_SHORT).show()
                    return
                }
                // log login event with Minevel
                MinevelUtil.logEventLogin(applicationContext, "line")
                progressBarLoadingView.visibility = View.VISIBLE
                loginButtonLineLogin.performClick()
            }
            R.id.image_sso_login_apple -> {
                if (!DeviceChecker.checkInternet(this)) {
                    Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                    return
                }
                MinevelUtil.logEventLogin(applicationContext, "apple")
                progressBarLoadingView.visibility = View.VISIBLE

                // Opens Apple's authorize page in a WebView dialog with form_post response mode
                // and a new random UUID as state on each click. The redirect is caught by
                // AppleWebViewClient.
                setupAppleWebviewDialog(
                    "$APPLE_AUTH_URL?response_type=code&response_mode" +
                        "=form_post&client_id=$APPLE_CLIENT_ID&redirect_uri=$APPLE_REDIRECT_URL&scope=name&state=${
                        UUID.randomUUID().toString()
                        }"
                )
            }
            R.id.linearLayout_login_skipLogin -> {
                goToMainActivity()
            }
            R.id.link_register -> {
                // Opens registration for an account with a password.
                val SignupTabIntent = Intent(this, SsoRegisterPanoActivity::class.java)
                startActivity(SignupTabIntent)
            }
            R.id.link_forget_password -> {
                val ForgotPasswordActivity = Intent(this, SsoForgetPasswordActivity::class.java)
                startActivity(ForgotPasswordActivity)
            }
            R.id.link_h2u_privacy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://auth.example/Privacy")
                    )
                )
            }
            R.id.sso_description_link -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://auth.example/Instructions?client_id=YOUR_CLIENT_ID")
                    )
                )
            }
        }
    }

    // lifecycle
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only permission results for request code 1 are handled. An empty grantResults array, as
        // when the request is interrupted, is ignored.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                var isAllGranted = true

                // 判断是否所有的权限都已经授予了
                for (grant in grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false
                        break
                    }
                }
                // When every permission is granted, MainActivity opens only for a logged-in user;
                // otherwise the screen stays where it is.
                if (isAllGranted) {
                    if (loginState) {
                        // 允許權限後直接進入App
                        goToMainActivity()
                    }
                    return
                }
                // 如果授權三次後還沒結果 彈出窗口轉自行設定
                if (askPermissionTimes < 3) {
                    // Denials trigger a fresh request while the counter is below 3. The first
                    // three denials re-ask with counts 0, 1 and 2, and the fourth denial, seen
                    // with the count at 3, falls through to a dialog.
                    DeviceChecker.checkAllPermission(this)
                    askPermissionTimes++
                    return
                } else {
                    val dialog = permissionDialog
                    // 如果dialog開著就不跳出
                    if (dialog != null && dialog.isShowing) {
                        return
                    }
                    // Fine and background location are removed from the list; if everything else
                    // is granted, only location is missing, so the location-specific dialog is
                    // shown. Otherwise the general dialog sends the user to settings.
                    val shouldCheckPermissionList = DeviceChecker.getPermissionList()
                    shouldCheckPermissionList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
                    if (SDK_INT >= Build.VERSION_CODES.Q) {
                        shouldCheckPermissionList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                    if (DeviceChecker.checkPermissionByList(this, shouldCheckPermissionList)) {
                        showLocationPermissionDialog()
                    } else {
                        showOpenPermissionDialog("permission_setting_page")
                    }
                }
            }
        }
    }

    fun showLocationPermissionDialog() {
        // The isFinishing check keeps a dialog from being shown on an activity that is closing.
        // The dialog cannot be cancelled, and its button opens this app's settings page and
        // finishes the activity.
        if (!this.isFinishing) {
            AlertDialog.Builder(this)
                .setTitle("APP需要您提供位置權限")
                .setMessage(
                    "APP需要您提供位置權限，並選擇一律允許。\nAPP需要您提供位置權限，" +
                        "當登山健行時APP才能紀錄您的位置訊息產生軌跡。" +
                        "選擇一律允許，APP才能在背景時（包含跳出APP、切換到其他APP、關閉手機螢幕）持續" +
                        "紀錄。除了紀錄、任務紀錄、回報、查看回報、取得附近的路線、指北針、建立離線地圖、SOS功能以外，山行手帳APP不會使用您的位置訊息。"
                )
                .setCancelable(false)
                .setPositiveButton(R.string.got_it) { dialogPositive, which ->
                    val packageNameIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    packageNameIntent.data = Uri.fromParts("package", packageName, null)
                    startActivity(packageNameIntent)
                    finish()
                }.show()
        }
    }

    fun showOpenPermissionDialog(type: String) {
        // "permission_setting_page" sends the user to the app settings and finishes this screen.
        // Any other type, such as "permission_check" from checkLoginState, requests the
        // permissions again.
        if (!this.isFinishing) {
            AlertDialog.Builder(this)
                .setTitle("山行手帳APP需要您提供以下權限授權")
                .setMessage(
                    "1.位置權限：APP需要您提供位置權限，當登山健行時APP" +
                        "才能紀錄您的位置訊息產生軌跡。並且需要您選擇一律允許，" +
                        "APP才能在背景時（包含跳出APP、切換到其他APP、關閉手機螢幕）持續紀錄。" +
                        "除了紀錄、任務紀錄、回報、查看回報、取得附近的路線、指北針、建立離線地圖、" +
                        "SOS" +
                        "功能" +
                        "以外，山行手帳APP不會使用您的位置訊息。\n\n" +
                        "2.相機權限：APP需要您提供相機權限，才能在紀錄、回報時使用" +
                        "相機功能。\n\n" +
                        "3.儲存空間權限：APP需要您提供儲存空間權限，才能產生、下載與" +
                        "匯入軌跡、保存與讀取照片、下載任務與離線地圖。\n\n" +
                        "4.聯絡人權限(可選)：APP需要您提供聯絡人權限，當您從信箱等地方" +
                        "匯入軌跡時才能順利匯入。若您目前不需要從外部匯入軌跡時可以拒絕聯絡人權限的授權。\n\n" +
                        "以上權限說明，若您仍不放心，可以在不使用山行手帳APP時至手機設定->應用程式->" +
                        "山行手帳內取消權限授權，當您再次使用山行手帳APP時再重新給予權限。"
                )
                .setCancelable(false)
                .setPositiveButton(R.string.got_it) { dialogPositive, which ->
                    if (type == "permission_setting_page") {
                        val packageNameIntent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        packageNameIntent.data = Uri.fromParts("package", packageName, null)
                        startActivity(packageNameIntent)
                        finish()
                    } else {
                        DeviceChecker.checkAllPermission(this)
                    }
                }.show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupAppleWebviewDialog(url: String) {
        // Each call builds a new dialog and WebView and replaces appleDialog. JavaScript is turned
        // on for Apple's sign-in page.
        appleDialog = Dialog(this)
        val webView = WebView(this)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        appleDialog.setContentView(webView)
        appleDialog.show()
    }

    /**
     * Target of the Graph "me" response; the field names must match the requested "id" and "name"
     * keys.
     */
    data class FacebookUser(
        val id: String,
        val name: String
    )

    /**
     * An inner class, so it can call ssoSocialLogin and read appleDialog and the device fields of
     * the activity.
     */
    inner class AppleWebViewClient : WebViewClient() {
        @SuppressLint("LongLogTag")
        private fun handleUrl(url: String) {
            // success "true" sends the appleid and username to ssoSocialLogin as provider "Apple",
            // and the literal username "NULL" is turned into "". success "false" shows a toast. A
            // missing success parameter does nothing, because equals on a null String? returns
            // false.
            val uri = Uri.parse(url)
            val success = uri.getQueryParameter("success")
            if (success.equals("true")) {
                val appleId = uri.getQueryParameter("appleid") ?: ""
                var username = uri.getQueryParameter("username") ?: ""
                if (username == "NULL") {
                    username = ""
                }
                ssoSocialLogin(
                    SocialLoginRequest("Apple", appleId, ssoDeviceType, ssoDevice, ssoVersion),
                    username
                )
            } else if (success.equals("false")) {
                Toast.makeText(applicationContext, "Apple 登入異常", Toast.LENGTH_LONG).show()
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val height: Int

            // Sizes the WebView to 90% of the window's visible height; a visible frame 2000 px
            // tall gives 1800.
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            height = (r.height() * 0.9f).toInt()
            val params = view?.layoutParams
            params?.height = height
            view?.setLayoutParams(params)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The request-based overload: redirect URLs are passed to handleUrl, and the dialog
            // closes once the URL carries a success parameter.
            if (request?.url.toString().startsWith(APPLE_REDIRECT_URL)) {
                handleUrl(request?.url.toString())
                if (request?.url.toString().contains("success=")) {
                    appleDialog.dismiss()
                }

                return true
            }
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The older string-based overload: redirect URLs are handled here, and returning false
            // for every other URL lets the WebView load it normally.
            if (url.startsWith(APPLE_REDIRECT_URL)) {
                handleUrl(url)
                if (url.contains("success=")) {
                    appleDialog.dismiss()
                }
                return true
            }
            return false
        }
    }
}
