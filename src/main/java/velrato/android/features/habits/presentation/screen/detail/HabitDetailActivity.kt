/*
 * Shows the detail screen for the habit passed in the launching intent, with a
 * HabitDetailViewModel built by hand from injected dependencies and a Compose HabitDetailScreen.
 * onCreate runs injection, seeds the state with the habit and the club's activity-calendar flag,
 * and then starts the data loads in a lifecycle-bound coroutine. onActivityResult branches on the
 * request code to reload habit data, save a logged activity, handle the activity browser result,
 * apply returned habit settings, or refresh the active connection. openDiaryActivities closes the
 * screen after routing either to a training-details view (today) or to the diary (other days).
 */
package velrato.android.features.habits.presentation.screen.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.activity.TrainingDetailsDisplayState
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.IHabitsNavigator
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class HabitDetailActivity : BaseActivity() {

    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor

    @Inject
    lateinit var habitsNavigator: IHabitsNavigator

    @Inject
    lateinit var habitSettingsDetailInteractor: HabitSettingsDetailInteractor

    @Inject
    lateinit var neoHealthGo: NeoHealthGo

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var healthConnect: HealthConnect

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var progressLoggingInteractor: ProgressLoggingInteractor

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var habitCompletedBottomSheetInteractor: HabitCompletedBottomSheetInteractor

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    @Inject
    lateinit var habitSettingsInteractor: HabitSettingsInteractor

    @Inject
    lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor

    /**
     * Not injected: built in onCreate, and every later callback (onResume, onActivityResult) reads
     * it.
     */
    lateinit var viewModel: HabitDetailViewModel

    @Inject
    lateinit var navigatorHabits: NavigatorHabits

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Read from the intent on first access, which is onCreate's state building; the non-null cast
     * throws if the extra is missing.
     */
    private val habit by lazy { intent.getSerializableExtra("key_extra_habit") as Habit }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The "modify" event is tracked only on RESULT_OK, but the data below is reloaded whatever
        // the result code.
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                viewModel.trackHabitProgressChanged("modify")
            }
            // Refresh habit after the user edited it.
            lifecycleScope.launch {
                // The loads run one after another in one lifecycleScope coroutine, so they are
                // cancelled if the activity is destroyed.
                viewModel.loadLatestHabitWeek()
                viewModel.loadBodyMetricDataIfNeeded()
                viewModel.loadStreakData()
                viewModel.loadHabitWeeksForDate()
            }
        } else if (requestCode == 30) {
            // Save the returned activity data and show it in the diary.
            if (data != null && resultCode == RESULT_OK) {
                // The non-null cast throws if an OK result arrives without this extra.
                val existingLog: ActivityEditableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                // Falls back to the current time when the activity has no timestamp, and this
                // value later picks between the today modal and the diary.
                val selectedTimestamp = existingLog.activity.timestamp ?: Timestamp.Factory.now()

                lifecycleScope.launch {
                    // The save is issued before openDiaryActivities, which finishes this activity.
                    editableDataSaveInteractor.save(existingLog, selectedTimestamp, userDetails.getUserWeight())
                    // One edited activity was saved here, hence the count of 1.
                    openDiaryActivities(this@HabitDetailActivity, selectedTimestamp, 1)
                }
            }
        } else if (requestCode == 31) {
            // Result of the activity browser.
            lifecycleScope.launch {
                // The current time is passed as the fallback timestamp; a null result skips
                // navigation and leaves the screen open.
                val activityBrowserResult = activityBrowserResultSimpleHelper.handleResult(resultCode, data, Timestamp.Factory.now())

                if (activityBrowserResult != null) {
                    // The count is what the training-details view receives when the result is for
                    // today.
                    val numberOfLoggedActivities = activityBrowserResult.activities.size
                    openDiaryActivities(this@HabitDetailActivity, activityBrowserResult.timestamp, numberOfLoggedActivities)
                }
            }
        } else if (requestCode == NavigatorHabits.REQUEST_HABIT_SETTINGS) {
            if (resultCode == RESULT_OK && data != null) {
                // This local shadows the lazy habit property; a missing extra returns without
                // finishing the screen.
                val habit = data.getSerializableExtra("extra_habit_data") as Habit? ?: return
                // An ended habit still finishes the screen, but the caller gets no RESULT_OK from
                // this branch.
                if (!habit.isEnded()) {
                    setResult(RESULT_OK, intent)
                }
                // finish() only schedules destruction, so the lines below still run, though the
                // coroutine is cancelled once the activity is destroyed.
                finish()

                // The state is copied with the habit returned from settings, replacing the one
                // read from the launching intent.
                viewModel.updateState((viewModel.getState() as HabitDetailState).copy(habit = habit))
                lifecycleScope.launch {
                    viewModel.loadLatestHabitWeek()
                    viewModel.loadBodyMetricDataIfNeeded()
                    viewModel.loadStreakData()
                    viewModel.loadHabitWeeksForDate()
                }
            }
        } else if (requestCode == 43) {
            // The connection state is refreshed only on a successful result.
            if (resultCode == RESULT_OK) {
                viewModel.updateActiveConnection()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (CommonInjector.componentProvider().get(HabitActivityComponent::class, this) as HabitActivityComponent).injectHabitDetail(this)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Building this state triggers the lazy habit read from the intent extra.
        val state = HabitDetailState.empty.copy(
            habit = habit,
            isActivityCalendarEnabled = clubFeatures.isActivityCalendarEnabled()
        )
        // The activity itself is passed as the last argument, so the view model holds a reference
        // to it.
        viewModel = HabitDetailViewModel(
            state,
            navigatorHabits,
            habitWeekInteractor,
            habitStreakInteractor,
            habitsNavigator,
            neoHealthGo,
            googleFit,
            healthConnect,
            analyticsInteractor,
            progressLoggingInteractor,
            bodyMetricRepository,
            bodyMetricDataMapper,
            userDetails,
            habitInteractor,
            habitCompletedBottomSheetInteractor,
            this
        )
        // Starts the calendar at the start of the week one week before today; for example, a
        // Wednesday moves back seven days to that Wednesday and then to the first day of that
        // week.
        viewModel.loadCalendarWeeks(viewModel.today.addWeeks(-1).startOfWeek())
        // The active connection is updated first, then the body metrics, then the streak is
        // updated before the weeks and the streak data are loaded.
        lifecycleScope.launch {
            viewModel.updateActiveConnection()
            viewModel.loadBodyMetricDataIfNeeded()
            viewModel.updateStreakData()
            viewModel.loadLatestHabitWeek()
            viewModel.loadHabitWeeksForDate()
            viewModel.loadStreakData()
        }

        setContent {
            FitnessAppTheme {
                HabitDetailScreen(
                    viewModel,
                    dateFormatter,
                    habitSettingsInteractor,
                    habitSettingsDetailInteractor,
                    accentColor
                )
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The builder starts from null, so it holds only the content type added below.
        val parameterBuilder = AnalyticsParameterBuilder(null)
        val contentType = (viewModel.getState() as HabitDetailState).habit?.typeTechnicalValue
        // The screen event is sent only when the state has a habit with a non-null type value;
        // otherwise nothing is tracked on resume.
        contentType?.let {
            parameterBuilder.add(AnalyticsParameterEvent.CONTENT_TYPE, it)
            viewModel.analyticsInteractor.trackScreen(AnalyticsScreen.HABIT_DETAIL, parameterBuilder)
        }
    }

    companion object {
        /**
         * Both branches finish the given activity once navigation has started.
         */
        fun openDiaryActivities(activity: HabitDetailActivity, selectedTimestamp: Timestamp, numberOfLoggedActivities: Int) {
            // For today a modal with the logged activities is shown; for another day the diary is opened instead.
            if (selectedTimestamp.isToday()) {
                // The PLAN display is used when the diary's selected view type is PLAN, and SINGLE
                // for every other view type.
                val trainingDetailsDisplayState: TrainingDetailsDisplayState =
                    if (DiaryViewType.selected == DiaryViewType.PLAN) {
                        TrainingDetailsDisplayState.PLAN
                    } else {
                        TrainingDetailsDisplayState.SINGLE
                    }
                // The two nulls leave the optional arguments unset, and the activity count goes
                // last.
                activity.habitsNavigator.showTrainingDetails(
                    selectedTimestamp,
                    trainingDetailsDisplayState,
                    null,
                    null,
                    numberOfLoggedActivities
                )

                activity.finish()
            } else {
                val diaryViewType = DiaryViewType.selected
                // The diary gets the selected day and the current view type, and firstDay is also
                // passed on its own as the date to open.
                val diaryModifiedActivitiesData = DiaryModifiedActivitiesData(
                    firstDay = selectedTimestamp,
                    type = diaryViewType
                )

                activity.habitsNavigator.openDiary(diaryModifiedActivitiesData.firstDay, diaryModifiedActivitiesData)
                activity.finish()
            }
        }
    }
}
