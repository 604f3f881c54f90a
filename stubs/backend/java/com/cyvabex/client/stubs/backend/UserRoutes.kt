/*
 * Serves user, code and password routes from the in-memory State: each Route's block reads its
 * parameters, changes the State, and may return a map or Raw bytes, or it throws ApiError. Codes
 * are four digits stored in otps under "purpose:login" and printed to the console, and a code is
 * accepted for under five minutes. Confirming a validation code issues a signature that lasts an
 * hour; with it, passwords can create a user for that login, and users/logins/phone can attach the
 * phone. A restore code confirmed at otp/restore-password/confirm can be used at passwords/restore
 * for thirty minutes; that call sets the password and opens a new session. A new login is sent a
 * "login" code and is only set at otp/login/confirm. A password change or restore closes the
 * user's other sessions and records them as PASSWORD_CHANGED in closedSessions.
 */
package com.cyvabex.client.stubs.backend

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID

// Users, logins, sessions, OTP codes and passwords (UserApiService, OTPRequest,
// GeneratePasswordRequest, BillingApi).

/** How long a sent code can be entered: the app counts down 300 s. */
private const val OTP_LIFETIME = 5 * 60 * 1000L
/** How long a confirmed restore code can be used to set the new password. */
private const val CONFIRMED_LIFETIME = 30 * 60 * 1000L
/** How long the signature of a confirmed login is good for (its password, adding its phone). */
private const val SIGNATURE_LIFETIME = 60 * 60 * 1000L

private val random = SecureRandom()

internal fun State.sendOtp(key: String, purpose: String, userId: Long?) {
    val code = String.format("%04d", random.nextInt(10000))
    otps["$purpose:$key"] = Otp(key, code, purpose, userId, System.currentTimeMillis())
    println("[backend] OTP for $key: $code")
}

/** The code sent to a login for a purpose, if it matches and has not expired. */
private fun State.checkOtp(key: String, purpose: String, code: String, confirmed: Boolean = false): Otp {
    val otp = otps["$purpose:$key"]
    val now = System.currentTimeMillis()
    val valid = otp != null && otp.code == code &&
        if (confirmed) otp.confirmedAt.let { it != null && now - it < CONFIRMED_LIFETIME } else now - otp.created < OTP_LIFETIME
    if (!valid) throw ApiError(400, 300007, "The code is wrong or has expired.")
    return otp!!
}

private fun State.signature(value: String): Signature {
    val signature = signatures[value]
    if (signature == null || System.currentTimeMillis() - signature.created > SIGNATURE_LIFETIME) {
        throw ApiError(400, 300008, "The signature is not valid.")
    }
    return signature
}

internal fun State.openSession(user: User, deviceId: String): String {
    val id = UUID.randomUUID().toString().replace("-", "")
    sessions[id] = Session(id, user.id, deviceId)
    return id
}

/** After a password change the user's other sessions answer that the password was changed. */
private fun State.closeOtherSessions(user: User, keep: String?) {
    sessions.values.filter { it.userId == user.id && it.id != keep }.forEach {
        sessions.remove(it.id)
        closedSessions[it.id] = PASSWORD_CHANGED
    }
}

private fun newPassword(text: String): String {
    if (text.isBlank()) throw ApiError(400, 300409, "The password is empty.")
    return text
}

private fun generatePassword(): String {
    val classes = listOf("ABCDEFGHJKLMNPQRSTUVWXYZ", "abcdefghijkmnopqrstuvwxyz", "23456789", "@#\$%&*+=?")
    val all = classes.joinToString("")
    val chars = classes.map { it[random.nextInt(it.length)] } + List(9) { all[random.nextInt(all.length)] }
    return chars.shuffled(random).joinToString("")
}

internal fun decodeBase64(text: String): ByteArray = try {
    Base64.getMimeDecoder().decode(text)
} catch (e: IllegalArgumentException) {
    throw ApiError(400, 300009, "The file is not a picture.")
}

/** Sets, or with "" clears, the e-mail or phone login; a new login is set once its code is confirmed. */
private fun State.changeLogin(user: User, value: String, email: Boolean) {
    if (value.isEmpty()) {
        if ((if (email) user.phone else user.email) == null) throw ApiError(409, 300512, "The user must keep one login.")
        if (email) user.email = null else user.phone = null
        return
    }
    val key = requireLoginKey(value)
    if (key.contains('@') != email) throw ApiError(409, 300510, "Invalid login format.")
    if ((if (email) user.email else user.phone) == key) return
    if (userByKey(key) != null) throw ApiError(400, 300004, NOT_OWNED)
    sendOtp(key, "login", user.id)
}

