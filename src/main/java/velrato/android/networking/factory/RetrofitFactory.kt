package velrato.android.networking.factory

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.networking.api.auth.IActAsOtherAccountProvider

/**
 * Makes the Retrofit of an API: every request carries the app's headers and the account's auth
 * (basic auth for e-mail accounts, else the OAuth bearer token), and while the app acts as
 * another account, writes are refused with status 499 before they leave the device.
 */
object RetrofitFactory {

    private const val ACT_AS_REFUSED = 499
    private val WRITE_METHODS = setOf("PUT", "POST", "DELETE", "PATCH")

    @JvmStatic
    fun createRetrofit(
            baseUrl: String,
            userCredentialsProvider: UserCredentialsProvider,
            actAsOtherAccountProvider: IActAsOtherAccountProvider,
            certificateTransparencyProvider: CertificateTransparencyProvider,
            appInformationProvider: AppInformationProvider,
            oauthInterceptor: Interceptor
    ): Retrofit {
        val client = OkHttpClient.Builder()
                .addInterceptor(actAsInterceptor(actAsOtherAccountProvider))
                .addInterceptor(headersInterceptor(appInformationProvider, userCredentialsProvider))
                .addInterceptor(oauthInterceptor)
                .addNetworkInterceptor(certificateTransparencyProvider.networkInterceptor())
                .build()
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
    }

    private fun headersInterceptor(appInformation: AppInformationProvider, credentials: UserCredentialsProvider) =
            Interceptor { chain ->
                val builder = chain.request().newBuilder().header("Content-Type", "application/json")
                appInformation.headers().forEach { (name, value) -> builder.header(name, value) }
                if (credentials.usesBasicAuth()) {
                    val login = credentials.credentials
                    builder.header("Authorization", Credentials.basic(login.username.toString(), login.password.toString()))
                }
                chain.proceed(builder.build())
            }

    private fun actAsInterceptor(provider: IActAsOtherAccountProvider) = Interceptor { chain ->
        val request = chain.request()
        if (provider.isActAsOtherAccountEnabled() && request.method in WRITE_METHODS) {
            val message = provider.getErrorMessage()
            Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(ACT_AS_REFUSED)
                    .message(message)
                    .body(JSONObject().put("statuscode", ACT_AS_REFUSED).put("statusmessage", message).toString()
                            .toResponseBody("application/json".toMediaType()))
                    .build()
        } else {
            chain.proceed(request)
        }
    }
}
