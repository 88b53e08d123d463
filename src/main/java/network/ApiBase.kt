/*
 * Builds a Retrofit client with only a base URL; Retrofit rejects a base URL whose path lacks a
 * trailing slash.
 */
package network

import retrofit2.Retrofit

/**
 * Base of the API configurations: builds the Retrofit client for a base URL.
 */
open class ApiBase {
    fun genRetrofitClient(url: String): Retrofit = Retrofit.Builder().baseUrl(url).build()
}
