/*
 * Turns clicks on WorkoutPause's views into countdown actions, chosen by the step code given at
 * construction. The toggle step starts, pauses or resumes based on the fragment's started and
 * countingDown flags. Every other step zeroes the remaining time, stops the countdown and fades
 * the pause view out.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.view.View
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause.Companion.STEP_SKIP_COUNTDOWN
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause.Companion.STEP_STOP_RESUME_COUNTDOWN

/**
 * Handles clicks on the stopwatch, the pause and skip buttons and the background of [WorkoutPause].
 */
internal class WorkoutPauseClickListener(private val pause: WorkoutPause, private val step: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (step) {
            // The order of checks matters. For example, with started true and countingDown false,
            // a click resumes; with both true, it pauses.
            STEP_STOP_RESUME_COUNTDOWN -> if (!pause.started) {
                pause.startCountdown()
            } else if (pause.countingDown) {
                pause.stopCountdown()
            } else {
                pause.resumeCountdown()
            }
            STEP_SKIP_COUNTDOWN -> {
                // The countdown is emptied and halted, and the view fades out at once. fadeOut
                // needs the fragment's view to exist.
                pause.countdown.remainingMillis = 0
                pause.countdown.stop()
                pause.fadeOut()
            }
            else -> {
                pause.countdown.remainingMillis = 0
                pause.countdown.stop()
                pause.fadeOut()
            }
        }
    }
}
