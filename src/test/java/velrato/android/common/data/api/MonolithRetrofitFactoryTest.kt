/*
 * Runs Retrofit calls built by MonolithRetrofitFactory against a local JDK HttpServer to see what
 * actually goes over the wire. Before each test, a server on a free port records each request's
 * method and two headers, and answers 200 with a small JSON body. userApi() points the factory at
 * that port and builds the UserApi service. The tests check the basic-auth and App-Id headers for
 * an e-mail account, and that act-as mode answers writes with 499 without sending them while reads
 * still go out.
 */
package velrato.android.common.data.api

import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MonolithRetrofitFactoryTest {

    /**
     * Both calls use the same path and differ only in method, so the test can tell a refused PUT
     * from an allowed GET.
     */
    interface UserApi {
        @GET("v0/user/current")
        fun current(): Call<ResponseBody>

        @PUT("v0/user/current")
        fun update(@Body body: RequestBody): Call<ResponseBody>
    }

    /** What the server saw of each request: method and the headers the test looks at. */
    private val received = CopyOnWriteArrayList<Map<String, String?>>()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; userApi reads the real one back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(mapOf(
                    "method" to exchange.requestMethod,
                    "Authorization" to exchange.requestHeaders.getFirst("Authorization"),
                    "App-Id" to exchange.requestHeaders.getFirst("App-Id")))
            // The reply is the same for every request; the tests only look at status codes and at
            // what was received.
            val body = "{\"statuscode\":200}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /**
     * stop(0) closes at once without waiting for open exchanges; the next test gets a new server
     * from startServer.
     */
    @After
    fun stopServer() = server.stop(0)

    private fun userApi(): UserApi {
        val app = AppStart.application()
        val baseUrl = "http://127.0.0.1:${server.address.port}"
        // The start points the API setting at the shared stand-in; this test's own server replaces it.
        VelratoAppBase.prefs.setString("dev.domain_api", baseUrl)
        // Overrides only the default API domain string, so the platform URL and the act-as
        // provider both resolve to the local server. Every other resource comes from the app.
        val resources = object : ResourceRetriever(app) {
            override fun getString(resId: Int): String =
                    if (resId == R.string.default_domain_api) baseUrl else super.getString(resId)
        }
        // Every dependency is assigned by hand before createRetrofit builds the client from them.
        val factory = MonolithRetrofitFactory().apply {
            context = app
            platformUrl = PlatformUrl().apply { resourceRetriever = resources }
            userCredentialsProvider = UserCredentialsProvider()
            actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = resources }
            certificateTransparencyProvider = CertificateTransparencyProvider()
            appInformationProvider = AppInformationProvider()
        }
        return factory.createRetrofit().create(UserApi::class.java)
    }

    @Test
    fun anEmailAccountSendsItsBasicAuthAndTheAppHeaders() {
        VelratoAppBase.prefs.putValue("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", "anna@example.org")
        VelratoAppBase.prefs.setString("profile.password", "pw")

        assertEquals(200, userApi().current().execute().code())

        val request = received.single()
        // The header is "Basic " plus the Base64 of email:password, so decoding it must give back
        // exactly the stored e-mail and password.
        val basic = request["Authorization"]!!.removePrefix("Basic ")
        assertEquals("anna@example.org:pw", String(Base64.getDecoder().decode(basic)))
        assertEquals(AppStart.application().packageName, request["App-Id"])
    }

    @Test
    fun actingAsAnotherAccountRefusesWritesButStillReads() {
        VelratoAppBase.prefs.setBoolean("dev.act_as_user", true)
        val api = userApi()

        // The PUT in act-as mode gets 499 and the server's list stays empty, so the refusal
        // happens in the client before any request is sent.
        val refused = api.update("{}".toRequestBody("application/json".toMediaType())).execute()
        assertEquals(499, refused.code())
        assertTrue(received.isEmpty())

        // The GET still reaches the server, and it is the only request the server has seen.
        assertEquals(200, api.current().execute().code())
        assertEquals(listOf("GET"), received.map { it["method"] })
    }
}
