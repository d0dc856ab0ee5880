/*
 * Shows a GPS path on a map screen, with a back arrow and a button that opens a battery
 * optimization article. onCreate sets the layout, injects dependencies, then reads the path points
 * and distance points from the intent extras and hands them to the map view to draw. The help
 * button appears only in portrait when the user details do not ask to hide it, and
 * onConfigurationChanged applies the same rule again when the orientation changes.
 */
package velrato.android.ui.activity.presentation.screen.training.gpsmap.view

import android.content.res.Configuration
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.makeRtlCompatible
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.ui.activity.databinding.ActivityGpsMapBinding
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class GpsMapActivity : BaseActivity() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * shares this one binding.
     */
    val binding: ActivityGpsMapBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGpsMapBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (CommonInjector.getComponentProvider().component(ActivityUIActivityComponent::class, this) as ActivityUIActivityComponent).injectGpsMapActivity(this)
        binding.backArrowButton.onClick {
            finish()
        }
        binding.backArrowButton.makeRtlCompatible()

        setSystemUI(BaseActivity.SystemUiDisplayOptions.DARK_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        (binding.incorrectLocationDataButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Adds the navigation bar height to the layout's own margin, so the button sits above
            // the transparent navigation bar set just before.
            bottomMargin += getNavigationBarHeight()
        }
        binding.incorrectLocationDataButton.onClick {
            val batteryOptimizeArticleUrl = resources.getString(R.string.battery_optimize_article_url)
            externalActionHandler.openUrl(batteryOptimizeArticleUrl)
        }
        // If this is false the button keeps the visibility it has in the layout.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !userDetails.shouldHideLocationDataHelp()) {
            binding.incorrectLocationDataButton.show()
        }

        @Suppress("UNCHECKED_CAST")
        val gpsPathPoints = intent.getSerializableExtra("extra_gps_path") as Array<GpsPathPoint>
        @Suppress("UNCHECKED_CAST")
        val distancePoints = intent.getSerializableExtra("extra_distance_points") as Array<GpsPoint>
        // The map view takes distance points as plain coordinates, so each one keeps only its
        // latitude and longitude.
        val distanceLatLngs = distancePoints.map { LatLng(it.latitude, it.longitude) }

        binding.gpsMapView.drawStyledPathWhenReady(gpsPathPoints.toList(), distanceLatLngs)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        // Unlike onCreate, this branch also hides the button, so turning to landscape removes a
        // button that was shown.
        if (isPortrait && !userDetails.shouldHideLocationDataHelp()) {
            binding.incorrectLocationDataButton.show()
        } else {
            binding.incorrectLocationDataButton.hide()
        }
    }

    companion object
}
