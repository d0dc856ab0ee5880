/*
 * Runnable that applies one message to a CoachAntSessionActivity's views: mode 0 replaces the
 * duration text, and any other mode appends a timestamped line to the log and scrolls it to the
 * bottom once the activity is ready.
 */
package velrato.android.virtuagym.presentation.screen.ant.view

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date

class CoachAntSessionUpdater(
    private val activity: CoachAntSessionActivity,
    private val message: String,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> activity.binding.durationValue.text = message
            else -> {
                // The log starts over once it holds more than 200 lines
                val messages = if (activity.binding.logText.lineCount > 200) "" else activity.binding.logText.text
                // The timestamp is taken when the runnable runs, not when it was built.
                val dateString = SimpleDateFormat("HH:mm:ss.SSS").format(Date())
                activity.binding.logText.text =
                    messages.toString() + "\n" + dateString.toString() + ": " + message
                if (activity.ready) {
                    activity.binding.logScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
}
