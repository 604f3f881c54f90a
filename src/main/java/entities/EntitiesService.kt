package entities

import com.cyvabex.client.api.cities.data.CitiesDataObjectApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The reference-data endpoint of the backend. The path and query names are this project's choice
 * (the original ones are not known); the stand-in backend serves exactly these.
 */
interface EntitiesService {

    /** The cities (with their gas company contacts) matching the filters; "all" matches any. */
    @GET("cities")
    suspend fun getCities(
        @Header("X-Session-Id") sessionId: String,
        @Query("region") region: String,
        @Query("city") city: String,
        @Query("timestamp") timestamp: Long,
        @Query("gas_company_id") gasCompanyId: String
    ): Response<List<CitiesDataObjectApiModel>>
}
