package dao

import com.cyvabex.client.data.model.Util

/**
 * The Util table (BiometricDaoImpl): one row, keyed by the login saved on this device, that also
 * remembers whether biometric sign-in is on. The flags read null while no row exists.
 */
interface BiometricDao {
    suspend fun getPhoneNumber(): String?

    suspend fun insert(util: Util)

    suspend fun isBiometricActive(): Boolean?

    suspend fun isUserGetHome(): Boolean?

    suspend fun enableBiometric()

    suspend fun disableBiometric()
}
