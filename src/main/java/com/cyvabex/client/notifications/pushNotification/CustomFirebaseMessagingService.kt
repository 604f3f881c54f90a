package com.cyvabex.client.notifications.pushNotification

import android.provider.Settings
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvabex.client.App
import com.cyvabex.client.util.AccountStore
import userapi.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives push token changes and incoming FCM messages; messages are only written to the debug
 * log.
 */
class CustomFirebaseMessagingService : FirebaseMessagingService() {

        /**
         * Called when a new push token is generated.
         */
        override fun onNewToken(s: String) {

                // Save to preferences and assign to the device.
                App.Prefs.putStringPref("pushToken", s)
                // The token is always saved to preferences first. It is registered with the
                // backend only when a session exists, so with no session it is kept locally only.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                if (sessionId != "") {
                    // GlobalScope is not tied to the service's lifecycle, so the request can
                    // finish after the service is destroyed.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            registerDevice(s)
                        } catch (e: Exception) {
                            Log.e(TAG, "Device registration failed", e)
                        }
                    }
                }
        }

        // Registers the push token for this device with the backend.
        private suspend fun registerDevice(deviceToken: String) {
                withContext(Dispatchers.IO) {
                    val sessionId = AccountStore.getCurrentAccount()?.sessionId
                    // The device is identified to the backend by its ANDROID_ID, sent alongside
                    // the push token.
                    val deviceId = Settings.Secure.getString(
                        applicationContext.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )

                    // The session is read again at request time, so if the account changed or
                    // logged out after launch, the current value is sent (empty when none).
                    val res = ApiProvider.userApi.registerDeviceToken(
                        AccountStore.getCurrentAccount()?.sessionId ?: "",
                        AccountStore.getLoginName(),
                        deviceId,
                        deviceToken,
                        "firebase_messaging"
                    )
                }
        }

        /**
         * Called when message is received.
         *
         * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
         */
        override fun onMessageReceived(remoteMessage: RemoteMessage) {
                Log.d(TAG, "From: " + remoteMessage.from)

                // Check if message contains a data payload.
                if (remoteMessage.data.isNotEmpty()) {
                        Log.d(TAG, "Message data payload: " + remoteMessage.data)
                }

                // Check if message contains a notification payload.
                val notification = remoteMessage.notification
                if (notification != null) {
                        Log.d(TAG, "Message Notification Body: " + notification.body)
                }
        }

        companion object {

                private const val TAG = "TAG"
        }
    }
