/*
 * Hosts the habit settings screen. onCreate first injects the fields, then loads the current habit
 * of the type passed in the intent, builds the settings item and the view model from it, and sets
 * the Compose content. The screen leaves through closeScreen or finishScreen, and only
 * finishScreen returns a result.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.db.habitstreak.models.HabitWaterUnit
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.compose.screen.HabitSettingsDetailsScreen
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The settings of one habit (its goal, preferred days and whether it is on), opened with the type
 * of the habit. The user's current habit of that type is edited; the changes are saved on close.
 */
class HabitSettingsDetailActivity : BaseActivity() {

    /**
     * These fields are filled by injectHabitSettingsDetail in onCreate, so they must not be read
     * before that call.
     */
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var habitSettingsDetailInteractor: HabitSettingsDetailInteractor
    @Inject lateinit var habitDataMapper: HabitDataMapper
    @Inject lateinit var habitFactory: HabitFactory
    @Inject lateinit var habitStreakInteractor: HabitStreakInteractor

    /**
     * This is assigned only after a habit was found. finishScreen reads it, so it must not run on
     * a screen that finished early in onCreate.
     */
    private lateinit var viewModel: HabitSettingsDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (CommonInjector.getComponentProvider().component(HabitActivityComponent::class, this) as HabitActivityComponent)
            .injectHabitSettingsDetail(this)

        val habitType = HabitType.fromTechnicalValue(intent.getStringExtra(EXTRA_HABIT_TYPE))
        val habit = habitType?.let {
            // The habits are fetched for the current time, and the result is looked up by the same
            // type. The habit edited is therefore the stored one, not the instance handed to
            // createIntent.
            habitStreakInteractor.habitRepository.getHabitsByType(Timestamp.now(), it)[it]
        }
        // A null type, or no habit of that type, ends the screen here. The return keeps onCreate
        // from going on to build the view model and content with no habit.
        if (habit == null) {
            finish()
            return
        }
        val item = habitSettingsDetailInteractor.getSettingsDetailItem(habit)

        // The view model is built by hand rather than injected. Its state starts from DEFAULT, and
        // the water unit comes from the same preference key the water unit picker reads, falling
        // back to GLASS's size.
        viewModel = HabitSettingsDetailViewModel(
            HabitSettingsDetailState.DEFAULT.copy(
                isHabitEnabled = habit.isEnded(),
                habitSettingsDetailItem = item,
                // The unit the user chose on the water unit picker, a glass when none.
                userWaterUnitMl = (HabitWaterUnit.fromTechnicalValue(VelratoAppBase.prefs.getString("habit_water_unit"))
                    ?: HabitWaterUnit.GLASS).unitSizeMl
            ),
            habitDataMapper,
            habitFactory,
            habitStreakInteractor,
            analyticsInteractor
        )

        setContent {
            FitnessAppTheme {
                // The screen gets the same item that was put into the view model's state.
                HabitSettingsDetailsScreen(viewModel, primaryColor, accentColor, item)
            }
        }
    }

    /** Leaves without saving. */
    fun closeScreen() {
        // No result is set, so the caller receives the activity's default RESULT_CANCELED.
        finish()
    }

    /** Leaves after the changes were saved, handing the saved habit to the screen behind. */
    fun finishScreen() {
        // The state is read at the moment of the call, so the save must already have stored
        // newHabit.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_HABIT_DATA, viewModel.currentState().newHabit))
        finish()
    }

    companion object {
        private const val EXTRA_HABIT_TYPE = "habit_type"
        private const val EXTRA_HABIT_DATA = "extra_habit_data"

        /**
         * Only the type's technical value travels in the intent. onCreate reloads the habit from
         * it.
         */
        fun createIntent(context: Context, habit: Habit): Intent =
            Intent(context, HabitSettingsDetailActivity::class.java)
                .putExtra(EXTRA_HABIT_TYPE, habit.typeTechnicalValue)
    }
}
