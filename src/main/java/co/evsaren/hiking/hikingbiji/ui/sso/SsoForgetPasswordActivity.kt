/*
 * Asks the SSO service to send a forgotten password to the account's phone or e-mail. A tap on
 * textview_switch flips validationMode and shows the matching input row. A tap on send reads the
 * fields, builds a ForgetMimaRequest for the chosen channel, posts it as JSON and waits for the
 * answer. The send button stays disabled while the call is pending; success closes the screen, and
 * failure keeps it open with a toast.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.databinding.ActivitySsoForgetPasswordBinding

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forgotten password: the account plus the phone number or the e-mail address on record (textview_switch
 * chooses which) go to ApplicationUser/ForgetMima, which sends a new password there.
 */
class SsoForgetPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySsoForgetPasswordBinding
    /**
     * Starts at PHONE. Only switchValidationMode changes it, and ssoForgetMima reads it to decide
     * which field to send.
     */
    private var validationMode = ValidationMode.PHONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            imageViewBackButton.setOnClickListener { onBackPressed() }
            textviewSwitch.setOnClickListener { switchValidationMode() }
            buttonSsoSend.setOnClickListener { ssoForgetMima() }
        }
    }

    private fun switchValidationMode() {
        // Toggles between the two modes, and the row visibility and link text below follow the new
        // value. After switching to EMAIL, the e-mail row shows and the link offers the phone
        // instead.
        validationMode = if (validationMode == ValidationMode.PHONE) ValidationMode.EMAIL else ValidationMode.PHONE
        val byPhone = validationMode == ValidationMode.PHONE
        binding.linearlayoutPhone.visibility = if (byPhone) View.VISIBLE else View.GONE
        binding.linearlayoutEmail.visibility = if (byPhone) View.GONE else View.VISIBLE
        binding.textviewSwitch.text = getString(if (byPhone) R.string.sso_forget_use_email else R.string.sso_forget_use_phone)
    }

    private fun ssoForgetMima() {
        val account = binding.textinputAccount.text.toString().trim()
        val email = binding.textinputEmail.text.toString().trim()
        val phoneNumber = binding.textinputPhoneNumber.text.toString().trim()
        // The error is set or cleared on every tap, so a corrected account removes the earlier
        // message.
        binding.textinputlayoutAccount.error = if (account.isEmpty()) getString(R.string.sso_hint_account) else null
        if (account.isEmpty()) {
            return
        }
        // Only the field for the current mode is filled and the other is null; Gson's default
        // leaves null fields out of the JSON.
        val request = if (validationMode == ValidationMode.PHONE) {
            ForgetMimaRequest(account, null, phoneNumber)
        } else {
            ForgetMimaRequest(account, email, null)
        }
        val requestBody = Gson().toJson(request).toRequestBody("application/json".toMediaTypeOrNull())

        // Stays disabled until one of the callbacks runs, so repeated taps cannot send a second
        // request in the meantime.
        binding.buttonSsoSend.isEnabled = false
        NormalRetrofit.getsInstance().api.ssoForgetMima(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                binding.buttonSsoSend.isEnabled = true
                if (response.isSuccessful) {
                    Toast.makeText(applicationContext, getString(R.string.sso_forget_sent), Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    // Shows the server's error body when there is one, otherwise the HTTP status
                    // code, such as 404.
                    Toast.makeText(applicationContext, "發生錯誤：${response.errorBody()?.string() ?: response.code()}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.buttonSsoSend.isEnabled = true
                Toast.makeText(applicationContext, "發生錯誤：$t", Toast.LENGTH_LONG).show()
            }
        })
    }
}
