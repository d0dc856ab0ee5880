/*
 * report shows a confirmation dialog and calls send only on confirm. send posts a
 * ReportRequestBody in the injected lifecycle's coroutine scope and shows a toast with the
 * outcome. All injected fields must be set before report is called.
 */
package velrato.android.virtuagym.domain.reporting

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.report.requestbody.ReportRequestBody
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Reports a post, a group message or a user to the moderators: the user confirms, then the report
 * is sent and the user is told whether it arrived.
 */
class ReportPresenter @Inject constructor() {

    /**
     * value is the string sent as the subject type, e.g. UPDATE sends "update".
     */
    enum class Type(val value: String) { USER("user"), UPDATE("update"), MESSAGE("message") }

    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var context: Context
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var userDetails: UserDetails

    fun report(type: Type, subjectId: Int) {
        dialogFactory.createPromptDialog(context.getString(R.string.report_confirm), R.string.report_button, null).apply {
            // Sending starts only from the confirm listener; dismissing the dialog sends nothing.
            confirmListener = { send(type, subjectId) }
        }.show()
    }

    private fun send(type: Type, subjectId: Int) {
        // Runs in the lifecycle's coroutine scope, so the request is cancelled once that lifecycle
        // is destroyed and no toast follows.
        lifecycle.coroutineScope.launch {
            val sent = try {
                retrofitApiClient.reportApiClient
                    .report(ReportRequestBody(type.value, subjectId.toString(), REASON_INAPPROPRIATE)).isSuccessful
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends instead of showing the error
                // toast.
                if (e is CancellationException) throw e
                Logger.logException(e)
                false
            }
            // A non-successful response and a thrown exception both show the same error text.
            val text = if (sent) R.string.report_sent else R.string.error_something_wrong_try_again
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Every report is sent with this one reason, and the user chooses none.
         */
        private const val REASON_INAPPROPRIATE = "inappropriate"
    }
}
