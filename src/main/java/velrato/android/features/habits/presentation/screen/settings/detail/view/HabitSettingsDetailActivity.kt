package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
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
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The settings of one habit (its goal, preferred days and whether it is on), opened with the type
 * of the habit. The user's current habit of that type is edited; the changes are saved on close.
 */
class HabitSettingsDetailActivity : BaseActivity() {

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var habitSettingsDetailInteractor: HabitSettingsDetailInteractor
    @Inject lateinit var habitDataMapper: HabitDataMapper
    @Inject lateinit var habitFactory: HabitFactory
    @Inject lateinit var habitStreakInteractor: HabitStreakInteractor

    private lateinit var viewModel: HabitSettingsDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (CommonInjector.getComponentProvider().component(HabitActivityComponent::class, this) as HabitActivityComponent)
            .injectHabitSettingsDetail(this)

        val habitType = HabitType.fromTechnicalValue(intent.getStringExtra(EXTRA_HABIT_TYPE))
        val habit = habitType?.let {
            habitStreakInteractor.habitRepository.getHabitsByType(Timestamp.now(), it)[it]
        }
        if (habit == null) {
            finish()
            return
        }
        val item = habitSettingsDetailInteractor.getSettingsDetailItem(habit)

        viewModel = HabitSettingsDetailViewModel(
            HabitSettingsDetailState.DEFAULT.copy(
                isHabitEnabled = habit.isEnded(),
                habitSettingsDetailItem = item
            ),
            habitDataMapper,
            habitFactory,
            habitStreakInteractor,
            analyticsInteractor
        )

        // The first-commit HabitSettingsDetailsScreen is not built yet (it waits in src/pending);
        // until then the screen offers the habit's on/off setting and saves it.
        setContent {
            FitnessAppTheme {
                val state by viewModel.state.collectAsState()
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(habit.habitType.nameResId), style = MaterialTheme.typography.h6)
                    Text(habit.formatSchedule(this@HabitSettingsDetailActivity))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.habit_settings_enabled), Modifier.weight(1F))
                        Switch(
                            checked = state.isHabitEnabled,
                            onCheckedChange = { checked -> viewModel.updateState(state.copy(isHabitEnabled = checked)) }
                        )
                    }
                    Button(
                        enabled = !state.isSaving,
                        onClick = {
                            lifecycleScope.launch {
                                viewModel.saveChanges()
                                finishScreen()
                            }
                        }
                    ) {
                        Text(stringResource(R.string.habit_settings_save))
                    }
                }
            }
        }
    }

    /** Leaves without saving. */
    fun closeScreen() {
        finish()
    }

    /** Leaves after the changes were saved, so the screens behind show them. */
    fun finishScreen() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_HABIT_TYPE = "habit_type"

        fun createIntent(context: Context, habit: Habit): Intent =
            Intent(context, HabitSettingsDetailActivity::class.java)
                .putExtra(EXTRA_HABIT_TYPE, habit.typeTechnicalValue)
    }
}
