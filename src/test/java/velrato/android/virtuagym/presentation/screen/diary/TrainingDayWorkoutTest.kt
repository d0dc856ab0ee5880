/*
 * Walks the app's workout screens with Robolectric, launching each activity by hand. Each test
 * starts from a fresh user whose two exercise definitions, with difficulty and equipment, arrive
 * through a FULL_SYNC run. Screens pass work to each other through activity results: a test reads
 * the intent a screen started from its shadow, launches the target with AppStart.launch, drives
 * it, then feeds the target's result code and intent back with receiveResult. Outcomes are read
 * from the local database through dayRows and daySets, which query the activity table for this
 * user, and from on-screen texts. awaitUntil waits for asynchronous loads, and laidOut forces a
 * layout so RecyclerView rows exist.
 */
package velrato.android.virtuagym.presentation.screen.diary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityRestPlaylistItem
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil

/**
 * A training day's workout jobs as a user reaches them, on exercises the app's own sync brought in
 * from the server stand-in: the browser's level and equipment filters, adding a pick to the day,
 * editing its note and sets, and playing the day's workout through its sets and rests (and a cardio exercise's
 * duration), keeping a note and weight given in the player's editor.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingDayWorkoutTest {

    /**
     * A fixed epoch-millisecond day for openDay; dayRows compares stored timestamps with it
     * exactly.
     */
    private val day = 1_760_000_000_000L
    private var userId = 0

    @Before
    fun setUp() {
        AppStart.application()
        val email = "workout${System.nanoTime()}@example.com"
        // The signup answer carries the new id, used for prefs and to filter database rows to this
        // user.
        userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        // Difficulty 0 versus 1 and distinct equipment let the level and equipment filters each
        // separate the two exercises.
        AppStart.server.addActivityDefinition(JSONObject().put("name", "Goblet squat").put("type", 1)
            .put("difficulty", 0).put("equipment_ids", "kettlebell"))
        AppStart.server.addActivityDefinition(JSONObject().put("name", "Medicine ball slam").put("type", 1)
            .put("difficulty", 1).put("equipment_ids", "medicine_ball"))
        // The full sync must succeed so both definitions are in the local database before a screen
        // opens.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.FULL_SYNC.type).state)
    }

    /**
     * measure(0, 0) followed by a 1080x1920 layout makes the list bind its visible rows; the list
     * is returned so calls chain.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /**
     * Depth-first collection of every TextView's text, which includes EditText and Button since
     * both extend TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openDay(): TrainingDetailsActivity =
        AppStart.launch(TrainingDetailsActivity::class.java.name, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)) as TrainingDetailsActivity

    /** The day's activities of the user: definition, timestamp, note and done flag. */
    private fun dayRows(): List<String> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(
        "SELECT ${ActivityTable.activityDefinitionLocalIdColumn}, ${ActivityTable.timestampColumn}, ${ActivityTable.personalNoteColumn}, " +
            "${ActivityTable.doneColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.userIdColumn} = ?", arrayOf(userId.toString())
    ).use { c -> generateSequence { if (c.moveToNext()) (0 until 4).joinToString("|") { c.getString(it) ?: "" } else null }.toList() }

    @Test
    fun theWorkoutEditorsBrowserFiltersTheSyncedExercisesByLevelAndEquipment() {
        val editor = AppStart.launch(WorkoutEditorActivity::class.java.name, Intent()
            .putExtra(Navigator.EXTRA_CONSTRUCTION_PARAMETERS, WorkoutEditorConstructionParameters(null, System.currentTimeMillis()))
            .putExtra(Navigator.EXTRA_IS_NEW_WORKOUT, true))
        // The editor loads its plan asynchronously; button_add is clicked only once the plan has a
        // local id.
        awaitUntil { (editor as WorkoutEditorActivity).presenter.model.planDefinition?.localId != null }
        editor.findViewById<View>(R.id.button_add)!!.performClick()
        // Robolectric records the started activity instead of running it, so its intent is taken
        // from the shadow and launched by hand.
        val opened = shadowOf(editor).nextStartedActivityForResult
        assertTrue(opened.intent.getBooleanExtra("extra_enable_filters", false))
        assertTrue(opened.intent.getBooleanExtra("extra_enable_multi_select", false))

        val browser = AppStart.launch(Navigator.ACTIVITY_BROWSER, opened.intent) as androidx.fragment.app.FragmentActivity
        val list = browser.findViewById<RecyclerView>(R.id.list)!!
        // The server stand-in keeps the exercises of earlier tests too.
        awaitUntil { laidOut(list).adapter!!.itemCount >= 2 }
        // all is the unfiltered count; later waits compare filtered counts against it.
        val all = list.adapter!!.itemCount

        // The level filter: intermediate leaves the slam only.
        browser.findViewById<View>(R.id.level_filter_button)!!.performClick()
        awaitUntil { browser.supportFragmentManager.findFragmentByTag(BottomSheetFilterOptionFragment.TAG)?.view != null }
        // The sheet's view is read by child index: child 1 is the options list and child 2 the
        // apply button.
        val levels = browser.supportFragmentManager.findFragmentByTag(BottomSheetFilterOptionFragment.TAG)!!.requireView() as ViewGroup
        val options = laidOut(levels.getChildAt(1) as RecyclerView)
        // Option 1 is ticked; with the slam at difficulty 1 and the squat at 0, only the slam
        // should remain.
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.checkbox)!!.performClick()
        (levels.getChildAt(2) as Button).performClick()
        // in 1 until all means the list shrank but is not empty.
        awaitUntil { laidOut(list).adapter!!.itemCount in 1 until all }
        val shown = AppStart.screenText(browser)
        assertTrue(shown.toString(), shown.contains("Medicine ball slam"))
        assertFalse(shown.contains("Goblet squat"))

        // The equipment filter names the synced equipment.
        browser.findViewById<View>(R.id.equipment_filter_button)!!.performClick()
        // The equipment sheet is shown under the level sheet's tag.
        awaitUntil { browser.supportFragmentManager.fragments.any { it is FilterEquipmentBottomSheetFragment && it.view != null } }
        // Looked up by type because the tag is shared with the level sheet; single fails if a
        // second equipment sheet exists.
        val equipment = browser.supportFragmentManager.fragments.filterIsInstance<FilterEquipmentBottomSheetFragment>().single()
        // findViewsOfType returns the sheet's first RecyclerView, which holds the equipment rows.
        val names = texts(laidOut(equipment.requireView().findViewsOfType()))
        assertTrue(names.toString(), names.containsAll(listOf("Kettlebell", "Medicine ball")))

        // Ticking the kettlebell leaves no intermediate exercise; unticking it clears the equipment filter.
        val button = browser.findViewById<BrandAwareFilterButton>(R.id.equipment_filter_button)!!
        // Toggles the kettlebell row and presses the sheet's child 2, its apply button; rows are
        // looked up afresh on each call since the sheet is reopened between calls.
        fun toggleKettlebell() {
            val rows = laidOut(equipment.requireView().findViewsOfType())
            (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Kettlebell" in texts(it) }.performClick()
            ((equipment.requireView() as ViewGroup).getChildAt(2) as Button).performClick()
        }
        toggleKettlebell()
        // Kettlebell together with the level filter leaves nothing: the squat has difficulty 0 and
        // the slam needs a medicine ball.
        awaitUntil { laidOut(list).adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals("Kettlebell", button.text.toString())
        // Reopens the equipment sheet so the kettlebell can be unticked.
        button.performClick()
        // The reopened sheet hands its list fresh options, which the list takes on a background diff: rows bound before keep the old ones.
        awaitUntil { equipment.view != null && (equipment.requireView().findViewsOfType().adapter as ListAdapter<*, *>).currentList.firstOrNull() === equipment.options.first() }
        toggleKettlebell()
        awaitUntil { laidOut(list).adapter!!.itemCount > 0 }
        assertTrue(AppStart.screenText(browser).contains("Medicine ball slam"))
        // With no equipment ticked, the button falls back to the all-equipment label, and the
        // level filter alone keeps the slam shown.
        assertEquals(browser.getString(R.string.filter_option_all_equipment), button.text.toString())
    }

    /**
     * Depth-first: a leaf that is not a ViewGroup throws on the cast, runCatching turns that into
     * null, and firstNotNullOf throws if no branch holds a RecyclerView.
     */
    private fun View.findViewsOfType(): RecyclerView =
        if (this is RecyclerView) this else (0 until (this as ViewGroup).childCount).firstNotNullOf {
            runCatching { getChildAt(it).findViewsOfType() }.getOrNull()
        }

    /** The day's activities of the user as their sets: reps, weights and rests. */
    private fun daySets(): List<String> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(
        "SELECT ${ActivityTable.repsColumn}, ${ActivityTable.weightsColumn}, ${ActivityTable.restsAfterSetsColumn} " +
            "FROM ${ActivityTable.tableName} WHERE ${ActivityTable.userIdColumn} = ? ORDER BY ${ActivityTable.idColumn}", arrayOf(userId.toString())
    ).use { c -> generateSequence { if (c.moveToNext()) (0 until 3).joinToString("|") { c.getString(it) ?: "" } else null }.toList() }

    /** The browser's row of the exercise [name] (the server stand-in keeps the exercises of earlier tests too). */
    private fun rowOf(list: RecyclerView, name: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
        list.scrollToPosition(position)
        // scrollToPosition and then laidOut bind the row at position; a row whose texts lack name
        // gives null and the search moves on, throwing if none matches.
        laidOut(list).findViewHolderForAdapterPosition(position)?.itemView?.takeIf { name in texts(it) }
    }

    /**
     * Adds the browser's exercise [name] to the day: the browser shows its detail, where [edit] runs once it has
     * loaded, and whose add button hands it back.
     */
    private fun addThroughTheDetail(trainingDay: TrainingDetailsActivity, name: String,
        edit: (ActivityDetailActivity) -> Unit = { detail -> awaitUntil { detail.binding.strengthDataCollection.sets.isNotEmpty() } }) {
        // The add button sits inside the day's list, so the list is laid out before it is found.
        laidOut(trainingDay.binding.list).findViewById<Button>(R.id.add_activity_button)!!.performClick()
        val toBrowser = shadowOf(trainingDay).nextStartedActivityForResult
        assertEquals(Navigator.REQUEST_ACTIVITY_BROWSER, toBrowser.requestCode)
        val browser = AppStart.launch(Navigator.ACTIVITY_BROWSER, toBrowser.intent)
        val list = browser.findViewById<RecyclerView>(R.id.list)!!
        // rowOf throws until the row is bound, so success means the browser has loaded that
        // exercise.
        awaitUntil { runCatching { rowOf(list, name) }.isSuccess }
        rowOf(list, name).performClick()
        val toDetail = shadowOf(browser).nextStartedActivityForResult
        val detail = AppStart.launch(Navigator.ACTIVITY_DETAIL, toDetail.intent) as ActivityDetailActivity
        // The action button shows once the detail has loaded; edit then runs, by default waiting
        // for the strength sets.
        awaitUntil { detail.binding.actionButton.visibility == View.VISIBLE }
        edit(detail)
        detail.binding.actionButton.performClick()
        // Results travel back in order, detail to browser and then browser to day screen, each
        // passing on the previous screen's code and intent.
        shadowOf(browser).receiveResult(toDetail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        shadowOf(trainingDay).receiveResult(toBrowser.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
    }

    /** Taps the first value of [values] on [host]; [fill] fills the editor it opens, whose result goes back to [host]. */
    private fun edit(host: Activity, values: ViewGroup, fill: (Activity) -> Unit) {
        // The first child of values opens its editor for result.
        values.getChildAt(0).performClick()
        val toEditor = shadowOf(host).nextStartedActivityForResult
        val editor = AppStart.launch(toEditor.intent.component!!.className, toEditor.intent)
        fill(editor)
        // The editor is finished before its result is read from the shadow, so a result it sets
        // while finishing is delivered.
        editor.finish()
        shadowOf(host).receiveResult(toEditor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    }

    @Test
    fun anExercisePickedForTheDayIsStoredWithTheDefaultSetAndItsEditKept() {
        val trainingDay = openDay()
        // The empty day shows one item, and each added exercise adds one more.
        awaitUntil { trainingDay.adapter.itemCount == 1 }
        addThroughTheDetail(trainingDay, "Goblet squat")

        awaitUntil { trainingDay.adapter.itemCount == 2 }
        assertEquals(1, dayRows().size)
        // Rows read definition|timestamp|note|done: the exact day, an empty note and not done.
        assertTrue(dayRows().single().endsWith("|$day||0"))
        assertTrue(AppStart.screenText(trainingDay).contains("Goblet squat"))
        // A new strength exercise gets the editor's default set: 12 reps, no weight, 30 s rest.
        assertEquals(listOf("12|0.0|30"), daySets())
        // Its row names the stored equipment.
        assertTrue(AppStart.screenText(trainingDay).toString(), AppStart.screenText(trainingDay).any { it.endsWith("kettlebell") })

        // The stored activity opens in the detail; a note added there is kept on the same row.
        laidOut(trainingDay.binding.list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container)!!.performClick()
        val toEditor = shadowOf(trainingDay).nextStartedActivityForResult
        // Tapping a stored row opens the detail with the browser request code.
        assertEquals(Navigator.REQUEST_ACTIVITY_BROWSER, toEditor.requestCode)
        val stored = AppStart.launch(Navigator.ACTIVITY_DETAIL, toEditor.intent)
        awaitUntil { stored.findViewById<View>(R.id.add_note_container)!!.visibility == View.VISIBLE }
        stored.findViewById<View>(R.id.add_note_container)!!.performClick()
        val toNote = shadowOf(stored).nextStartedActivityForResult
        val noteEditor = AppStart.launch(toNote.intent.component!!.className, toNote.intent)
        noteEditor.findViewById<EditText>(R.id.editable_note_text)!!.setText("Felt strong")
        noteEditor.finish()
        shadowOf(stored).receiveResult(toNote.intent, shadowOf(noteEditor).resultCode, shadowOf(noteEditor).resultIntent)
        stored.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(stored).resultCode)
        // The note editor's result goes to the detail, whose own result, checked as RESULT_OK,
        // goes to the day screen.
        shadowOf(trainingDay).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(stored).resultIntent)

        // The note is saved asynchronously; there is still a single row, so the note updated it
        // rather than adding a row.
        awaitUntil { dayRows().single().contains("Felt strong") }
        assertTrue(dayRows().single().endsWith("|$day|Felt strong|0"))
    }

    @Test
    fun exercisesPickedThroughHomesActivitiesCardShowAllAreLoggedForToday() {
        val home = AppStart.launch(Navigator.HOME) as androidx.fragment.app.FragmentActivity
        Navigator().apply { activity = home }.navigateToIndex(1)
        // navigateToIndex starts an intent, which is handed back to home through onNewIntent by
        // reflection.
        ReflectionHelpers.callInstanceMethod<Unit>(home, "onNewIntent", ClassParameter.from(Intent::class.java, shadowOf(home).nextStartedActivity))
        awaitUntil { home.findViewById<View>(R.id.activities) != null }
        home.findViewById<View>(R.id.activities)!!.findViewById<View>(R.id.top_button)!!.performClick()
        val toBrowser = shadowOf(home).nextStartedActivityForResult
        assertEquals(Navigator.REQUEST_ACTIVITY_BROWSER, toBrowser.requestCode)
        // Opened as the first commit's show-all click (ClickDispatcher, case 1) opens it.
        listOf("extra_enable_preview", "extra_enable_multi_select", "extra_enable_filters", "extra_enable_search_bar")
            .forEach { assertTrue(it, toBrowser.intent.getBooleanExtra(it, false)) }
        val flow = toBrowser.intent.getSerializableExtra(Navigator.EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
        // The browser must allow browsing everything and selection for the multi-pick below.
        assertTrue(flow.browseAll && flow.selectionEnabled)

        // Both exercises are ticked and added at once.
        val browser = AppStart.launch(Navigator.ACTIVITY_BROWSER, toBrowser.intent)
        val list = browser.findViewById<RecyclerView>(R.id.list)!!
        awaitUntil { laidOut(list).adapter!!.itemCount >= 2 }
        // Both rows' checkboxes are ticked, and action_button adds the selection in one go.
        listOf("Goblet squat", "Medicine ball slam").forEach { rowOf(list, it).findViewById<View>(R.id.checkbox)!!.performClick() }
        browser.findViewById<View>(R.id.action_button)!!.performClick()
        shadowOf(home).receiveResult(toBrowser.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)

        awaitUntil { dayRows().size == 2 }
        val today = Timestamp.now()
        // Each row's timestamp lies within today's start and end, not on the test's fixed day.
        assertTrue(dayRows().toString(), dayRows().all { row -> row.split("|")[1].toLong() in today.startOfDay().toMillis()..today.endOfDay().toMillis() })
    }

    @Test
    fun aSetEditedInTheDetailIsStored() {
        val trainingDay = openDay()
        awaitUntil { trainingDay.adapter.itemCount == 1 }
        addThroughTheDetail(trainingDay, "Goblet squat")
        awaitUntil { trainingDay.adapter.itemCount == 2 }

        // The stored exercise opens in its detail; its set 1 opens the editor, which makes it 15 reps x 42.5 kg.
        laidOut(trainingDay.binding.list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container)!!.performClick()
        val toDetail = shadowOf(trainingDay).nextStartedActivityForResult
        val detail = AppStart.launch(Navigator.ACTIVITY_DETAIL, toDetail.intent) as ActivityDetailActivity
        awaitUntil { detail.binding.strengthDataCollection.sets.isNotEmpty() }
        // Set 1's first value view sits two ViewGroups down in strengthDataCollection.
        edit(detail, (detail.binding.strengthDataCollection.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup) { editor ->
            editor.findViewById<EditText>(R.id.set_value_input)!!.setText("15")
            editor.findViewById<EditText>(R.id.weight_input)!!.setText("42.5")
        }
        // "15x" shows the edited reps have reached the detail before it finishes.
        awaitUntil { AppStart.screenText(detail).contains("15x") }
        detail.finish()
        shadowOf(trainingDay).receiveResult(toDetail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)

        // Sets are stored as reps|weights|rests: 15 reps, 42.5 kg and the default 30 s rest.
        awaitUntil { daySets() == listOf("15|42.5|30") }
        assertEquals(listOf("15|42.5|30"), daySets())
    }

    @Test
    fun thePlayButtonPlaysTheDaysExercisesThroughTheirSetsAndRestsToTheSummary() {
        val trainingDay = openDay()
        awaitUntil { trainingDay.adapter.itemCount == 1 }
        addThroughTheDetail(trainingDay, "Goblet squat")
        awaitUntil { trainingDay.adapter.itemCount == 2 }
        addThroughTheDetail(trainingDay, "Medicine ball slam")
        awaitUntil { trainingDay.adapter.itemCount == 3 }

        trainingDay.binding.playFab.performClick()
        val toPlayer = shadowOf(trainingDay).nextStartedActivityForResult
        assertEquals(Navigator.REQUEST_ACTIVITY_PLAYER, toPlayer.requestCode)
        val items = (toPlayer.intent.getSerializableExtra("extra_activity_player_flow_config") as ActivityPlayerFlowConfig).playerItems
        // One player item for each added exercise.
        assertEquals(2, items.size)

        val player = AppStart.launch(ActivityPlayerActivity::class.java.name, toPlayer.intent) as ActivityPlayerActivity
        awaitUntil { player.binding.activityTitle.text.toString() == "Goblet squat" }
        // The squat's set on its page opens the editor, where a note and a weight are given: the page shows the note.
        val page = player.getPageFragment()!!
        awaitUntil { page.binding.strengthDataCollection.sets.isNotEmpty() }
        edit(player, (page.binding.strengthDataCollection.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup) { editor ->
            editor.findViewById<EditText>(R.id.editable_note_text)!!.setText("Knees out")
            editor.findViewById<EditText>(R.id.weight_input)!!.setText("20")
        }
        awaitUntil { page.binding.personalNoteText.isShown && page.binding.personalNoteText.text.toString() == "Knees out" }
        // The squat's set, the 30 s rest after it, then the slam's set.
        player.bindingControls.playerDoneButton.performClick()
        // The first done ends the squat's single set and moves to a rest item rather than straight
        // to the next exercise.
        awaitUntil { player.presenter.controlsPresenter.currentItem() is ActivityRestPlaylistItem }
        player.bindingControls.playerDoneButton.performClick()
        awaitUntil { player.binding.activityTitle.text.toString() == "Medicine ball slam" }
        player.bindingControls.playerDoneButton.performClick()
        // The last done finishes the player, whose result then goes to the day screen.
        awaitUntil { player.isFinishing }
        shadowOf(trainingDay).receiveResult(toPlayer.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)

        // The summary is started after the result is handled, possibly asynchronously, hence the
        // wait.
        awaitUntil { shadowOf(trainingDay).peekNextStartedActivity() != null }
        assertEquals(Navigator.TRAINING_SUMMARY, shadowOf(trainingDay).nextStartedActivity.component?.className)
        // Every row ends in done = 1.
        assertTrue(dayRows().toString(), dayRows().all { it.endsWith("|1") })
        // The squat's row keeps the note and the weight given in the player.
        assertTrue(dayRows().toString(), dayRows().any { it.endsWith("|Knees out|1") })
        // In id order, the squat keeps the 20.0 kg given in the player and the slam keeps the
        // default 12|0.0|30.
        assertEquals(listOf("12|20.0|30", "12|0.0|30"), daySets())
    }

    @Test
    fun aCardioExerciseGivenTwoMinutesInItsDetailPlaysThem() {
        // Type 2, unlike the type 1 strength exercises, gives Rowing a cardio data collection
        // instead of sets.
        AppStart.server.addActivityDefinition(JSONObject().put("name", "Rowing").put("type", 2))
        // A second full sync brings Rowing into the local store.
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.FULL_SYNC.type).state)
        val trainingDay = openDay()
        awaitUntil { trainingDay.adapter.itemCount == 1 }
        addThroughTheDetail(trainingDay, "Rowing") { detail ->
            // Its duration opens the editor, where 2 is typed in the minutes field (given the size a device gives it:
            // Robolectric measures text fields 0 high, and such a field takes no focus) and taken on leaving it.
            awaitUntil { detail.binding.cardioDataCollection.childCount > 0 }
            edit(detail, detail.binding.cardioDataCollection.getChildAt(0) as ViewGroup) { editor ->
                editor.findViewById<EditText>(R.id.minutes_text)!!.apply { layout(0, 0, 200, 60); requestFocus(); setText("2") }
            }
        }
        awaitUntil { trainingDay.adapter.itemCount == 2 }

        trainingDay.binding.playFab.performClick()
        val toPlayer = shadowOf(trainingDay).nextStartedActivityForResult
        val player = AppStart.launch(ActivityPlayerActivity::class.java.name, toPlayer.intent) as ActivityPlayerActivity
        // The player's controls show its 2 minutes, and done finishes it.
        awaitUntil { player.binding.activityTitle.text.toString() == "Rowing" }
        val stats = texts(player.bindingControls.activityDetailsContainer)
        // Two minutes show as "2m" among the control texts; trim ignores padding spaces.
        assertTrue(stats.toString(), stats.any { it.trim() == "2m" })
        player.bindingControls.playerDoneButton.performClick()
        awaitUntil { player.isFinishing }
        // The single row is marked done after one press.
        assertTrue(dayRows().toString(), dayRows().single().endsWith("|1"))
    }
}
