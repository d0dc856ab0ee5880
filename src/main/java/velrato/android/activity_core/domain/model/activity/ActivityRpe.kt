package velrato.android.activity_core.domain.model.activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * How hard an activity felt (rate of perceived exertion), from very easy to maximal, with the
 * icons of the picker: one per level when picked, and a common one when not.
 */
enum class ActivityRpe(
    val id: Int,
    @get:JvmName("selectedDrawableResIdValue") @DrawableRes val selectedDrawableResId: Int,
    @DrawableRes val unselectedDrawableResId: Int,
    @StringRes val descriptionStrengthResId: Int,
    @StringRes val descriptionCardioResId: Int
) {
    VERY_EASY(1, R.drawable.ic_rpe_1, R.drawable.ic_rpe_unselected, R.string.rpe_strength_1, R.string.rpe_cardio_1),
    EASY(2, R.drawable.ic_rpe_2, R.drawable.ic_rpe_unselected, R.string.rpe_strength_2, R.string.rpe_cardio_2),
    MODERATE(3, R.drawable.ic_rpe_3, R.drawable.ic_rpe_unselected, R.string.rpe_strength_3, R.string.rpe_cardio_3),
    HARD(4, R.drawable.ic_rpe_4, R.drawable.ic_rpe_unselected, R.string.rpe_strength_4, R.string.rpe_cardio_4),
    MAXIMAL(5, R.drawable.ic_rpe_5, R.drawable.ic_rpe_unselected, R.string.rpe_strength_5, R.string.rpe_cardio_5);

    fun getSelectedDrawableResId(): Int = selectedDrawableResId
}
