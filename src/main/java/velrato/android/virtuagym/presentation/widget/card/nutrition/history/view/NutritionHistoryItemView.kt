/*
 * Renders one day of nutrition history as a column of four bars for kcal, carbs, protein and fats,
 * with a "day month" label. Everything happens in init. Dependencies are injected first, because
 * animateProgressBar needs dimensionConverter. The first access to binding then inflates the
 * layout and attaches it as a child. Each bar's height is animated, or set at once, from its
 * value. Finally the date string is parsed and formatted for the label.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import velrato.android.common.data.Language
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.mapToTimestamp
import velrato.android.compose.calendar.dayOfMonth
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.virtuagym.client.android.databinding.WidgetNutritionHistoryCardItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class NutritionHistoryItemView(
    context: Context,
    var nutritionHistory: NutritionHistoryItemJsonModel,
    var shouldAnimate: Boolean
) : LinearLayout(context) {

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    /**
     * The layout is inflated without attaching it to this view and is then added manually. Its
     * first access happens inside init.
     */
    private val binding: WidgetNutritionHistoryCardItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetNutritionHistoryCardItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }
    }

    init {
        Injector.getComponent(this).inject(this)

        // A width of 0 with weight 1 lets the parent's weightSum divide the width equally among
        // the days.
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

        animateProgressBar(nutritionHistory.kcal, binding.kcalProgress)
        animateProgressBar(nutritionHistory.carbs, binding.carbProgress)
        animateProgressBar(nutritionHistory.protein, binding.proteinProgress)
        animateProgressBar(nutritionHistory.fats, binding.fatsProgress)

        val calendar = Calendar.getInstance()
        // The date must match yyyy-MM-dd. Otherwise SimpleDateFormat.parse throws a ParseException
        // from the constructor.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(nutritionHistory.date)
        calendar.time = date
        val dateTime = calendar.mapToTimestamp()
        val day = dateTime.dayOfMonth.toString()
        // The month abbreviation follows the app's language locale. For example, the 5th of March
        // shows as "5 Mar" under an English locale.
        val month = SimpleDateFormat("MMM", Language.getLocale()).format(dateTime.toCalendar().time)

        binding.date.text = "%s %s".format(day, month)
    }

    private fun animateProgressBar(currentValue: Int, view: ImageView) {
        val maxValue = dimensionConverter.dpToPx(84f)
        val minValue = dimensionConverter.dpToPx(3f)
        val progressBarMaxValue = 150
        // The height is value/150 of the 84dp maximum, rounded, and never less than 3dp. At 3 px
        // per dp, 75 gives 0.5*252=126px, and 0 gives 0 but is raised to 9px. Values above 150
        // exceed the 84dp maximum, so 300 gives 504px.
        val desiredHeight = maxOf(((currentValue / progressBarMaxValue.toFloat()) * maxValue).roundToInt(), minValue)
        // The animation starts from the current measured height, which is 0 before the view has
        // been laid out.
        val animator = ValueAnimator.ofInt(view.measuredHeight, desiredHeight)
        animator.interpolator = DecelerateInterpolator()
        // With no animation, a duration of 0 sets the final height immediately.
        val animationTime: Long = if (shouldAnimate) 300 else 0
        animator.setDuration(animationTime)
        // Grows the bar to the animated height
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            // Changing layoutParams.height alone does not re-measure the view, so a new layout
            // pass is requested on every frame.
            view.requestLayout()
        }
        animator.start()
    }
}
