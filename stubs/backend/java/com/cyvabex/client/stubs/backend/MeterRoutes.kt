package com.cyvabex.client.stubs.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.UUID

// Gas meters, readings, meter photos, consumption and devices (GasMeterApi). Failure codes are the
// ones the app's IndicationStatusCode and PhotoRecognitionStatusCode know.

private const val PHOTO_MAX_BYTES = 10 * 1024 * 1024

private val requestDates = listOf("dd.MM.yyyy", "yyyy-MM-dd", "dd-MM-yyyy", "yyyy.MM.dd").map { DateTimeFormatter.ofPattern(it) }
private val localTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** A date the app sends ("dd.MM.yyyy"; a time after it is ignored). */
internal fun requestDate(text: String): LocalDate {
    val day = text.trim().take(10)
    for (format in requestDates) {
        try {
            return LocalDate.parse(day, format)
        } catch (e: Exception) {
        }
    }
    throw ApiError(400, 100000, "Wrong date $text.")
}

private fun Account.meter(meterNo: String) = meters.firstOrNull { it.seed.meter_no == meterNo }
    ?: throw ApiError(404, 375501, "The meter does not belong to the personal account.")

private fun Account.billingMeterage(reading: Reading, previous: Reading?) = mapOf(
    "meter_no" to reading.meterNo,
    "created_at" to isoTime(reading.time),
    "value" to reading.value,
    "value_source" to reading.source,
    "delta" to State.round2(reading.value - (previous?.value ?: reading.value)),
    "is_verified" to !reading.fromApp,
    "account_no" to no
)

