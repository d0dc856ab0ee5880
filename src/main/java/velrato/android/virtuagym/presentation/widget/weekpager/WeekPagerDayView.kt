/*
 * Renders one day cell of a week strip. The constructor injects dependencies, fills an unselected
 * and a selected label pair from the same timestamp, colors the text and sends container clicks to
 * listener. select and deselect swap between these two layered states by fading one in and hiding
 * the other, and deselect recolors the text afterwards. setIndicatorState picks which drawable, if
 * any, both indicator images show. listener must be assigned before the first click, because it is
 * a lateinit property read inside the click handler.
 */
package velrato.android.virtuagym.presentation.widget.weekpager

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.clicks
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewScheduleTimelineDayBinding

import javax.inject.Inject

@SuppressLint("ViewConstructor")
class WeekPagerDayView(context: Context, var dayTimestamp: Timestamp, hideIndicators: Boolean) : LinearLayout(context) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * LinearLayout. The lazy does no synchronization, so it must be read on one thread; its first
     * read happens during init.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ViewScheduleTimelineDayBinding.inflate(LayoutInflater.from(this.context), this, true) }

    lateinit var listener: Listener

    @JvmField
    var selected: Boolean = false

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var dateFormatter: DateFormatter

    init {
        // Injection must come before dateFormatter and primaryColor are used below, or the
        // lateinit properties throw UninitializedPropertyAccessException.
        Injector.viewComponent(this).inject(this)
        // When hideIndicators is false, the indicators keep their layout state until
        // setIndicatorState is called.
        if (hideIndicators) setIndicatorState(WeekDayIndicatorState.INVISIBLE)
        val dayNameText = dateFormatter.formatDayName(dayTimestamp, DateFormatter.DateFormat._TH, false)
        binding.dayName.text = dayNameText
        binding.dayNumber.text = dateFormatter.format(dayTimestamp, DateFormatter.DateFormat._1, false)
        // The selected labels get the same text as the unselected ones, so the fade swap shows the
        // same day in both states.
        binding.selectedDayName.text = dayNameText
        binding.selectedDayNumber.text = dateFormatter.format(dayTimestamp, DateFormatter.DateFormat._1, false)
        updateTextColors()

        // listener is read only when a click happens, so it can be set after construction.
        binding.dayContainer.clicks {
            listener.onDayClicked()
        }
    }

    fun select() {
        selected = true
        // Fades the unselected layer to 0 over 100 ms and makes it invisible at the end, so it no
        // longer draws under the selected layer.
        binding.unselectedState.animate().withEndAction {
            binding.unselectedState.invisible()
        }.alpha(0f).setDuration(100L)
        // Alpha is reset to 0 first so fadeIn always starts from transparent, and the tint uses
        // the current primary color on every selection.
        binding.selectedState.alpha = 0f
        binding.selectedState.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_oval_layout)
        binding.selectedState.backgroundTintList = ColorStateList.valueOf(primaryColor.getColor())
        binding.selectedState.fadeIn(100L)
    }

    fun deselect() {
        selected = false
        binding.selectedState.invisible()
        // Starts the unselected layer from transparent so it fades back in over 100 ms after
        // select left it at alpha 0.
        binding.unselectedState.alpha = 0f
        binding.unselectedState.fadeIn(100L)
        updateTextColors()
    }

    /**
     * Today gets the primary color on both labels. A future day gets a secondary name and a
     * primary number. Any other day gets secondary on both.
     */
    fun updateTextColors() {
        if (dayTimestamp.isToday()) {
            val primaryColor = primaryColor.getColor()
            binding.dayName.setTextColor(primaryColor)
            binding.dayNumber.setTextColor(primaryColor)
        } else {
            val textColorSecondary = ContextCompat.getColor(context, R.color.fg_text_secondary)
            val textColor = if (dayTimestamp.isInFuture()) {
                ContextCompat.getColor(context, R.color.fg_text_primary)
            } else {
                textColorSecondary
            }
            binding.dayName.setTextColor(textColorSecondary)
            binding.dayNumber.setTextColor(textColor)
        }
    }

    fun setIndicatorState(indicatorState: WeekDayIndicatorState) {
        // Both number labels are reset to the same body size on every call, whatever the state.
        val dayFontSize = resources.getDimension(R.dimen.text_body_1)
        binding.dayNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayFontSize)
        binding.selectedDayNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayFontSize)

        when (indicatorState) {
            WeekDayIndicatorState.INVISIBLE -> {
                binding.dayIndicator.gone()
                binding.selectedDayIndicator.gone()
            }
            WeekDayIndicatorState.OPEN -> {
                binding.dayIndicator.setImageResource(R.drawable.empty_indicator)
                binding.selectedDayIndicator.setImageResource(R.drawable.empty_indicator)
                binding.dayIndicator.visible()
                binding.selectedDayIndicator.visible()
            }
            WeekDayIndicatorState.CLOSED -> {
                binding.dayIndicator.setImageResource(R.drawable.filled_indicator)
                binding.selectedDayIndicator.setImageResource(R.drawable.filled_indicator)
                binding.dayIndicator.visible()
                binding.selectedDayIndicator.visible()
            }
        }
    }

    enum class WeekDayIndicatorState {
        INVISIBLE, OPEN, CLOSED
    }

    interface Listener {
        fun onDayClicked()
    }
}
