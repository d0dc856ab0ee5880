package velrato.android.common.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import velrato.android.common.data.analytics.AnalyticsInteractor

/**
 * Hands actions to other apps: web pages, e-mail, the store, the system settings and other
 * installed apps. Started from the application context, so each intent opens a new task.
 */
class ExternalActionHandler {

    lateinit var context: Context
    lateinit var analyticsInteractor: AnalyticsInteractor

    fun openUrl(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openExternalUrl(url: String) = openUrl(url)

    fun openInBrowser(url: String) = openUrl(url)

    /** A link tapped in app content: web links and app links both open in their viewer. */
    fun handleLinkUrlAction(url: String) = openUrl(url)

    fun sendEmail(recipient: String, subject: String?, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        start(Intent.createChooser(intent, null))
    }

    /** Opens the store page of [packageName]; the web store when no store app is installed. */
    fun openPlayStore(packageName: String) {
        try {
            start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openGooglePlayLink(packageName: String) = openPlayStore(packageName)

    fun navigateToMarket(packageName: String) = openPlayStore(packageName)

    /** Opens this app's page in the system settings (for permissions denied for good). */
    fun openSettings() {
        start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    /** Starts the app [packageName]; sends the user to its store page when it isn't installed. */
    fun openApplication(packageName: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            start(launchIntent)
        } else {
            openPlayStore(packageName)
        }
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