private fun State.profile(user: User) = mapOf(
    "data" to mapOf(
        "id" to user.id,
        "email" to user.email,
        "logon_name" to (user.email ?: user.phone),
        "logon_phone" to user.phone,
        "payment_mobile_phone" to user.phone,
        "first_name" to user.firstName,
        "last_name" to user.lastName,
        "middle_name" to user.middleName,
        "profile_picture" to user.picture?.let { "${baseUrl}avatars/${user.id}?v=${user.pictureVersion}" }
    )
)

private fun State.billAccounts(user: User) = mapOf("data" to user.accounts.map { (accountNo, name) ->
    val account = accounts.getValue(accountNo)
    val city = city(account.seed.city_id)
    mapOf(
        "account_id" to account.seed.account_id,
        "account_no" to accountNo,
        "name" to name.ifEmpty { null },
        "full_name" to account.owner,
        "full_address" to account.seed.full_address,
        "city_name" to (city?.get("name")?.asString ?: ""),
        "needGiveUpPaperBill" to (account.eBill != 1),
        "blocked" to account.seed.blocked,
        "broken" to account.seed.broken,
        "rgc_city_id" to city?.get("rgc_city_id")?.asString,
        "blocked_send_meterages" to account.seed.blocked_send_meterages
    )
})

private fun State.paperBills(user: User): Map<String, Any> {
    val linked = user.accounts.keys.map { accounts.getValue(it) }
    return mapOf(
        "data" to mapOf(
            "is_electronic_bill_on_all_accounts" to if (linked.isNotEmpty() && linked.all { it.eBill == 1 }) 1 else 0,
            "without_electronic_bill" to mapOf("count" to linked.count { it.eBill != 1 }),
            "detailed" to linked.map { mapOf("account_no" to it.no, "is_electronic_bill" to it.eBill) }
        )
    )
}

