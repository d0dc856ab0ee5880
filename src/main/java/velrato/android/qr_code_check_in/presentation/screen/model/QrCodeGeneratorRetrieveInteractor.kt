package velrato.android.qr_code_check_in.presentation.screen.model

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Response as RetrofitResponse
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Asks the server for the check-in codes that an outside provider of the club makes: a ready code
 * (with the time it stays valid) or the member's Resamania identificator and badge number, from which
 * the code is made on the device. No first-commit file names these endpoints; they are chosen here
 * (`v1/user/current/qr_code` and `v1/user/current/resamania`).
 */
class QrCodeGeneratorRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var userDetails: UserDetails

    /** A code of an outside provider, valid until the given time (in seconds). */
    class ExternalQrCode(val qr_code: String?, val valid_until_timestamp: Int?)

    /** The member's Resamania data, or the error message of the server. */
    class ResamaniaQrData(
        val identificator: String? = null,
        val badgeNumber: String? = null,
        val qrSize: Int? = null,
        val errorMessage: String? = null
    )

    suspend fun retrieveExternalQrCode(): RetrofitResponse<ExternalQrCode>? = runCatching {
        get("qr_code").use { response ->
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                val result = JSONObject(body).getJSONObject("result")
                RetrofitResponse.success(ExternalQrCode(
                    result.optString("qr_code").ifEmpty { null },
                    if (result.has("valid_until_timestamp")) result.getInt("valid_until_timestamp") else null
                ))
            } else {
                RetrofitResponse.error(response.code, okhttp3.ResponseBody.create(null, body))
            }
        }
    }.getOrNull()

    suspend fun retrieveResamaniaQrData(): ResamaniaQrData = runCatching {
        get("resamania").use { response ->
            val json = JSONObject(response.body?.string().orEmpty())
            if (response.isSuccessful) {
                val result = json.getJSONObject("result")
                ResamaniaQrData(
                    identificator = result.getString("identificator"),
                    badgeNumber = result.getString("badge_number"),
                    qrSize = if (result.has("qr_size")) result.getInt("qr_size") else null
                )
            } else {
                ResamaniaQrData(errorMessage = json.optString("message").ifEmpty { null }
                    ?: resourceRetriever.getString(R.string.unable_to_create_qr_code))
            }
        }
    }.getOrElse { ResamaniaQrData(errorMessage = resourceRetriever.getString(R.string.unable_to_create_qr_code)) }

    private suspend fun get(path: String): Response = withContext(Dispatchers.IO) {
        val credentials = userCredentialsProvider.credentials
        val request = Request.Builder()
            .url(PlatformUrl().apply { resourceRetriever = this@QrCodeGeneratorRetrieveInteractor.resourceRetriever }.getBaseUrl() +
                "/api/v1/user/current/$path")
            .apply { if (userCredentialsProvider.usesBasicAuth()) header("Authorization", Credentials.basic(credentials.username.orEmpty(), credentials.password.orEmpty())) }
            .build()
        // As the app's other calls: basic auth for e-mail accounts, else the OAuth bearer token.
        OkHttpClient.Builder()
            .addInterceptor(VgOauthAccessTokenInterceptor.createInterceptor(userCredentialsProvider.context, VelratoAppBase.get().isFeatureEnabled("dev.usetest")))
            .build().newCall(request).execute()
    }
}
