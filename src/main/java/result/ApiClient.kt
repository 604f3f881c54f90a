package result

import com.cyvabex.client.App
import com.cyvabex.client.R
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client every service holder creates its service from. The backend address is
 * the api_base_url setting (res/values/settings.xml), read on first use.
 */
object ApiClient {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(App.Prefs.getInstance().getString(R.string.api_base_url))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    /** Where the iPay calls are posted (the ipay_base_url setting). */
    val ipayBaseUrl: String
        get() = App.Prefs.getInstance().getString(R.string.ipay_base_url)

    fun getRetrofitClient(): Retrofit = retrofit
}
