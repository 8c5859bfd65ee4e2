package com.velmevex.nissancar.datastore

// 解密設定
data class EncryptedData(
    val cipherText: ByteArray,
    val initializationVector: ByteArray // GCM 模式需要 IV
)
