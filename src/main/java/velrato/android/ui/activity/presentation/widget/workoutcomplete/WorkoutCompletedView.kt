/*
 * Shows a finished workout's summary as a FrameLayout that inflates its layout into itself,
 * receives its dependencies by injection in init and is then filled card by card by the host
 * through the update, init and set methods. Pro status from userDetails decides whether only five
 * pace splits are listed and whether overlays cover the split list and the speed/elevation graph;
 * refreshPaceSplitProOverlay reapplies that choice later. The scrollingBlocked flag is shared
 * state: the graph's highlight callbacks write it and the scroll view's touch listener reads it.
 * The stored pace split list lets clearPaceSplits rebuild the rows.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.maps.model.LatLng
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Pace
import velrato.android.common.data.unit.PaceSplit
import velrato.android.common.data.unit.Speed
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.capitalize
import velrato.android.common.extensions.disableOverscroll
import velrato.android.common.extensions.formatTrimmed
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setClickAction
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showCard
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.ui.activity.databinding.WidgetWorkoutCompletedBinding
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOptionsInteractor
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.pacesplit.PaceSplitItemView
import velrato.android.ui.activity.presentation.widget.speedelevationgraph.SpeedElevationGraphView
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class WorkoutCompletedView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Receives pro overlay clicks from both the split overlay and the speed/elevation graph; while
     * it is null, those clicks do nothing.
     */
    private var listener: Listener? = null
    /**
     * Returned by the scroll view's touch listener, so while true the touch is consumed and the
     * page does not scroll; the graph listener sets it during a highlight drag.
     */
    var scrollingBlocked = false

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: NavigatorExternalDevices

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var bluetoothDeviceHeartRateInteractor: BluetoothDeviceHeartRateInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var trainingSummaryOptionsInteractor: TrainingSummaryOptionsInteractor

    /**
     * Inflated without attaching, then added by also(this::addView); the first access is in init,
     * so the layout is in place from construction onward. NONE skips locking because views are
     * touched only on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetWorkoutCompletedBinding
            .bind(LayoutInflater.from(this.context).inflate(R.layout.widget_workout_completed, this, false).also(this::addView))
    }

    /**
     * The last list passed to setPaceSplits, kept even when too short to show, so clearPaceSplits
     * can rebuild the rows from it.
     */
    private var paceSplits: List<PaceSplit> = listOf()

    init {
        // Must run before anything reads the lateinit fields, such as navigator in the click
        // listener set below.
        InjectorActivityUI.getInjector(this).injectWorkoutCompletedView(this)

        binding.screenScrollView.disableOverscroll()
        binding.screenScrollView.setOnTouchListener { _, _ -> scrollingBlocked }
        binding.heartRateEmptyState.setOnClickListener { navigator.navigateToExternalDevices() }
    }

    /**
     * Called by setPaceSplits and refreshPaceSplitProOverlay, possibly more than once; each call
     * simply resets the blur settings and click action and posts another height adjustment.
     */
    fun addPaceSplitProOverlay() {
        binding.paceSplitBlurView.setBlurRadius(25f)
        binding.paceSplitBlurView.setFallbackErrorColor(Color.WHITE)
        binding.paceSplitProOverlay.setClickAction {
            listener?.onProOverlayClicked()
        }

        // Keeps the list at least five split rows high
        binding.paceSplitList.post { adjustPaceSplitHeight(this) }

        binding.paceSplitProOverlay.show()
    }

    companion object {
        /**
         * Compared as the string "0" against the ACTIVITIES item's text, so a zero activity count
         * gets no info card.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun adjustPaceSplitHeight(view: WorkoutCompletedView) {
            val firstChild = view.binding.paceSplitList.children.firstOrNull()
            firstChild?.let { child ->
                view.binding.splitDataContainer.minHeight = child.measuredHeight * 5
            }
        }
    }

    // Setup
    fun showMuscleManCard() {
        binding.muscleManCard.showCard()
    }

    fun initGpsMapCard(
        gpsPoints: ArrayList<GpsPathPoint>,
        distancePoints: List<LatLng>
    ) {
        // An empty route hides the whole card.
        if (gpsPoints.isEmpty()) {
            binding.gpsMapCard.hide()
        } else {
            binding.gpsMapCard.show()

            // The map and its click-through are set up only when connected; offline, the card
            // shows the no-network overlay and gets no click action.
            if (networkDetector.isConnected()) {
                binding.gpsMapView.drawStyledPathWhenReady(gpsPoints, distancePoints)
                binding.gpsMapClickOverlay.setClickAction {
                    context.startActivity(
                        Intent(context, GpsMapActivity::class.java).apply {
                            // Built on click from the LatLng markers so they can be passed to the
                            // map screen as a GpsPoint array next to the path.
                            val distanceMarkers = distancePoints.map { GpsPoint(it.latitude, it.longitude, 0, 0L) }.toTypedArray()
                            putExtra(
                                "extra_gps_path",
                                gpsPoints.toTypedArray()
                            )
                            putExtra(
                                "extra_distance_points",
                                distanceMarkers
                            )
                        }
                    )
                }
            } else {
                binding.noNetworkOverlay.show()
            }
        }
    }

    /**
     * Hides the top info card in favour of the GPS stats card; any option missing from data leaves
     * its text view set to null.
     */
    fun updateTopInfoCard(data: ArrayList<TrainingSummaryItem>, showPace: Boolean) {
        binding.layoutTopInfoCard.hide()
        binding.gpsStatsCard.show()

        val paceOrSpeedOption =
            if (showPace) {
                TrainingSummaryOption.AVERAGE_PACE
            } else {
                TrainingSummaryOption.AVERAGE_SPEED
            }
        // showPace picks which of the two averages fills the same text pair.
        val pace = data.find { it.option == paceOrSpeedOption }
        binding.paceSpeedAverageResult.text = pace?.displayValue
        binding.paceSpeedAverageSubtitle.text = pace?.unit

        val distance = data.find { it.option == TrainingSummaryOption.DISTANCE }
        binding.paceDistanceResult.text = distance?.displayValue

        val duration = data.find { it.option == TrainingSummaryOption.DURATION }
        // Duration and calories use text, while pace and distance use displayValue.
        binding.paceDurationResult.text = duration?.text

        val kcalBurned = data.find { it.option == TrainingSummaryOption.CALORIES_BURNED }
        binding.paceCaloriesResult.text = kcalBurned?.text
    }

    fun updateHeartRateGraph(heartRates: List<HeartRate>, okClickAction: (view: View) -> Unit) {
        // No samples: the graph card is hidden, and the empty state offering device setup appears
        // only when Bluetooth is supported.
        if (heartRates.isEmpty()) {
            binding.heartRateGraphCard.hide()
            if (bluetoothDeviceHeartRateInteractor.isBluetoothSupported()) {
                binding.heartRateEmptyState.show()
            }
        } else {
            binding.heartRateGraphView.setupGraph(heartRates)

            // INVISIBLE rather than hidden keeps the empty state's space in the layout.
            binding.heartRateEmptyState.visibility = View.INVISIBLE
            binding.heartRateGraphCard.show()
            binding.heartRateGraphCard.setClickAction(okClickAction)
        }
    }

    fun updateInfoCards(data: ArrayList<TrainingSummaryItem>) {
        // first throws when data holds no DURATION item, so callers must always include one.
        binding.durationValue.text = data.first { it.option == TrainingSummaryOption.DURATION }.text

        val singleValuesOptions = listOf(
            TrainingSummaryOption.ACTIVITIES,
            TrainingSummaryOption.DISTANCE,
            TrainingSummaryOption.WEIGHT_LIFTED,
            TrainingSummaryOption.SETS_DONE
        )
        val values = ArrayList<String>()
        val titles = ArrayList<String>()
        // Values follow data's order, not the list above; for example ACTIVITIES "0", DISTANCE "5
        // km", SETS_DONE "12" fill card 1 with "5 km" and card 2 with "12".
        data.forEach { item ->
            if (item.option in singleValuesOptions) {
                val value = item.text
                if (item.option != TrainingSummaryOption.ACTIVITIES || value != DEFAULT_VALUE.toString()) {
                    values.add(value)
                    titles.add(item.label)
                }
            }
        }

        val infoCards = listOf(
            binding.singleInfoCard1, binding.singleInfoCard2, binding.singleInfoCard3, binding.singleInfoCard4
        )
        val infoCardTitles = listOf(
            binding.singleInfoCard1Title,
            binding.singleInfoCard2Title,
            binding.singleInfoCard3Title,
            binding.singleInfoCard4Title
        )
        val infoCardSubtitles = listOf(
            binding.singleInfoCard1Subtitle,
            binding.singleInfoCard2Subtitle,
            binding.singleInfoCard3Subtitle,
            binding.singleInfoCard4Subtitle
        )

        if (values.isEmpty()) {
            // INVISIBLE keeps the grid's space; cards past values.size keep whatever visibility
            // they had.
            binding.infoCardGrid.visibility = View.INVISIBLE
        } else {
            values.forEachIndexed { index, value ->
                infoCardTitles[index].text = value
                infoCardSubtitles[index].text = titles[index]
                infoCards[index].show()
            }
        }
    }

    fun clearPaceSplits() {
        // Rows are removed, then rebuilt from the stored list, so the current pro limit is applied
        // again.
        binding.paceSplitList.removeAllViews()
        setPaceSplits(paceSplits)
    }

    fun setPaceSplits(paceSplits: List<PaceSplit>) {
        this.paceSplits = paceSplits
        // With fewer than two splits the list is still stored, but no rows are added and the card
        // is not shown.
        if (paceSplits.size <= 1) {
            return
        }
        // Non-pro users get at most the first five rows.
        val limitedSplits = if (userDetails.isPro()) paceSplits else paceSplits.take(5)

        // Find the fastest split
        val fastestSplitDistancePace = paceSplits.minByOrNull {
            Pace(it.duration, it.distanceDone).pace
        }!!
        // Adds the splits to the pace split list
        limitedSplits.forEachIndexed { index, paceSplit ->
            var decimal: String? = null
            // Only the row whose index equals the full list's last index gets a decimal label;
            // with seven splits and a non-pro user, indices 0 to 4 are shown and lastIndex is 6,
            // so no row gets one.
            if (index == paceSplits.lastIndex) {
                decimal = paceSplit.distanceDone.formatTrimmed(2)
            }
            binding.paceSplitList.addView(
                PaceSplitItemView(
                    context = context,
                    paceSplit = paceSplit,
                    fastestSplitDistancePace = Pace(fastestSplitDistancePace.duration, fastestSplitDistancePace.distanceDone).pace,
                    splitPosition = index + 1,
                    decimalValue = decimal
                )
            )
        }

        // Set the unit to km or miles in the header
        val unit =
            if (userDetails.getDistanceUnit() == DistanceUnit.KM) {
                resources.getString(R.string.distance_unit_metric)
            } else {
                resources.getString(R.string.distance_unit_imperial)
            }

        // The overlay goes over the split list and its height is adjusted after layout.
        if (!userDetails.isPro()) {
            addPaceSplitProOverlay()
        }

        binding.splitHeaderUnit.text = unit.capitalize()
        binding.paceSplitCard.show()
    }

    // Animation
    fun stopFinishedAnimation() {
        binding.finishedAnimation.showWorkoutFinished()
    }

    fun playFinishedAnimation() {
        binding.finishedAnimation.playAnimation(false)
    }

    // Util
    fun setCaloriesBurned(caloriesBurned: Int) {
        binding.kcalBurned.text = caloriesBurned.toString()
    }

    fun setMuscleGroups(items: List<MuscleGroupsView.MuscleGroupItem>) {
        if (items.isNotEmpty()) {
            binding.muscleManWidget.showMuscleGroups(items)
        }
    }

    // Speed/Elevation graph
    fun updatePaceElevationGraphCard(
        gpsPointList: ArrayList<GpsPathPoint>,
        minElevation: Speed,
        showPaceOptions: Boolean,
        speedUnit: String
    ) {
        // A graph needs at least two points; one or none hides the card.
        if (gpsPointList.size <= 1) {
            binding.speedElevationGraphCard.hide()
        } else {
            // Highlight start and end toggle scrollingBlocked, so dragging along the graph does
            // not also scroll the page.
            binding.speedElevationGraphView.setListener(object : SpeedElevationGraphView.Listener {
                override fun onHighlightStart() {
                    scrollingBlocked = true
                }

                override fun onHighlightEnd() {
                    scrollingBlocked = false
                }

                override fun onProOverlayClick() {
                    listener?.onProOverlayClicked()
                }
            })

            // Non-pro users see the graph behind its own overlay, whose click reaches the same
            // listener.
            if (!userDetails.isPro()) {
                binding.speedElevationGraphView.showProOverlay()
            }
            binding.speedElevationGraphCard.show()
            binding.speedElevationGraphView.setupGraph(gpsPointList.toGraphEntries(), minElevation, showPaceOptions, speedUnit)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onProOverlayClicked()
    }

    /**
     * Pro undoes addPaceSplitProOverlay, including resetting the five-row minimum height to 0;
     * otherwise both overlays are shown again.
     */
    fun refreshPaceSplitProOverlay() {
        if (userDetails.isPro()) {
            binding.speedElevationGraphView.hideProOverlay()
            binding.paceSplitProOverlay.hide()
            binding.splitDataContainer.minHeight = 0
        } else {
            binding.speedElevationGraphView.showProOverlay()
            addPaceSplitProOverlay()
        }
    }
}

/**
 * The graph's samples of a route: seconds since its first point (x), the altitude (y) and, as the
 * entry's data, the speed in m/s since the point before.
 */
private fun List<GpsPathPoint>.toGraphEntries(): ArrayList<Entry> {
    // first() throws on an empty list; the caller only maps lists of at least two points.
    val start = first().gpsPoint.timestamp
    return mapIndexedTo(ArrayList(size)) { index, point ->
        val previous = getOrNull(index - 1)?.gpsPoint ?: point.gpsPoint
        val metres = FloatArray(1)
        Location.distanceBetween(previous.latitude, previous.longitude, point.gpsPoint.latitude, point.gpsPoint.longitude, metres)
        // Timestamps are divided by 1000, so they are read as milliseconds.
        val seconds = (point.gpsPoint.timestamp - previous.timestamp) / 1000f
        // For example 50 m covered in 10 s gives 5 m/s; a zero or negative interval gives speed 0
        // instead of dividing by it.
        Entry((point.gpsPoint.timestamp - start) / 1000f, point.gpsPoint.altitude.toFloat(), if (seconds > 0f) metres[0] / seconds else 0f)
    }
}
