package velrato.android.common.data

import android.content.Context
import javax.inject.Inject

/** The installed app as the API knows it: its package name is the app_id of its requests. */
class AppPackage @Inject constructor(context: Context) {
    val appId: String = context.packageName
}
