/*
 * Stand-in for the app's backend (the gas company's server, which can't be had here), written from
 * the app's Retrofit service interfaces: userapi.UserApiService, accountinfo.AccountInfoApi,
 * w6.GasMeterApi, paymentapi.PaymentApi, banner.BannerApi, app.policy.PolicyServices,
 * generate.GeneratePasswordRequest, otp.api.OTPRequest, pay.api.IPayApi,
 * backrequest.BackRequestService, entities.EntitiesService and billing.api.BillingApi. It is a plain
 * HTTP server (the JDK's) on 127.0.0.1:8104, where the api_base_url and ipay_base_url settings
 * point, serving exactly the endpoints those interfaces declare; answers are JSON in the shape of
 * the app's api/ model classes, errors {"status_code": N, "status_message": "..."} as
 * BaseViewModel.apiCall reads them. Besides those it serves the banner images (/banners/...), the
 * profile pictures (/avatars/...) and the payment page (/pay/...).
 *
 * State is in memory. At start it is seeded from seed.json, next to this class on the class path
 * (stubs/backend/resources/...): the gas company's records, as JSON objects with these keys:
 *   companies             gas companies (GasCompanyDataObjectApiModel's fields, plus their contacts
 *                         and ipay_smch_id, their merchant id for card payments);
 *   cities                cities with their contacts, as EntitiesService answers them;
 *   accounts              customers' personal accounts: address, owner, companies, tariff figures
 *                         (price_main, price_distribution, annual_consumption, kwh_per_m3), the
 *                         balances at opening_date, devices, meters with their readings, payments;
 *   gateways              payment gateways, as PaymentApi.getGateways answers them;
 *   banners               banners (the image is a plain picture of the given colour and size);
 *   notifications, common_notifications   notices, as AccountInfoApi answers them;
 *   privacy_policy        the policy text, one object per language ("language": "uk-ua" ...).
 * Dates in accounts are "yyyy-MM-dd", or relative to the day the server starts: "-3m25" is day 25
 * of the month three months back, "-5d" five days back. Balances, bills and consumption are computed
 * from the readings and payments. Users, logins, passwords, sessions (X-Session-Id), OTP codes,
 * linked accounts, readings, photos, payments, call-back requests and reviews come from the app's
 * calls.
 *
 * OTP codes: the SMS or e-mail a user would get is one line on standard output, e.g.
 *   [backend] OTP for 380501234567: 4821
 * (phones are written as 380XXXXXXXXX, e-mails in lower case).
 *
 * Payments never take money: makePayment answers a pay_url to this server's page saying the payment
 * did not go through, iPay's PaymentCreate answers pmt_status 4 (not paid) and GetPaymentInvoice no
 * invoice. Only a test's own call (markPaid, markNextPaymentPaid) may mark a payment paid. Meter
 * photos are stored and never recognized (status 300605).
 */
package com.cyvabex.client.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

internal class ApiError(val http: Int, val status: Int, message: String, val threshold: Int? = null) :
    RuntimeException(message)

/** A body that is not JSON (a page or a picture). */
internal class Raw(val contentType: String, val bytes: ByteArray)

internal class Call(
    private val exchange: HttpExchange,
    val args: List<String>,
    val params: Map<String, String>,
    val body: String,
    val state: State
) {
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun param(name: String): String? = params[name]
    fun required(name: String): String =
        params[name] ?: throw ApiError(400, 100000, "The $name field is required.")
}

internal class Route(val method: String, pattern: String, val handler: Call.() -> Any?) {
    val regex = Regex(pattern.split("/").joinToString("/") { if (it == "{}") "([^/]*)" else Regex.escape(it) })
}

class Backend private constructor(val port: Int) {

