package com.cyvabex.client.stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import kotlin.math.max

// Bills, payment history and payments (PaymentApi, IPayApi). No payment takes money: an order is
// kept unpaid unless a test marks it paid (Backend.markPaid, Backend.markNextPaymentPaid).

/** iPay's status of a payment that went through; any other one is a failure to the app. */
private const val IPAY_PAID = 5
private const val IPAY_NOT_PAID = 4

private fun State.inRange(payment: Payment, from: LocalDate, to: LocalDate) =
    payment.time.toLocalDate().let { !it.isBefore(from) && !it.isAfter(to) }

/** Paid payments of one kind in a date range, newest first; typeKey is the model's name for the type. */
private fun State.paymentHistory(account: Account, obj: String, from: LocalDate, to: LocalDate, typeKey: String) =
    mapOf("data" to account.payments.filter { it.paid && it.obj == obj && inRange(it, from, to) }
        .sortedByDescending { it.time }
        .map { mapOf("id" to it.id, "created_at" to it.time.toLocalDate().toString(), "value" to it.amount, typeKey to it.type) })

/** The monthly statement of one kind (gas or delivery) from the opening month on, oldest first. */
private fun State.calculationHistory(account: Account, obj: String, from: LocalDate, to: LocalDate): Map<String, Any> {
    val months = mutableListOf<Map<String, Any>>()
    var month = maxOf(YearMonth.from(from), openingMonth(account))
    val last = minOf(YearMonth.from(to), YearMonth.from(today))
    while (!month.isAfter(last)) {
        val m = month
        val paid = paidPayments(account, obj).filter { YearMonth.from(it.time) == m }
        val subsidy = paid.filter { it.type == "cabinet.subs_mon" }.sumOf { it.amount }
        val exemption = paid.filter { it.type == "cabinet.pil_mon" }.sumOf { it.amount }
        months += mapOf(
            "created_at" to m.atDay(1).toString(),
            "saldo_month_begin" to saldoAt(account, obj, m.atDay(1).minusDays(1)),
            "saldo_month_end" to saldoAt(account, obj, minOf(m.atEndOfMonth(), today)),
            "payment" to State.round2(paid.sumOf { it.amount } - subsidy - exemption),
            "total_exemption" to State.round2(subsidy + exemption),
            "accruals" to if (m in closedMonths(account)) accrual(account, obj, m) else 0.0,
            "subsidy" to State.round2(subsidy),
            "exemption" to State.round2(exemption),
            "recalculation" to 0.0,
            "fine" to 0.0
        )
        month = month.plusMonths(1)
    }
    return mapOf("data" to months)
}

private fun State.invoice(account: Account): Map<String, Any> {
    val lastClosed = lastClosedMonth()
    val gas = saldo(account, "gas")
    val delivery = saldo(account, "delivery")
    return mapOf(
        "data" to mapOf(
            "distr_calc_current_month" to accrual(account, "delivery", YearMonth.from(today)),
            "distr_sum_to_pay_right" to max(0.0, -delivery),
            "distr_saldo_current" to delivery,
            "gas_sum2_2" to gas,
            "gas_r20" to State.round2(consumption(account, lastClosed.atDay(1), lastClosed.atEndOfMonth()) ?: 0.0),
            "gas_r21" to State.money(gasPrice(account)),
            "gas_r22" to accrual(account, "gas", lastClosed),
            "gas_r23" to State.round2(paidPayments(account, "gas").filter { YearMonth.from(it.time) == lastClosed }.sumOf { it.amount }),
            "gas_r24" to saldoAt(account, "gas", lastClosed.atDay(1).minusDays(1)),
            "gas_r25" to max(0.0, -gas)
        )
    )
}

private fun State.company(account: Account, obj: String) =
    companies[if (obj == "gas") account.seed.gas_company_id else account.seed.delivery_company_id]
        ?: throw ApiError(400, 100000, "Unknown error")

private fun paymentObject(text: String?) = text?.takeIf { it == "gas" || it == "delivery" }
    ?: throw ApiError(400, 100000, "Unknown payment object.")

/** A new payment order of one or two parts (object to amount in UAH); paid only if a test asked for it. */
private fun State.order(account: Account, parts: List<Pair<String, Double>>, gatewayId: Int): Long {
    val id = nextId()
    val paid = payNextOrder
    payNextOrder = false
    val now = LocalDateTime.now()
    parts.forEach { (obj, amount) -> account.payments += Payment(id, account.no, obj, amount, "cabinet.payment", now, gatewayId, paid) }
    return id
}

private fun State.ipayGateway(): JsonObject? = seed.gateways.map { it.asJsonObject }.firstOrNull { it.get("name").asString == "iPay" }

/** iPay's fee for an invoice in copecks, by the iPay gateway's terms. */
private fun State.ipayFee(invoice: Long): Long = ipayGateway()?.let {
    max(it.get("fee_min").asLong, invoice * it.get("fee_percent").asLong / 100) + it.get("fee_fixed").asLong
} ?: 0L

private fun ipayError(error: String) = mapOf("response" to mapOf("error" to error))

