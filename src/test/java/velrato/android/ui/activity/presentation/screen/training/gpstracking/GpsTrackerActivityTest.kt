/*
 * Robolectric end-to-end tests of the GPS tracker screen. Each test signs up and logs in a user,
 * gets a cardio definition into the database, opens GpsTrackerActivity and drives its Compose UI
 * through semantics nodes. The main test goes from the exercise detail to the tracker, then starts
 * GpsTrackingSessionService by hand from the intent the screen sent and feeds it simulated fixes.
 * It then stops with two taps and reads the stored actinst and training session rows, ending at
 * the day's TrainingSummaryActivity map. The helpers at the end poll with waitFor, tap nodes by
 * text with click, let pending frames finish with settle, and flatten the view tree with views.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.activity_core.trainingsessions.db.TrainingSessionTable
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import org.json.JSONObject
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The GPS tracker, opened from a cardio exercise's detail, starts a tracking session, which records
 * the route, and on a confirmed stop stores the workout with its route and duration, which the
 * day's training summary shows.
 */
@RunWith(RobolectricTestRunner::class)
class GpsTrackerActivityTest {

    @Test
    fun startsTrackingRecordsTheRouteAndStoresTheWorkoutAfterAConfirmedStop() {
        val app = AppStart.application()
        AppStart.signUp("gps@example.com")
        AppStart.logIn("gps@example.com")
        AppStart.online()
        // Fine location is granted and the GPS provider enabled before Start, ahead of the
        // simulated fixes below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The returned id is used later both as the definition id and as actdefid in the actinst
        // query.
        val run = AppStart.server.addActivityDefinition(JSONObject().put("name", "Outdoor run").put("type", 2).put("intensity", 8.0))
        // The login sync brings the server's definition, with its intensity, into the local
        // database.
        SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type)

        // The exercise's detail, as the explore card opens it, offers the tracker on its button.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only the id of this definition is set. The Navigator starts its intent from a bare host,
        // and the next line replays that intent.
        Navigator().apply { this.activity = host }.openActivityDetail(ActivityDefinition(Type.CARDIO, 0f, false).apply { id = run },
            ActivityFlowConfig.Builder().build())
        val detail = AppStart.launch(Navigator.ACTIVITY_DETAIL, shadowOf(host).nextStartedActivity)
        val fab = detail.findViewById<View>(velrato.android.virtuagym.pro.gymnasium.R.id.fab_button)!!
        // The fab becomes visible once the detail has loaded, so it is clicked only after that.
        waitFor { fab.visibility == View.VISIBLE }
        fab.performClick()
        // Robolectric records started activities instead of running them, so the tracker is
        // launched by hand from this captured intent.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(GpsTrackerActivity::class.java.name, intent.component?.className)
        val activity = AppStart.launch(GpsTrackerActivity::class.java.name, intent)
        waitFor { "Outdoor run" in AppStart.screenText(activity) && "Start" in AppStart.screenText(activity) }
        // The downloaded exercise keeps its MET value (the server's intensity), from which calories are estimated.
        assertEquals(8f, (activity as GpsTrackerActivity).viewModel.state.activityDefinition!!.met)

