/*
 * Shows a finished training's summary as a view of TrainingSummaryPresenter. onCreate inflates the
 * layout, injects the fields, attaches itself to the presenter and wires both switches and rows.
 * It then asks the presenter to load the chosen day. The summary rows live in the presenter's
 * list: showSummaryItems fills it and refreshSummary rebuilds the row views from it. The map
 * appears only when the presenter calls showGpsPath, and onDestroy stops the presenter.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import com.google.android.gms.maps.model.LatLng
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.show
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.imagepicker.ImagePickerController
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityTrainingSummaryBinding
import javax.inject.Inject

/**
 * The summary of a finished training (the day is given as millis under
 * [Navigator.EXTRA_SELECTED_DATE]; today without it): one row per value of the day's done
 * activities.
 */
class TrainingSummaryActivity : FitnessBaseActivity(), TrainingSummaryPresenter.View {

    @Inject
    lateinit var presenter: TrainingSummaryPresenter

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var activityAudioPlayer: ActivityAudioPlayer

    /**
     * NONE mode is enough because the binding is only touched on the main thread. The first access
     * is setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTrainingSummaryBinding.inflate(layoutInflater) }

    /** The rows shown: the presenter's items, in its order. */
    val summaryItems: ArrayList<TrainingSummaryItem>
        get() = presenter.summaryItems

    /** The day's GPS route and its distance markers; the map and its marker switch show only with a route. */
    var gpsPathPoints: List<GpsPathPoint> = emptyList()
    var distanceMarkerPoints: List<LatLng> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection has to happen before the next line uses the presenter.
        Injector.activityComponent(this).inject(this)
        presenter.view = this
        // The same number pairs each switch with its row: 0 for the distance markers, 1 for the
        // muscle overview.
        binding.distanceMarkerSwitch.setOnCheckedChangeListener(TrainingSummaryCheckedChangeListener(this, 0))
        binding.muscleOverviewSwitch.setOnCheckedChangeListener(TrainingSummaryCheckedChangeListener(this, 1))
        binding.distanceMarkerRow.setOnClickListener(TrainingSummaryClickListener(this, 0))
        binding.muscleOverviewRow.setOnClickListener(TrainingSummaryClickListener(this, 1))
        // Without the extra the current time is used. For example, 1700000000000 millis loads that
        // day, and no extra loads today.
        presenter.loadSummary(Timestamp.fromMillis(intent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis())))
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun showSummaryItems(items: List<TrainingSummaryItem>) {
        // The presenter may pass its own list. Clearing it first would then also empty items,
        // leaving no rows, so the identical list is left as it is.
        if (items === summaryItems) return
        summaryItems.clear()
        summaryItems.addAll(items)
    }

    override fun refreshSummary() {
        binding.summaryList.removeAllViews()
        // Every call removes all row views and adds one per item. Rows get an empty click action.
        summaryItems.forEach { binding.summaryList.addView(TrainingSummaryListItemView(this, it) { }) }
    }

    /** Shows the route, with the distance markers while their switch is on. */
    override fun showGpsPath(path: List<GpsPathPoint>, distanceMarkers: List<LatLng>) {
        gpsPathPoints = path
        distanceMarkerPoints = distanceMarkers
        binding.mapView.show()
        binding.distanceMarkerRow.show()
        // While the switch is off, an empty marker list is drawn, so only the route shows.
        binding.mapView.drawStyledPathWhenReady(path, if (binding.distanceMarkerSwitch.isChecked) distanceMarkers else listOf())
    }

    /** The picture choice: the camera takes one, the gallery gives a picked one. */
    override fun openCamera() = startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ImagePickerController.REQUEST_CAMERA)

    /**
     * Any image type can be picked. The request codes are the ones ImagePickerController defines.
     */
    override fun openGallery() = startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), ImagePickerController.REQUEST_GALLERY)

    /** Adds the muscle overview row, checked or not. */
    fun addMuscleOverviewItem(isChecked: Boolean) {
        // This only appends to the presenter's list, so the row appears at the next
        // refreshSummary.
        summaryItems.add(TrainingSummaryItem(TrainingSummaryOption.MUSCLE_OVERVIEW, getString(R.string.muscles), "", "", isChecked))
    }

    fun animateInContent() {
        // Fades the rows in over 300 ms.
        binding.summaryList.fadeIn(300)
    }

    fun showActionButtons() {
        binding.actionButtons.show()
    }
}