internal fun userRoutes() = listOf(
    // ---- UserApiService ----
    Route("POST", "users/login") {
        val user = state.userByKey(requireLoginKey(required("logon_name")))
            ?: throw ApiError(404, 300004, USER_NOT_FOUND)
        if (user.password != required("password")) throw ApiError(401, 300001, "Wrong login or password.")
        mapOf("data" to mapOf("session_id" to state.openSession(user, param("device_id").orEmpty())))
    },
    Route("GET", "users/{}/exists") {
        state.userByKey(requireLoginKey(args[0])) ?: throw ApiError(404, 300004, USER_NOT_FOUND)
    },
    Route("GET", "users/{}") { mapOf("data" to mapOf("id" to user(args[0]).id)) },
    Route("PUT", "users/{}") {
        val user = user(args[0])
        user.firstName = required("first_name")
        user.lastName = required("last_name")
        user.middleName = param("middle_name").orEmpty()
    },
    Route("GET", "users/{}/profile") { state.profile(user(args[0])) },
    Route("PUT", "users/{}/profile") {
        val user = user(args[0])
        val picture = param("profile_picture_b64")
        if (picture.isNullOrEmpty()) {
            user.picture = null
        } else {
            user.picture = decodeBase64(picture)
            user.pictureType = param("profile_picture_type").orEmpty()
            user.pictureVersion++
        }
    },
    Route("GET", "avatars/{}") {
        val user = state.users.firstOrNull { it.id.toString() == args[0] && it.picture != null }
            ?: throw ApiError(404, 100505, "Requested entity not found.")
        Raw(if (user.pictureType.contains("png")) "image/png" else "image/jpeg", user.picture!!)
    },
    Route("PUT", "users/{}/logins") {
        val user = user(args[0])
        param("email")?.let { state.changeLogin(user, it, email = true) }
        param("phone")?.let { state.changeLogin(user, it, email = false) }
    },
    Route("POST", "users/logins/phone") {
        val user = user()
        val key = requireLoginKey(required("phone"))
        // A signature of a login confirmed on this device (the one the user registered with, too),
        // and the phone confirmed by its own code.
        state.signature(required("signature"))
        if (state.signatures.values.none { it.key == key }) throw ApiError(400, 300008, "The signature is not valid.")
        if (state.userByKey(key).let { it != null && it !== user }) throw ApiError(400, 300004, NOT_OWNED)
        user.phone = key
    },
    Route("PUT", "users/{}/password") {
        val user = user(args[0])
        if (user.password != required("password")) throw ApiError(400, 300407, "The old password is not valid.")
        user.password = newPassword(required("new_password"))
        state.closeOtherSessions(user, header("X-Session-Id"))
    },
    Route("GET", "users/{}/accounts") { state.billAccounts(user(args[0])) },
    Route("GET", "users/{}/paper-bills") { state.paperBills(user(args[0])) },
    Route("POST", "users/{}/accounts/{}/electronic-bill") {
        user(args[0])
        account(args[1]).eBill = 1
    },
    Route("POST", "users/{}/devices") {
        val user = user(args[0])
        val deviceId = required("device_id")
        state.deviceTokens.removeIf { it.userId == user.id && it.deviceId == deviceId }
        state.deviceTokens += DeviceToken(user.id, deviceId, required("device_token"), required("channel"))
    },

    // ---- OTPRequest ----
    Route("POST", "otp/validation") { state.sendOtp(requireLoginKey(required("logon_name")), "validation", null) },
    Route("POST", "otp/validation/confirm") {
        val key = requireLoginKey(required("logon_name"))
        val otp = state.checkOtp(key, "validation", required("key"))
        state.otps.remove("validation:$key")
        val signature = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        state.signatures[signature] = Signature(key, now)
        mapOf(
            "data" to mapOf(
                "expiresAt" to Instant.ofEpochMilli(now + SIGNATURE_LIFETIME).toString(),
                "logonType" to if (key.contains('@')) "email" else "phone",
                "deviceId" to "",
                "signature" to signature,
                "key" to otp.code
            )
        )
    },
    Route("POST", "otp/restore-password") {
        val key = requireLoginKey(required("logon_name"))
        val user = state.userByKey(key) ?: throw ApiError(404, 300004, USER_NOT_FOUND)
        state.sendOtp(key, "restore", user.id)
    },
    Route("POST", "otp/restore-password/confirm") {
        val key = requireLoginKey(required("logon_name"))
        state.checkOtp(key, "restore", required("otp")).confirmedAt = System.currentTimeMillis()
    },
    Route("POST", "otp/login/confirm") {
        val key = requireLoginKey(required("logon_name"))
        val otp = state.checkOtp(key, "login", required("otp"))
        val user = state.users.firstOrNull { it.id == otp.userId } ?: throw ApiError(404, 300004, USER_NOT_FOUND)
        if (state.userByKey(key).let { it != null && it !== user }) throw ApiError(400, 300004, NOT_OWNED)
        if (key.contains('@')) user.email = key else user.phone = key
        state.otps.remove("login:$key")
    },

    // ---- GeneratePasswordRequest ----
    Route("GET", "passwords/generate") { mapOf("data" to mapOf("password" to generatePassword())) },
    Route("POST", "passwords") {
        val signature = required("signature")
        val key = state.signature(signature).key
        val password = newPassword(required("password"))
        if (password != required("password_confirm")) throw ApiError(400, 300409, "The passwords do not match.")
        if (state.userByKey(key) != null) throw ApiError(409, 300005, "The user already exists.")
        state.users += User(state.nextId(), key.takeIf { it.contains('@') }, key.takeUnless { it.contains('@') }, password)
    },
    Route("POST", "passwords/restore") {
        val key = requireLoginKey(required("logon_name"))
        val otp = state.checkOtp(key, "restore", required("key"), confirmed = true)
        val user = state.users.firstOrNull { it.id == otp.userId } ?: throw ApiError(404, 300004, USER_NOT_FOUND)
        user.password = newPassword(required("password"))
        state.otps.remove("restore:$key")
        state.closeOtherSessions(user, null)
        mapOf("data" to mapOf("session_id" to state.openSession(user, param("device_id").orEmpty()), "session_type" to "user"))
    },

    // ---- BillingApi ----
    Route("DELETE", "billing/api/v2/users/{}/accounts/{}") {
        if (user(args[0]).accounts.remove(args[1]) == null) throw ApiError(400, 300004, NOT_OWNED)
    },
    Route("POST", "billing/api/v3/individual/users") {
        if (header("X-Http-Method") != "DELETE") throw ApiError(400, 100000, "Unknown error")
        val user = user(required("logon_name"))
        state.users.remove(user)
        state.sessions.values.removeIf { it.userId == user.id }
        state.otps.values.removeIf { it.userId == user.id }
    }
)
