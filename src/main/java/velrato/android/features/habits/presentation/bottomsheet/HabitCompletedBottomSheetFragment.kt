/*
 * Shows a bottom sheet that congratulates the user on one or more completed habit goals, with one
 * swipeable page per goal. A caller assigns the state list before the view is created.
 * onViewCreated then injects dependencies, turns each state into a model, logs one analytics event
 * per state and hands the models to the pager adapter. The same model list drives the page
 * indicator and the background tint, which is reapplied on every page change.
 */
package velrato.android.features.habits.presentation.bottomsheet

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.habits.databinding.DialogHabitGoalConfirmationBinding
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.injection.component.HabitFragmentComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class HabitCompletedBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor

    /**
     * The caller must set this before the view is created, because reading a lateinit earlier
     * throws; nothing in this class writes it to a Bundle.
     */
    lateinit var habitCompletedBottomSheetStateList: List<HabitCompletedBottomSheetState>
    lateinit var habitCompletedBottomSheetPagerAdapter: HabitCompletedBottomSheetPagerAdapter
    /**
     * Inflated on first access in onCreateView, so every later binding read in this class reuses
     * that view tree.
     */
    private val binding: DialogHabitGoalConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogHabitGoalConfirmationBinding.inflate(layoutInflater)
    }

    companion object {

        private const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.initialize()

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null bundle means the fragment is being recreated, and nothing here restores the
        // state list. The sheet therefore closes at once, skipping injection and page building.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }

        (CommonInjector.getComponentProvider().component(
            HabitFragmentComponent::class,
            this
        ) as HabitFragmentComponent).injectHabitCompletedBottomSheetFragment(this)

        // Built in the same order as the state list, so a pager position indexes both the
        // adapter's pages and this list. The injection call above must already have set
        // analyticsInteractor.
        val habitCompletedBottomSheetModelList = arrayListOf<HabitCompletedBottomSheetModel>()
        habitCompletedBottomSheetStateList.forEach {
            habitCompletedBottomSheetModelList.add(
                HabitCompletedBottomSheetModel(it)
            )

            // This is the analytics source label: a weekly habit logs weekly_habit, and any other
            // habit logs daily_habit.
            val type = if (it.habitType.isWeeklyHabit) {
                "weekly_habit"
            } else {
                "daily_habit"
            }
            val synchronisedUserHabitsDataJsonModel = HabitStreakInteractor.loadUserData(it.habitType)
            // Null when no user data or streak is stored; toString then makes the DURATION value
            // the text null.
            val currentStreakInDays = synchronisedUserHabitsDataJsonModel?.streakDataJsonModel?.currentStreak

            val analyticsParameterBuilder = AnalyticsParameterBuilder()
            analyticsParameterBuilder.add(
                AnalyticsParameterEvent.CONTENT_TYPE, it.habitType.technicalValue
            )
            analyticsParameterBuilder.add(
                AnalyticsParameterEvent.DURATION, currentStreakInDays.toString()
            )
            analyticsParameterBuilder.add(
                AnalyticsParameterEvent.SOURCE, type
            )
            // One event is logged per state, so two completed habits give two events and two
            // pages.
            analyticsInteractor.logEvent(
                AnalyticsEvent.ACTION_HABIT_GOAL_ACHIEVED, analyticsParameterBuilder
            )
        }

        habitCompletedBottomSheetPagerAdapter = HabitCompletedBottomSheetPagerAdapter(
            childFragmentManager, habitCompletedBottomSheetModelList
        )
        binding.viewPager.adapter = habitCompletedBottomSheetPagerAdapter

        // The guard stops an empty list from being indexed at page 0, so the background keeps its
        // layout colour.
        if (habitCompletedBottomSheetModelList.isNotEmpty()) {
            updateBackgroundColor(habitCompletedBottomSheetModelList[DEFAULT_PAGE_INDEX])
        }

        // The indicator appears only with two or more pages; a single page has nothing to swipe
        // to.
        if (habitCompletedBottomSheetModelList.size > 1) {
            binding.indicator.setViewPager(binding.viewPager)
            binding.indicator.setCurrentItem(DEFAULT_PAGE_INDEX)
            binding.indicator.setStrokeColor(
                ContextCompat.getColor(requireContext(), R.color.fg_text_secondary)
            )
            binding.indicator.setFillColor(
                ContextCompat.getColor(requireContext(), R.color.fg_text_secondary)
            )
            binding.indicator.visible()
        } else {
            binding.indicator.gone()
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            // Retints the background for the selected page; for example, swiping to position 1
            // applies the second model's colour.
            override fun onPageSelected(position: Int) {
                val currentModel = habitCompletedBottomSheetModelList[position]
                updateBackgroundColor(currentModel)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // Passes null explicitly; the bundle is always null here, because a non-null one returned
        // early.
        super.onViewCreated(view, null)
    }

    // Tints layers 1 and 2 of the confirmation background with the habit colour.
    private fun updateBackgroundColor(model: HabitCompletedBottomSheetModel) {
        // mutate() gives each layer its own state, so setting the colour leaves other drawables
        // from the same resource unchanged. If the background is not a LayerDrawable, or a layer
        // is not a GradientDrawable, the safe casts leave the variables null and nothing is
        // tinted.
        val drawable: LayerDrawable?
        var innerGradientDrawable: GradientDrawable? = null
        var outerGradientDrawable: GradientDrawable? = null
        if (binding.confirmationBackground.background is LayerDrawable) {
            drawable = binding.confirmationBackground.background as LayerDrawable?
            innerGradientDrawable = drawable?.getDrawable(1)?.mutate() as? GradientDrawable
            outerGradientDrawable = drawable?.getDrawable(2)?.mutate() as? GradientDrawable
        }
        innerGradientDrawable?.setColor(ContextCompat.getColor(requireContext(), model.colorResId))
        outerGradientDrawable?.setColor(ContextCompat.getColor(requireContext(), model.colorResId))
    }
}
