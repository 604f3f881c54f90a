package com.cyvabex.client.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

// The stand-in backend's state: the seed records (seed.json, read once at start) and what the
// app's calls create. See Backend.kt for the seed format.

internal class Seed {
    var companies: List<SeedCompany> = emptyList()
    var cities = JsonArray()
    var accounts: List<SeedAccount> = emptyList()
    var gateways = JsonArray()
    var banners: List<SeedBanner> = emptyList()
    var notifications = JsonArray()
    var common_notifications = JsonArray()
    var privacy_policy: List<JsonObject> = emptyList()
}

internal class SeedCompany {
    var id = 0
    var name = ""
    var name_ru = ""
    var gas_city_id = 0
    var isAllowLegalRegister = 0
    var edrpou = ""
    var company_type = ""
    var external_id: String? = null
    var varname = ""
    var phone = ""
    var email = ""
    var site = ""
    var ipay_smch_id = ""
}

internal class SeedAccount {
    var account_no = ""
    var account_id = ""
    var city_id = 0
    var delivery_company_id = 0
    var gas_company_id = 0
    var type = "normal"
    var full_address = ""
    var first_name = ""
    var last_name = ""
    var middle_name = ""
    var main_phone: String? = null
    var mobile_phone: String? = null
    var people_count = 0
    var square = ""
    var eic_code = ""
    var price_main = ""
    var prepayment_price: String? = null
    var is_use_undeground_storage = "false"
    var price_distribution = ""
    var annual_consumption = ""
    var kwh_per_m3 = 0.0
    var is_external_gas_supplier = false
    var is_alternative = 0
    var has_inconsistent_data = false
    var is_electronic_bill = 0
    var blocked = false
    var broken = false
    var blocked_send_meterages = false
    var opening_date = ""
    var opening_saldo = 0.0
    var opening_saldo_distribution = 0.0
    var devices: List<SeedDevice> = emptyList()
    var meters: List<SeedMeter> = emptyList()
    var payments: List<SeedPayment> = emptyList()
}

internal class SeedDevice {
    var slot = 0
    var eqtype_name = ""
    var eqkind_name = ""
    var cnt = ""
}

internal class SeedMeter {
    var meter_no = ""
    var is_on_verify = 0
    var date_to_verify_next = ""
    var modem = 0
    var readings: List<SeedReading> = emptyList()
}

internal class SeedReading {
    var date = ""
    var value = 0.0
    var source = ""
}

internal class SeedPayment {
    var date = ""
    var `object` = "gas"
    var value = 0.0
    var type = "cabinet.payment"
}

internal class SeedBanner {
    var id = 0L
    var name = ""
    var filename = ""
    var link: String? = null
    var color = "#F28C28"
    var width = 0
    var height = 0
    var weight = 0
    var position = ""
    var createdAt = ""
    var modifiedAt = ""
    var gasLanguageId: Long? = null
    var gasApplicationId = 0L
}

internal class User(val id: Long, var email: String?, var phone: String?, var password: String) {
    var firstName = ""
    var lastName = ""
    var middleName = ""
    var picture: ByteArray? = null
    var pictureType = ""
    var pictureVersion = 0

    /** Linked personal accounts: account number to the name the user gave it ("" = none). */
    val accounts = LinkedHashMap<String, String>()
}

internal class Session(val id: String, val userId: Long, val deviceId: String)

internal class Otp(val key: String, val code: String, val purpose: String, val userId: Long?, val created: Long) {
    var confirmedAt: Long? = null
}

internal class Signature(val key: String, val created: Long)

internal class Reading(
    val meterNo: String,
    val time: LocalDateTime,
    val value: Double,
    val source: String,
    val fromApp: Boolean
)

internal class Meter(val seed: SeedMeter, val readings: MutableList<Reading>)

/** One part of a payment order (gas or delivery); an order's parts share its id. */
internal class Payment(
    val id: Long,
    val accountNo: String,
    val obj: String,
    val amount: Double,
    val type: String,
    val time: LocalDateTime,
    val gatewayId: Int,
    var paid: Boolean
)

internal class Account(val seed: SeedAccount, val meters: List<Meter>) {
    val no get() = seed.account_no
    var eBill = seed.is_electronic_bill
    val payments = mutableListOf<Payment>()
    val owner get() = "${seed.last_name} ${seed.first_name} ${seed.middle_name}".trim()
}

internal class Photo(
    val uuid: String,
    val accountNo: String,
    val meterNo: String,
    val date: String,
    val filename: String,
    val type: String,
    val bytes: ByteArray
)

internal class CallbackRequest(val id: Long, val userId: Long, val accountNo: String, val userName: String, val phone: String, val created: Long)

internal class Review(
    val userId: Long,
    val accountNo: String,
    val text: String,
    val rating: Int,
    val platform: String,
    val device: String,
    val os: String,
    val email: String?,
    val phone: String?,
    val name: String
)

internal class DeviceToken(val userId: Long, val deviceId: String, val token: String, val channel: String)

internal class State(val baseUrl: String) {
    val seed: Seed = Backend::class.java.getResourceAsStream("seed.json")!!.reader(Charsets.UTF_8).use {
        Gson().fromJson(it, Seed::class.java)
    }
    val today: LocalDate get() = LocalDate.now()

