/*
 * Declares the gas meter calls for Retrofit: meter lists, last and possible readings, reading
 * history with or without a date range, sending a reading, consumption, remote readings, devices,
 * and photo recognition. Every call sends the session in X-Session-Id and the account number in
 * the path, and each returns Response for the caller to inspect. Photo recognition takes two
 * steps: sendMeterPhoto returns a uuid, and getPhotoRecognitionState is then asked about that
 * uuid. In sendMeterage, the meter number, the photo fields and the location may be null, and a
 * null field is left out of the form; a value of 1234.5 is sent as the text 1234.5. In
 * sendMeterPhoto, only the location may be null.
 */
package w6

import com.cyvabex.client.api.gasmeters.data.ConsumptionHistoryResponseApiModel
import com.cyvabex.client.api.gasmeters.data.DevicesResponseApiModel
import com.cyvabex.client.api.gasmeters.data.GasHistoryReadsResponseApiModel
import com.cyvabex.client.api.gasmeters.data.GasMeterListResponseApiModel
import com.cyvabex.client.api.gasmeters.data.GasMeterPossibleResponseApiModel
import com.cyvabex.client.api.gasmeters.data.LasGasMeterReadResponseApiModel
import com.cyvabex.client.api.gasmeters.data.MeterPhotoToNeuralNetworkResponseApiModel
import com.cyvabex.client.api.gasmeters.data.PhotoRecognitionStateResponseApiModel
import com.cyvabex.client.api.gasmeters.data.RemoteMeteragesResponseApiModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The gas meter endpoints of the backend. The paths and field names are this project's choice
 * (the original ones are not known); the stand-in backend serves exactly these. Dates are
 * "dd.MM.yyyy".
 */
interface GasMeterApi {

    /**
     * Lists the account's meters; the per-meter calls below take a meter number in the path.
     */
    @GET("accounts/{account_no}/meters")
    suspend fun getGasMeterList(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<GasMeterListResponseApiModel>

    /**
     * Retrofit URL-encodes both path values, so a meter number with characters that are special in
     * URLs still lands in a single path segment.
     */
    @GET("accounts/{account_no}/meters/{meter_no}/last-reading")
    suspend fun getLastGasMeterRead(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Path("meter_no") meterNo: String
    ): Response<LasGasMeterReadResponseApiModel>

    /**
     * Takes the same account and meter pair as getLastGasMeterRead and returns
     * GasMeterPossibleResponseApiModel.
     */
    @GET("accounts/{account_no}/meters/{meter_no}/possible")
    suspend fun getPossibleGasMeter(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Path("meter_no") meterNo: String
    ): Response<GasMeterPossibleResponseApiModel>

    /**
     * getHistoryReadings and getHistoryWithRange share this path and answer type; this one sends
     * no start_date or end_date.
     */
    @GET("accounts/{account_no}/readings")
    suspend fun getHistoryReadings(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<GasHistoryReadsResponseApiModel>

    /**
     * Both dates go in as plain strings, so Retrofit does not check their format before sending.
     */
    @GET("accounts/{account_no}/readings")
    suspend fun getHistoryWithRange(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("timestamp") timestamp: Long
    ): Response<GasHistoryReadsResponseApiModel>

    /** Sends a reading; the photo fields are optional. */
    @FormUrlEncoded
    @POST("accounts/{account_no}/readings")
    suspend fun sendMeterage(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Field("meter_no") meterNo: String?,
        @Field("value") value: Double,
        @Field("date") date: String,
        @Field("filename") filename: String?,
        @Field("filesize") filesize: Int?,
        @Field("filetype") filetype: String?,
        @Field("file") file: String?,
        @Field("lat") lat: Double?,
        @Field("lon") lon: Double?,
        @Field("alt") alt: Double?
    ): Response<Void>

    /**
     * Takes a date range but, unlike the history calls, no timestamp.
     */
    @GET("accounts/{account_no}/consumption")
    suspend fun getConsumptionHistory(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<ConsumptionHistoryResponseApiModel>

    /**
     * The only call that takes both a meter number in the path and a date range in the query.
     */
    @GET("accounts/{account_no}/meters/{meter_no}/remote-readings")
    suspend fun getInfoAboutRemoteCollectMeterage(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Path("meter_no") meterNo: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<RemoteMeteragesResponseApiModel>

    /**
     * Like getGasMeterList, takes only the account and a timestamp.
     */
    @GET("accounts/{account_no}/devices")
    suspend fun getDevices(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Query("timestamp") timestamp: Long
    ): Response<DevicesResponseApiModel>

    /** Sends a meter photo for recognition; the answer carries the uuid to poll. */
    @FormUrlEncoded
    @POST("accounts/{account_no}/meters/{meter_no}/photos")
    suspend fun sendMeterPhoto(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Path("meter_no") meterNo: String,
        @Field("date") date: String,
        @Field("filename") filename: String,
        @Field("filesize") filesize: Int,
        @Field("filetype") filetype: String,
        @Field("file") file: String,
        @Field("device_id") deviceId: String,
        @Field("lat") lat: Double?,
        @Field("lon") lon: Double?,
        @Field("alt") alt: Double?
    ): Response<MeterPhotoToNeuralNetworkResponseApiModel>

    /**
     * The uuid comes from sendMeterPhoto's answer; each check sends a new timestamp value
     * alongside it.
     */
    @GET("accounts/{account_no}/meters/{meter_no}/photos/{uuid}")
    suspend fun getPhotoRecognitionState(
        @Header("X-Session-Id") sessionId: String,
        @Path("account_no") accountNo: String,
        @Path("meter_no") meterNo: String,
        @Path("uuid") uuid: String,
        @Query("timestamp") timestamp: Long
    ): Response<PhotoRecognitionStateResponseApiModel>
}
