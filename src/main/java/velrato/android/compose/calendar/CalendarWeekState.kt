/*
 * Groups one week's calendar display values, with both progress maps keyed by day timestamp.
 */
package velrato.android.compose.calendar

import velrato.android.common.data.unit.Timestamp

/**
 * As a data class, its equals and copy cover all six properties.
 */
data class CalendarWeekState(
    val weekDays: List<Timestamp>,
    val progressValue: Map<Timestamp, Float>,
    val secondaryProgressValue: Map<Timestamp, Float>,
    val daysToHighlight: List<Int>,
    val showBackgroundOverlay: List<Boolean>,
    val showCircleProgressBackground: List<Boolean>
)
