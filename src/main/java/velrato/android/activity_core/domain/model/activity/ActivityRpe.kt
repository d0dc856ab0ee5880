package velrato.android.activity_core.domain.model.activity

import androidx.annotation.DrawableRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * How hard an activity felt (rate of perceived exertion), from very easy to maximal, with the
 * icons of the picker: one per level when picked, and a common one when not.
 */
enum class ActivityRpe(
    val id: Int,
    @get:JvmName("selectedDrawableResIdValue") @DrawableRes val selectedDrawableResId: Int,
    @DrawableRes val unselectedDrawableResId: Int
) {
    VERY_EASY(1, R.drawable.ic_rpe_1, R.drawable.ic_rpe_unselected),
    EASY(2, R.drawable.ic_rpe_2, R.drawable.ic_rpe_unselected),
    MODERATE(3, R.drawable.ic_rpe_3, R.drawable.ic_rpe_unselected),
    HARD(4, R.drawable.ic_rpe_4, R.drawable.ic_rpe_unselected),
    MAXIMAL(5, R.drawable.ic_rpe_5, R.drawable.ic_rpe_unselected);

    fun getSelectedDrawableResId(): Int = selectedDrawableResId
}
