/*
 * Supplies one shared OkHttpClient whose interceptor rewrites every outgoing request. It appends a
 * sign query parameter and replaces the User-Agent header. The sign is an MD5 of a string built
 * from an app key, a version and a random device id. The User-Agent describes the app, locale, SDK
 * level and screen density. The client, the sign and the User-Agent are each built on first
 * request and cached in this object's fields, and the random id is shared by the sign and the
 * User-Agent.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.res.Resources
import android.os.Build
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.util.isValid
import app.util.md5
import java.util.Locale
import java.util.UUID

object OkHttpClientFactory {

    private var okHttpClientInstance: OkHttpClient? = null
    private var signValue: String? = null
    private var userAgentValue: String? = null
    /**
     * 32 hex characters from a UUID with its dashes removed, created once when the object is
     * initialized, so every sign and User-Agent from this process carries the same id.
     */
    private val duid = UUID.randomUUID().toString().replace("-", "")

    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(RequestInterceptor())
        }.build()
    }

    /**
     * Builds the client on the first call and returns the cached instance on later calls.
     */
    fun getOkHttpClient(): OkHttpClient {
        var client = okHttpClientInstance
        if (client == null) {
            client = buildOkHttpClient()
            okHttpClientInstance = client
        }
        return client
    }

    private fun createSign(): String {
        // Positional specifiers fill key, version and duid in order, giving a string such as
        // app_keyKEYapp_version18duidHEX, which md5() then hashes.
        return String.format(Locale.ENGLISH,
            /* format = */ "app_key%1\$sapp_version%2\$sduid%3\$s",
            /* ...args = */ "YOUR_APP_KEY", "18", duid)
            .md5()
    }

    /**
     * Computed on the first call, then reused.
     */
    fun getSign(): String {
        var sign = signValue
        if (sign == null) {
            sign = createSign()
            signValue = sign
        }
        return sign
    }

    private fun createUserAgent(): String {
        val locale = Locale.getDefault()

        var country = locale.country
        var language = locale.language

        // Falls back to US and en when the default locale's country or language fails isValid, for
        // example when the country is empty.
        if (!country.isValid()) {
            country = "US"
        }
        if (!language.isValid()) {
            language = "en"
        }

        // Formatting with Locale.US keeps the SDK and density digits in ASCII form, for example
        // Version/34 Screen/440.
        return String.format(Locale.US,
            /* format = */ "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
            /* ...args = */
            "com.live.hd.os.wallpapers.backgrounds.uhd4k",
            "18",
            duid,
            "YOUR_APP_KEY",
            country,
            language,
            Build.VERSION.SDK_INT.toString(),
            Resources.getSystem().displayMetrics.densityDpi
        )
    }

    fun getUserAgent(): String {
        var ua = userAgentValue
        if (ua == null) {
            ua = createUserAgent()
            userAgentValue = ua
        }
        return ua
    }

    class RequestInterceptor : Interceptor {
        /**
         * Copy of the factory's sign, kept per interceptor instance after the first request.
         */
        private var sign: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            val originRequest = chain.request()
            val originUrl = originRequest.url()

            var currentSign = sign
            if (currentSign == null) {
                currentSign = OkHttpClientFactory.getSign()
            }
            if (sign == null) {
                sign = currentSign
            }
            // addQueryParameter appends, so any sign already present in the URL stays next to the
            // new one.
            val newUrl = originUrl.newBuilder().addQueryParameter("sign", currentSign).build()

            // Removing before adding leaves exactly one User-Agent header on the request.
            val newRequest = originRequest.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .url(newUrl)
                .build()

            return chain.proceed(newRequest)
        }
    }
}
