/*
 * Progress bar tinted with the injected brand primary color, paired with a row of grey dots, one
 * per step. setAmountOfSteps builds the dots and sets the scale, while setProgress takes a
 * zero-based step. updateProgressBar then maps the one-based currentStep onto the bar.
 */
package velrato.android.virtuagym.presentation.widget.progressindicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.dpToPx
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetProgressIndicatorBinding
import javax.inject.Inject
import kotlin.math.roundToInt

class BrandAwareStepsProgressIndicator(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private val binding: WidgetProgressIndicatorBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetProgressIndicatorBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    private var amountOfSteps: Int = 1
    var currentStep: Int = 1

    init {
        // Must run before the next line, which reads the lateinit primaryColor.
        Injector.viewComponent(this).injectBrandAwareStepsProgressIndicator(this)
        binding.progressBar.progressTintList = ColorStateList.valueOf(primaryColor.getColor())
    }

    fun updateProgressBar() {
        // The bar is split into 2n-1 slots. With 4 steps, maxSteps is 7, and step 3 maps to slot
        // 5, giving 5/7 of 100, about 71.43, rounded to 71. The last step always yields 100.
        val maxSteps = amountOfSteps*2 - 1

        val internalCurrentStep = if (currentStep == 1) 1 else (currentStep * 2 - 1)
        val progress = (internalCurrentStep.toDouble() / maxSteps) * 100
        binding.progressBar.setProgress(progress.roundToInt(), true)
    }

    fun setAmountOfSteps(amountOfSteps: Int) {
        this.amountOfSteps = amountOfSteps

        // Dots are appended to whatever dotsHolder already holds, so calling this again adds
        // another set.
        for (i in 0 until amountOfSteps) {
            val dotImageView = ImageView(context)
            dotImageView.setImageResource(R.drawable.circle_filled_grey)
            binding.dotsHolder.addView(dotImageView)

            // addView gave the dot its params from the holder, so this cast needs dotsHolder to be
            // a LinearLayout.
            val layoutParams = dotImageView.layoutParams as LinearLayout.LayoutParams
            val size = 8.dpToPx(context)
            layoutParams.height = size
            layoutParams.width = size

            // Every dot after the first gets a leading margin equal to its 8 dp size.
            if (i != 0) {
                layoutParams.setMargins(size, 0, 0, 0)
            }
        }
        updateProgressBar()
    }

    fun setProgress(currentStep: Int) {
        // Converts the zero-based index to the one-based currentStep, so setProgress(0) shows step
        // 1.
        this.currentStep = currentStep + 1
        updateProgressBar()
    }
}
