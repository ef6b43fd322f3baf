/*
 * Completes a social sign-up. onCreate reads the social extras, prefills the name and wires the
 * buttons. checkAndContinue validates the name, the phone and the privacy box, builds a
 * RegisterRequest holding the social type and user id, and opens SsoValidationActivity. A
 * non-empty recommend code is first checked with the server, and only a 2xx answer continues.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.databinding.ActivitySsoRegisterBinding

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up for a social account that has no SSO account yet (SocialLogin answered 404). The extras username,
 * socialUserId and socialType come from SsoLoginActivity; the user adds a phone number, an optional recommend code
 * and the privacy consent, then SsoValidationActivity sends the verification code and registers.
 */
class SsoRegisterSocialActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySsoRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string. Both values are captured by the next-button
        // listener for the life of the screen.
        val socialUserId = intent.getStringExtra("socialUserId") ?: ""
        val socialType = intent.getStringExtra("socialType") ?: ""

        binding.apply {
            // The prefilled name stays editable, and checkAndContinue reads whatever the field
            // holds at tap time.
            textinputUsername.setText(intent.getStringExtra("username") ?: "")
            imageViewBackButton.setOnClickListener { onBackPressed() }
            linkH2uPrivacy.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.example/Privacy")))
            }
            buttonSsoNext.setOnClickListener { checkAndContinue(socialType, socialUserId) }
        }
    }

    private fun checkAndContinue(socialType: String, socialUserId: String) {
        val name = binding.textinputUsername.text.toString().trim()
        val phoneNumber = binding.textinputPhoneNumber.text.toString().trim()
        val recommendCode = binding.textinputRecommendCode.text.toString().trim()

        // Both errors are set or cleared before returning, so each tap shows the current state of
        // both fields.
        binding.textinputlayoutUsername.error = if (name.isEmpty()) getString(R.string.sso_hint_username) else null
        binding.textinputlayoutPhoneNumber.error = if (phoneNumber.isEmpty()) getString(R.string.sso_hint_phone) else null
        if (name.isEmpty() || phoneNumber.isEmpty()) {
            return
        }
        if (!binding.checkboxH2uPrivacy.isChecked) {
            Toast.makeText(applicationContext, getString(R.string.sso_agree_first), Toast.LENGTH_LONG).show()
            return
        }

        // Compared with the password sign-up, the account and both password positions are empty
        // here, and socialType and socialUserId come from the extras.
        val registerRequest = RegisterRequest(
            name,
            binding.spinnerCountryCode.selectedItem.toString(),
            phoneNumber,
            "",
            "",
            "",
            "",
            recommendCode,
            "",
            socialType,
            socialUserId,
            ""
        )
        // Shared by the direct path and the server-checked path, so both open
        // SsoValidationActivity with the same request.
        val next = {
            val intent = Intent(this, SsoValidationActivity::class.java)
            intent.putExtra("registerRequest", registerRequest)
            startActivity(intent)
        }
        // Without a code, no call is made and the button is never disabled.
        if (recommendCode.isEmpty()) {
            next()
            return
        }
        binding.buttonSsoNext.isEnabled = false
        NormalRetrofit.getsInstance().api.ssoCheckRecommendCode(recommendCode).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                binding.buttonSsoNext.isEnabled = true
                if (response.isSuccessful) {
                    next()
                } else {
                    // Any non-2xx answer shows the fixed invalid-code message rather than the
                    // server body.
                    Toast.makeText(applicationContext, getString(R.string.sso_recommend_code_invalid), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.buttonSsoNext.isEnabled = true
                Toast.makeText(applicationContext, "發生錯誤：$t", Toast.LENGTH_LONG).show()
            }
        })
    }
}
