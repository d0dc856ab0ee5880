package velrato.android.virtuagym.presentation.screen.onboarding.coach.view

import android.view.View
import velrato.android.common.extensions.ActionRunnable

/** Places the coach step's title in the middle of the free space above the step's call-to-action button. */
class MyCoachTitleCta(private val fragment: MyCoachBreadCrumbFragment) {

    fun setTarget(target: View) {
        ActionRunnable(14, fragment, target).run()
    }
}

/** The step's title placement; null once the step has left its activity, when nothing is laid out any more. */
val MyCoachBreadCrumbFragment.cta: MyCoachTitleCta?
    get() = if (isAdded) MyCoachTitleCta(this) else null
