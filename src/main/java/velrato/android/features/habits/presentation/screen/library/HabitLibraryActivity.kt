/*
 * Hosts the habit library screen. After injection it builds the view model by hand from the
 * injected dependencies, gives it to the Compose screen and starts the first habit load. Screen
 * tracking runs on every resume, and a successful result for request code 34 or 42 starts another
 * load.
 */
package velrato.android.features.habits.presentation.screen.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import javax.inject.Inject
import kotlinx.coroutines.launch

class HabitLibraryActivity : BaseActivity() {
    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var navigator: NavigatorHabits

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var userDetails: UserDetails

    private lateinit var viewModel: HabitLibraryViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (CommonInjector.getComponentProvider().component(HabitActivityComponent::class, this) as HabitActivityComponent).injectHabitLibrary(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        viewModel = HabitLibraryViewModel(HabitLibraryState.empty, habitInteractor, navigator, this, userDetails)

        setContent {
            FitnessAppTheme {
                HabitLibraryScreen(viewModel = viewModel, accentColor = accentColor)
            }
        }
        // The load is tied to the lifecycle scope, so it is cancelled if the activity is destroyed
        // before it completes.
        lifecycleScope.launch {
            viewModel.loadHabits()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking sits in onResume rather than onCreate, so coming back from another screen
        // counts as a new view.
        analyticsInteractor.trackScreen(AnalyticsScreen.HABIT_LIBRARY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the habits when one of these screens finished successfully
        if (listOf(34, 42).contains(requestCode)) {
            // Any other result code leaves the list as it is. The isInitialized check keeps a
            // result that arrives while the view model is unassigned from throwing.
            if (resultCode == Activity.RESULT_OK && this::viewModel.isInitialized) {
                lifecycleScope.launch {
                    viewModel.loadHabits()
                }
            }
        }
    }
}
