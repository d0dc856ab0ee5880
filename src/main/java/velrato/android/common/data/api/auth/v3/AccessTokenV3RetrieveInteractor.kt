/*
 * The token request blocks the calling thread until the server answers.
 * AccessTokenV3RefreshInteractor calls it inside its synchronized methods, so only one token
 * request runs at a time.
 */
package velrato.android.common.data.api.auth.v3

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import velrato.android.common.VelratoAppBase
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Gets a v3 access token for the account of [credentials] from the API (POST api/v3/access_token,
 * authenticated with e-mail and password).
 */
class AccessTokenV3RetrieveInteractor(private val credentials: UserCredentials, private val useTest: Boolean) {

    /**
     * A plain client with no interceptors. The token request therefore carries only the basic auth
     * set below.
     */
    private val client = OkHttpClient()

    fun retrieveAccessToken(): String {
        val context = VelratoAppBase.context
        // The dev host preference overrides the app's built-in API domain.
        val host = VelratoAppBase.prefs.getNullableString("dev.domain_api")
            ?: context.getString(R.string.default_domain_api)
        // Missing credentials are sent as empty strings, not skipped.
        val request = Request.Builder()
            .url("$host/api/v3/access_token")
            .header("Authorization", Credentials.basic(credentials.username ?: "", credentials.password ?: ""))
            .post(ByteArray(0).toRequestBody())
            .build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The body is read before the status check. A non-2xx response fails with its status
            // code.
            if (!response.isSuccessful) throw IllegalStateException("access token refused: ${response.code}")
            // A body without result.access_token throws JSONException.
            return JSONObject(body).getJSONObject("result").getString("access_token")
        }
    }
}
