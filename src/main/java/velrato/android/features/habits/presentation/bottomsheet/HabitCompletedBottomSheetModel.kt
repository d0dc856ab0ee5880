/*
 * Wraps one completed-habit state for a bottom-sheet page, copying its title, description, icon
 * and colour resource IDs into fields at construction. Equality and hashing use only the wrapped
 * state, and serializing also writes that state.
 */
package velrato.android.features.habits.presentation.bottomsheet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class HabitCompletedBottomSheetModel(
    val habitCompletedBottomSheetState: HabitCompletedBottomSheetState
) : Serializable {
    @StringRes
    val titleResId: Int = habitCompletedBottomSheetState.titleResId

    @StringRes
    val subtitleResId: Int = habitCompletedBottomSheetState.descriptionResId

    @DrawableRes
    val completedIconResId: Int = habitCompletedBottomSheetState.habitType.completedIconResId

    @ColorRes
    val colorResId: Int = habitCompletedBottomSheetState.habitType.colorResId
}
