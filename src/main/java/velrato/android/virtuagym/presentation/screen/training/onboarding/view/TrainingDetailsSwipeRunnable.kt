/*
 * Runs one step of the onboarding swipe demo, chosen by mode: mode 0 swaps the title and
 * description to the swipe-actions text, and any other mode starts the activity's gesture
 * animation.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view

import velrato.android.virtuagym.pro.gymnasium.R

class TrainingDetailsSwipeRunnable(private val activity: TrainingDetailsOnboardingActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.titleText.setText(R.string.training_detail_onboarding_swipe_actions_title)
                activity.binding.descriptionText.setText(R.string.training_detail_onboarding_swipe_actions_description)
            }
            else -> {
                activity.startGestureAnimation()
            }
        }
    }
}
