package velrato.android.virtuagym.presentation.navigation

import android.content.Context
import android.net.Uri
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger

/**
 * Opens what a link in the app's content points at. Web links open in the app's web page; app
 * links ("…/fitness/<destination>") open their screen, or the home tab that shows it.
 */
class DeeplinkHandler {

    lateinit var navigator: Navigator
    lateinit var externalActionHandler: ExternalActionHandler
    lateinit var context: Context
    lateinit var deeplinkBus: DeeplinkBus
    lateinit var userDetails: UserDetails

    fun handleDeeplink(link: String, title: String?) = handleDeeplink(Uri.parse(link), title)

    fun handleDeeplink(uri: Uri, title: String?) {
        if (uri.scheme == "http" || uri.scheme == "https") {
            navigator.openUrlWithTitle(uri.toString(), title)
        } else {
            handleUri(uri, title)
        }
    }

    fun handle(uri: Uri, title: String?) = handleDeeplink(uri, title)

    /** An app link; one this version doesn't know is logged and left alone. */
    fun handleUri(uri: Uri, title: String?) {
        val segments = uri.pathSegments
        val start = segments.indexOf(PATH_ROOT)
        if (start < 0 || start == segments.size - 1) {
            Logger.log("Unhandled deeplink $uri", TAG)
            return
        }
        val destination = segments.subList(start + 1, segments.size)
        when (destination[0]) {
            "group" -> destination.getOrNull(1)?.toIntOrNull()?.let { navigator.openGroupDetail(it) }
            "challenge" -> navigator.openChallengeOverview(null)
            "progresstracker" -> navigator.openProgressOverview()
            "calendar" -> navigator.openDay(Timestamp.now(), null)
            "activity" -> navigator.openActivityBrowser(null, false, null)
            "coaches" -> navigator.openCoachOverview()
            "user" -> destination.getOrNull(1)?.toIntOrNull()?.let { navigator.openUserProfile(it) }
            "credit" -> destination.getOrNull(1)?.toLongOrNull()?.let { navigator.openCreditDetail(it) }
            "web" -> uri.getQueryParameter("url")?.let { navigator.openUrlWithTitle(it, title) }
            else -> deeplinkBus.sendHomeDestination(destination.joinToString("/"))
        }
    }

    companion object {
        private const val TAG = "DeeplinkHandler"
        private const val PATH_ROOT = "fitness"

        /** Whether [uri] is a web link or an app link with a destination after the root. */
        fun canHandle(uri: Uri): Boolean {
            if (uri.scheme == "http" || uri.scheme == "https") return true
            val start = uri.pathSegments.indexOf(PATH_ROOT)
            return start >= 0 && start < uri.pathSegments.size - 1
        }
    }
}
