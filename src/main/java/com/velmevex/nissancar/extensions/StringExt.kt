/*
 * Extension functions on String that hash text, derive a combined password hash, validate phone
 * and ID formats, mask or cut substrings, format numbers and encrypt or decrypt text. The two
 * keystore functions work as a pair: encryptWithKeystore writes "Base64(IV):Base64(CipherText)"
 * joined by IV_CIPHER_SEPARATOR, and decryptWithKeystore splits on the same separator, so it only
 * reads strings made with the same key alias. The aes256Encrypt and aes256Decrypt pair instead
 * take a Base64 key and IV from the caller and let exceptions propagate.
 */
package com.velmevex.nissancar.extensions

import android.util.Base64
import com.velmevex.nissancar.datastore.AndroidKeyStoreAES256Manager
import com.velmevex.nissancar.datastore.EncryptedData
import org.bouncycastle.jcajce.provider.digest.SHA3
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val IV_CIPHER_SEPARATOR = ":"

fun String.sha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    return bytes.joinToString(separator = "") {
        // Masking with 0xFF turns a signed byte into 0..255 before formatting, so -1 becomes "ff",
        // while 0x0A formats as "a" and is padded to "0a", keeping every byte at two hex
        // characters.
        val hex = (it.toInt() and 0xFF).toString(16)
        if (hex.length == 1) {
            "0${hex}"
        } else {
            hex
        }
    }
}

fun String.encryptOneIdPassword(time: String): String {
    // The SHA3-512 digest has 64 bytes, so sha512 is 128 hex characters.
    val bytes = SHA3.Digest512().digest(toByteArray())
    val sha512 = bytes.joinToString(separator = "") {
        "%02x".format(it)
    }
    val s1 = sha512.substring(0, 5)
    val s2 = sha512.substring(5)
    // The 64-character SHA-256 of time goes in after the first five digest characters, giving a
    // 192-character result.
    return s1 + time.sha256() + s2
}

fun String.isTwCallPhone(): Boolean {
    // Matches exactly ten digits beginning with "09", for example "0912345678".
    val reg = "^09\\d{8}$"
    return Regex(reg).matches(this)
}

/**
 * 將字串中特定索引範圍的字元替換為指定的遮罩字元。
 *
 * @param start 起始索引 (從 0 開始，包含當前位置)。
 * @param length 要替換的字元長度。
 * @param maskChar 用於遮罩的字元 (預設為星號 '*')。
 * @return 替換後的新字串。
 */
fun String.maskString(start: Int, length: Int, maskChar: Char = '*'): String {
    // Out-of-range or non-positive input returns the string unchanged instead of throwing.
    if (start < 0 || start >= this.length || length <= 0) {
        return this
    }

    val actualStart = start.coerceAtMost(this.length)
    // The end is clamped to the string length, so "0912345678".maskString(4, 3) gives
    // "0912***678", and a length running past the end masks only up to it; if start + length
    // overflows Int, actualEnd turns negative and the check below returns the input.
    val actualEnd = (actualStart + length).coerceAtMost(this.length)
    val actualLength = actualEnd - actualStart

    if (actualLength <= 0) return this
    val maskedPart = maskChar.toString().repeat(actualLength)
    return this.replaceRange(actualStart, actualEnd, maskedPart)
}

/**
 * 擴展函數：將 String 進行 AES-256 加密 (使用 AndroidKeyStoreAES256Manager)。
 * 格式: "Base64(IV):Base64(CipherText)"
 *
 * @param alias Keystore 中金鑰的別名，預設為 "yc_nissan_app_default_aes_key"。
 * @return 加密後的字串，如果失敗則返回 null。
 */
fun String.encryptWithKeystore(alias: String = "yc_nissan_app_default_aes_key"): String? {
    // Only GeneralSecurityException and UnsupportedEncodingException become null; other exceptions
    // reach the caller.
    return try {
        val encryptedData = AndroidKeyStoreAES256Manager.encrypt(this, alias)

        val ivString = AndroidKeyStoreAES256Manager.encodeByteArrayToBase64(encryptedData.initializationVector)
        val cipherTextString = AndroidKeyStoreAES256Manager.encodeByteArrayToBase64(encryptedData.cipherText)

        "${ivString}${IV_CIPHER_SEPARATOR}${cipherTextString}"
    } catch (e: GeneralSecurityException) {
        e.printStackTrace()
        System.err.println("String.encryptAES256 加密錯誤: ${e.message}")
        null
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        System.err.println("String.encryptAES256 編碼錯誤: ${e.message}")
        null
    }
}

/**
 * 擴展函數：將 String 進行 AES-256 解密 (使用 AndroidKeyStoreAES256Manager)。
 * 預期格式: "Base64(IV):Base64(CipherText)"
 *
 * @param alias Keystore 中金鑰的別名，預設為 "yc_nissan_app_default_aes_key"。
 * @return 解密後的字串，如果失敗則返回 null。
 */
