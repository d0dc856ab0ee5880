package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import velrato.android.common.extensions.hide

/**
 * Ends the dismissal of the empty-habits promotion: once the card has animated away, it and the
 * promotion container are hidden.
 */
class HabitsWeekOverviewWidgetAnimationListener(private val widget: HabitsWeekOverviewWidget) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        widget.binding.promotionCard.hide()
        widget.hideDisabledHabits()
    }
}
