/*
 * Builds the routes a test backend serves for account data, adding accounts, companies, cities,
 * banners, the policy, reviews and call-backs. Each handler reads or changes the shared State and
 * returns the response value, a Raw payload, or throws ApiError with an HTTP status, a numeric
 * code and a message. accountToAdd backs both the lookup and the add route: the number must exist
 * and, when a city is given, match the account's city or one of its companies' cities. After that,
 * either the meter number or the amount of the last paid cabinet payment must match, the amount
 * within 0.005 and with a comma accepted. Banner images are drawn as single-colour PNGs on each
 * request, so the listed size equals the bytes served. Both call-back routes throw 429 with the
 * seconds left of CALLBACK_COOLDOWN_SECONDS since that user's last request.
 */
package com.cyvabex.client.stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max

// Personal accounts, companies, cities, notices, banners, the privacy policy, reviews and call-back
// requests (AccountInfoApi, EntitiesService, BannerApi, PolicyServices, BackRequestService).

/** The wait between two call-back requests, as the app's call-back timer counts it (600 s). */
private const val CALLBACK_COOLDOWN_SECONDS = 600

private val isoTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

/** A java.util.Date field as Gson reads it back (ISO 8601 with the local offset). */
internal fun isoTime(time: LocalDateTime): String = time.atZone(ZoneId.systemDefault()).format(isoTime)

internal fun State.accountInfo(account: Account): Map<String, Any?> {
    val seed = account.seed
    val lastClosed = lastClosedMonth()
    return mapOf(
        "type" to seed.type,
        "full_address" to seed.full_address,
        "first_name" to seed.first_name,
        "last_name" to seed.last_name,
        "middle_name" to seed.middle_name,
        "main_phone" to seed.main_phone,
        "mobile_phone" to seed.mobile_phone,
        "people_count" to seed.people_count,
        "square" to seed.square,
        "eic_code" to seed.eic_code,
        "saldo" to State.money(saldo(account, "gas")),
        "price_main" to seed.price_main,
        "prepayment_price" to seed.prepayment_price,
        "is_use_undeground_storage" to seed.is_use_undeground_storage,
        "sum_tov" to accrual(account, "gas", lastClosed),
        "sum_dist" to accrual(account, "delivery", lastClosed),
        "sum_cur_distr" to accrual(account, "delivery", YearMonth.from(today)),
        "locked_month_info" to mapOf(
            "locked_month" to lastClosed.toString(),
            "gas" to lastClosed.toString(),
            "delivery" to lastClosed.toString()
        ),
        "is_external_gas_supplier" to seed.is_external_gas_supplier,
        "is_alternative" to seed.is_alternative,
        "has_inconsistent_data" to seed.has_inconsistent_data,
        "is_electronic_bill" to account.eBill
    )
}

/**
 * The account a user adds, checked as the app's add screen expects: by a meter number
 * ("counter_number") or by the amount of the last payment ("parameter_x").
 */
private fun State.accountToAdd(accountNo: String, cityId: Int?, mode: String?, parameterX: String?, counterNumber: String?): Account {
    val account = accounts[accountNo.trim()]
    val cities = account?.let {
        setOf(it.seed.city_id, companies[it.seed.delivery_company_id]?.gas_city_id, companies[it.seed.gas_company_id]?.gas_city_id)
    }
    if (account == null || (cityId != null && cityId !in cities!!)) {
        throw ApiError(404, 310163, "Unknown account_no. in selected city")
    }
    when (mode) {
        "counter_number" -> if (account.meters.none { it.seed.meter_no == counterNumber?.trim() }) {
            throw ApiError(400, 300404, "Incorrect counter number.")
        }
        "parameter_x" -> {
            val last = account.payments.filter { it.paid && it.type == "cabinet.payment" }.maxByOrNull { it.time }
                ?: throw ApiError(404, 310163, "Parameter X was not found")
            val amount = parameterX?.replace(',', '.')?.trim()?.toDoubleOrNull()
            if (amount == null || abs(amount - last.amount) > 0.005) throw ApiError(400, 310163, "Wrong parameter X")
        }
        else -> throw ApiError(400, 100000, "Unknown error")
    }
    return account
}

