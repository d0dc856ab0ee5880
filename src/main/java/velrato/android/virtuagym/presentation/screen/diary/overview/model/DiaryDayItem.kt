package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * One row of a day in the diary. [isFullGrid] marks the first row under a day's header, which is
 * laid out with the wider keyline; [isNewAdded] marks a row added since the diary was last shown.
 */
interface DiaryDayItem : ListItem {
    val timestamp: Timestamp
    var isFullGrid: Boolean
    var isNewAdded: Boolean

    /** Rows that slide in when first shown keep this true until their animation ends. */
    var animateOnDisplay: Boolean
        get() = false
        set(value) {}

    /** True when the row takes the wider keyline. */
    val keyline: Boolean
        get() = isFullGrid

    fun clearNewAdded()
}
