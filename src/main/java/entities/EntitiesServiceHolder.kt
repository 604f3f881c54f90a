/*
 * Creates the EntitiesService Retrofit client once, on first access, and shares that one instance.
 */
package entities

import result.ApiClient

object EntitiesServiceHolder {
    val service: EntitiesService = ApiClient.getRetrofitClient().create(EntitiesService::class.java)
}