private fun png(width: Int, height: Int, color: String): ByteArray {
    val image = BufferedImage(max(width, 1), max(height, 1), BufferedImage.TYPE_INT_RGB)
    val rgb = Integer.parseInt(color.removePrefix("#"), 16)
    image.setRGB(0, 0, image.width, image.height, IntArray(image.width * image.height) { rgb }, 0, image.width)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private fun State.callbackWait(user: User): Int? {
    val last = callbacks.lastOrNull { it.userId == user.id } ?: return null
    val left = CALLBACK_COOLDOWN_SECONDS - ((System.currentTimeMillis() - last.created) / 1000).toInt()
    return left.takeIf { it > 0 }
}

private fun Call.checkCallbackWait(user: User) {
    state.callbackWait(user)?.let { throw ApiError(429, 100023, "A call-back was requested a short while ago.", it) }
}

internal fun accountRoutes() = listOf(
    // ---- AccountInfoApi ----
    Route("GET", "accounts/{}") { mapOf("data" to state.accountInfo(account(args[0]))) },
    Route("GET", "accounts/{}/lookup") {
        val account = state.accountToAdd(args[0], null, param("mode"), param("parameter_x"), param("counter_number"))
        mapOf("data" to state.accountInfo(account))
    },
    Route("POST", "users/{}/accounts") {
        val user = user(args[0])
        val accountNo = required("account_no").trim()
        if (accountNo in user.accounts) throw ApiError(409, 300501, "The personal account is already added.")
        state.accountToAdd(accountNo, required("city_id").toIntOrNull() ?: -1, param("mode"), param("parameter_x"), param("counter_number"))
        user.accounts[accountNo] = ""
    },
    Route("PUT", "users/{}/accounts/{}") {
        val user = user(args[0])
        if (args[1] !in user.accounts) throw ApiError(400, 300004, NOT_OWNED)
        user.accounts[args[1]] = required("name")
    },
    Route("GET", "notifications") {
        user()
        mapOf("data" to state.seed.notifications)
    },
    Route("GET", "accounts/{}/notifications") {
        account(args[0])
        mapOf("data" to state.seed.common_notifications)
    },
    Route("GET", "accounts/{}/delivery") {
        val account = account(args[0])
        val saldo = state.saldo(account, "delivery")
        mapOf(
            "data" to mapOf(
                "account_no" to account.no,
                "saldo_distribution" to State.money(saldo),
                "price_distribution" to account.seed.price_distribution,
                "annual_consumption" to account.seed.annual_consumption,
                "saldo_distribution_debt" to State.money(max(0.0, -saldo))
            )
        )
    },
    Route("GET", "accounts/{}/company-saldo") {
        val account = account(args[0])
        val company = state.companies[account.seed.gas_company_id]
        mapOf(
            "data" to mapOf(
                "max_date_supply" to isoTime(state.lastClosedMonth().atEndOfMonth().atStartOfDay()),
                "edrpou" to company?.edrpou.orEmpty(),
                "saldo" to -state.saldo(account, "gas"),
                "account_company" to company?.name.orEmpty()
            )
        )
    },
    Route("GET", "gas-companies") {
        state.seed.companies.map {
            mapOf(
                "id" to it.id, "name" to it.name, "gas_city_id" to it.gas_city_id,
                "isAllowLegalRegister" to it.isAllowLegalRegister, "edrpou" to it.edrpou,
                "company_type" to it.company_type, "external_id" to it.external_id
            )
        }
    },
    Route("GET", "accounts/{}/companies") {
        val account = account(args[0])
        val owned = listOfNotNull(
            state.companies[account.seed.delivery_company_id]?.let { it to "at" },
            state.companies[account.seed.gas_company_id]?.let { it to "tov" }
        )
        mapOf("data" to owned.map { (company, type) ->
            mapOf(
                "name_ua" to company.name, "name_ru" to company.name_ru, "phone" to company.phone,
                "email" to company.email, "site" to company.site, "company_type" to type,
                "varname" to company.varname, "internal_id" to company.id, "edrpou" to company.edrpou
            )
        })
    },
    Route("POST", "accounts/{}/reviews") {
        val user = user()
        state.reviews += Review(
            user.id, args[0], param("text").orEmpty(), required("rating").toInt(), param("platform").orEmpty(),
            param("device").orEmpty(), param("os").orEmpty(), param("email"), param("phone"), param("name").orEmpty()
        )
    },

    // ---- EntitiesService ----
    Route("GET", "cities") {
        user()
        val companyId = param("gas_company_id")
        val cityId = if (companyId == null || companyId == "all") null else state.companies[companyId.toIntOrNull()]?.gas_city_id ?: -1
        state.seed.cities.map { it.asJsonObject }.filter { city ->
            (cityId == null || city.get("id").asInt == cityId) &&
                (param("region").let { it == null || it == "all" || it == city.get("region_name").asString }) &&
                (param("city").let { it == null || it == "all" || it == city.get("name").asString })
        }
    },

    // ---- BannerApi (and the banner images) ----
    Route("GET", "banners") {
        mapOf("data" to state.seed.banners.map {
            mapOf(
                "id" to it.id, "name" to it.name, "filename" to it.filename, "url" to "${state.baseUrl}banners/${it.filename}",
                "link" to it.link,
                "meta" to mapOf("width" to it.width, "height" to it.height, "mime" to "image/png", "size" to png(it.width, it.height, it.color).size),
                "isActive" to true, "weight" to it.weight, "position" to it.position, "createdAt" to it.createdAt,
                "modifiedAt" to it.modifiedAt, "gasLanguageId" to it.gasLanguageId, "gasApplicationId" to it.gasApplicationId
            )
        })
    },
    Route("GET", "banners/{}") {
        val banner = state.seed.banners.firstOrNull { it.filename == args[0] }
            ?: throw ApiError(404, 100505, "Requested entity not found.")
        Raw("image/png", png(banner.width, banner.height, banner.color))
    },

    // ---- PolicyServices ----
    Route("GET", "privacy-policy") {
        val language = header("Accept-Language").orEmpty().lowercase()
        val policy = state.seed.privacy_policy.firstOrNull { it.get("language").asString == language }
            ?: state.seed.privacy_policy.first()
        mapOf("data" to policy.deepCopy().apply { remove("language") })
    },

    // ---- BackRequestService ----
    Route("POST", "accounts/{}/callback") {
        val user = user()
        if (args[0].isNotEmpty()) account(args[0])
        checkCallbackWait(user)
        val phone = required("phone")
        if (phone.isBlank()) throw ApiError(400, 100000, "The phone is required.")
        val request = CallbackRequest(state.nextId(), user.id, args[0], param("user_name").orEmpty(), phone, System.currentTimeMillis())
        state.callbacks += request
        mapOf("data" to mapOf("id" to request.id.toString(), "message" to "The call-back request is accepted."))
    },
    Route("GET", "callback/status") {
        val user = user()
        checkCallbackWait(user)
        val last = state.callbacks.lastOrNull { it.userId == user.id }
        mapOf("data" to mapOf("id" to (last?.id?.toString() ?: ""), "message" to "A call-back can be requested."))
    }
)
