/*
 * Builds the GPS tracking screen. It fills its injected fields, makes the screen's view model from
 * them and from the activity definition id taken from the launching intent, and hands the view
 * model and the other helpers to the composable screen. Injection has to run before the view model
 * factory and the content read those fields. The view model factory runs only while the screen's
 * view model store has no view model of that class, so the intent extra is read only when the
 * first view model is made.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingActivityInteractor
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingInteractor
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import javax.inject.Inject

/**
 * Tracks a cardio activity with GPS: the activity's definition comes in
 * [EXTRA_ACTIVITY_DEFINITION_REMOTE_ID]; the session runs in the tracking session service.
 */
class GpsTrackerActivity : BaseActivity() {

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigatorExternalDevices: NavigatorExternalDevices

    @Inject
    lateinit var trainingNavigator: ITrainingNavigator

    @Inject
    lateinit var bluetoothDeviceHeartRateInteractor: BluetoothDeviceHeartRateInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var gpsTrackingActivityInteractor: GpsTrackingActivityInteractor

    @Inject
    lateinit var gpsTrackingInteractor: GpsTrackingInteractor

    /**
     * Set in onCreate from the ViewModelProvider, not by injection; the composable screen is given
     * this same instance.
     */
    lateinit var viewModel: GpsTrackingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factory below, which reads the injected interactors, accent color,
        // club features, calorie calculator and user details.
        InjectorActivityUI.getInjector(this).injectGpsTrackerActivity(this)
        // Kept in the screen's view model store, so a workout running while the screen is recreated keeps its
        // start, time and pauses; the view model's context is the application's, which outlives the screen.
        viewModel = ViewModelProvider(this, viewModelFactory {
            // Runs only when the store holds no GpsTrackingViewModel yet; after the screen is
            // recreated the stored one is returned and this block is skipped.
            initializer {
                // Without the extra the id is 0, which setUp passes unchanged to
                // getActivityDefinition.
                GpsTrackingViewModel(
                    { applicationContext },
                    accentColor,
                    gpsTrackingActivityInteractor,
                    gpsTrackingInteractor,
                    intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 0L),
                    bluetoothDeviceHeartRateInteractor,
                    clubFeatures,
                    activityCalorieCalculator,
                    userDetails,
                )
            }
        })[GpsTrackingViewModel::class.java]
        // The map callbacks are passed as lambdas that do nothing and the modifier as a plain
        // Modifier; the formatter, image loader and navigators come straight from injection.
        setContent {
            GpsTrackerScreen(
                viewModel = viewModel,
                activity = this,
                durationFormatter = durationFormatter,
                modifier = Modifier,
                onMapLoaded = {},
                onCameraAnimated = {},
                imageLoader = imageLoader,
                navigatorNeoHealth = navigatorExternalDevices,
                trainingNavigator = trainingNavigator,
            )
        }
    }

    companion object {
        /**
         * Key under which callers put the activity definition id; it is read as a long with 0 as
         * the default.
         */
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
    }
}