    val companies = seed.companies.associateBy { it.id }
    val accounts: Map<String, Account> = seed.accounts.associate { a ->
        a.account_no to Account(a, a.meters.map { m ->
            Meter(m, m.readings.map { Reading(m.meter_no, seedDate(it.date).atTime(9, 0), it.value, it.source, false) }
                .sortedBy { it.time }.toMutableList())
        })
    }

    val users = mutableListOf<User>()
    val sessions = HashMap<String, Session>()
    /** Sessions closed by a password change, with the message a call with them gets. */
    val closedSessions = HashMap<String, String>()
    val otps = HashMap<String, Otp>()
    val signatures = HashMap<String, Signature>()
    val photos = mutableListOf<Photo>()
    val callbacks = mutableListOf<CallbackRequest>()
    val reviews = mutableListOf<Review>()
    val deviceTokens = mutableListOf<DeviceToken>()
    var payNextOrder = false
    private var lastId = 0L

    fun nextId() = ++lastId

    init {
        for (account in accounts.values) for (p in account.seed.payments) {
            account.payments += Payment(nextId(), account.no, p.`object`, p.value, p.type, seedDate(p.date).atTime(12, 0), 0, true)
        }
    }

    fun user(id: Long) = users.first { it.id == id }

    fun city(id: Int): JsonObject? = seed.cities.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    fun userByKey(key: String) = users.firstOrNull { it.email == key || it.phone == key }

    // ---- billing: balances, accruals and consumption computed from the readings and payments ----

    fun openingMonth(a: Account) = YearMonth.from(seedDate(a.seed.opening_date))

    /** Months billed so far: from the opening month to the one before the current month. */
    fun closedMonths(a: Account): List<YearMonth> {
        val months = mutableListOf<YearMonth>()
        var m = openingMonth(a)
        val current = YearMonth.from(today)
        while (m < current) { months += m; m = m.plusMonths(1) }
        return months
    }

    fun lastClosedMonth() = YearMonth.from(today).minusMonths(1)

    fun valueAt(meter: Meter, date: LocalDate): Double? =
        meter.readings.lastOrNull { !it.time.toLocalDate().isAfter(date) }?.value

    /** m³ used from [from] to [to] (both inclusive), over the meters with readings on both ends. */
    fun consumption(a: Account, from: LocalDate, to: LocalDate): Double? {
        var sum: Double? = null
        for (meter in a.meters) {
            val start = valueAt(meter, from.minusDays(1)) ?: continue
            val end = valueAt(meter, to) ?: continue
            sum = (sum ?: 0.0) + max(0.0, end - start)
        }
        return sum
    }

    fun gasPrice(a: Account): Double =
        if (a.seed.is_use_undeground_storage.toBoolean() && a.seed.prepayment_price != null) a.seed.prepayment_price!!.toDouble()
        else a.seed.price_main.toDoubleOrNull() ?: 0.0

    fun accrual(a: Account, obj: String, month: YearMonth): Double = if (obj == "gas") {
        round2((consumption(a, month.atDay(1), month.atEndOfMonth()) ?: 0.0) * gasPrice(a))
    } else {
        round2((a.seed.annual_consumption.toDoubleOrNull() ?: 0.0) * (a.seed.price_distribution.toDoubleOrNull() ?: 0.0) / 12)
    }

    fun paidPayments(a: Account, obj: String) =
        a.payments.filter { it.paid && it.obj == obj && !it.time.toLocalDate().isBefore(openingMonth(a).atDay(1)) }

    /** The balance at the end of [date]: negative is a debt, positive a prepayment. */
    fun saldoAt(a: Account, obj: String, date: LocalDate): Double {
        var saldo = if (obj == "gas") a.seed.opening_saldo else a.seed.opening_saldo_distribution
        saldo += paidPayments(a, obj).filter { !it.time.toLocalDate().isAfter(date) }.sumOf { it.amount }
        saldo -= closedMonths(a).filter { !it.atEndOfMonth().isAfter(date) }.sumOf { accrual(a, obj, it) }
        return round2(saldo)
    }

    fun saldo(a: Account, obj: String) = saldoAt(a, obj, today)

    companion object {
        private val relativeMonth = Regex("-(\\d+)m(\\d+)")
        private val relativeDay = Regex("-(\\d+)d")

        /** A seed date: "yyyy-MM-dd", "-3m25" (day 25 of the month 3 months ago) or "-5d" (5 days ago). */
        fun seedDate(text: String): LocalDate {
            relativeMonth.matchEntire(text)?.let {
                val month = YearMonth.now().minusMonths(it.groupValues[1].toLong())
                return month.atDay(min(it.groupValues[2].toInt(), month.lengthOfMonth()))
            }
            relativeDay.matchEntire(text)?.let { return LocalDate.now().minusDays(it.groupValues[1].toLong()) }
            return LocalDate.parse(text)
        }

        fun round2(v: Double) = (v * 100).roundToLong() / 100.0

        fun money(v: Double) = String.format(Locale.ROOT, "%.2f", v)
    }
}