    private val baseUrl = "http://localhost:$port/"
    internal var state = State(baseUrl)
    private val routes = userRoutes() + accountRoutes() + meterRoutes() + paymentRoutes()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    init {
        server.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
        }
    }

    private fun handle(exchange: HttpExchange) {
        var http = 200
        var result: Any?
        try {
            val path = exchange.requestURI.rawPath.removePrefix("/")
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val params = HashMap(decodeForm(exchange.requestURI.rawQuery))
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
                params.putAll(decodeForm(body))
            }
            val match = routes.firstNotNullOfOrNull { route ->
                if (route.method != exchange.requestMethod) null
                else route.regex.matchEntire(path)?.let { route to it }
            } ?: throw ApiError(404, 100505, "Requested entity not found.")
            val args = match.second.groupValues.drop(1).map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            result = synchronized(this) { match.first.handler(Call(exchange, args, params, body, state)) }
        } catch (e: ApiError) {
            http = e.http
            result = linkedMapOf<String, Any>("status_code" to e.status, "status_message" to (e.message ?: ""))
                .apply { e.threshold?.let { put("threshold", it) } }
        } catch (e: Exception) {
            e.printStackTrace()
            http = 500
            result = mapOf("status_code" to 100000, "status_message" to "Unknown error")
        }
        // Handlers answer a Map, List or Raw; anything else (an update's Unit) is an empty object.
        val raw = result as? Raw ?: Raw("application/json; charset=utf-8",
            (if (result is Map<*, *> || result is List<*> || result is JsonElement) gson.toJson(result) else "{}").toByteArray())
        exchange.responseHeaders.add("Content-Type", raw.contentType)
        exchange.sendResponseHeaders(http, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
        exchange.responseBody.write(raw.bytes)
    }

    private fun decodeForm(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore("=")
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8)
        }

    fun stop() {
        server.stop(0)
        synchronized(Companion) { if (running === this) running = null }
    }

    // ---- for the runner and the tests ----

    /** Drops everything the app's calls created and reads the seed again. */
    @Synchronized
    fun reset() {
        state = State(baseUrl)
    }

    /** The last OTP code sent to a login (e-mail, or phone in any of the app's forms). */
    @Synchronized
    fun lastOtp(login: String): String? {
        val key = loginKey(login) ?: return null
        return state.otps.values.filter { it.key == key }.maxByOrNull { it.created }?.code
    }

    /** Marks a payment order (makePayment's pay_url id, iPay's pmt_id) paid. */
    @Synchronized
    fun markPaid(orderId: Long) {
        val parts = state.accounts.values.flatMap { it.payments }.filter { it.id == orderId }
        require(parts.isNotEmpty()) { "no payment $orderId" }
        parts.forEach { it.paid = true }
    }

    /** Makes the next payment order the app creates a paid one. */
    @Synchronized
    fun markNextPaymentPaid() {
        state.payNextOrder = true
    }

    /**
     * A user who registered earlier, with the given phone login, password, names and linked
     * personal accounts; answers the new user's id.
     */
    @Synchronized
    fun addUser(phone: String, password: String, lastName: String, firstName: String, middleName: String,
                accounts: List<String>): Long {
        val user = User(state.nextId(), null, loginKey(phone), password)
        user.lastName = lastName
        user.firstName = firstName
        user.middleName = middleName
        accounts.forEach { require(state.accounts.containsKey(it)) { "no personal account $it" }; user.accounts[it] = "" }
        state.users += user
        return user.id
    }

    /** Opens a session for a registered login on a device, as signing in does; answers its id. */
    @Synchronized
    fun openSession(login: String, deviceId: String): String {
        val user = state.userByKey(loginKey(login) ?: error("malformed login $login")) ?: error("no user $login")
        return state.openSession(user, deviceId)
    }

    /** Registered users: id, e-mail and phone logins, names and linked accounts. */
    @Synchronized
    fun users(): List<Map<String, Any?>> = state.users.map {
        mapOf("id" to it.id, "email" to it.email, "phone" to it.phone, "first_name" to it.firstName,
            "last_name" to it.lastName, "middle_name" to it.middleName, "accounts" to it.accounts.toMap())
    }

    /** A meter's readings, oldest first: date-time, value, source, and whether the app sent it. */
    @Synchronized
    fun readings(accountNo: String, meterNo: String): List<Map<String, Any>> =
        state.accounts[accountNo]?.meters?.firstOrNull { it.seed.meter_no == meterNo }?.readings?.map {
            mapOf("time" to it.time.toString(), "value" to it.value, "source" to it.source, "from_app" to it.fromApp)
        } ?: emptyList()

    /** Payments of an account (the seed's and the app's), paid or not. */
    @Synchronized
    fun payments(accountNo: String): List<Map<String, Any>> = state.accounts[accountNo]?.payments?.map {
        mapOf("id" to it.id, "object" to it.obj, "amount" to it.amount, "type" to it.type,
            "time" to it.time.toString(), "gateway_id" to it.gatewayId, "paid" to it.paid)
    } ?: emptyList()

    /** Push tokens registered by the app: user id, device id, token and channel. */
    @Synchronized
    fun deviceTokens(): List<Map<String, Any>> = state.deviceTokens.map {
        mapOf("user_id" to it.userId, "device_id" to it.deviceId, "token" to it.token, "channel" to it.channel)
    }

    @Synchronized
    fun callbackRequests(): List<Map<String, Any>> = state.callbacks.map {
        mapOf("id" to it.id, "user_id" to it.userId, "account_no" to it.accountNo, "user_name" to it.userName, "phone" to it.phone)
    }

    @Synchronized
    fun reviews(): List<Map<String, Any?>> = state.reviews.map {
        mapOf("user_id" to it.userId, "account_no" to it.accountNo, "text" to it.text, "rating" to it.rating,
            "platform" to it.platform, "email" to it.email, "phone" to it.phone, "name" to it.name)
    }

    /** Meter photos sent by the app: uuid, account, meter, file name, type and size in bytes. */
    @Synchronized
    fun photos(): List<Map<String, Any>> = state.photos.map {
        mapOf("uuid" to it.uuid, "account_no" to it.accountNo, "meter_no" to it.meterNo,
            "filename" to it.filename, "type" to it.type, "size" to it.bytes.size)
    }

    companion object {
        private var running: Backend? = null

        /** Starts the server once per JVM (class loader); later calls return the running one. */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun start(port: Int = 8104): Backend = running ?: Backend(port).also {
            it.server.start()
            running = it
            println("[backend] stand-in backend listening on http://127.0.0.1:$port/")
        }

        /** Frees the port for a test that serves it itself. */
        @JvmStatic
        @Synchronized
        fun stopIfRunning() {
            running?.stop()
        }
    }
}

