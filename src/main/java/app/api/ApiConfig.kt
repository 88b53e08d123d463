/*
 * Builds the base URL once, on first read; ':443' is always appended because the port literal is
 * non-empty.
 */
package app.api

import network.ApiBase

/**
 * 统一配置地址
 */
class ApiConfig : ApiBase() {

    val baseUrl: String by lazy {
        val port = if ("443".isNotEmpty()) "443" else null
        val portString = if (port == null) "" else ":$port"
        "https://app-api.example${portString}/"
    }
}
