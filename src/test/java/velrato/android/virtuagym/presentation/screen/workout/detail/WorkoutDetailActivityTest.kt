/*
 * Tests the workout detail screen against a real local database: listing days, exercises,
 * description and equipment, starting a workout, scheduling a multi-day one, copying, editing,
 * reloading and rating AI workouts. storeWorkout writes a user's workout straight into the
 * activity-definition, plan-definition and activity tables. libraryWorkout obtains one through the
 * server and the login sync instead. open launches the detail for a plan id and waits until its
 * list has loaded, then lays out the list so row views can be found by index. Results are checked
 * both on screen and with count queries on the same database.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetConfirmationFragment
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.features.ai_workout_generator.screen.chat.model.AiChatUserInput
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.virtuagym.presentation.screen.workout.detail.presenter.PresenterDispatchAction
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity
import velrato.android.virtuagym.start.loginSyncEnd
import velrato.android.virtuagym.start.settle

/** The workout detail shows a workout's days and starts it; without pro, one copied workout is free. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailActivityTest {

    /**
     * Read afresh on every use; the !! throws if the database helper has not been created yet, so
     * it is only touched after the app has started.
     */
    private val db get() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    /** A signed-up user and a workout of one exercise on each of its [days]; its local id. */
    private fun storeWorkout(own: Boolean, weights: String? = null, description: String? = null, cover: String? = null, days: Int = 1, equipment: String? = null): Long {
        val app = AppStart.application()
        // The notification permission is granted before the user exists, so the app finds it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val email = "detail${System.nanoTime()}@example.com"
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        // The stored profile id is set to the id the sign-up returned, the same key the copy test
        // later waits on to see which user is logged in.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        db.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            // A fixed local id lets each activity row below refer to this exercise definition by
            // id.
            put(ActivityDefinitionTable.ID, 601L)
            put(ActivityDefinitionTable.NAME, "Squat")
            put(ActivityDefinitionTable.TYPE, 1)
            // Equipment is a comma-separated string or null; the equipment test passes
            // "barbell,bench" and expects both names on screen.
            put(ActivityDefinitionTable.EQUIPMENT_IDS, equipment)
        })
        // insert returns the new row id, which is the plan's local id used everywhere else; SQLite
        // returns -1 if the insert fails.
        val planId = db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
            put(PlanDefinitionTable.nameColumn, "Leg day")
            put(PlanDefinitionTable.isMineColumn, if (own) 1 else 0)
            put(PlanDefinitionTable.descriptionColumn, description)
            put(PlanDefinitionTable.thumbnailColumn, cover)
        })
        // The day index runs from 0 to days - 1; each day gets the same squat at order 0, so two
        // days give two rows.
        repeat(days) { day ->
            db.insertActivity {
                put(ActivityTable.activityDefinitionLocalIdColumn, 601L)
                put(ActivityTable.planDefinitionLocalIdColumn, planId)
                put(ActivityTable.dayIdColumn, day)
                put(ActivityTable.ordColumn, 0)
                // Two sets of 10 reps; the weights, when given, are a matching per-set list such
                // as "20,22.5".
                put(ActivityTable.repsColumn, "10,10")
                put(ActivityTable.weightsColumn, weights)
            }
        }
        return planId
    }

    /** A user logged in through the access form, whose login sync brought a library workout with a squat; the user and its local id. */
    private fun libraryWorkout(): Pair<NewUser, Long> {
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = NewUser()
        val squat = AppStart.server.addActivityDefinition(JSONObject().put("name", "Squat").put("type", 1))
        val remoteId = AppStart.server.addLibraryPlan(user.email, JSONObject().put("name", "Arm day").put("pro", 0),
            listOf(JSONObject().put("act_id", squat).put("plan_day_index", 0).put("order", 0).put("reps", JSONArray(listOf(10, 10)))))
        user.logIn()
        // count returns the first column of the first row, so here it yields the plan's local id;
        // the remote id is bound as a string argument.
        return user to count("SELECT ${PlanDefinitionTable.idColumn} FROM ${PlanDefinitionTable.tableName} WHERE ${PlanDefinitionTable.remoteIdColumn} = ?", remoteId).toLong()
    }

    /**
     * Launches the detail for a plan, with the selected date set to now, and returns it with every
     * row laid out.
     */
    private fun open(planId: Long, aiInput: AiChatUserInput? = null): WorkoutDetailActivity {
        val intent = Intent().putExtra(Navigator.EXTRA_PLAN_DEFINITION_LOCAL_ID, planId)
            .putExtra(Navigator.EXTRA_SELECTED_DATE, System.currentTimeMillis())
        if (aiInput != null) intent.putExtra("ai_chat_input", aiInput)
        val activity = AppStart.launch(WorkoutDetailActivity::class.java.name, intent) as WorkoutDetailActivity
        // A loaded plain workout has at least 3 rows; an AI workout needs 4, because it also has
        // the rating row used in the AI rating test.
        awaitUntil { (activity.binding.list.adapter?.itemCount ?: 0) >= (if (aiInput != null) 4 else 3) }
        activity.binding.list.measure(0, 0)
        // The 20000-pixel height gives room for every row, so getChildAt in the tests reaches all
        // of them and not only the first screenful.
        activity.binding.list.layout(0, 0, 1080, 20000)
        return activity
    }

    /**
     * Binds each argument by its string form and reads column 0 of the first row; the query must
     * return a row, which a COUNT always does.
     */
    private fun count(sql: String, vararg args: Any): Int =
        db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun showsTheDaysAndStartsTheWorkoutToday() {
        val planId = storeWorkout(own = true)
        val activity = open(planId)
        val texts = AppStart.screenText(activity)
        // The list shows "Day 1" for day index 0 with the squat under it, and an own one-day
        // workout offers Start workout on the action button.
        assertTrue(texts.toString(), texts.contains("Day 1") && texts.contains("Squat"))
        assertEquals(activity.getString(R.string.start_workout), activity.findViewById<android.widget.TextView>(R.id.action_button)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        awaitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Starting creates exactly one plan instance for the workout, and the screen then finishes
        // with RESULT_OK.
        assertEquals(1, count("SELECT COUNT(*) FROM ${PlanInstanceTable.tableName} WHERE ${PlanInstanceTable.planDefinitionLocalIdColumn} = ?", planId))
        // After starting, exactly one activity row of the plan carries a timestamp, which counts
        // the dated set that starting wrote.
        assertEquals(1, count("SELECT COUNT(*) FROM ${ActivityTable.tableName} WHERE ${ActivityTable.planDefinitionLocalIdColumn} = ? AND ${ActivityTable.timestampColumn} IS NOT NULL", planId))
    }

    @Test
    fun aLibraryWorkoutFromTheLoginSyncListsAndStartsItsExercises() {
        // Unlike storeWorkout, this plan and its squat came through the server and the login sync,
        // so the same start flow is checked for synced data.
        val planId = libraryWorkout().second
        val activity = open(planId)
        assertTrue(AppStart.screenText(activity).contains("Squat"))

        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        awaitUntil { activity.isFinishing }
        assertEquals(1, count("SELECT COUNT(*) FROM ${ActivityTable.tableName} WHERE ${ActivityTable.planDefinitionLocalIdColumn} = ? AND ${ActivityTable.timestampColumn} IS NOT NULL", planId))
    }

    /** The user's copy of a library workout is the user's own; it keeps its exercises through a log out and a login. */
    @Test
    fun aCopiedWorkoutStillListsItsExercisesAfterLoggingOutAndIn() {
        val (user, planId) = libraryWorkout()
        // Selects the local id of every own workout; after the copy there must be exactly one,
        // which count then returns as its id.
        val ownWorkout = "SELECT ${PlanDefinitionTable.idColumn} FROM ${PlanDefinitionTable.tableName} WHERE ${PlanDefinitionTable.isMineColumn} = 1"
        shadowOf(open(planId)).clickMenuItem(R.id.menu_duplicate)
        awaitUntil { count("SELECT COUNT(*) FROM (${ownWorkout})") == 1 }

        val settings = AppStart.launch(SettingsActivity::class.java.name) as SettingsActivity
        settings.binding.logoutSettings.performClick()
        // Logging out asks for confirmation; clicking its OK button completes the logout and
        // closes settings.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_ok)!!.performClick()
        awaitUntil { settings.isFinishing }
        user.logIn()
        // The access form saves the user before it starts the login sync; the previous login's sync has ended.
        settle { VelratoAppBase.prefs.getInt("profile.userid", 0) == user.id }
        // Waits for the new login's sync to end, so the copy is read only after that sync has run.
        loginSyncEnd()

        // The copy is found again by the own-workout query and must still list the squat.
        assertTrue(AppStart.screenText(open(count(ownWorkout).toLong())).contains("Squat"))
    }

    @Test
    fun aWorkoutOfSeveralDaysWithACoverOpensTheScheduleScreenWithIt() {
        // Two days and a cover image make the action button lead to the schedule screen instead of
        // starting the workout at once.
        val activity = open(storeWorkout(own = false, cover = "/images/plans/leg-day.jpg", days = 2))

        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        val schedule = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScheduleWorkoutActivity::class.java.name, schedule.intent.component?.className)
        // The schedule intent is launched as a real activity so its own loading can be observed.
        val screen = AppStart.launch(ScheduleWorkoutActivity::class.java.name, schedule.intent) as ScheduleWorkoutActivity
        awaitUntil { screen.binding.workoutName.text.toString() == "Leg day" }
        // Runs work posted after the name was bound, such as the image request and the weeks list.
        shadowOf(Looper.getMainLooper()).idle()

        // The cover's request is sized to its view, which has room for it, and the screen goes on to the weeks.
        assertEquals(20, screen.binding.amountOfWeeksValue.adapter?.count)
        assertTrue(screen.binding.workoutImage.height > 0)
    }

    @Test
    fun aWorkoutWithADescriptionShowsItAsText() {
        // A description stored with the plan shows up as screen text.
        val activity = open(storeWorkout(own = false, description = "Strong legs in twenty minutes"))
        assertTrue(AppStart.screenText(activity).contains("Strong legs in twenty minutes"))
    }

    @Test
    fun theHeaderListsTheEquipmentOfTheWorkoutsExercises() {
        val texts = AppStart.screenText(open(storeWorkout(own = false, equipment = "barbell,bench")))
        assertTrue(texts.toString(), texts.contains("barbell") && texts.contains("bench"))
    }

    @Test
    fun setsWithWeightKeepTheCaloriesInTheEditorAndTheirWeightsInTheStartedWorkout() {
        // Weights are stored as per-set text; after starting, the dated row holds them as
        // "20.0,22.5", with 20 rewritten as 20.0.
        val planId = storeWorkout(own = true, weights = "20,22.5")
        val activity = open(planId)
        val list = activity.binding.list
        // Finds the laid-out row whose title is Squat, which open's tall layout made available.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == "Squat" }

        row.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTIVITY_DETAIL, editor.component?.className)
        // The exercise editor is opened with a flow config that shows calories.
        assertTrue((editor.getSerializableExtra(Navigator.EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig).showCalories)

        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        awaitUntil { activity.isFinishing }
        val started = db.rawQuery("SELECT ${ActivityTable.weightsColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.planDefinitionLocalIdColumn} = ? AND ${ActivityTable.timestampColumn} IS NOT NULL", arrayOf(planId.toString()))
            .use { it.moveToFirst(); it.getString(0) }
        assertEquals("20.0,22.5", started)
    }

    @Test
    fun aUserWithoutProCopiesOneWorkoutThenIsOfferedPro() {
        val planId = storeWorkout(own = false)
        val activity = open(planId)
        val ownWorkouts = "SELECT COUNT(*) FROM ${PlanDefinitionTable.tableName} WHERE ${PlanDefinitionTable.isMineColumn} = 1"

        // The first copy is free for a user without pro and adds one own workout.
        shadowOf(activity).clickMenuItem(R.id.menu_duplicate)
        awaitUntil { count(ownWorkouts) == 1 }
        assertEquals(1, count(ownWorkouts))

        // The second copy shows a dialog instead, and the own-workout count stays at 1.
        shadowOf(activity).clickMenuItem(R.id.menu_duplicate)
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(1, count(ownWorkouts))
    }

    @Test
    fun aWorkoutDeletedInItsEditorClosesTheDetail() {
        val activity = open(storeWorkout(own = true))

        shadowOf(activity).clickMenuItem(R.id.menu_edit)
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Navigator.WORKOUT_EDITOR, editor.intent.component?.className)
        // An OK result carrying extra_workout_deleted set to true makes the detail finish, as
        // there is no workout left to show.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_workout_deleted", true))

        assertTrue(activity.isFinishing)
    }

    @Test
    fun reloadingTheWorkoutOpensItsDetailOnce() {
        val planId = storeWorkout(own = true)
        val activity = open(planId)

        // Dispatches action 0 with the plan the presenter already loaded; the detail then finishes
        // and restarts itself for the same plan.
        PresenterDispatchAction(activity.presenter, 0).call(activity.presenter.result.planDefinition)

        assertTrue(activity.isFinishing)
        assertEquals(planId, shadowOf(activity).nextStartedActivity.getLongExtra(Navigator.EXTRA_PLAN_DEFINITION_LOCAL_ID, 0))
        // A second poll finding nothing shows that the detail was started exactly once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun ratingAnAiWorkoutMarksItsRowRated() {
        val planId = storeWorkout(own = true)
        // Passing an AI chat input turns the screen into an AI workout, which adds the rating row.
        val activity = open(planId, AiChatUserInput("Strong legs", "beginner", emptyList()))
        val list = activity.binding.list
        // The rating row is the first laid-out row that has a thumbs-up view.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.view.View>(R.id.emoji_thumbs_up) != null }

        row.findViewById<android.view.View>(R.id.emoji_thumbs_up)!!.performClick()
        // Advances the main looper clock by two seconds so delayed work after the rating runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        // Once rated, the row's title becomes the rated text and its feedback icon is shown.
        assertEquals(activity.getString(R.string.ai_workout_rate_title_rated), row.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.feedback_icon)!!.visibility)
    }

    /** The discard sheet of an AI workout, left open while the screen turns, does not come back empty. */
    @Test
    fun theDiscardSheetOfAnAiWorkoutClosesWhenTheScreenTurns() {
        // Built with Robolectric's controller instead of AppStart so the test can call recreate on
        // the same activity.
        val intent = Intent().setClassName(AppStart.application(), WorkoutDetailActivity::class.java.name)
            .putExtra(Navigator.EXTRA_PLAN_DEFINITION_LOCAL_ID, storeWorkout(own = true))
            .putExtra("ai_chat_input", AiChatUserInput("Strong legs", "beginner", emptyList()))
        val controller = Robolectric.buildActivity(WorkoutDetailActivity::class.java, intent).setup()
        // Calling finish on an AI workout shows the discard confirmation sheet, as the next
        // assertion checks.
        controller.get().finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is BottomSheetConfirmationFragment })

        // Recreating simulates the screen turning while the sheet is open; afterwards no
        // confirmation fragment may be left.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is BottomSheetConfirmationFragment })
        // Takes the activity through the rest of its lifecycle, since the controller is not torn
        // down any other way.
        controller.pause().stop().destroy()
    }
}
