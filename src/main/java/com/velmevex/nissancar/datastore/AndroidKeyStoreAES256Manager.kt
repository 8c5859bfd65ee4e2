/*
 * Encrypts and decrypts UTF-8 strings with an AES-256 GCM key kept in the Android keystore under
 * an alias, creating the key on first use. encrypt returns the ciphertext together with the IV the
 * cipher chose, and decrypt needs both back along with the same alias. The Base64 helpers turn
 * those byte arrays into text for storage and back.
 */
package com.velmevex.nissancar.datastore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object AndroidKeyStoreAES256Manager {

    const val DEFAULT_ALIAS = "yc_nissan_app_default_aes_key"

    /**
     * load(null) opens the AndroidKeyStore provider, which takes no file or password; it runs
     * once, when the object is first used.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    private fun getOrCreateSecretKey(alias: String): SecretKey {
        // A missing alias, or an entry that is not a secret key, gives null here, and a new key is
        // then generated under that alias.
        val entry = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
        return entry?.secretKey ?: generateSecretKey(alias)
    }

    private fun generateSecretKey(alias: String): SecretKey {
        // 使用 AndroidKeyStore 密鑰提供者來生成密鑰
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )

        // 創建一個 KeyGenParameterSpec 來指定密鑰的參數
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias, // 密鑰別名，用於在 Keystore 中唯一標識密鑰
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT // 密鑰的用途：加密和解密
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM) // 設置區塊模式為 GCM (Galois/Counter Mode)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE) // 使用 NoPadding 與 GCM 結合
            .setKeySize(256) // 設置 AES 密鑰大小為 256 位元
            .setRandomizedEncryptionRequired(true) // 要求加密時必須使用隨機初始化向量 (IV)
            .build()

        // 初始化密鑰生成器並生成密鑰
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    fun encrypt(plainText: String, alias: String = DEFAULT_ALIAS): EncryptedData {
        // 創建一個使用 AES/GCM 加密模式的 Cipher 實例
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        val secretKey = getOrCreateSecretKey(alias)

        // 初始化 Cipher 進行加密操作
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // GCM appends its authentication tag to the output, so cipherText is longer than the UTF-8
        // input; decrypt reads that tag back assuming 128 bits.
        val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        // Randomized encryption is required, so the keystore picks a fresh IV on each init; it
        // must be read back here and stored with the ciphertext.
        val initializationVector = cipher.iv

        return EncryptedData(cipherText, initializationVector)
    }

    /**
     * Any failure returns null instead of throwing. This includes an altered ciphertext or IV
     * failing the GCM tag check, and a key that was deleted and then recreated by
     * getOrCreateSecretKey.
     */
    fun decrypt(encryptedData: EncryptedData, alias: String = DEFAULT_ALIAS): String? {
        return try {
            // 創建一個使用 AES/GCM 解密模式的 Cipher 實例
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // 從 Android Keystore 中獲取或創建密鑰
            val secretKey = getOrCreateSecretKey(alias)
            // 創建一個 GCMParameterSpec，包含認證標籤長度和加密時使用的初始化向量 (IV)
            val spec = GCMParameterSpec(128, encryptedData.initializationVector) // 128 bits is the standard tag length for GCM

            // 初始化 Cipher 進行解密操作
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

            // 執行最終的解密操作
            val decryptedBytes = cipher.doFinal(encryptedData.cipherText)

            // 將解密後的位元組數組轉換為文字字串
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            System.err.println("解密失敗: ${e.message}")
            null
        }
    }

    /**
     * Once the key is deleted, data encrypted under this alias can no longer be decrypted, and the
     * next encrypt generates a new key; errors are printed and swallowed.
     */
    fun deleteKey(alias: String = DEFAULT_ALIAS) {
        try {
            keyStore.deleteEntry(alias)
            println("金鑰 '$alias' 已從 AndroidKeyStore 中刪除。")
        } catch (e: Exception) {
            e.printStackTrace()
            System.err.println("刪除金鑰 '$alias' 失敗: ${e.message}")
        }
    }

    /**
     * Base64.DEFAULT breaks long output into lines; decoding with the same flag accepts them.
     */
    fun encodeByteArrayToBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun decodeBase64ToByteArray(base64String: String): ByteArray {
        return Base64.decode(base64String, Base64.DEFAULT)
    }
}
