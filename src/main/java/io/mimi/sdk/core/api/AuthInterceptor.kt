package io.mimi.sdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.mimi.sdk.core.SANITIZED_SDK_VERSION
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.auth.AuthGrantType
import io.mimi.sdk.core.model.auth.AuthScope
import io.mimi.sdk.core.model.auth.AuthToken
import io.mimi.sdk.core.securestore.Tokens
import io.mimi.sdk.core.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the SDK version header and, where needed, the auth token to requests
 */
internal class AuthInterceptor(
    private val baseUrl: String,
    private val clientCredentials: ClientCredentials,
    private val userProfileSupplier: () -> MimiUser?,
    private val tokenSupplier: () -> Tokens?,
    private val tokenWriter: (Tokens?) -> Unit,
    moshi: Moshi
) : Interceptor {
    private val log by Log
    private val authTokenAdapter: JsonAdapter<AuthToken> by lazy { moshi.adapter(AuthToken::class.java) }

    /**
     * If auth doesn't succeed on the first try, the interceptor will refresh the auth token, and retry the request
     * chain.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestWithVersionHeader = addVersionHeader(originalRequest)
        val response = if (noAuthRequired(requestWithVersionHeader)) {
            // Don't do auth if we're just hitting the token refresh/anonymous auth endpoints
            chain.proceed(requestWithVersionHeader)
        } else {
            val initialAuthAttempt = authenticateAndProceed(requestWithVersionHeader, chain)

            // Only one refresh and one retry happen, and the retried response is returned even if
            // it is also 401.
            if (initialAuthAttempt.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The first response is closed to release its connection before the chain proceeds
                // again.
                initialAuthAttempt.close()
                refreshAndPersistToken(chain)
                // refreshAndPersistToken is synchronized, so the access token should be refreshed
                authenticateAndProceed(requestWithVersionHeader, chain)
            } else {
                initialAuthAttempt
            }
        }

        return response
    }

    internal fun addVersionHeader(request: Request) =
        addNewHeader(request, "mimi-core-android-version", SANITIZED_SDK_VERSION)

    /**
     * This matches on the path suffix, so any POST path ending in "users" also skips auth.
     */
    private fun noAuthRequired(request: Request) =
        request.method == "POST" && (request.url.encodedPath.endsWith("oauth2/token") ||
                request.url.encodedPath.endsWith("users"))

    private fun authenticateAndProceed(req: Request, chain: Interceptor.Chain): Response {
        val requestWithAuthToken = addAuthToken(req)
        return chain.proceed(requestWithAuthToken)
    }

    internal fun addAuthToken(request: Request): Request {
        val tokens = tokenSupplier()
        // If we have an access token, we add it to our request
        return tokens?.accessToken?.let {
            addNewHeader(request, "Authorization", "Bearer $it")
        } ?: request
    }

    // Synchronize this to ensure only 1 thread refreshes the auth token
    private fun refreshAndPersistToken(chain: Interceptor.Chain) {
        // The lock is the class object, so all instances share it and only one refresh runs at a
        // time.
        synchronized(AuthInterceptor::class) {
            // The token calls use the chain's proceed method so they go through the whole interceptor chain.
            val currentTokens = tokenSupplier()
            // An I/O failure keeps the stored tokens; any other exception here is logged and treated the same as getting no token.
            val refreshedToken = try {
                currentTokens?.refreshToken?.let { refreshAuthToken(it, chain) }
            } catch (e: IOException) {
                log.w("Failed to get auth token.", e)
                return
            } catch (e: Exception) {
                log.w("Failed to get auth token.", e)
                null
            }

            // Try reauthenticating the anonymous user we have in memory if refreshing with existing refresh token fails
            val newAnonymousToken = userProfileSupplier()?.takeIf {
                refreshedToken == null && it.anonymous
            }?.let { runBlocking { reauthenticateAnonymousUser(it, chain) } }

            val newTokens = (refreshedToken ?: newAnonymousToken)?.let { Tokens.from(it) }

            // When both attempts fail, null is passed to tokenWriter.
            tokenWriter(newTokens)
        }
    }

    internal fun refreshAuthToken(refreshToken: String, chain: Interceptor.Chain): AuthToken? {
        val body = FormBody.Builder()
            .add("client_id", clientCredentials.id)
            .add("client_secret", clientCredentials.secret)
            .add("grant_type", AuthGrantType.REFRESH_TOKEN.type)
            .add("refresh_token", refreshToken)
            .build()

        val request = okhttp3.Request.Builder()
            .url(baseUrl + "oauth2/token")
            .addHeader("mimi-core-android-version", SANITIZED_SDK_VERSION)
            .post(body)
            .build()

        val response = chain.proceed(request)

        // A non-success status or a missing body yields null.
        return response.body?.string()?.let { bodyString ->
            if (response.isSuccessful) authTokenAdapter.fromJson(bodyString) else null
        }
    }

    internal fun reauthenticateAnonymousUser(user: MimiUser, chain: Interceptor.Chain): AuthToken? {
        val body = FormBody.Builder()
            .add("client_id", clientCredentials.id)
            .add("client_secret", clientCredentials.secret)
            .add("grant_type", AuthGrantType.PASSWORD.type)
            .add("username", user.anonymousId)
            .add("scope", AuthScope.EMAIL.scope)
            .add("password", "anonymous")
            .build()

        val request = okhttp3.Request.Builder()
            .url(baseUrl + "oauth2/token")
            .addHeader("mimi-core-android-version", SANITIZED_SDK_VERSION)
            .post(body)
            .build()

        val response = chain.proceed(request)

        return response.body?.string()?.let {
            if (response.isSuccessful) authTokenAdapter.fromJson(it) else null
        }
    }

    private fun addNewHeader(request: Request?, newHeader: String, headerValue: String): Request {
        val newBuilder = request?.newBuilder()
        val headers = request?.headers
        newBuilder?.headers(headers!!)
        // addHeader appends, so an existing header with the same name is kept alongside the new
        // one.
        newBuilder?.addHeader(newHeader, headerValue)
        // A null request throws here.
        return newBuilder!!.build()
    }
}
