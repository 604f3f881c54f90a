/*
 * Logs each incoming push message without acting on it. When the push token changes, it saves the
 * token in default shared preferences under "pushToken". If a session is open, it then registers
 * the token with the user API on an IO coroutine. registerDevice builds the request from the
 * device's ANDROID_ID, the current AccountSession data and the channel "firebase_messaging".
 */
package com.cyvabex.client.pushNotification

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import userapi.ApiProvider
import app.mobile.client.session.AccountSession
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvabex.client.App
import com.cyvabex.client.ui.password.PasswordRootFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("TAG", "From: " + remoteMessage.from)
        // The data payload is logged only when it has entries, and the body only when the message
        // carries a notification part.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("TAG", "Message data payload: " + remoteMessage.data)
        }
        remoteMessage.notification?.let {
            Log.d("TAG", "Message Notification Body: " + it.body)
        }
    }

    override fun onNewToken(token: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("pushToken", token)
        // The token is saved before the session check, so it is kept even when nobody is logged
        // in.
        editor.apply()

        val sessionId = AccountSession.account?.sessionId ?: ""
        // A missing account or session id becomes "", and then registration is skipped.
        if (sessionId != "")
            GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    try {
                        registerDevice(token)
                    } catch (e: Exception) {
                        // Errors are logged and swallowed; the token saved above stays in
                        // preferences.
                        Log.e("TAG", "Device registration failed", e)
                    }
                }
            }
    }

    private suspend fun registerDevice(deviceToken: String) {
        val deviceId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        ApiProvider.userApi.registerDeviceToken(
            sessionId = AccountSession.account?.sessionId ?: "",
            // The phone number is the login if set, otherwise the e-mail
            logonName = AccountSession.account?.phone?.takeUnless {
                it.isBlank()
            }?.let { PasswordRootFragmentDirections.formatPhoneNumber(it) }
                ?: AccountSession.account?.email?.takeUnless { it.isBlank() } ?: "",
            deviceId = deviceId,
            deviceToken = deviceToken,
            channel = "firebase_messaging"
        )
    }
}
