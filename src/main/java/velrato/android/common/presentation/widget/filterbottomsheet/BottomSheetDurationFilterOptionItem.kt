/*
 * Pairs a duration filter option with the generic BottomSheetFilterOptionItem that the filter list
 * displays. The secondary constructor starts the option unselected.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder

class BottomSheetDurationFilterOptionItem(
    val id: Long,
    val name: String,
    val durationOption: DurationOption?,
    var isSelected: Boolean
) {

    /**
     * The query builder's duration option is passed straight through as the DurationOption.
     */
    constructor(
        id: Long,
        name: String,
        durationOption: WorkoutQueryBuilder.WorkoutDurationOption?,
    ) : this(id, name, durationOption, false)

    /**
     * isSelected is copied only at construction, so later changes to isSelected do not reach this
     * item.
     */
    val optionItem = BottomSheetFilterOptionItem(
        viewType = 8,
        id = id,
        name = name,
        selected = isSelected
    )

    open class DurationOption(
        val minutesRange: MinutesRange?
    ) {
        constructor() : this(minutesRange = null)

        class MinutesRange(
            val min: Int? = null,
            val max: Int? = null
        )
    }
}
