/*
 * A card-style heart-rate widget that moves through display states: an initial prompt, connecting
 * to a named device, connected with an optional record button, measuring with zone bars and a
 * timer, and reconnecting. Each state method starts an animated transition on the card content. It
 * then sets child visibility, sizes, the outlined or filled background and the card's click
 * handler. updateHeartRate maps a bpm value to a zone using maxHeartRate and recolours the text,
 * icon and zone bars; a non-positive value starts an animated dash placeholder instead. isDarkMode
 * is read whenever a background or text colour is chosen, and the theme setters also swap an
 * already shown background for its other-mode counterpart.
 */
package velrato.android.features.heartrate.presentation.widget.heartratebox

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.lockRecord
import velrato.android.common.extensions.setDebouncedOnClickListener
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.toJpegBytes
import velrato.android.features.heartrate.databinding.WidgetHeartrateBoxBinding
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@Suppress("LargeClass", "TooManyFunctions")
class HeartRateBoxView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The binding is inflated with attachToParent set to true, so the first access adds the layout
     * as a child of this view. The lazy has no synchronisation, so every access has to come from
     * one thread.
     */
    private val bindingDelegate =
        lazy(LazyThreadSafetyMode.NONE) {
            WidgetHeartrateBoxBinding.inflate(LayoutInflater.from(context), this, true)
        }

    private val binding: WidgetHeartrateBoxBinding by bindingDelegate

    /**
     * Entries are looked up by each zone's position in HeartRateZone.values(), so this list needs
     * at least as many views as there are zones, in the same order.
     */
    private val heartRateZoneViewsDelegate =
        lazy {
            listOf(
                binding.imgHeartRateZone0,
                binding.imgHeartRateZone1,
                binding.imgHeartRateZone2,
                binding.imgHeartRateZone3,
                binding.imgHeartRateZone4
            )
        }

    private val heartRateZoneViews by heartRateZoneViewsDelegate

    /**
     * The grey used for zone bars above the current zone, and for every bar when there is no
     * reading.
     */
    private val disabledColorDelegate =
        lazy {
            getColorCompat(R.color.grey_neutral_300)
        }

    private val disabledColor by disabledColorDelegate

    var isDarkMode = false

    /**
     * Pairs each card style with its light and dark drawable. OUTLINED uses the same drawable for
     * both modes, so only its ripple variant changes with the theme.
     */
    private enum class BackgroundOption(
        @DrawableRes val light: Int,
        @DrawableRes val dark: Int
    ) {
        OUTLINED_RIPPLE(
            R.drawable.heart_rate_box_outlined_with_ripple,
            R.drawable.heart_rate_box_outlined_with_ripple_dark
        ),
        OUTLINED(R.drawable.heart_rate_box_outlined, R.drawable.heart_rate_box_outlined),
        FILLED_RIPPLE(
            R.drawable.heart_rate_box_filled_with_ripple,
            R.drawable.heart_rate_box_filled_with_ripple_dark
        ),
        FILLED(R.drawable.heart_rate_box_filled, R.drawable.heart_rate_box_filled_dark);
    }

    /**
     * Resolves against the current isDarkMode, so a theme change only affects backgrounds chosen
     * after it, apart from the swap done by setBackground.
     */
    private fun getBackgroundRes(option: BackgroundOption) =
        if (isDarkMode) {
            option.dark
        } else {
            option.light
        }

    /**
     * True while the dash placeholder coroutine is running. It is cleared by a real reading, by
     * the loop ending, or on detach.
     */
    private var isActivating = false
    private var isRecordButtonLocked = false
    private var testModeJob: Job? = null
    private var placeholderJob: Job? = null

    /**
     * Passed to HeartRateZone.getZoneForBpm, and used as the upper clamp for demo values.
     */
    var maxHeartRate = 200

    private fun getColorCompat(
        @ColorRes color: Int
    ) = ResourcesCompat.getColor(context.resources, color, null)

    /**
     * The text colours set here can later be replaced by updateHeartRate or showReconnectingState,
     * which choose their own colours.
     */
    fun setLightTheme() {
        isDarkMode = false
        setBackground(false)
        binding.heartRateTextValue.setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
        binding.timerTextValue.setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
    }

    fun setDarkTheme() {
        isDarkMode = true
        setBackground(true)
        binding.heartRateTextValue.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.timerTextValue.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * The record button is unlocked before updateRecordButton runs, so that call takes the
     * start/stop branch rather than the lock branch. The click wrapper drops the View argument
     * that setOutlinedStyle passes.
     */
    fun showInitialState(
        accentColor: AccentColor,
        isActivityStale: Boolean,
        onClick: () -> Unit
    ) {
        isRecordButtonLocked = false

        updateRecordButton()

        beginAnimatedTransition()

        // A stale activity gets the taller 72dp card used by the other states, otherwise the
        // compact 48dp prompt card.
        if (isActivityStale) {
            applyMinHeight()
        } else {
            binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(48, context))
        }
        binding.heartRateIcon.show()
        binding.heartRateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heartrate))
        binding.heartRateIcon.setColorFilter(accentColor.getAccentColor(), PorterDuff.Mode.SRC_ATOP)
        binding.heartRateTextTrack.show()
        binding.heartRateTextValue.hide()
        binding.heartRateRecordButton.hide()
        binding.heartRateIndicators.hide()
        binding.heartRateConnectionLoader.hide()
        binding.heartRateDeviceName.hide()
        binding.timerTextValue.hide()

        setHeartRateIconSize(20)
        setOutlinedStyle { onClick() }
    }

    /**
     * Runs only when the loader is not yet visible, so repeated calls neither restart the
     * transition nor change the device name already shown.
     */
    fun showConnectingState(deviceName: String) {
        if (binding.heartRateConnectionLoader.visibility != VISIBLE) {
            beginAnimatedTransition()
            binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(72, context))
            binding.heartRateTextTrack.hide()
            binding.heartRateIcon.hide()
            binding.heartRateTextValue.hide()
            binding.heartRateRecordButton.hide()
            binding.heartRateIndicators.hide()
            binding.timerTextValue.hide()

            setOutlinedStyle(null)

            binding.heartRateConnectionLoader.show()
            binding.heartRateDeviceName.show()
            binding.heartRateDeviceName.text = deviceName
            setHeartRateIconSize(20)

            // Prepares the hidden value view for the connected state: a "--" text in the h4 size
            // at a 44dp width, narrower than the 62dp measuring layout.
            binding.heartRateTextValue.text = "--"
            binding.heartRateTextValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.text_h4).toFloat()
            )
            with(binding.heartRateTextValue) {
                layoutParams = layoutParams.apply {
                    width = UIExtensionsUtils.dpToPx(44, context)
                }
            }

            // Shows the whole widget as well, because the connecting state may be the first state
            // shown.
            show()
        }
    }

    /**
     * Keeps the last value visible but greys it and makes the icon invisible, so the icon keeps
     * its layout space while the reconnecting loader appears. Passing null to
     * updateHeartRateZoneIndicators greys every bar.
     */
    fun showReconnectingState() {
        beginAnimatedTransition()
        binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(72, context))

        setFilledStyle(null)

        binding.heartRateTextValue.setTextColor(getColorCompat(R.color.fg_text_secondary))
        binding.timerTextValue.setTextColor(getColorCompat(R.color.fg_text_secondary))

        binding.heartRateReconnectingLoader.show()
        binding.heartRateIcon.invisible()

        updateHeartRateZoneIndicators(null)
    }

    /**
     * Switches to the large layout: 30sp value text at a 62dp width and a 26dp icon. The filled
     * card is clickable only when onClick is non-null.
     */
    fun showMeasuringState(onClick: ((View) -> Unit)?) {
        beginAnimatedTransition()
        binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(72, context))
        binding.heartRateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heartrate_filled))

        binding.heartRateTextValue.show()
        binding.heartRateTextValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        with(binding.heartRateTextValue) {
            layoutParams = layoutParams.apply {
                width = UIExtensionsUtils.dpToPx(62, context)
            }
        }
        setHeartRateIconSize(26)
        setFilledStyle(onClick)

        binding.heartRateRecordButton.hide()
        binding.heartRateTextTrack.hide()
        binding.heartRateIndicators.show()
        binding.timerTextValue.show()
        binding.heartRateReconnectingLoader.invisible()
    }

    fun showConnectedState(showRecordButton: Boolean = true, onRecordClick: () -> Unit = {}) {
        // Returns early when the widget is hidden or the record button is already visible, so
        // repeated connected events don't re-run the transition or replace the listener. With
        // showRecordButton set to false, later calls are not blocked by this check.
        if (this.visibility != VISIBLE || binding.heartRateRecordButton.visibility == VISIBLE) {
            return
        }

        beginAnimatedTransition()
        binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(72, context))

        binding.heartRateIcon.setColorFilter(
            getColorCompat(R.color.fg_text_secondary),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.heartRateIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_heartrate_filled)
        )

        binding.heartRateTextValue.setTextColor(getColorCompat(R.color.fg_text_secondary))
        setOutlinedStyle(null)

        setHeartRateIconSize(20)

        binding.heartRateConnectionLoader.hide()
        binding.heartRateDeviceName.hide()

        binding.heartRateIcon.show()
        binding.heartRateTextValue.show()
        binding.heartRateIndicators.hide()
        binding.timerTextValue.hide()

        if (showRecordButton) {
            binding.heartRateRecordButton.show()
            binding.heartRateRecordButton.setDebouncedOnClickListener { onRecordClick() }
        }
    }

    /**
     * The ripple drawable is used only when there is a click handler. The card gets a 4dp
     * elevation in light mode and none in dark mode. Unlike the outlined style, the click goes
     * through setOnClick rather than the debounced listener.
     */
    private fun setFilledStyle(onClick: ((View) -> Unit)?) {
        val backgroundRes =
            if (onClick != null) {
                binding.cardContent.setOnClick(onClick)
                getBackgroundRes(BackgroundOption.FILLED_RIPPLE)
            } else {
                binding.cardContent.setOnClickListener(null)
                getBackgroundRes(BackgroundOption.FILLED)
            }
        binding.cardContent.background =
            ContextCompat.getDrawable(context, backgroundRes)

        val elevation = if (isDarkMode) 0f else UIExtensionsUtils.dpToPx(4, context).toFloat()
        binding.cardContent.elevation = elevation
    }

    /**
     * Outlined cards always have zero elevation. A null onClick removes any listener left by an
     * earlier state.
     */
    private fun setOutlinedStyle(onClick: ((View) -> Unit)?) {
        val backgroundRes =
            if (onClick != null) {
                binding.cardContent.setDebouncedOnClickListener { onClick(it) }
                getBackgroundRes(BackgroundOption.OUTLINED_RIPPLE)
            } else {
                binding.cardContent.setOnClickListener(null)
                getBackgroundRes(BackgroundOption.OUTLINED)
            }

        binding.cardContent.background =
            ContextCompat.getDrawable(context, backgroundRes)

        binding.cardContent.elevation = 0F
    }

    private fun applyMinHeight() {
        binding.cardContent.setMinHeight(UIExtensionsUtils.dpToPx(72, context))
    }

    private fun setHeartRateIconSize(sizeInDp: Int) {
        val heartRateIconSizeInPx = UIExtensionsUtils.dpToPx(sizeInDp, context)
        with(binding.heartRateIcon) {
            layoutParams = layoutParams.apply {
                height = heartRateIconSizeInPx
                width = heartRateIconSizeInPx
            }
        }
    }

    /**
     * beginDelayedTransition records the current layout and animates to the next one, so it has to
     * run before the view changes it should animate. ORDERING_TOGETHER makes fades and bounds
     * changes run at the same time instead of one after another.
     */
    private fun beginAnimatedTransition() {
        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER

        TransitionManager.beginDelayedTransition(binding.cardContent, transition)
    }

    fun updateHeartRate(value: Int) {
        // Any value of zero or below counts as having no reading. For example, 0 gives a null
        // zone, which starts the placeholder.
        val zoneForBpm = if (value > 0) {
            HeartRateZone.getZoneForBpm(value, maxHeartRate).also {
                Logger.logDebug("BPM: $value | ${it.name}")
            }
        } else {
            null
        }

        if (zoneForBpm == null) {
            if (!isActivating) {
                isActivating = true
                // Each time the placeholder starts, a new Main-dispatcher scope is created. Only
                // its job is kept, so it can be cancelled here or in onDetachedFromWindow.
                val scope = CoroutineScope(Dispatchers.Main)

                placeholderJob?.cancel()
                placeholderJob = scope.launch {
                    binding.heartRateTextValue.text = ""
                    // Every 250ms the text cycles "", "-", "--", "" and so on. The loop stops once
                    // isActivating is cleared or the value view is no longer visible.
                    while (isActivating && binding.heartRateTextValue.visibility == VISIBLE) {
                        if (binding.heartRateTextValue.text.length >= 2) {
                            binding.heartRateTextValue.text = ""
                        } else {
                            binding.heartRateTextValue.text = "${binding.heartRateTextValue.text}-"
                        }
                        delay(250)
                    }
                    isActivating = false
                }
            }
        } else {
            // Because everything runs on the main dispatcher, clearing the flag here makes the
            // loop exit at its next check without overwriting this value.
            isActivating = false
            binding.heartRateTextValue.text = "$value"
        }

        val color: Int
        val selectedTextColor: Int
        // Zone colours are used only while the indicators are visible, which is the measuring
        // state. In every other case the icon and text both use the secondary colour.
        if (binding.heartRateIndicators.visibility == VISIBLE && zoneForBpm != null) {
            color = zoneForBpm.colorResId
            selectedTextColor =
                if (isDarkMode) R.color.white else R.color.fg_text_primary
        } else {
            color = R.color.fg_text_secondary
            selectedTextColor = color
        }

        binding.heartRateTextValue.setTextColor(getColorCompat(selectedTextColor))
        binding.timerTextValue.setTextColor(getColorCompat(selectedTextColor))
        binding.heartRateIcon.setColorFilter(getColorCompat(color), PorterDuff.Mode.SRC_ATOP)
        binding.heartRateIcon.show()

        updateHeartRateZoneIndicators(zoneForBpm)
    }

    /** Shows [seconds] on the timer as minutes and seconds. */
    fun setTimerValue(seconds: Int) {
        // For example, 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, shown as "2:05".
        setDurationText(String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60))
    }

    fun setTextColorForHeartRateZone(zone: HeartRateZone) {
        binding.heartRateTextValue.setTextColor(getColorCompat(zone.colorResId))
    }

    /**
     * The monospace span covers the whole string, so the digits keep a fixed width and the timer
     * text doesn't shift as it ticks.
     */
    fun setDurationText(durationFormatted: String) {
        val textDurationSpan = SpannableString(durationFormatted)
        textDurationSpan.setSpan(
            TypefaceSpan("monospace"),
            0,
            textDurationSpan.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.timerTextValue.text = textDurationSpan
    }

    /**
     * Does nothing while the indicators are hidden. A bar is coloured with its own zone colour
     * when its zone starts at or below the current zone's rangeStart, otherwise it is grey. The
     * bars therefore fill up to the current zone.
     */
    private fun updateHeartRateZoneIndicators(zoneForBpm: HeartRateZone?) {
        if (binding.heartRateIndicators.visibility == VISIBLE) {
            HeartRateZone.values().forEachIndexed { index, zone ->
                val color =
                    when {
                        zoneForBpm == null -> disabledColor
                        zone.rangeStart <= zoneForBpm.rangeStart -> ContextCompat.getColor(context, zone.colorResId)
                        else -> disabledColor
                    }
                heartRateZoneViews[index].setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Renders each style's previous-mode drawable and the current background to 100x100 bitmaps
     * and compares their JPEG bytes. On a match it takes the counterpart for the new mode. If no
     * style matches, the background is left unchanged; if more than one matches, the last one
     * wins.
     */
    private fun setBackground(isDark: Boolean) {
        val currentBackground = binding.cardContent.background

        // Find the background of the previous mode that is currently shown and swap it for its counterpart
        var newDrawable: Drawable? = null
        for (option in enumValues<BackgroundOption>()) {
            val previousRes = if (isDark) option.light else option.dark

            // The actual size of the backgrounds doesn't matter here.
            val bitmap = ContextCompat.getDrawable(context, previousRes)!!.toBitmap(100, 100)
            val currentBitmap = currentBackground.toBitmap(100, 100)

            val isSameSize = bitmap.width == currentBitmap.width && bitmap.height == currentBitmap.height
            if (isSameSize && Arrays.equals(bitmap.toJpegBytes(), currentBitmap.toJpegBytes())) {
                val nextRes = if (isDark) option.dark else option.light
                newDrawable = ContextCompat.getDrawable(context, nextRes)!!
            }
        }

        if (newDrawable != null) {
            binding.cardContent.background = newDrawable
        }
    }

    /**
     * Runs in the lifecycle scope, so the demo loop ends with that lifecycle. The job is kept in
     * testModeJob.
     */
    fun startTestMode(lifecycleScope: LifecycleCoroutineScope) {
        testModeJob =
            lifecycleScope.launch {
                keepShowingDemoValues(65, 0)
            }
    }

    /**
     * Each call shows one demo tick and then calls itself after one second with the next counter.
     * Odd counters add a random -5..5 to the previous value and clamp it to the range from 59 to
     * maxHeartRate; even counters repeat the previous value. For example, counter 3 with 65 and +4
     * shows 69.
     */
    private suspend fun keepShowingDemoValues(
        demoHeartRate: Int,
        counter: Int
    ) {
        val heartRate =
            when {
                counter % 2 != 0 -> min(maxHeartRate, max(59, demoHeartRate + (-5..5).random()))
                else -> demoHeartRate
            }

        // The timer is capped at 5999 seconds, which is shown as 99:59.
        val duration = Duration(min(5999, counter).toLong(), TimeUnit.SECONDS)
        val durationText = String.format("%02d:%02d", duration.totalMinutes, duration.seconds)

        setDurationText(durationText)

        updateHeartRate(heartRate)

        delay(1000)

        keepShowingDemoValues(heartRate, counter + 1)
    }

    /**
     * The placeholder coroutine is cancelled and isActivating is reset, so the next non-positive
     * reading after reattaching starts the dash animation again.
     */
    override fun onDetachedFromWindow() {
        placeholderJob?.cancel()
        placeholderJob = null
        isActivating = false
        super.onDetachedFromWindow()
    }

    /**
     * When the button is locked, lockRecord is applied. Otherwise each call flips the button's
     * activating state: it starts if stopped and stops if running.
     */
    fun updateRecordButton() {
        if (isRecordButtonLocked) {
            binding.heartRateRecordButton.lockRecord()
        } else {
            if (binding.heartRateRecordButton.isActivating) {
                binding.heartRateRecordButton.stopActivating()
            } else {
                binding.heartRateRecordButton.startActivating()
            }
        }
    }
}
