/*
 * Runs the verification step of a third-party sign-up: the activity takes a RegisterRequest from
 * its launching intent, sends a code by SMS or email, reads that code from six single-character
 * fields, then submits the registration and logs the user in. The send button leads through a
 * 30-second lockout into ssoSendVerificationCode. The field watcher leads through
 * checkInputsValidity into the verificationCode field. The submit button leads to ssoRegister and,
 * on success, to userLogin. validationMode is shared state that picks the endpoint, request class
 * and receiving address, and only switchValidationMode changes it. After a successful login the
 * token is saved to shared preferences and a dialog offers a link for binding the account.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.LoginResponse
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.PanoLoginRequest
import co.evsaren.hiking.hikingbiji.data.webService.ssoLogin.SocialLoginRequest
import co.evsaren.hiking.hikingbiji.databinding.ActivitySsoValidationBinding
import co.evsaren.hiking.hikingbiji.databinding.DialogSsoBindingRemindingBinding
import co.evsaren.hiking.hikingbiji.databinding.DialogSsoValidationEmailBinding
import co.evsaren.hiking.hikingbiji.databinding.DialogSsoValidationWarningBinding

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SsoValidationActivity : AppCompatActivity() {

    /**
     * Body for the SMS endpoint; Gson uses the property name as written, so the JSON key is
     * PhoneNumber.
     */
    data class SendSMSCodeRequest(
        val PhoneNumber: String
    )

    /**
     * Body for the email endpoint, serialized with the key Email; ssoSendVerificationCode fills it
     * from the same receive field as the SMS body.
     */
    data class SendEmailCodeRequest(
        val Email: String
    )

    /**
     * While true, the first try at switching to email opens the SMS help dialog instead of
     * switching. Only that dialog's email button clears it, and from then on switching goes
     * straight through.
     */
    private var isFirstOpen: Boolean = true
    private lateinit var binding: ActivitySsoValidationBinding
    /**
     * Assigned only when the intent carries a RegisterRequest; switchValidationMode reads it when
     * returning to phone mode, and its listener is attached only in that same case.
     */
    private lateinit var phoneNumber: String
    /**
     * Rebuilt on every keystroke as the six fields joined in order, even when some are empty, and
     * sent unchanged by ssoRegister.
     */
    private var verificationCode: String = ""
    /**
     * Starts in PHONE, matching onCreate placing the phone number in the receive field.
     */
    private var validationMode = ValidationMode.PHONE

    /**
     * One watcher is shared by all six code fields. Only afterTextChanged acts: each edit re-runs
     * the focus advance and sets the submit button's enabled state and colours together.
     */
    private val watcher  = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val isReady = checkInputsValidity()
            binding.buttonSsoValidation.isEnabled = isReady
            if(isReady){
                enableSubmitButton()
            }else{
                disableSubmitButton()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The key must match the name the launching screen used; a missing extra gives null and
        // takes the error-toast branch.
        val registerRequest = intent.getParcelableExtra<RegisterRequest>("registerRequest")

        binding.apply {
            listOf(
                edittextCode1,
                edittextCode2,
                edittextCode3,
                edittextCode4,
                edittextCode5,
                edittextCode6
            ).forEach { it.addTextChangedListener(watcher) }

            imageViewBackButton.setOnClickListener {
                onBackPressed()
            }

            // Without a request only the back button is wired; the switch, send and submit buttons
            // get no listeners, so the screen does nothing else.
            if (registerRequest == null){
                Toast.makeText(applicationContext,"發生錯誤：第三方登入錯誤，請重新啟動",Toast.LENGTH_LONG).show()
            }else{
                phoneNumber = registerRequest.phoneNumber
                textinputReceive.setText(phoneNumber)

                switchValidationMode.setOnClickListener {
                    switchValidationMode()
                }

                buttonSendCode.setOnClickListener {
                    handleSendButtonState(registerRequest)
                }

                buttonSsoValidation.setOnClickListener {
                    ssoRegister(registerRequest)
                }


            }

        }
    }

    /**
     * Moves focus forward from each field that holds exactly one character. Several focus requests
     * can fire in one pass and the last wins, so with fields 1–3 filled focus ends on field 4.
     * Returns true only when all six fields are non-empty. As a side effect it stores their joined
     * text, so "1","2","3","","","" gives false and verificationCode "123".
     */
    private fun checkInputsValidity(): Boolean {
        val edittextElements = with(binding) {
            listOf(
                edittextCode1,
                edittextCode2,
                edittextCode3,
                edittextCode4,
                edittextCode5,
                edittextCode6
            )
        }
        // Indices 0 to 4 only, because the sixth field has no next field to focus.
        for (i in 0 until edittextElements.size - 1) {
            if (edittextElements[i].text.toString().length == 1) {
                edittextElements[i + 1].requestFocus()
            }
        }
        // also runs after all() whatever it returns, so verificationCode always mirrors the
        // current fields.
        return edittextElements.all { it.text.toString().isNotEmpty() }
            .also {
                verificationCode = edittextElements.joinToString("") { it.text.toString() }
            }
    }

    /**
     * Disabling and the inactive colours change together. ssoRegister calls this before each
     * network call, so a second tap can't send a duplicate request.
     */
    private fun disableSubmitButton() {
        binding.buttonSsoValidation.isEnabled = false
        val inactiveColor = resources.getColor(R.color.sso_button_inactive_background)
        binding.buttonSsoValidation.backgroundTintList = ColorStateList.valueOf(inactiveColor)
        binding.buttonSsoValidation.setTextColor(resources.getColor(R.color.sso_button_inactive_text))
    }

    /**
     * Every failure path in ssoRegister and userLogin calls this so the user can retry; the
     * success path never does.
     */
    private fun enableSubmitButton() {
        binding.buttonSsoValidation.isEnabled = true
        val activeColor = resources.getColor(R.color.sso_button_active_background)
        binding.buttonSsoValidation.backgroundTintList = ColorStateList.valueOf(activeColor)
        binding.buttonSsoValidation.setTextColor(resources.getColor(R.color.sso_button_active_text))
    }

    private fun getDoubleIndentedText(text: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(LeadingMarginSpan.Standard(60, 100), spannableString.length - text.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
    private fun getIndentedText(text: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(LeadingMarginSpan.Standard(30, 50), spannableString.length - text.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
    /**
     * Locks the send button, then starts a countdown of 30 s in 1 s ticks and sends the code right
     * away. The button stays locked for the full 30 s whether the send succeeds or fails, and
     * onFinish restores its colours and enabled state. toSeconds truncates, so 29 500 ms left
     * shows 29.
     */
    private fun handleSendButtonState(registerRequest: RegisterRequest){
        binding.buttonSendCode.isEnabled = false
        val inactiveColor = resources.getColor(R.color.sso_button_inactive_background)
        binding.buttonSendCode.backgroundTintList = ColorStateList.valueOf(inactiveColor)
        binding.buttonSendCode.setTextColor(resources.getColor(R.color.sso_button_inactive_text))


        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Calculate the remaining seconds
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                binding.apply {
                    textViewValidationCountdown.visibility = View.VISIBLE
                    textViewValidationCountdown.text = "發送倒數 $seconds 秒"
                }
            }

            override fun onFinish() {
                binding.apply {
                    textViewValidationCountdown.text = ""
                    textViewValidationCountdown.visibility = View.INVISIBLE

                    val activeColor = resources.getColor(R.color.sso_button_active_background)
                    buttonSendCode.backgroundTintList = ColorStateList.valueOf(activeColor)
                    buttonSendCode.setTextColor(resources.getColor(R.color.sso_button_active_text))
                    buttonSendCode.isEnabled = true
                }
            }
        }.start()
        // Called after the timer starts, so the lockout is already showing even if the request
        // fails at once.
        ssoSendVerificationCode()
    }

    /**
     * Lists reasons an SMS may not arrive. Its email button clears isFirstOpen before calling
     * switchValidationMode, so that call takes the switching branch and does not reopen this
     * dialog. Cancel leaves the mode and isFirstOpen unchanged, so the next switch shows the
     * dialog again.
     */
    private fun showDialogEmailValidation(){
        val dialogView = DialogSsoValidationEmailBinding.inflate(layoutInflater)
        val view = dialogView.root
        val dialog = AlertDialog.Builder(this).setView(view).create()

        dialogView.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogView.buttonEmailValidation.setOnClickListener{
            isFirstOpen = false
            switchValidationMode()
            dialog.dismiss()
        }

        // The second call replaces this one, so the inset drawable is the background that stays.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_sso_dialog)
        val textViewContent = dialogView.textViewContent

        // Lets the long help text scroll inside the dialog instead of being cut off.
        textViewContent.movementMethod = ScrollingMovementMethod()
        val spannableString = SpannableStringBuilder()

        // Add indentation for first-level items
        spannableString.append("可能會導致收不到簡訊驗證碼的情況有以下幾種，建議您嘗試以下方法：\n\n")
        spannableString.append(getIndentedText("• 請您再次確認輸入的手機號碼是否正確。")).append("\n")
        spannableString.append(getIndentedText("• 訊號不佳或者網路壅塞皆會導致無法收取驗證碼，建議可至訊號通順良好的地方再次獲取驗證碼，或者稍後重新獲取即可。")).append("\n")
        spannableString.append(getIndentedText("• 請確認是否有設定來電攔截APP (e.g. Whoscall)，如果有設定到黑名單，由於驗證簡訊通常為系統大量發送訊息，很可能被手機判為廣告，請解除攔截或封鎖，避免簡訊接收失敗。")).append("\n")
        spannableString.append(getIndentedText("• 確認手機是否開啟「手機勿擾模式」，導致簡訊接收失敗，如有設勿擾模式，請自行調整手機設定。")).append("\n")
        spannableString.append(getIndentedText("• 若您使用 iOS 手機，訊息裡的設定請不要使用 3rd party 程式來封鎖/過濾黑名單聯絡人，避免簡訊接收失敗。")).append("\n")
        spannableString.append(getIndentedText("• 部分電信業者有提供的＂拒收企業簡訊＂功能，該功能可能導致無法正常接受驗證碼簡訊。解除流程可能因業者系統升級而有所不同，請見電信業者官網為主，若需查詢、關閉此功能請自行洽詢所屬電信商。")).append("\n")
        // A sub-point of the carrier item above it, so it uses the deeper indent.
        spannableString.append(getDoubleIndentedText("。 以中華電信為例：登入 emome 網站後，點選 “拒收企業簡訊“，確認此服務是否 “未申請” 狀態。若申請可能導致簡訊停用而無法正常接收企業簡訊。(據官網說明，關閉後要4個小時後才可以再正常接收，若不熟悉操作也可以直接打給中華電信客服。")).append("\n\n")
        spannableString.append("除了上述情況外，若仍無法收受簡訊驗證碼，建議您可依以下方式進行手機操作排除以下狀況：\n\n")
        spannableString.append(getIndentedText("• 確認手機儲存空間，若儲存空間已滿將無法收受簡訊驗證碼。")).append("\n")
        spannableString.append(getIndentedText("• 更新收受簡訊的 APP 至最新版本。")).append("\n")
        spannableString.append(getIndentedText("• 清除簡訊 APP 的 Cache（清除緩存）。")).append("\n")
        spannableString.append(getIndentedText("• 開啟並關閉飛航模式，重啟行動訊號環境。")).append("\n")
        spannableString.append(getIndentedText("• 將手機重啟。")).append("\n")
        spannableString.append(getIndentedText("• 若上述仍無法排除，請您更換手機或門號進行驗證。")).append("\n")
        textViewContent.text = spannableString
        dialog.show()
    }
    /**
     * Shows the server's raw error text as the dialog title; only ssoRegister calls it, for
     * non-2xx responses that carry an error body.
     */
    private fun showWarningDialog(errorMessage: String) {
        val dialogBinding = DialogSsoValidationWarningBinding.inflate(layoutInflater)
        val view = dialogBinding.root

        dialogBinding.dialogTitle.text = errorMessage

        val dialog = AlertDialog.Builder(this).setView(view).create()

        dialogBinding.buttonClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_sso_dialog)
        dialog.show()
    }

    /**
     * Copies the incoming request with two slots replaced. The email slot gets the typed address
     * in email mode and the original email otherwise; the code slot gets verificationCode. Pano
     * accounts post to ssoRegister and every other social type to ssoSocialRegister. On success it
     * logs in with the original requestInfo and leaves submit disabled.
     */
    private fun ssoRegister(requestInfo: RegisterRequest) {
        disableSubmitButton()
        val recieveCode = if (validationMode == ValidationMode.EMAIL) binding.textinputReceive.text.toString() else requestInfo.email
        // Arguments are positional, so their order must match RegisterRequest's constructor.
        val ssoRegistrationData = RegisterRequest(
            requestInfo.name,
            requestInfo.phoneNumberAreaCode,
            requestInfo.phoneNumber,
            recieveCode,
            requestInfo.account,
            requestInfo.mima,
            requestInfo.reCheckMima,
            requestInfo.isRecommended,
            verificationCode,
            requestInfo.socialType,
            requestInfo.socialUserId,
            requestInfo.socialUserToken
        )
        val gson = Gson()
        val jsonRequest = gson.toJson(ssoRegistrationData)

        val requestBody = jsonRequest.toRequestBody("application/json".toMediaTypeOrNull())

        val ssoDataService = NormalRetrofit.getsInstance().api
        // Kotlin enum valueOf throws IllegalArgumentException if socialType is not an exact
        // constant name.
        val call =  if(SsoLoginActivity.Companion.SOCIAL_TYPE.valueOf(requestInfo.socialType) == SsoLoginActivity.Companion.SOCIAL_TYPE.Pano){
            ssoDataService.ssoRegister(requestBody)
        }else{
            ssoDataService.ssoSocialRegister(requestBody)
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val statusCode = response.code()
                val responseData = response.body()

                // The same range that response.isSuccessful checks.
                if (statusCode in 200..299) {
                    Toast.makeText(applicationContext, "註冊成功", Toast.LENGTH_LONG).show()
                    userLogin(requestInfo)
                } else {
                    val errorBody = response.errorBody()
                    if(errorBody!= null){
                        // string() reads the error body once; it cannot be read again afterwards.
                        showWarningDialog(errorBody.string())
                        enableSubmitButton()
                    }else{
                        Toast.makeText(applicationContext, "註冊發生不明錯誤 $statusCode", Toast.LENGTH_LONG).show()
                        enableSubmitButton()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(applicationContext, "註冊異常 $t", Toast.LENGTH_LONG).show()
                enableSubmitButton()
            }
        })
    }

    /**
     * Sends to whatever the receive field holds: the stored phone number in phone mode, or the
     * typed address in email mode. validationMode picks both the request class and the endpoint,
     * so they always match. The outcome only shows toasts; the send button's lockout is left to
     * the countdown.
     */
    private fun ssoSendVerificationCode() {
        // Trimmed so stray spaces around a typed address are not sent; this local hides the
        // phoneNumber field.
        var phoneNumber =  binding.textinputReceive.text.toString().trim()

        val sendingRequest = if(validationMode == ValidationMode.PHONE){
            SendSMSCodeRequest(phoneNumber)
        } else{
            SendEmailCodeRequest(phoneNumber)
        }

        val gson = Gson()
        val jsonRequest = gson.toJson(sendingRequest)

        val requestBody = jsonRequest.toRequestBody("application/json".toMediaTypeOrNull())

        val ssoDataService = NormalRetrofit.getsInstance().api
        val call =  if(validationMode == ValidationMode.PHONE){
            ssoDataService.ssoSendSMSCode(requestBody)
        } else{
            ssoDataService.ssoSendEmailCode(requestBody)
        }

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val statusCode = response.code()
                val responseData = response.body()

                if (response.isSuccessful){
                    Toast.makeText(applicationContext, "驗證碼發送成功", Toast.LENGTH_LONG).show()
                    // Reading the body consumes and closes it; its content is not used.
                    responseData?.string()
                } else {
                    val errorBody = response.errorBody()
                    if(errorBody!= null){
                        Toast.makeText(applicationContext, "發生錯誤：$statusCode:${errorBody.string()}", Toast.LENGTH_LONG).show()
                    }else{
                        Toast.makeText(applicationContext, "發生不明錯誤 $statusCode", Toast.LENGTH_LONG).show()

                    }
                }
            }

            // Covers transport failures such as no network; no server status is available here.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(applicationContext, "SendVerificationCodeRequest Failed:$t", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Email to phone restores the phone icon and labels, puts the stored phone number back and
     * locks the field. Phone to email only opens the help dialog while isFirstOpen is true.
     * Otherwise it shows the email icon and labels, then clears and unlocks the field for typing.
     * The code fields and verificationCode are left as they were.
     */
    private fun switchValidationMode() {
        if(validationMode == ValidationMode.EMAIL){
            binding.imageValidation.setImageResource(R.drawable.image_sso_phone_validation)
            binding.switchValidationMode.text = "使用Email驗證"
            binding.textViewValidationTitle.text = "手機驗證"
            binding.textviewTarget.text = "手機"
            validationMode= ValidationMode.PHONE
            binding.textinputReceive.setText(phoneNumber)
            binding.textinputReceive.isEnabled = false
        } else {
            if(isFirstOpen){
                showDialogEmailValidation()
            } else {
                binding.imageValidation.setImageResource(R.drawable.image_sso_email_validation)
                binding.switchValidationMode.text = "使用簡訊驗證"
                binding.textViewValidationTitle.text = "Email驗證"
                binding.textviewTarget.text = "Email"
                validationMode= ValidationMode.EMAIL
                binding.textinputReceive.setText("")
                binding.textinputReceive.isEnabled = true
            }

        }
        // Asks the four changed views to redraw.
        binding.imageValidation.invalidate()
        binding.switchValidationMode.invalidate()
        binding.textviewTarget.invalidate()
        binding.textViewValidationTitle.invalidate()

    }

    /**
     * Builds a PanoLoginRequest from account and mima, or a SocialLoginRequest from socialType and
     * socialUserId. Both carry "android", the device model and the OS release, and the socialType
     * decides the endpoint. A successful reply must hold a token with at least two space-separated
     * parts, and parseSsoToken must get a non-empty id from the second. Any other outcome shows a
     * toast and re-enables submit.
     */
    private fun userLogin(registerRequest: RegisterRequest) {
        // Both branches below assign it, so the empty start value is never sent.
        var jsonRequest : String = ""

        if (SsoLoginActivity.Companion.SOCIAL_TYPE.valueOf(registerRequest.socialType) == SsoLoginActivity.Companion.SOCIAL_TYPE.Pano){
            val userLoginData = PanoLoginRequest(
                registerRequest.account,
                registerRequest.mima,
                "android",
                Build.MODEL,
                Build.VERSION.RELEASE
            )
            jsonRequest = Gson().toJson(userLoginData)
        } else {
            val userLoginData = SocialLoginRequest(
                registerRequest.socialType,
                registerRequest.socialUserId,
                "android",
                Build.MODEL,
                Build.VERSION.RELEASE
            )
            jsonRequest = Gson().toJson(userLoginData)
        }

        val requestBody = jsonRequest.toRequestBody("application/json".toMediaTypeOrNull())

        val ssoDataService = NormalRetrofit.getsInstance().api
        val call =  if(SsoLoginActivity.Companion.SOCIAL_TYPE.valueOf(registerRequest.socialType) == SsoLoginActivity.Companion.SOCIAL_TYPE.Pano){
            ssoDataService.ssoPanoLogin(requestBody)
        } else {
            ssoDataService.ssoSocialLogin(requestBody)
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val statusCode = response.code()
                val responseData = response.body()

                when {
                    response.isSuccessful -> {
                        if(responseData != null){
                            val responseBody = responseData.string()
                            val loginResponse = Gson().fromJson(
                                responseBody,
                                LoginResponse::class.java
                            )
                            // "Bearer abc.def" splits into ["Bearer","abc.def"], so index 1 is the
                            // bare token. A token with no space gives one part and takes the
                            // damaged-data branch.
                            val tokenString = loginResponse.token.split(" ")
                            if (tokenString.size>= 2){

                                val ssoToken = tokenString[1]
                                val ssoId = SsoLoginActivity.parseSsoToken(ssoToken)
                                if(ssoId.isNotEmpty()){
                                    // commit() writes synchronously, so the token and id are saved
                                    // before the bind dialog appears. Any reader must use the same
                                    // file name and keys.
                                    getSharedPreferences(
                                        "BijiNoteUserLoginInfo",
                                        Context.MODE_PRIVATE
                                    ).edit()
                                        .putString("SSOTOKEN", ssoToken)
                                        .putString("SSOID", ssoId)
                                        .commit()

                                    val dialogView = DialogSsoBindingRemindingBinding.inflate(layoutInflater)
                                    val view = dialogView.root
                                    val dialog = AlertDialog.Builder(this@SsoValidationActivity).setView(view).create()

                                    // Dismisses the dialog and hands the bind URL to another app
                                    // via ACTION_VIEW. The "+" in the query stands for the space
                                    // in "Bearer token". This activity is not finished here.
                                    dialogView.buttonNext.setOnClickListener {
                                        dialog.dismiss()
                                        val deepLink = NormalRetrofit.SSO_BIND_URL + "Connect?client_id=YOUR_CLIENT_ID&type=first&token=Bearer+$ssoToken"
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                                        startActivity(intent)
                                    }
                                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    dialog.window?.setBackgroundDrawableResource(R.drawable.inset_sso_dialog)
                                    dialog.show()
                                }
                                else {
                                    Toast.makeText(applicationContext, "登入憑證毀損", Toast.LENGTH_LONG).show()
                                    enableSubmitButton()
                                }
                            }
                            else {
                                Toast.makeText(applicationContext, "登入資料毀損", Toast.LENGTH_LONG).show()
                                enableSubmitButton()
                            }
                        }else {
                            Toast.makeText(applicationContext, "登入發生不明錯誤 $statusCode", Toast.LENGTH_LONG).show()
                            enableSubmitButton()
                        }
                    }
                    else -> {
                        val errorBody = response.errorBody()
                        if(errorBody!= null){
                            val errorMessage = errorBody.string()
                            Toast.makeText(applicationContext, "登入錯誤 $statusCode:$errorMessage", Toast.LENGTH_LONG).show()
                            enableSubmitButton()
                        }else{
                            Toast.makeText(applicationContext, "登入發生不明錯誤 $statusCode", Toast.LENGTH_LONG).show()
                            enableSubmitButton()
                        }
                    }
                }
            }
            // Network or parsing failure; submit is re-enabled so the user can retry the whole
            // registration.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(applicationContext, "登入異常 $t", Toast.LENGTH_LONG).show()
                enableSubmitButton()
            }
        })

    }

}