        click(activity, "Start")
        // Start only sends the service intent. The service is built from it and run by the test.
        val start = shadowOf(app).nextStartedService
        assertEquals(GpsTrackingSessionService.ACTION_START, start.action)
        val service = Robolectric.buildService(GpsTrackingSessionService::class.java, start).create().get()
        // create() does not deliver the intent, so onStartCommand is called directly, with start
        // id 1.
        service.onStartCommand(start, 0, 1)
        assertTrue(GpsTrackingSessionService.sessionState.value.isTracking)
        // The two fixes are 0.01° of latitude apart, about 1.1 km, which clears the 100 m check
        // below. Their times are one and two minutes after now.
        listOf(52.3700 to 4.8900, 52.3800 to 4.8900).forEachIndexed { i, (lat, lng) ->
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; time = System.currentTimeMillis() + 60_000L * (i + 1)
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            // The session asks for a fix a second at most.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        }
        // Each accepted fix adds one point to the session's path.
        assertEquals(2, GpsTrackingSessionService.sessionState.value.path.size)
        assertTrue(GpsTrackingSessionService.sessionState.value.distanceMeters > 100f)
        waitFor { "Pause" in AppStart.screenText(activity) }

        // The first stop only asks; the second ends the session.
        click(activity, "Stop")
        waitFor { app.getString(velrato.android.virtuagym.pro.gymnasium.R.string.gps_tracking_confirm_stop) in AppStart.screenText(activity) }
        // After the first Stop only the confirmation shows, and no stop action has been sent yet.
        assertFalse(shadowOf(app).nextStartedService?.action == GpsTrackingSessionService.ACTION_STOP)
        click(activity, "Stop")
        assertEquals(GpsTrackingSessionService.ACTION_STOP, shadowOf(app).nextStartedService.action)
        // The screen goes back to Start once the session has ended.
        waitFor { "Start" in AppStart.screenText(activity) }

        // The workout is stored: a done activity whose duration runs to the route's last point, with the run's
        // average speed, and its session's route.
        val db = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
        // Storing happens off the test thread, so this polls until the session row has a non-null
        // GPS path.
        waitFor { db.rawQuery("SELECT ${TrainingSessionTable.COLUMN_GPS_PATH} FROM ${TrainingSessionTable.TABLE_NAME}", null).use { it.moveToFirst() && !it.isNull(0) } }
        val averageSpeed = (activity as GpsTrackerActivity).viewModel.state.averageSpeed!!.value
        assertTrue(averageSpeed > 0f)
        db.rawQuery("SELECT done, duration, speed FROM actinst WHERE actdefid = $run", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(0))
            // The last fix is stamped 120 s ahead of the start. The range allows up to 10 s for
            // the real time the test itself spends.
            assertTrue(it.getInt(1).toString(), it.getInt(1) in 120..130)
            // The stored speed must match the view model's average to within 0.01.
            assertEquals(averageSpeed, it.getFloat(2), 0.01f)
        }

