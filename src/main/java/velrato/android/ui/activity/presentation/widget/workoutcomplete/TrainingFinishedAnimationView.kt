/*
 * Plays a finish animation in which a stars view and a text view grow and fade in from nothing,
 * with the stars tinted by an injected brand color. The constructor injects the colors, and the
 * layout is inflated on the first binding access. playAnimation sets every start value before
 * animating, so it can be called again to replay. showWorkoutFinished reveals a separate child and
 * does not depend on the animation.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.show
import velrato.android.features.ui.activity.databinding.WidgetTrainingFinishedAnimationBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

/**
 * Contains an animation to play when a training is finished.
 */
class TrainingFinishedAnimationView : FrameLayout {

    /**
     * Audio player, currently not used by this view itself.
     */
    @Inject lateinit var audioPlayer: ActivityAudioPlayer
    /**
     * Both colors are read through getColor on each playAnimation call.
     */
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetTrainingFinishedAnimationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This is the only constructor, so the view can be built from XML attributes but not from a
     * context alone.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        InjectorActivityUI.component(this).injectTrainingFinishedAnimationView(this)
    }

    fun showWorkoutFinished() {
        binding.workoutFinished.show()
    }

    /**
     * With true the text turns white and the stars take the accent tint; with false the stars take
     * the primary tint and the text color is left as is, so after a true call it stays white.
     */
    fun playAnimation(useAccentColor: Boolean) {
        // Make the stars colored.
        if (useAccentColor) {
            binding.greatJob.setTextColor(Color.WHITE)
            binding.stars.usePrimaryColor = false
            // SRC_ATOP colors only the pixels the stars already draw, keeping their shape.
            binding.stars.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.stars.usePrimaryColor = true
            binding.stars.setColorFilter(primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        }

        // reset scale and alpha values
        binding.stars.scaleX = 0f
        // Without this reset, a replay would animate from 1 to 1 and show no change.
        binding.stars.scaleY = 0f
        binding.stars.alpha = 0f
        binding.greatJob.scaleX = 0f
        binding.greatJob.scaleY = 0f
        binding.greatJob.alpha = 0f

        // Animate.
        binding.stars.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(OvershootInterpolator(3f))
            .setStartDelay(1000)
            .setDuration(300)
            .start()

        // Same 1000 ms delay and 300 ms duration as the stars, so both finish 1.3 s after the
        // call; the lower tension gives the text less overshoot.
        binding.greatJob.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(OvershootInterpolator(2f))
            .setStartDelay(1000)
            .setDuration(300)
            .start()
    }

    companion object {
        const val defaultValue = 0
    }
}
