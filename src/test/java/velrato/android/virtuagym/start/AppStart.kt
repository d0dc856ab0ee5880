package velrato.android.virtuagym.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.start.server.AddressLookupStandIn
import velrato.android.virtuagym.start.server.AiWorkoutServerStandIn
import velrato.android.virtuagym.start.server.ApiServerStandIn

/**
 * The program's start under Robolectric (the Android host), shared by README's start command
 * and the tests: the Application named in the manifest, then the launcher activity or one named.
 * The app's API base URL (the "dev.domain_api" setting) points at the REST server stand-in, a test
 * server ("dev.usetest").
 */
object AppStart {

    /** The REST server stand-in, started on a free loopback port when first asked for. */
    val server: ApiServerStandIn by lazy { ApiServerStandIn().start() }

    /** The address-lookup stand-in, which the app's "dev.domain_api_ipify" setting points at. */
    private val addressLookup: AddressLookupStandIn by lazy { AddressLookupStandIn().start() }

    private val aiWorkoutServer: AiWorkoutServerStandIn by lazy { AiWorkoutServerStandIn(server::isAccessToken).start() }

    /** The AI workout generator stand-in, which the app's "dev.domain_ai_workout" setting then points at. */
    fun aiServer(): AiWorkoutServerStandIn =
        aiWorkoutServer.also { VelratoAppBase.prefs.setString("dev.domain_ai_workout", it.url) }

    private var started: Virtuagym? = null

    /** The WorkManager of the last Application started. */
    private var workManager: WorkManager? = null

    /**
     * The running Application: Robolectric creates the one that the manifest names (a new one for
     * each test). On a device the manifest's startup provider then starts WorkManager and the
     * process lifecycle; under Robolectric nothing does, so this start does it once per Application:
     * WorkManager runs enqueued work on a synchronous executor, and the process lifecycle follows this
     * Application's activities (its owner is static, so it is attached to each new Application).
     */
    fun application(): Virtuagym {
        val app = RuntimeEnvironment.getApplication() as Virtuagym
        if (started !== app) {
            // A sync that the previous test's screens started ends before this test goes on, so
            // that it can't write into this Application's settings and database.
            workManager?.let { awaitRunningWork(it) }
            started = app
            // Robolectric empties the main looper again after its plugins ran: Compose dispatch posted in between is lost.
            ComposeMainDispatcherReset().onSetupApplicationState()
            WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
            workManager = WorkManager.getInstance(app)
            ProcessLifecycleOwner.Companion::class.java.getMethod("init\$lifecycle_process_release", Context::class.java)
                .invoke(ProcessLifecycleOwner.Companion, app)
        }
        VelratoAppBase.prefs.setString("dev.domain_api", server.url)
        VelratoAppBase.prefs.setString("dev.domain_api_ipify", addressLookup.url)
        // The stand-in is a test server: the app's test environment, whose log out opens the in-app login.
        VelratoAppBase.prefs.setBoolean("dev.usetest", true)
        return app
    }

    /** Waits (at most 20 s) until none of the work that this WorkManager was given runs. */
    fun awaitRunningWork(workManager: WorkManager = WorkManager.getInstance(application())) {
        val end = System.currentTimeMillis() + 20_000
        while (workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /** The activity class the manifest marks as launcher, or null when it has none. */
    fun launcherActivity(): String? {
        val app = application()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
    }

    /** Starts the activity of that class name (the launcher when null) and brings it to resumed. */
    fun launch(className: String? = null, intent: Intent? = null): Activity {
        val name = className ?: launcherActivity() ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val start = (intent ?: Intent()).setClassName(application(), name)
        return Robolectric.buildActivity(type, start).setup().get()
    }

    /** The app's own API requester (the one its sign-up and club calls go through). */
    fun apiRequester(): ApiRequester = ApiRequester().apply { apiClient = this@AppStart.apiClient() }

    /** The app's API client with its error handler and act-as check. */
    fun apiClient(): ApiClient = ApiClient().apply {
        resourceRetriever = ResourceRetriever(application())
        apiErrorHandler = ApiErrorHandler()
        actAsOtherAccountProvider = ActAsOtherAccountProvider()
    }

    /** Signs an account up through the app's sign-up request; returns the account the server made. */
    fun signUp(email: String, password: String = "secret123"): JSONObject =
        JSONObject(apiRequester().executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, password, "127.0.0.1")))
            .toBlocking().value().responseBody).getJSONObject("result")

    /** Stores the e-mail login that the app sends with each request. */
    fun logIn(email: String, password: String = "secret123") {
        VelratoAppBase.prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        VelratoAppBase.prefs.setString("profile.email", email)
        VelratoAppBase.prefs.setString("profile.password", password)
    }

    /** Gives the device an internet connection (the app checks for one before its requests). */
    fun online() {
        val connectivity = application().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The app's Retrofit stack, as its screens and sync tasks use it. */
    fun retrofitFactory(): MonolithRetrofitFactory {
        val app = application()
        return MonolithRetrofitFactory().apply {
            context = app
            platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(app) }
            userCredentialsProvider = UserCredentialsProvider()
            actAsOtherAccountProvider = ActAsOtherAccountProvider().apply { resourceRetriever = ResourceRetriever(app) }
            certificateTransparencyProvider = CertificateTransparencyProvider()
            appInformationProvider = AppInformationProvider()
        }
    }

    fun retrofitApiClient(): RetrofitApiClient = RetrofitApiClient().apply { monolithRetrofitFactory = retrofitFactory() }

    /** The texts a person would read on the activity's screen, in view order. */
    fun screenText(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        activity.title?.takeIf { it.isNotBlank() }?.let { texts.add(it.toString()) }
        collect(activity.window.decorView, texts)
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            is TextView -> view.text?.takeIf { it.isNotBlank() }?.let { texts.add(it.toString()) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.children.forEach { collect(it, texts) }
    }
}
