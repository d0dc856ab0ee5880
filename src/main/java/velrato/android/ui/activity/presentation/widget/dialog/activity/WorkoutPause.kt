/*
 * Runs a timed pause between workout steps. A countdown drives a text clock, spoken cues in the
 * last five seconds and a closing sound, while a hand view spins one full turn over the whole
 * duration. Three flags are shared with WorkoutPauseClickListener: started, countingDown and
 * shouldResume. They decide whether onStart and each toggle click start, pause or resume. The
 * remaining time is written back into the arguments on every tick, so onStart restarts from where
 * the countdown stopped. When the countdown completes, or on skip or cancel, the view fades out
 * and is made invisible.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class WorkoutPause : Fragment() {

    internal lateinit var handView: View
    internal lateinit var countdownView: TextView
    internal lateinit var titleView: TextView
    internal lateinit var subtitleView: TextView
    internal lateinit var thumbnailView: ImageView
    internal lateinit var pauseButton: Button
    private var dialogLayout: RelativeLayout? = null

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var audioPlayer: ActivityAudioPlayer

    /**
     * Created in onCreate, so every method that dereferences it with !! requires onCreate to have
     * run first.
     */
    private var rotateAnimation: PausableRotateAnimation? = null
    /**
     * countingDown is true while the timer runs. started turns true once the hand animation has
     * been launched. shouldResume decides whether onStart restarts the timer or only labels the
     * button.
     */
    internal var countingDown: Boolean = false
    internal var started: Boolean = false
    internal var shouldResume = true
    internal val countdown = Countdown(Interval.TENTH_OF_A_SECOND, CountdownListener())

    interface PauseFinishedListener {
    }

    private inner class CountdownListener : Countdown.Listener {

        override fun onTick(timeLeft: Int) {
            // Saving the remaining time lets the next onStart reload it into the countdown. This
            // requires the fragment to carry an arguments bundle.
            arguments!!.putInt(ARG_DURATION, timeLeft)
            // timeLeft is in milliseconds, as the division by 1000 shows. Only ticks landing on a
            // whole second update the text and cues. For example, 3000 plays cue 3 and shows 3
            // seconds, while 2900 only updates the stored duration.
            if (timeLeft % 1000 == 0) {
                // announce each of the last five seconds
                if (timeLeft <= 5000) {
                    audioPlayer.playCountdown(timeLeft / 1000)
                }
                countdownView.text = DateUtils.formatElapsedTime((timeLeft / 1000).toLong())
            }

        }

        override fun onComplete() {
            audioPlayer.playCountdownEnd()

            // The fade needs the fragment's view, so it is skipped once the fragment is no longer
            // added.
            if (isAdded) {
                fadeOut()
            }
        }

    }

    internal fun fadeOut() {
        // Fades the whole view to alpha 0 over 500 ms and then makes it INVISIBLE. The view is
        // re-checked at the end because it may be destroyed during the fade.
        view!!.animate().alpha(0f).setDuration(500).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                if (view != null) {
                    view!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    /**
     * Unlike startCountdown, this keeps the running hand animation and only unfreezes it, so the
     * hand continues from where it stopped.
     */
    internal fun resumeCountdown() {
        Logger.log("resumeCountdown", null)
        countingDown = true
        pauseButton.setText(R.string.btn_workout_pause_pause)

        countdown.start()

        rotateAnimation!!.paused = false
    }

    /**
     * Launches the hand animation from 0 degrees, so it is meant to run once. Later restarts go
     * through resumeCountdown.
     */
    internal fun startCountdown() {
        Logger.log("startCountdown", null)
        started = true
        countingDown = true
        pauseButton.setText(R.string.btn_workout_pause_pause)

        countdown.start()

        handView.startAnimation(rotateAnimation)
    }

    internal fun stopCountdown() {
        Logger.log("stopCountdown", null)
        countingDown = false
        pauseButton.setText(R.string.btn_workout_pause_resume)

        countdown.stop()
        // The frozen offset is reset only on the first pause. Pausing again leaves the captured
        // elapsed time, and so the hand's angle, untouched.
        if (!rotateAnimation!!.paused) {
            rotateAnimation!!.elapsedTime = 0
            rotateAnimation!!.paused = true
        }
        // stopCountdown is the only shown code that writes shouldResume, and it sets it to false.
        // After any stop, onStart leaves the timer halted and only shows the resume label.
        shouldResume = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("onCreate: ", null)
        super.onCreate(savedInstanceState)

        InjectorActivityUI.fragmentComponent(this).injectWorkoutPause(this)

        // Create the rotate animation for the pause hand
        rotateAnimation = PausableRotateAnimation()

        rotateAnimation!!.interpolator = LinearInterpolator()
        // The hand's speed is fixed here from the starting duration. Later onStart calls that load
        // a smaller remaining time do not change it.
        rotateAnimation!!.duration = arguments!!.getInt(ARG_DURATION).toLong()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the activity's inflater and no parent, so the container passed in is
        // ignored.
        val view = activity!!.layoutInflater.inflate(R.layout.dialog_workout_pause, null)
        view.fitsSystemWindows = true

        handView = view.findViewById(R.id.hand)!!
        countdownView = view.findViewById(R.id.countdown)!!
        titleView = view.findViewById(R.id.title)!!
        subtitleView = view.findViewById(R.id.subtitle)!!
        thumbnailView = view.findViewById(R.id.thumb)!!
        pauseButton = view.findViewById(R.id.button_pause)!!
        dialogLayout = view.findViewById(R.id.dialogLayout)
        // The stopwatch and the pause button share one listener, so clicking either toggles the
        // countdown in the same way.
        val onPauseButtonClickListener = WorkoutPauseClickListener(this, STEP_STOP_RESUME_COUNTDOWN)
        view.findViewById<View>(R.id.stopwatch)!!.setOnClickListener(onPauseButtonClickListener)
        pauseButton.setOnClickListener(onPauseButtonClickListener)
        view.findViewById<View>(R.id.button_skip)!!.setOnClickListener(WorkoutPauseClickListener(this, STEP_SKIP_COUNTDOWN))
        // Clicking the background layout ends the pause just as skip does.
        dialogLayout!!.setOnClickListener(WorkoutPauseClickListener(this, STEP_CANCEL_DIALOG))

        return view
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onPause() {
        Logger.log("onPause", null)
        super.onPause()
        // Leaving the screen stops the timer and freezes the hand. Through stopCountdown, this
        // also turns off auto-resume.
        stopCountdown()
    }

    override fun onStart() {
        super.onStart()

        val duration = arguments!!.getInt(ARG_DURATION)
        countdown.remainingMillis = duration

        // Rounds up to whole seconds, so 2500 ms shows 3 seconds rather than 2.
        val durationSeconds = Math.ceil((duration / 1000f).toDouble()).toInt()
        countdownView.text = DateUtils.formatElapsedTime(durationSeconds.toLong())

        titleView.text = arguments!!.getString(ARG_TITLE)
        subtitleView.text = arguments!!.getString(ARG_SUBTITLE)

        val thumbUrl = arguments!!.getString(ARG_THUMB)
        // With a null or empty thumbnail, nothing is loaded and the image view keeps whatever the
        // layout gave it.
        if (!TextUtils.isEmpty(thumbUrl)) {
            imageLoader.load(thumbUrl, ImageQualityPath.ACTIVITY_THUMB_180_180).centerCrop()
                    .error(R.drawable.ic_activity_default).into(thumbnailView)
        }

        // Resume or autostart the countdown
        if (shouldResume) {
            // A first start launches the hand animation, while later starts only unfreeze it.
            if (started) {
                resumeCountdown()
            } else {
                startCountdown()
            }
        } else {
            pauseButton.setText(R.string.btn_workout_pause_resume)
        }
    }

    /**
     * Spins the view 360 degrees around its own centre, and can be frozen at its current angle.
     */
    private inner class PausableRotateAnimation : RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) {
        internal var paused: Boolean = false
        internal var elapsedTime: Long = 0

        /**
         * While paused, the first frame records how far the animation has run, with 0 meaning not
         * yet recorded. Each later frame moves startTime so that the same amount seems to have
         * passed. Example: started at 1000 and paused at a frame at 4000, elapsed becomes 3000, so
         * a frame at 6000 sets startTime to 3000 and the angle stays put. When unpaused, the
         * shifted startTime keeps the animation going from that angle.
         */
        override fun getTransformation(currentTime: Long, outTransformation: Transformation): Boolean {
            if (paused && elapsedTime?.equals(0L) == true) {
                elapsedTime = currentTime - startTime
            }
            if (paused) {
                startTime = currentTime - elapsedTime!!
            }
            return super.getTransformation(currentTime, outTransformation)
        }
    }

    companion object {

        private const val ARG_DURATION = "duration"
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"
        private const val ARG_THUMB = "thumbnail"

        /**
         * Step codes passed to WorkoutPauseClickListener to choose what a click does.
         */
        internal const val STEP_STOP_RESUME_COUNTDOWN = 0
        internal const val STEP_SKIP_COUNTDOWN = 1
        internal const val STEP_CANCEL_DIALOG = 2
    }
}
