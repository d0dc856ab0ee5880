package velrato.android.features.habits.presentation.bottomsheet

import androidx.annotation.StringRes
import velrato.android.features.habits.domain.model.habit.HabitType
import java.io.Serializable

/**
 * State of a reached habit goal, with a randomly selected title and description text.
 */
class HabitCompletedBottomSheetState(
    val habitType: HabitType,
    val habitCompleted: Boolean
) : Serializable {
    /**
     * Picked once at construction and serialized with the state, so a recreated page keeps the
     * same text.
     */
    @StringRes
    val titleResId: Int

    @StringRes
    val descriptionResId: Int

    init {
        titleResId = randomTitleResId()
        descriptionResId = randomDescriptionTextResId()
    }
}
