/*
 * Decides how a sync failure reaches its SingleSubscriber. Every error is logged. HTTP errors with
 * selected status codes also store a localized message under the "latest_api_error" preference and
 * are passed on through onError. All other errors complete the subscriber with 0, so the sync ends
 * quietly.
 */
package velrato.android.common.domain.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import rx.SingleSubscriber
import rx.functions.Action1
import java.net.HttpURLConnection
import java.util.Locale

class OnSyncError(val subscriber: SingleSubscriber<in Long>) : Action1<Throwable> {

    override fun call(error: Throwable) {
        Logger.logException(error)

        if (error is HttpError) {

            val statusCode = error.response.statusCode

            // For example, 503 is in the 5xx range and fails the subscriber, while 404 matches
            // neither test and ends in onSuccess(0).
            if ((statusCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
                            statusCode == HttpURLConnection.HTTP_FORBIDDEN ||
                            statusCode == 450 ||
                            statusCode == 427 ||
                            statusCode == 428) ||
                    (statusCode >= 500 && statusCode < 600)) {

                val errorMessage = error
                        .errorMessage
                val resourceRetriever = CommonInjector
                        .getComponent()
                        .getResourceRetriever()
                // Builds the message as "<error>: <message> <try again later>", using localized
                // strings for the two fixed parts.
                val latestErrorMessage = String.format(Locale.ENGLISH, "%s: %s %s",
                        resourceRetriever.getString(R.string.error), errorMessage,
                        resourceRetriever.getString(R.string.try_again_later))
                VelratoAppBase.getPrefs().setString("latest_api_error", latestErrorMessage)

                subscriber.onError(error)

                // Returning here keeps the subscriber from also receiving onSuccess, since a
                // SingleSubscriber should get only one terminal signal.
                return
            }
        }

        // Only a permission problem (401, 403, 450, 427 or 428) or a server error (5xx) results in an error notification.
        // All other errors close the sync subscription gracefully.
        subscriber.onSuccess(0L)
    }

    interface Listener
}
