/*
 * Turns challenge timing into display text: a day offset becomes a localized label, and the time
 * left in a challenge goes to one of several callbacks. Within the last 24 hours before a start,
 * it runs a once-per-second interval that reports a formatted countdown through onTick. The
 * interval is kept in countdownSubscription, which also prevents a second one from starting.
 * stopCountdown releases it, and the countdown calls stopCountdown itself once the start passes.
 */
package velrato.android.virtuagym.presentation.screen.challenge

import android.content.Context
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

class ChallengeTimeFormatter @Inject constructor() {
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var context: Context

    var countdownSubscription: Subscription? = null

    /**
     * Offset 0 gives the today string and 1 gives tomorrow. Offsets up to 7, including negative
     * ones, use the _THURSDAY pattern. Later dates use _1_JAN, or _1_JAN_1970 when the target
     * falls in another calendar year than now.
     */
    fun formatDayLabel(dateOffset: Int): String {
        val nowCal = Calendar.getInstance()
        val targetCal = Calendar.getInstance()
        targetCal.add(Calendar.DATE, dateOffset)

        return when {
            dateOffset == 0 ->
                context.resources.getString(R.string.today)

            dateOffset == 1 ->
                context.resources.getString(R.string.tomorrow)

            dateOffset <= 7 ->
                SimpleDateFormat(
                    DateFormatter.DateFormat._THURSDAY.format,
                    Locale.getDefault()
                ).format(targetCal.time)

            targetCal[Calendar.YEAR] == nowCal[Calendar.YEAR] ->
                SimpleDateFormat(
                    DateFormatter.DateFormat._1_JAN.format,
                    Locale.getDefault()
                ).format(targetCal.time)

            else ->
                SimpleDateFormat(
                    DateFormatter.DateFormat._1_JAN_1970.format,
                    Locale.getDefault()
                ).format(targetCal.time)
        }
    }

    fun startRemainingTimeCountdown(
        challenge: Challenge,
        isDisabled: Boolean,
        onRunningDays: (Int) -> Unit,
        onUpcomingDays: (Int) -> Unit,
        onFinished: () -> Unit,
        onCountdownEnded: () -> Unit,
        onTick: (String) -> Unit
    ) {
        if (isDisabled) return

        val hasStarted = challenge.hasStarted()
        // Seconds until the end once started, otherwise seconds until the start; milliseconds
        // become seconds by integer division.
        val remainingTimeInSeconds: Long = if (hasStarted) {
            challenge.endTimestamp - System.currentTimeMillis() / 1000
        } else {
            challenge.getSecondsUntilStart()
        }

        when {
            remainingTimeInSeconds < 1 -> onFinished()

            else -> {
                // Remaining hours rounded up: 3601 s gives 1.0003 and so 2 hours, while anything
                // up to 86400 s stays at or below 24.
                val hours = ceil((remainingTimeInSeconds / 3600.0F).toDouble()).toFloat().toInt()

                if (hours <= 24) {
                    if (challenge.hasStarted()) {
                        onRunningDays(0)
                    } else {
                        // A not yet started challenge within a day gets a live countdown, but only
                        // if none is already held in countdownSubscription.
                        if (countdownSubscription == null) {
                            countdownSubscription = RxJavaExtensionsUtils.subscribeOnNext(
                                RxJavaExtensionsUtils.applySchedulers(
                                    Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                                )
                            ) {
                                val currentValue = challenge.getSecondsUntilStart()

                                // Each tick re-reads the seconds to start, so the text follows the
                                // clock; once the value goes negative, onCountdownEnded fires and
                                // the interval is disposed.
                                if (currentValue >= 0) {
                                    val duration = Duration(currentValue, TimeUnit.SECONDS)
                                    val remainingTime = DurationFormatter.formatInSeconds(durationFormatter, duration, DurationFormatter.DurationFormat.TECHNICAL)

                                    onTick(remainingTime)
                                } else {
                                    onCountdownEnded()
                                    stopCountdown()
                                }
                            }
                        }
                    }
                } else {
                    // Math.rint rounds halves to even: 36 h gives 1.5 and so 2 days, and 60 h
                    // gives 2.5 and so also 2.
                    val days = Math.rint((hours / 24.0F).toDouble()).toFloat().toInt()

                    if (hasStarted) {
                        onRunningDays(days)
                    } else {
                        onUpcomingDays(days)
                    }
                }
            }
        }
    }

    /**
     * Clearing the field lets the next startRemainingTimeCountdown create a new interval; with
     * nothing running, this does nothing.
     */
    fun stopCountdown() {
        countdownSubscription?.unsubscribe()
        countdownSubscription = null
    }
}