// ---- shared checks ----

internal const val PROVIDE_SESSION = "You should provide X-Session-Id header"
internal const val NOT_OWNED = "You can't get access to data that you do not own."
internal const val USER_NOT_FOUND = "Specified user is not found."
internal const val PASSWORD_CHANGED = "The password was changed. Log in again."

private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

/** The form a login is kept under: an e-mail in lower case, or a phone as 380XXXXXXXXX; null if malformed. */
internal fun loginKey(raw: String): String? {
    val text = raw.trim()
    if (text.contains('@')) return if (emailPattern.matches(text)) text.lowercase() else null
    val digits = text.replace(Regex("[\\s()\\-]"), "")
    if (!Regex("\\+?\\d+").matches(digits)) return null
    val d = digits.removePrefix("+")
    val phone = when {
        d.startsWith("380") -> d
        d.startsWith("80") -> "3$d"
        d.startsWith("0") -> "38$d"
        else -> return null
    }
    return if (phone.length == 12) phone else null
}

internal fun requireLoginKey(raw: String) = loginKey(raw) ?: throw ApiError(409, 300510, "Invalid login format.")

/** The user of the call's X-Session-Id. */
internal fun Call.user(): User {
    val id = header("X-Session-Id").orEmpty()
    state.closedSessions[id]?.let { throw ApiError(400, 300004, it) }
    val session = state.sessions[id] ?: throw ApiError(400, 300004, PROVIDE_SESSION)
    return state.user(session.userId)
}

/** The session's user, who must be the one a path names (by a login of theirs, or their id). */
internal fun Call.user(logonName: String): User {
    val user = user()
    val named = loginKey(logonName)?.let { state.userByKey(it) }
        ?: logonName.toLongOrNull()?.let { id -> state.users.firstOrNull { it.id == id } }
    if (named !== user) throw ApiError(400, 300004, USER_NOT_FOUND)
    return user
}

/** A personal account the session's user has linked; a blocked or broken one answers 403. */
internal fun Call.account(accountNo: String): Account {
    val user = user()
    val account = state.accounts[accountNo]
    if (account == null || accountNo !in user.accounts) throw ApiError(400, 300004, NOT_OWNED)
    if (account.seed.blocked || account.seed.broken) throw ApiError(403, 300205, "The personal account is blocked.")
    return account
}