/** The readings of all the account's meters in a date range, newest first. */
private fun Account.history(from: LocalDate?, to: LocalDate?) = mapOf(
    "meter_no" to meters.map { it.seed.meter_no },
    "data" to meters.flatMap { meter -> meter.readings.mapIndexed { i, reading -> reading to meter.readings.getOrNull(i - 1) } }
        .filter { (reading, _) ->
            val day = reading.time.toLocalDate()
            (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
        }
        .sortedByDescending { it.first.time }
        .map { (reading, previous) -> billingMeterage(reading, previous) }
)

private fun State.todaysReadings(meter: Meter) = meter.readings.filter { it.fromApp && it.time.toLocalDate() == today }

/** Whether a reading can be sent now, as the codes of IndicationStatusCode say it. */
private fun State.sendStatus(account: Account, meter: Meter): Int = when {
    todaysReadings(meter).isNotEmpty() -> 375799
    account.seed.blocked_send_meterages -> 300019
    else -> 375790
}

internal fun meterRoutes() = listOf(
    Route("GET", "accounts/{}/meters") {
        val account = account(args[0])
        mapOf("data" to account.meters.map {
            val value = it.readings.lastOrNull()?.value ?: 0.0
            mapOf(
                "account_no" to account.no, "meter_no" to it.seed.meter_no, "value" to value, "value_real" to value,
                "is_on_verify" to it.seed.is_on_verify, "date_to_verify_next" to it.seed.date_to_verify_next, "modem" to it.seed.modem
            )
        })
    },
    Route("GET", "accounts/{}/meters/{}/last-reading") {
        val account = account(args[0])
        val meter = account.meter(args[1])
        val last = meter.readings.lastOrNull()
        val local = meter.readings.lastOrNull { it.fromApp }
        mapOf(
            "data" to mapOf(
                "meter_no" to meter.seed.meter_no,
                "messages" to "",
                "billingLastMeterage" to last?.let { account.billingMeterage(it, meter.readings.getOrNull(meter.readings.size - 2)) },
                "localLastMeterage" to local?.let {
                    mapOf("meter_no" to it.meterNo, "created_at" to it.time.format(localTime), "value" to it.value, "channel" to it.source)
                }
            )
        )
    },
    Route("GET", "accounts/{}/meters/{}/possible") {
        val account = account(args[0])
        val meter = account.meter(args[1])
        val status = state.sendStatus(account, meter)
        mapOf(
            "data" to mapOf(
                "meter_no" to meter.seed.meter_no,
                "send_allowed" to (status == 375790 && meter.seed.is_on_verify != 1),
                "messages" to "",
                "status_code" to status,
                "blocking_meterages" to emptyList<Any>(),
                "today_meterages" to state.todaysReadings(meter).map {
                    mapOf(
                        "meter_no" to it.meterNo, "created_at" to it.time.format(localTime), "value" to it.value,
                        "value_source" to it.source, "value_varname" to "value", "delta" to null,
                        "is_verified" to false, "account_no" to account.no
                    )
                },
                "meterages_in_progress" to emptyList<Any>()
            ),
            "status_code" to status
        )
    },
    Route("GET", "accounts/{}/readings") {
        val account = account(args[0])
        account.history(param("start_date")?.let { requestDate(it) }, param("end_date")?.let { requestDate(it) })
    },
    Route("POST", "accounts/{}/readings") {
        val account = account(args[0])
        val meter = account.meter(param("meter_no").orEmpty())
        val value = required("value").toDoubleOrNull()
        if (value == null || value.isNaN() || value.isInfinite() || value < 0) throw ApiError(400, 375601, "The value is not a number.")
        val status = state.sendStatus(account, meter)
        if (status == 375799) throw ApiError(400, 375799, "A reading was already transmitted today.")
        if (status == 300019 || meter.seed.is_on_verify == 1) throw ApiError(400, 300019, "Sending readings is blocked.")
        val last = meter.readings.lastOrNull()
        if (last != null && value < last.value) throw ApiError(400, 375602, "The value is less than the actual one.")
        param("file")?.let {
            state.photos += Photo(UUID.randomUUID().toString(), account.no, meter.seed.meter_no, param("date").orEmpty(),
                param("filename").orEmpty(), param("filetype").orEmpty(), decodeBase64(it))
        }
        meter.readings += Reading(meter.seed.meter_no, LocalDateTime.now(), value, "mobile_app", true)
    },
    Route("GET", "accounts/{}/consumption") {
        val account = account(args[0])
        val from = requestDate(required("start_date"))
        val to = minOf(requestDate(required("end_date")), state.today)
        val months = mutableListOf<Map<String, Any>>()
        var month = YearMonth.from(from)
        while (!month.isAfter(YearMonth.from(to))) {
            // Whole months (to today), as each row's date_beg and date_end say.
            val m3 = state.consumption(account, month.atDay(1), minOf(month.atEndOfMonth(), state.today))
            if (m3 != null) months += mapOf(
                "date_beg" to month.atDay(1).toString(),
                "date_end" to month.atEndOfMonth().toString(),
                "counter_serial" to account.meters.size,
                "vdiffer2" to State.round2(m3).toFloat(),
                "kvt" to State.round2(m3 * account.seed.kwh_per_m3).toFloat()
            )
            month = month.plusMonths(1)
        }
        mapOf("data" to months)
    },
    Route("GET", "accounts/{}/meters/{}/remote-readings") {
        val account = account(args[0])
        val meter = account.meter(args[1])
        val from = requestDate(required("start_date"))
        val to = requestDate(required("end_date"))
        val data = meter.readings.mapIndexedNotNull { i, reading ->
            val day = reading.time.toLocalDate()
            if (meter.seed.modem != 1 || day.isBefore(from) || day.isAfter(to)) null
            else mapOf(
                "counter_reading" to reading.value,
                "dt" to day.toString(),
                "consumption" to State.round2(reading.value - (meter.readings.getOrNull(i - 1)?.value ?: reading.value)).toFloat()
            )
        }
        if (data.isEmpty()) throw ApiError(404, 300202, "Meterages not found.")
        mapOf("data" to data)
    },
    Route("GET", "accounts/{}/devices") {
        val account = account(args[0])
        mapOf("data" to account.seed.devices.map {
            mapOf(
                "account_id" to account.seed.account_id.toInt(), "slot" to it.slot, "eqtype_name" to it.eqtype_name,
                "eqkind_name" to it.eqkind_name, "cnt" to it.cnt
            )
        })
    },
    Route("POST", "accounts/{}/meters/{}/photos") {
        val account = account(args[0])
        val meter = account.meter(args[1])
        if (!required("filetype").startsWith("image/")) throw ApiError(400, 300012, "The file type is not allowed.")
        val bytes = decodeBase64(required("file"))
        if (bytes.size > PHOTO_MAX_BYTES) throw ApiError(400, 300010, "The file is too big.")
        val photo = Photo(UUID.randomUUID().toString(), account.no, meter.seed.meter_no, required("date"),
            required("filename"), required("filetype"), bytes)
        state.photos += photo
        mapOf("data" to mapOf("uuid" to photo.uuid))
    },
    Route("GET", "accounts/{}/meters/{}/photos/{}") {
        val account = account(args[0])
        state.photos.firstOrNull { it.uuid == args[2] && it.accountNo == account.no && it.meterNo == args[1] }
            ?: throw ApiError(404, 100505, "Requested entity not found.")
        // The stand-in reads no meter from a photo: every photo ends as not recognized.
        throw ApiError(400, 300605, "The meterage was not recognized.")
    }
)