        // The day's summary, as the training day's summary button opens it, shows the route and its kilometre marker.
        val day = AppStart.launch(TrainingDetailsActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis())) as TrainingDetailsActivity
        // The summary button is clicked only once the day list has more than one row.
        waitFor { day.adapter.itemCount > 1 }
        day.binding.trainingSummaryButton.performClick()
        val summary = AppStart.launch(TrainingSummaryActivity::class.java.name, shadowOf(day).nextStartedActivity) as TrainingSummaryActivity
        waitFor { summary.gpsPathPoints.isNotEmpty() }
        // Latitudes times 10 000 and rounded: 52.37 gives 523700 and 52.38 gives 523800, in route
        // order.
        assertEquals(listOf(523700L, 523800L), summary.gpsPathPoints.map { Math.round(it.gpsPoint.latitude * 10_000) })
        // One kilometre marker is expected for the route of about 1.1 km.
        assertEquals(1, summary.distanceMarkerPoints.size)
        assertEquals(View.VISIBLE, summary.binding.mapView.visibility)

        // Pending frames are drained before finish so nothing runs after the test ends.
        settle()
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theActivityCardOpensTheActivitysDescription() {
        AppStart.application()
        AppStart.signUp("gpscard@example.com")
        AppStart.logIn("gpscard@example.com")
        // The definition is written straight to the local database with id 9_002, with no server
        // sync.
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(
            ActivityDefinitionTable.tableName, null,
            ActivityDefinitionMapper().toContentValues(ActivityDefinition(Type.CARDIO, 8f, false).apply { id = 9_002; name = "Bike ride" }),
        )
        val intent = Intent().putExtra(GpsTrackerActivity.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 9_002L)
        val activity = AppStart.launch(GpsTrackerActivity::class.java.name, intent)
        waitFor { "Bike ride" in AppStart.screenText(activity) }

        // click walks up from the "Bike ride" text node to its nearest clickable ancestor.
        click(activity, "Bike ride")

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTIVITY_DETAIL, next.component?.className)
        // The detail screen receives the same remote id the tracker was opened with.
        assertEquals(9_002L, next.getLongExtra(Navigator.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 0))
        settle()
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withBluetoothAndFitzoneTheHeartRateBoxAndTheClubSharingButtonShow() {
        val app = AppStart.application()
        AppStart.signUp("gpsfitzone@example.com")
        AppStart.logIn("gpsfitzone@example.com")
        // Both conditions from the test name are set here: Bluetooth LE is reported as present,
        // and the fitzone setting is turned on below.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase, "feature.enable_fitzone", true)
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(
            ActivityDefinitionTable.tableName, null,
            ActivityDefinitionMapper().toContentValues(ActivityDefinition(Type.CARDIO, 8f, false).apply { id = 9_003; name = "Walk" }),
        )
        // Built through a controller rather than AppStart.launch, so the test can pause, stop and
        // destroy it at the end.
        val controller = Robolectric.buildActivity(GpsTrackerActivity::class.java,
            Intent(app, GpsTrackerActivity::class.java).putExtra(GpsTrackerActivity.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 9_003L)).setup()
        val activity = controller.get()
        waitFor { "Walk" in AppStart.screenText(activity) }

        // A box with children has inflated its content; an empty box would not pass.
        assertTrue(views(activity.window.decorView).any { it is HeartRateBoxView && it.childCount > 0 })
        // single() fails if there is no sharing button or more than one. The tap goes to its
        // card_view child.
        views(activity.window.decorView).filterIsInstance<ClubSharingButton>().single()
            .findViewById<View>(velrato.android.virtuagym.pro.gymnasium.R.id.card_view)!!.performClick()
        waitFor { app.getString(velrato.android.virtuagym.pro.gymnasium.R.string.gps_tracking_fitzone_explanation) in AppStart.screenText(activity) }

        settle()
        controller.pause().stop().destroy()
    }

    /** A workout running while the screen is recreated (the phone turned) is still stored on a confirmed stop. */
    @Test
    fun aWorkoutRunningWhileTheScreenIsRecreatedIsStoredOnAConfirmedStop() {
        val app = AppStart.application()
        AppStart.signUp("gpsturn@example.com")
        AppStart.logIn("gpsturn@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(
            ActivityDefinitionTable.tableName, null,
            ActivityDefinitionMapper().toContentValues(ActivityDefinition(Type.CARDIO, 8f, false).apply { id = 9_004; name = "Jog" }),
        )
        val controller = Robolectric.buildActivity(GpsTrackerActivity::class.java,
            Intent(app, GpsTrackerActivity::class.java).putExtra(GpsTrackerActivity.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 9_004L)).setup()
        waitFor { "Jog" in AppStart.screenText(controller.get()) }
        // No service is built in this test; the check is on what the screen stores.
        click(controller.get(), "Start")

        // recreate() replaces the activity instance, so controller.get() is read again every time
        // after this.
        controller.recreate()
        // The new instance shows Pause, so the running state outlived the old one.
        waitFor { "Pause" in AppStart.screenText(controller.get()) }
        click(controller.get(), "Stop")
        // Two Stops, as in the first test: the first asks, the second ends.
        click(controller.get(), "Stop")

        val db = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
        // Polls until the actinst row for definition 9004 is marked done.
        waitFor { db.rawQuery("SELECT done FROM actinst WHERE actdefid = 9004", null).use { it.moveToFirst() && it.getInt(0) == 1 } }
        settle()
        controller.pause().stop().destroy()
    }

    /**
     * Pre-order list of the view and every descendant, walking ViewGroup children recursively.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Lets the activity card's image request and its crossfade end, so no frame is left pending. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 100 ms on the looper clock, 2 s in all. The short real sleeps give
        // background threads time to post work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun waitFor(done: () -> Boolean) {
        // The 30 s limit is real time. Each round advances the looper clock 100 ms and sleeps 10
        // ms; check throws IllegalStateException("timed out") once the limit passes.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Taps the clickable node that holds [text]. */
    private fun click(activity: Activity, text: String) {
        // Depth-first search for the first view that is a Compose ViewRootForTest.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order search for the first node whose Text list holds exactly [text].
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        // The unmerged tree keeps the text on its own node instead of merging it into a parent.
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        // Starts at the text node itself and walks up to the first node with OnClick. first()
        // throws if there is none.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