fun String.decryptWithKeystore(alias: String = "yc_nissan_app_default_aes_key"): String? {
    return try {
        val parts = this.split(IV_CIPHER_SEPARATOR)
        // Base64 output has no colon, so a valid value splits into exactly two parts; any extra
        // colon also fails here.
        if (parts.size != 2) {
            System.err.println("String.decryptAES256 格式錯誤：缺少 IV 或密文部分。")
            return null
        }

        val ivString = parts[0]
        val cipherTextString = parts[1]

        val iv = AndroidKeyStoreAES256Manager.decodeBase64ToByteArray(ivString)
        val cipherText = AndroidKeyStoreAES256Manager.decodeBase64ToByteArray(cipherTextString)

        val encryptedData = EncryptedData(cipherText, iv)

        AndroidKeyStoreAES256Manager.decrypt(encryptedData, alias)
    } catch (e: GeneralSecurityException) {
        e.printStackTrace()
        System.err.println("String.decryptAES256 解密錯誤: ${e.message}")
        null
    } catch (e: IllegalArgumentException){
        e.printStackTrace()
        System.err.println("String.decryptAES256 Base64 解碼錯誤: ${e.message}")
        null
    }
}


/**
 * 安全地獲取子字串。
 * 如果字串為 null 或空，或指定的起始索引無效，將返回一個預設值（通常是空字串）而不是拋出異常。
 *
 * @param startIndex 起始索引。
 * @param length 要獲取的子字串長度。
 * @param default 當索引無效時返回的預設值，預設為空字串 ""。
 * @return 指定的子字串，或者在出錯時返回預設值。
 */
fun String?.safeSubstring(startIndex: Int, length: Int, default: String = ""): String {
    if (this.isNullOrEmpty() || startIndex < 0 || startIndex >= this.length) {
        return default
    }
    // The end is clamped, so "ABCDEF".safeSubstring(4, 5) returns "EF".
    val endIndex = (startIndex + length).coerceAtMost(this.length)
    return this.substring(startIndex, endIndex)
}

fun String?.toCommaSeparatedString(): String {
    if (this.isNullOrBlank()) return "0"

    return try {
        // Long is tried first so large integers keep full precision; otherwise Double is used, and
        // "1234.5678" formats as "1,234.568" under the default three fraction digits.
        val number: Number? = this.toLongOrNull() ?: this.toDoubleOrNull()

        if (number != null) {
            // Locale.US fixes comma grouping and a dot decimal mark whatever the device locale, so
            // "1234567" becomes "1,234,567".
            NumberFormat.getNumberInstance(Locale.US).format(number)
        } else {
            "0"
        }
    } catch (e: Exception) {
        "0"
    }
}

fun String.aes256Encrypt(secretKey: String, iv: String): String {
    // The key and IV arrive Base64-encoded; the decoded key length sets the AES key size and the
    // IV must be 16 bytes for CBC.
    val secretKeyBytes = Base64.decode(secretKey, Base64.DEFAULT)
    val ivBytes = Base64.decode(iv, Base64.DEFAULT)
    val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES")
    val ivParameterSpec = IvParameterSpec(ivBytes)
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
    val encryptedData = cipher.doFinal(this.toByteArray(Charsets.UTF_8))
    // Base64.DEFAULT wraps lines and ends with a newline; aes256Decrypt decodes with the same
    // flag.
    return Base64.encodeToString(encryptedData, Base64.DEFAULT)
}

fun String.aes256Decrypt(secretKey: String, iv: String): String {
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    val secretKeyBytes = Base64.decode(secretKey, Base64.DEFAULT)
    val ivBytes = Base64.decode(iv, Base64.DEFAULT)
    val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES")
    val ivParameterSpec = IvParameterSpec(ivBytes)

    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
    val decryptedData = cipher.doFinal(Base64.decode(this, Base64.DEFAULT))
    return String(decryptedData, Charsets.UTF_8)
}

fun String.checkIDNumber(): Boolean {
    val id = this.trim()
    if (id.isEmpty()) return false
    if (id.length != 10) return false

    val verifyNumList = listOf(1, 9, 8, 7, 6, 5, 4, 3, 2, 1, 1)

    // The first letter maps to a two-digit code; any other character returns false from the whole
    // function.
    val alphaCode = id.first().toString().let {
        when (it.uppercase()) {
            "A" -> "10"
            "B" -> "11"
            "C" -> "12"
            "D" -> "13"
            "E" -> "14"
            "F" -> "15"
            "G" -> "16"
            "H" -> "17"
            "I" -> "34"
            "J" -> "18"
            "K" -> "19"
            "L" -> "20"
            "M" -> "21"
            "N" -> "22"
            "O" -> "35"
            "P" -> "23"
            "Q" -> "24"
            "R" -> "25"
            "S" -> "26"
            "T" -> "27"
            "U" -> "28"
            "V" -> "29"
            "W" -> "32"
            "X" -> "30"
            "Y" -> "31"
            "Z" -> "33"
            else -> return false
        }
    }

    var fullIdCode = alphaCode
    val numPart = id.removeRange(0, 1)

    for (char in numPart) {
        // Every remaining character must be a digit, so the two-digit letter code plus nine digits
        // gives eleven digits, one per weight.
        val num = char.toString().toIntOrNull() ?: return false
        fullIdCode += num
    }

    if (verifyNumList.size != fullIdCode.length) return false

    var weightedSum = 0
    // Each digit is multiplied by the weight at its position; for a leading "A" the code "10" adds
    // 1×1 + 0×9 = 1.
    for (i in fullIdCode.indices) {
        val digit = fullIdCode[i].toString().toInt()
        val weight = verifyNumList[i]
        weightedSum += digit * weight
    }

    // Valid only when the weighted sum is a nonzero multiple of ten.
    if (weightedSum % 10 == 0 && weightedSum != 0) {
        return true
    }

    return false
}
