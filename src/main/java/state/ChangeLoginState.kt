package state

import com.cyvabex.client.ui.changelogin.ChangeLoginMode

/**
 * The login the user logins screen hands to the change-login screen, and on to the remove screen:
 * which kind it is and its value (the phone as "380XXXXXXXXX", or the e-mail).
 */
object ChangeLoginState {
    var changeLoginMode: ChangeLoginMode = ChangeLoginMode.PHONE

    var login: String = ""
}
