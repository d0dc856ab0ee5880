/*
 * Shows one page of the habit-completed bottom sheet. It reads a HabitCompletedBottomSheetModel
 * from its arguments, fills the title, icon and description from that model and its state,
 * animates the current streak count, and adds a confetti view shortly after the view is created.
 * Injection runs in onViewCreated before any model handling. The page stops early when no model
 * was supplied, which leaves the inflated layout as it is.
 */
package velrato.android.features.habits.presentation.bottomsheet

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.runAfterDelay
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.confetti.ConfettiView
import velrato.android.features.habits.databinding.FragmentHabitPagerBinding
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.injection.component.HabitFragmentComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class HabitCompletedBottomSheetPageFragment @Inject constructor() : Fragment() {
    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor

    /**
     * Set only inside the delayed confetti block, and only when an activity is attached; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var confettiView: ConfettiView

    /**
     * Inflated once per fragment instance on first access, so onCreateView and onViewCreated work
     * on the same view tree.
     */
    private val binding: FragmentHabitPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHabitPagerBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val component = CommonInjector.getComponentProvider()
            .component(HabitFragmentComponent::class, this) as HabitFragmentComponent
        component.injectHabitCompletedBottomSheetPageFragment(this)

        // With missing arguments or no model, the method returns here after injection; a stored
        // value of another type fails the cast instead.
        val dialogPageModel = (arguments?.getSerializable(HABIT_COMPLETED_DIALOG_MODEL) as HabitCompletedBottomSheetModel?) ?: return
        with(binding) {
            pagerTitle.setText(dialogPageModel.titleResId)
            confirmationIcon.setImageResource(dialogPageModel.completedIconResId)
            val resources = resources
            val state = dialogPageModel.habitCompletedBottomSheetState
            // The name is lower-cased with the current locale so it can be placed mid-sentence in
            // the goal text.
            val habitName = resources.getString(state.habitType.nameResId).toLowerCase(Locale.current)

            // When habitCompleted is true the daily-goal sentence is used; when it is false the
            // weekly-goal sentence is used.
            val habitDescription = if (state.habitCompleted) {
                resources.getString(R.string.reached_daily_habit_goal, habitName)
            } else {
                resources.getString(R.string.reached_weekly_habit_goal, habitName)
            }

            val description = habitDescription + " " + resources.getString(dialogPageModel.subtitleResId)
            pagerDescription.text = description
            val habitStreakData = HabitStreakInteractor.loadUserData(state.habitType)
            // A missing level counts as 0: no user data, no JSON model or no current streak all
            // hide the counter in the else branch below.
            val currentStreakMutable = habitStreakData?.streakDataJsonModel?.currentStreak ?: 0
            if (currentStreakMutable > 0) {
                // Counts the streak up from zero to the current streak.
                val streakAnimator = ValueAnimator.ofInt(0, currentStreakMutable)
                streakAnimator.addUpdateListener { animation ->
                    streakCount.text = animation.animatedValue.toString()
                }
                // The duration is in milliseconds, so a streak of 5 counts from 0 to 5 within one
                // second, with the text always showing the animator's current integer.
                streakAnimator.duration = 1000
                streakAnimator.start()
            } else {
                // With no positive streak, both the count and its up indicator are hidden.
                streakCount.invisible()
                streakUpIndicator.invisible()
            }
            run {
                // The confetti is built after the 200 delay passed to runAfterDelay, so the
                // container's height is read at that point rather than during onViewCreated.
                runAfterDelay(200) {
                    // Ensure that context is not null.
                    activity?.let { mActivity ->
                        confettiView = ConfettiView(mActivity.applicationContext).also {
                            it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, confettiContainer.height)
                        }
                        // Index 0 makes the confetti the first child, so it is drawn beneath the
                        // container's other children.
                        confettiContainer.addView(confettiView, 0)
                        // requireContext() is reached only inside the activity check, so a context
                        // is attached when the white color is resolved.
                        confettiView.startConfetti(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white,
                            ),
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The pager adapter writes each page's model under this key.
         */
        const val HABIT_COMPLETED_DIALOG_MODEL = "habit_dialog_page"
    }
}
