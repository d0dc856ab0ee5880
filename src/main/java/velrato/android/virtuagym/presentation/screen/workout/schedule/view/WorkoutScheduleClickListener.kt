/*
 * Handles the two buttons of the schedule screen, each listener instance bound to one action code.
 * ACTION_SET_START_DATE opens a month calendar bottom sheet, whose callback replaces the
 * activity's startDate and calls updateDates. Any other code builds ScheduleOptions from the start
 * date, the computed end date, the selected weekdays and the user weights from the intent, and
 * passes them to the presenter's scheduleWorkout.
 */
package velrato.android.virtuagym.presentation.screen.workout.schedule.view

import android.view.View

import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.showBottomSheet
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.presentation.screen.workout.ScheduleOptions

class WorkoutScheduleClickListener(val activity: ScheduleWorkoutActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_SET_START_DATE -> {
                val monthCalendarBottomSheetFragment = MonthCalendarBottomSheetFragment.newInstance(activity.startDate) { it ->
                    activity.startDate = it
                    activity.updateDates()
                }
                monthCalendarBottomSheetFragment.showBottomSheet(activity.binding.rootView)

            }
            else -> {
                // endDate is already set here, because onCreate calls updateDates before any click
                // can happen.
                val options = ScheduleOptions(
                        activity.startDate,
                        activity.endDate,
                        activity.binding.workoutDaysWidget.selectedDays,
                        activity.intent.getSerializableExtra(ScheduleWorkoutActivity.EXTRA_WORKOUT_USER_WEIGHTS)
                                as List<UserWeight>
                )

                activity.presenter.scheduleWorkout(options)
            }
        }
    }

    companion object {

        const val ACTION_SET_START_DATE = 0
        const val ACTION_PLAN_WORKOUT = 1
    }
}
