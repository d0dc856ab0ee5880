package velrato.android.common.data.api

import android.os.Build
import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/** What the app tells the server about itself in every request's headers. */
class AppInformationProvider @Inject constructor() {

    fun headers(): Map<String, String> = mapOf(
            "App-Id" to VelratoAppBase.instance.packageName,
            "App-Version" to VelratoAppBase.instance.versionName,
            "App-PhoneModel" to (Build.MODEL ?: ""),
            "App-OSVersion" to "Android:" + Build.VERSION.SDK_INT)
}
