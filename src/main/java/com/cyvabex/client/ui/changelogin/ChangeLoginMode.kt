package com.cyvabex.client.ui.changelogin

/**
 * Which login the change-login screen works on.
 */
enum class ChangeLoginMode {
    EMAIL, PHONE
}
