/*
 * Talks to the ad-option backend with HttpURLConnection. setBaseUrl must run first, because it
 * records the package name and the base URL that both requests build on. fetchAdOptions GETs the
 * options JSON and submitFeedback POSTs a URL-encoded form. Both suspend onto the IO dispatcher,
 * share one timeout and turn any status other than 200 into an IllegalStateException.
 */
package com.welsalia.advertising

import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the ad options (JSON) from the ad-option service, and sends feedback to the same backend.
 * The system property ad.option.base.url, when set, takes the place of the base URL the app gives,
 * so that a run on this machine can point it at a local server.
 */
class StoreAdvertisingPlugin {

    /**
     * Stays null until setBaseUrl runs; before that, both requests fail at once with "no base
     * url".
     */
    private var baseUrl: String? = null
    private var packageName: String = ""
    /**
     * In milliseconds and used for both the connect and read timeouts; 10 seconds unless
     * setTimeout changes it.
     */
    private var timeoutMs = 10_000

    fun setBaseUrl(context: Context, url: String) {
        packageName = context.packageName
        baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: url
    }

    fun setTimeout(timeoutMs: Int) {
        this.timeoutMs = timeoutMs
    }

    /** GET <base>/ad/options; throws when there is no base URL or the request fails. */
    suspend fun fetchAdOptions(channel: String): String = withContext(Dispatchers.IO) {
        val base = checkNotNull(baseUrl) { "no base url" }
        // trimEnd removes trailing slashes so the path never doubles them, and Uri.Builder
        // percent-encodes the query values.
        val url = Uri.parse(base.trimEnd('/') + "/ad/options").buildUpon()
            .appendQueryParameter("package", packageName)
            .appendQueryParameter("channel", channel)
            .build().toString()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            // Reading responseCode sends the request and waits for the reply; any other status
            // throws.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("ad options: HTTP ${connection.responseCode}")
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // The connection is released on success and on every failure.
            connection.disconnect()
        }
    }

    /** POST <base>/feedback (form: package, content, contact); throws when it is not received. */
    suspend fun submitFeedback(content: String, contact: String) = withContext(Dispatchers.IO) {
        val base = checkNotNull(baseUrl) { "no base url" }
        val form = mapOf("package" to packageName, "content" to content, "contact" to contact).entries
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "utf-8") }
        val connection = URL(base.trimEnd('/') + "/feedback").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Method, headers and doOutput are set before the body is written, because they cannot
            // change once the output stream is open.
            connection.outputStream.use { it.write(form.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("feedback: HTTP ${connection.responseCode}")
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "ad.option.base.url"
    }
}