/** iPay's API: one address, the action in the JSON body. */
private fun Call.ipay(): Map<String, Any?> {
    val request = try {
        JsonParser.parseString(body).asJsonObject.getAsJsonObject("request")
    } catch (e: Exception) {
        null
    } ?: return ipayError("invalid request structure")
    val content = request.getAsJsonObject("body") ?: return ipayError("invalid request structure")
    return when (request.get("action")?.asString) {
        "CalculateFee" -> {
            val invoice = content.get("invoice")?.asLong ?: return ipayError("invalid request structure")
            val fee = state.ipayFee(invoice)
            mapOf("response" to mapOf("invoice" to invoice, "amount" to invoice + fee, "fee" to fee))
        }
        "PaymentCreate" -> {
            val transactions = content.getAsJsonArray("transactions")?.map { it.asJsonObject }
            if (transactions.isNullOrEmpty()) return ipayError("invalid request structure")
            val account = state.accounts[transactions[0].getAsJsonObject("info")?.get("acc")?.asString]
                ?: return ipayError("invalid request structure")
            val parts = transactions.map { transaction ->
                val merchant = transaction.get("smch_id").asString
                val obj = if (state.companies[account.seed.gas_company_id]?.ipay_smch_id == merchant) "gas" else "delivery"
                obj to transaction.get("invoice").asLong / 100.0
            }
            // The card is charged the transactions' sum and the fee, as CalculateFee gave it.
            val sum = transactions.sumOf { it.get("invoice").asLong }
            val invoice = content.get("invoice")?.asLong ?: 0L
            if (invoice != sum + state.ipayFee(sum)) return ipayError("invalid request structure")
            val gatewayId = state.ipayGateway()?.get("id")?.asInt ?: 0
            val id = state.order(account, parts, gatewayId)
            val paid = account.payments.first { it.id == id }.paid
            mapOf(
                "response" to mapOf(
                    "pmt_id" to id, "invoice" to invoice, "amount" to invoice,
                    "pmt_status" to if (paid) IPAY_PAID else IPAY_NOT_PAID
                )
            )
        }
        // No payment here is ever settled by a bank, so there is no invoice document to give.
        "GetPaymentInvoice" -> mapOf("response" to emptyMap<String, Any>())
        else -> ipayError("invalid action")
    }
}

internal fun paymentRoutes() = listOf(
    Route("GET", "accounts/{}/delivery/calculation") {
        val account = account(args[0])
        mapOf(
            "data" to mapOf(
                "saldo_distribution" to State.money(state.saldo(account, "delivery")),
                "price_distribution" to account.seed.price_distribution,
                "annual_consumption" to account.seed.annual_consumption
            )
        )
    },
    Route("GET", "accounts/{}/delivery/volumes") {
        val account = account(args[0])
        mapOf(
            "data" to listOf(
                mapOf(
                    "id" to 1,
                    "created_at" to state.today.withDayOfYear(1).toString(),
                    "value" to state.accrual(account, "delivery", YearMonth.from(state.today))
                )
            )
        )
    },
    Route("GET", "accounts/{}/delivery/payments") {
        state.paymentHistory(account(args[0]), "delivery", requestDate(required("start_date")), requestDate(required("end_date")), "payment_type")
    },
    Route("GET", "accounts/{}/gas/payments") {
        state.paymentHistory(account(args[0]), "gas", requestDate(required("start_date")), requestDate(required("end_date")), "type")
    },
    Route("GET", "accounts/{}/delivery/history") {
        state.calculationHistory(account(args[0]), "delivery", requestDate(required("start_date")), requestDate(required("end_date")))
    },
    Route("GET", "accounts/{}/gas/history") {
        state.calculationHistory(account(args[0]), "gas", requestDate(required("start_date")), requestDate(required("end_date")))
    },
    Route("GET", "accounts/{}/invoice") { state.invoice(account(args[0])) },
    Route("GET", "gateways") { mapOf("data" to state.seed.gateways) },
    Route("GET", "accounts/{}/payment-details") {
        val account = account(args[0])
        val obj = paymentObject(param("payment_object"))
        val company = state.company(account, obj)
        mapOf(
            "data" to mapOf(
                "pmt_desc" to "Payment for ${if (obj == "gas") "gas" else "gas delivery"}, personal account ${account.no}: {sum} UAH",
                "company_name" to company.name,
                "pmt_info" to mapOf(
                    "acc" to account.no,
                    "smch_id" to company.ipay_smch_id,
                    "account" to mapOf("LS" to account.no, "FIO" to account.owner, "ADRESS" to account.seed.full_address)
                )
            )
        )
    },
    Route("POST", "accounts/{}/payments") {
        val account = account(args[0])
        val gatewayId = required("gateway_id").toIntOrNull()
        state.seed.gateways.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == gatewayId && it.get("is_active").asInt == 1 }
            ?: throw ApiError(400, 100000, "Unknown payment gateway.")
        // count_payments parts, each an amount and its payment object.
        val parts = (1..(param("count_payments")?.toIntOrNull() ?: 1)).mapNotNull { n ->
            param("amount_payment$n")?.let { paymentObject(param("payment_object_type_payment$n")) to it }
        }.ifEmpty { listOf("gas" to required("amount")) }.map { (obj, kopecks) ->
            val amount = kopecks.toLongOrNull()?.takeIf { it > 0 } ?: throw ApiError(400, 100000, "Wrong amount.")
            obj to amount / 100.0
        }
        mapOf("data" to mapOf("pay_url" to "${state.baseUrl}pay/${state.order(account, parts, gatewayId!!)}"))
    },
    Route("GET", "pay/{}") {
        val parts = state.accounts.values.flatMap { it.payments }.filter { it.id.toString() == args[0] && it.gatewayId != 0 }
        if (parts.isEmpty()) throw ApiError(404, 100505, "Requested entity not found.")
        val sum = State.money(parts.sumOf { it.amount })
        val text = if (parts.all { it.paid }) "Payment No. ${args[0]} of $sum UAH was received."
        else "Payment No. ${args[0]} of $sum UAH did not go through. This is a test server: no money was taken."
        Raw(
            "text/html; charset=utf-8",
            ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
                "<title>Payment</title></head><body><h1>Payment</h1><p>$text</p></body></html>").toByteArray()
        )
    },
    Route("POST", "ipay/") { ipay() },
    Route("POST", "ipay") { ipay() }
)
