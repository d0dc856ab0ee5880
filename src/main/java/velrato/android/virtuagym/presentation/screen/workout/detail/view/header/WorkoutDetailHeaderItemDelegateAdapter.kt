/*
 * Binds the workout header row: level, a duration label, calories and a pager with a details tab
 * and a muscles tab. The first bind of a holder creates the TabPagerAdapter and both fragments.
 * Later binds of that holder pass the new item to the fragments it already has. Each ViewHolder
 * gets its activity and primary colour through injection and keeps the last bound item.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.gone
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompleteActionRunnable
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutDetailHeaderBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkoutDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    /**
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderWorkoutDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate receives another holder or item
        // type.
        val workoutDetailHeaderViewHolder = holder as ViewHolder
        val workoutDetailHeaderItem = item as WorkoutDetailHeaderItem

        workoutDetailHeaderViewHolder.binding.let { binding ->

            // Fill the level information
            binding.level.setValue(workoutDetailHeaderItem.difficulty.titleResId)

            // The label is chosen in order: weeks above 1, then dayCount above 1, then minutes.
            // For example, 3 weeks and 5 days shows the weeks text.
            val workoutTitle = workoutDetailHeaderItem.planDefinition.let { plan ->
                when {
                    plan.weeks > 1 -> { // Repeatable weeks amount
                        val numberOfWeeks = plan.weeks

                        workoutDetailHeaderViewHolder.itemView.resources.getQuantityString(
                            R.plurals.workoutdetails_repeat_weeks,
                            numberOfWeeks,
                            numberOfWeeks
                        )
                    }
                    plan.dayCount > 1 -> {
                        val numberOfDays = plan.dayCount

                        workoutDetailHeaderViewHolder.itemView.resources.getQuantityString(
                            R.plurals.day_plural,
                            numberOfDays,
                            numberOfDays
                        )
                    }
                    /*
                     * Prepare the time duration of the workout.
                     */
                    else -> {
                        // The duration is in seconds. Above 15 minutes it is rounded up to a
                        // multiple of 5: 1080 s is 18 min, 18 % 5 = 3, and 18 + 5 - 3 = 20. A
                        // value of 20 stays 20, and 12 is left as it is.
                        val minutes = Duration(workoutDetailHeaderItem.duration.toLong(), TimeUnit.SECONDS).let {
                            var minutesOfHour = it.getInMinutes()
                            if (minutesOfHour > 15) {
                                val nearest5Minutes = minutesOfHour % 5
                                minutesOfHour += (if (nearest5Minutes == 0L) 0 else 5) - nearest5Minutes
                            }
                            // The rounded minutes are written back into the Duration and read out
                            // again as the value shown.
                            it.setFromTimeUnit(minutesOfHour, TimeUnit.MINUTES)

                            it.getInMinutes()
                        }

                        workoutDetailHeaderViewHolder.itemView.resources.getString(R.string.duration_minute_shortest, minutes)
                    }
                }
            }

            // Fill the duration
            binding.duration.setValue(workoutTitle)

            val muscleGroups = workoutDetailHeaderItem.muscleGroups

            // A null headerItem means this holder has never been bound, so the tabs are built once
            // per holder. Later binds cast getItem(0) and getItem(1), which relies on the details
            // tab being added before the muscles tab.
            if (workoutDetailHeaderViewHolder.headerItem == null) {
                // Initialize the adapter
                workoutDetailHeaderViewHolder.tabAdapter = TabPagerAdapter(workoutDetailHeaderViewHolder.activity.supportFragmentManager)
                val fragments = arrayListOf<Tab>()

                WorkoutDetailHeaderDetailFragment().let {
                    // At this point the fragment has no view, so the setter only stores the item
                    // and the fragment binds it in onViewCreated.
                    it.item = workoutDetailHeaderItem
                    fragments.add(Tab(it, workoutDetailHeaderViewHolder.itemView.resources.getString(R.string.details)))
                }

                WorkoutDetailHeaderMuscleFragment().let {
                    it.muscleGroups = muscleGroups
                    fragments.add(Tab(it, workoutDetailHeaderViewHolder.itemView.resources.getString(R.string.muscles)))
                }

                workoutDetailHeaderViewHolder.tabAdapter.addTabs(fragments)

                // Runs once the item view is attached
                workoutDetailHeaderViewHolder.itemView.post(WorkoutCompleteActionRunnable(workoutDetailHeaderViewHolder, 11))

            } else {
                // Pass the new item on to the existing fragments
                (workoutDetailHeaderViewHolder.tabAdapter.getItem(0) as WorkoutDetailHeaderDetailFragment).item = workoutDetailHeaderItem
                (workoutDetailHeaderViewHolder.tabAdapter.getItem(1) as WorkoutDetailHeaderMuscleFragment).muscleGroups = muscleGroups
            }

            // Save
            workoutDetailHeaderViewHolder.headerItem = workoutDetailHeaderItem
            // Only dayCount decides this, so a plan with several weeks but one day still shows
            // calories.
            val repeatable = workoutDetailHeaderItem.planDefinition.dayCount > 1
            when {
                repeatable -> {
                    // Hide the calories for plans with multiple days
                    binding.calories.gone()

                    // Change the weight sum to 2 since calories are hidden
                    binding.workoutInformationHolder.weightSum = 2f
                }
                else -> {
                    // Holders are recycled, so visibility and weightSum are reset here in case an
                    // earlier bind of a multi-day plan changed them.
                    binding.calories.visibility = View.VISIBLE
                    binding.workoutInformationHolder.weightSum = workoutDetailHeaderViewHolder.defaultWeightSum
                    binding.calories.setValue(workoutDetailHeaderItem.calories.toString())
                }
            }
        }
    }

    class ViewHolder(val binding: ViewHolderWorkoutDetailHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Filled by Injector.viewComponent in init; the activity's supportFragmentManager backs
         * the tab pager.
         */
        @Inject lateinit var activity: AppCompatActivity
        @Inject lateinit var primaryColor: PrimaryColor

        /**
         * Reference to an instance of TabPagerAdapter
         */
        lateinit var tabAdapter: TabPagerAdapter


        /**
         * Stays null until the first bind and marks that tabAdapter is set; reading tabAdapter
         * before that throws UninitializedPropertyAccessException.
         */
        var headerItem: WorkoutDetailHeaderItem? = null

        /**
         * Read once from the inflated layout so non-repeatable bindings can restore it after a
         * repeatable one set it to 2.
         */
        val defaultWeightSum = binding.workoutInformationHolder.weightSum

        /**
         * Injection runs during construction, so activity and primaryColor are set before any
         * bind.
         */
        init {
            Injector.viewComponent(binding.root)
                    .inject(this)
        }

        companion object {
            const val INITIAL_PAGE = 0
        }
    }
}
