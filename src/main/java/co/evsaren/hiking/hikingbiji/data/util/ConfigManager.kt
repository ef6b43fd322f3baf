/*
 * Encrypts strings with AES under a key that is derived once by PBKDF2 and held in the object,
 * then returns the result as Base64 text. Both the init block and configString call generateConfig
 * while the key is null, so a key exists before the first encryption. The password, salt and
 * iteration count are constants, so every run derives the same key.
 */
package co.evsaren.hiking.hikingbiji.data.util

import java.security.spec.KeySpec
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.JvmStatic

object ConfigManager {
    private var config: SecretKey? = null
    private const val ALIAS = "CONFIG_KEY_PASSWORD_PLACEHOLDER"

    init {
        if(config == null) {
            generateConfig()
        }
    }

    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES"

    // Encrypts the input and returns it Base64-encoded; falls back to the plain input on failure
    @JvmStatic
    fun configString(input: String): String {
        try {
            if(config == null) {
                generateConfig()
            }
            config?.let {
                val cipher = Cipher.getInstance(TRANSFORMATION)
                cipher.init(Cipher.ENCRYPT_MODE, config)
                // Kotlin's toByteArray uses UTF-8 by default, so non-ASCII input is encrypted as
                // its UTF-8 bytes.
                val cipherBytes = cipher.doFinal(input.toByteArray())

                return Base64.getEncoder().encodeToString(cipherBytes)

            } ?: run {
                LogUtil.d("ConfigManager configString: config is null")
            }

        } catch (e: Exception) {
            LogUtil.d("ConfigManager configString Exception:${e}")

        }
        return input
    }

    // Derives the AES key from a fixed password and salt with PBKDF2
    @JvmStatic
    private fun generateConfig()  {
        val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        // This runs 65536 HMAC-SHA256 iterations and asks for 256 bits, so the encoded secret is
        // 32 bytes and serves as an AES-256 key.
        val spec: KeySpec = PBEKeySpec(ALIAS.toCharArray(), "salt".toByteArray(),  65536, 256)
        val secret = factory.generateSecret(spec)
        config = SecretKeySpec(secret.encoded, ALGORITHM)
    }
}
