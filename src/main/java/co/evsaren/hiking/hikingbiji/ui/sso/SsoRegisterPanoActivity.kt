/*
 * Collects the sign-up form and checks it locally, then with the server, before opening
 * SsoValidationActivity. checkAndContinue validates all fields at once, requires the privacy box,
 * builds a RegisterRequest and disables the next button. checkRecommendCode and then checkAccount
 * run as a chain, and each calls the next step only on a 2xx answer. errorOr supplies the shared
 * callback that re-enables the button and shows any server error.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.databinding.ActivitySsoRegisterPasswordBinding

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up with account and password: name, phone, account, password (twice), an optional recommend code and the
 * privacy consent. The recommend code and the account are checked with the SSO API, then SsoValidationActivity
 * sends the verification code and registers.
 */
class SsoRegisterPanoActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySsoRegisterPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoRegisterPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            imageViewBackButton.setOnClickListener { onBackPressed() }
            linkH2uPrivacy.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.example/Privacy")))
            }
            buttonSsoNext.setOnClickListener { checkAndContinue() }
        }
    }

    private fun checkAndContinue() {
        val name = binding.textinputUsername.text.toString().trim()
        val phoneNumber = binding.textinputPhoneNumber.text.toString().trim()
        val account = binding.textinputAccount.text.toString().trim()
        // Unlike the other fields, the passwords are not trimmed, so leading or trailing spaces
        // count.
        val mima = binding.textinputPassword.text.toString()
        val reCheckMima = binding.textinputPasswordRepeat.text.toString()
        val recommendCode = binding.textinputRecommendCode.text.toString().trim()

        // Every field's error is set or cleared before returning, so all problems show after one
        // tap.
        binding.textinputlayoutUsername.error = if (name.isEmpty()) getString(R.string.sso_hint_username) else null
        binding.textinputlayoutPhoneNumber.error = if (phoneNumber.isEmpty()) getString(R.string.sso_hint_phone) else null
        binding.textinputlayoutAccount.error = if (account.isEmpty()) getString(R.string.sso_hint_account) else null
        binding.textinputlayoutPassword.error = if (mima.isEmpty()) getString(R.string.sso_hint_password) else null
        // Compares the raw strings: "abc1" against "abc2" sets the mismatch error. Two empty
        // entries match, so only the empty-password error shows.
        binding.textinputlayoutPasswordRepeat.error = if (mima != reCheckMima) getString(R.string.sso_password_mismatch) else null
        if (name.isEmpty() || phoneNumber.isEmpty() || account.isEmpty() || mima.isEmpty() || mima != reCheckMima) {
            return
        }
        // Checked only after the fields pass, so an incomplete form shows field errors rather than
        // this toast.
        if (!binding.checkboxH2uPrivacy.isChecked) {
            Toast.makeText(applicationContext, getString(R.string.sso_agree_first), Toast.LENGTH_LONG).show()
            return
        }

        // Built before any network call, so SsoValidationActivity receives the form as it was at
        // this tap. socialType is the name of SOCIAL_TYPE.Pano.
        val registerRequest = RegisterRequest(
            name,
            binding.spinnerCountryCode.selectedItem.toString(),
            phoneNumber,
            "",
            account,
            mima,
            reCheckMima,
            recommendCode,
            "",
            SsoLoginActivity.Companion.SOCIAL_TYPE.Pano.name,
            "",
            ""
        )
        binding.buttonSsoNext.isEnabled = false
        // The account is checked only after the recommend code passes. A failure at either step
        // shows a toast and stops the chain.
        checkRecommendCode(recommendCode) {
            checkAccount(account) {
                val intent = Intent(this, SsoValidationActivity::class.java)
                intent.putExtra("registerRequest", registerRequest)
                startActivity(intent)
            }
        }
    }

    private fun checkAccount(account: String, onValid: () -> Unit) {
        NormalRetrofit.getsInstance().api.ssoCheckRegisterUserInfo(account, "").enqueue(errorOr(onValid))
    }

    private fun checkRecommendCode(recommendCode: String, onValid: () -> Unit) {
        // An empty code needs no server check, so the next step runs at once.
        if (recommendCode.isEmpty()) {
            onValid()
            return
        }
        NormalRetrofit.getsInstance().api.ssoCheckRecommendCode(recommendCode).enqueue(errorOr(onValid))
    }

    /** A callback that goes on when the SSO API answers 2xx and otherwise shows its message. */
    private fun errorOr(onValid: () -> Unit) = object : Callback<ResponseBody> {
        // Retrofit on Android delivers this on the main thread, so the button and toast can be
        // touched directly.
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            binding.buttonSsoNext.isEnabled = true
            if (response.isSuccessful) {
                onValid()
            } else {
                Toast.makeText(applicationContext, "發生錯誤：${response.errorBody()?.string() ?: response.code()}", Toast.LENGTH_LONG).show()
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            binding.buttonSsoNext.isEnabled = true
            Toast.makeText(applicationContext, "發生錯誤：$t", Toast.LENGTH_LONG).show()
        }
    }
}
