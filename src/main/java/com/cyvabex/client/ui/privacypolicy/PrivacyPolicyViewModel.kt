package com.cyvabex.client.ui.privacypolicy

import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.prefs.LocalPrefs

/**
 * Класс вьюмодели экрана политики конфиденциальности
 */
class PrivacyPolicyViewModel : BaseViewModel() {

    /**
     * These values are read and written through LocalPrefs delegates, not held in the view model.
     * PrivacyPolicyRootFragment resets the OTP values only when the phone differs from the stored
     * last number.
     */
    private companion object {
        // Название свойства номера телефона, на который был произведен последний набор.
        private const val PREF_KEY_LAST_OTP_SENT_NAME = "pref_key_last_otp_sent_name"

        // Название свойства времени блокировки ввода.
        private const val PREF_KEY_OTP_TIME = "pref_key_otp_time"

        // Название свойства времени последнего запроса sms.
        private const val PREF_KEY_OTP_SENT_TIME = "pref_key_otp_sent_time"
    }

    /**
     * Номер последнего телефона, на который был произведен набор.
     */
    var lastOtpSentName: String by LocalPrefs.StringProperty(PREF_KEY_LAST_OTP_SENT_NAME)

    /**
     * Кол-во ошибок ввода временного пароля
     */
    var timerErrorCountPref: Int by LocalPrefs.IntProperty()

    /**
     * Время блокировки ввода пароля (в милисекундах)
     */
    var timerPref: Long by LocalPrefs.LongProperty(PREF_KEY_OTP_TIME)

    /**
     * Время запроса кода через sms (в милисекундах)
     */
    var otpSentTime: Long by LocalPrefs.LongProperty(PREF_KEY_OTP_SENT_TIME)
}
