/*
 * Exercises the workout editor against the real local database after a fresh sign-up and login.
 * Before each test, setUp inserts one strength activity definition with a known id. openNewWorkout
 * launches the editor in new-workout mode and waits until the presenter holds a plan with a local
 * id. Each test uses that id to query the database once the screen has finished. The tests cover
 * storing a named workout with one picked activity, dropping an empty one, keeping the same plan
 * across recreation, and using a camera photo as the workout image.
 */
package velrato.android.virtuagym.presentation.screen.workout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.virtuagym.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil

/** The workout editor stores a new workout with its days and the activities picked for them. */
@RunWith(RobolectricTestRunner::class)
class WorkoutEditorTest {

    /**
     * Given to the seeded definition so the browser result can pick it and the stored activity row
     * can be matched against it.
     */
    private val definitionId = 7_301L

    @Before
    fun setUp() {
        AppStart.application()
        // nanoTime gives each run its own email, so sign-up never meets an existing account.
        val email = "editor${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Only the id and name are set after construction. The name is what the editor list must
        // show after the pick.
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = definitionId; name = "Goblet squat" }
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase
            .insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(definition))
    }

    private fun openNewWorkout(): WorkoutEditorActivity {
        val intent = Intent()
            .putExtra(Navigator.EXTRA_CONSTRUCTION_PARAMETERS, WorkoutEditorConstructionParameters(null, System.currentTimeMillis()))
            .putExtra(Navigator.EXTRA_IS_NEW_WORKOUT, true)
        val activity = AppStart.launch(WorkoutEditorActivity::class.java.name, intent) as WorkoutEditorActivity
        // The local id arrives asynchronously. Callers dereference planDefinition!!.localId!! at
        // once, so returning earlier would throw.
        awaitUntil { activity.presenter.model.planDefinition?.localId != null }
        return activity
    }

    /**
     * Runs raw SQL with every argument turned into a string. It returns each row as its column
     * strings, with null for SQL NULL. generateSequence stops when moveToNext returns false, and
     * use closes the cursor.
     */
    private fun query(sql: String, vararg args: Any): List<List<String?>> =
        AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    @Test
    fun savesANewWorkoutWithADayAndAnActivity() {
        val activity = openNewWorkout()
        val planId = activity.presenter.model.planDefinition!!.localId!!

        // The add button opens the activity browser, whose pick comes back as its result.
        activity.findViewById<android.view.View>(R.id.button_add)!!.performClick()
        // The add button must start the browser for a result under REQUEST_ACTIVITY_BROWSER.
        val browser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Navigator.REQUEST_ACTIVITY_BROWSER, browser.requestCode)
        // A selection holding only the seeded definition, shaped as the browser returns it.
        val picked = ActivityBrowserResult(selection = ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), listOf(definitionId)))
        // Delivered against the started intent, so the editor matches it to the browser request.
        shadowOf(activity).receiveResult(browser.intent, Activity.RESULT_OK, Intent().putExtra(WorkoutEditorPresenter.EXTRA_ACTIVITY_BROWSER_RESULT, picked))
        // The pick is added asynchronously; waits until the current day holds items.
        awaitUntil { activity.presenter.daysInteractor.currentDayItems.isNotEmpty() }
        // Measured and laid out by hand at 1080x1920 so the RecyclerView creates item views whose
        // text screenText can read.
        activity.findViewById<android.view.View>(R.id.workout_editor_list_activities)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(AppStart.screenText(activity).contains("Goblet squat"))

        activity.findViewById<EditText>(R.id.workout_editor_name)!!.setText("Leg day")
        // Finishing the editor is what stores the workout. Result and rows are read only after
        // isFinishing.
        activity.finish()
        awaitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val plans = query(
            "SELECT ${PlanDefinitionTable.nameColumn}, ${PlanDefinitionTable.daysColumn}, ${PlanDefinitionTable.dirtyColumn}, ${PlanDefinitionTable.isMineColumn} FROM ${PlanDefinitionTable.tableName} WHERE ${PlanDefinitionTable.idColumn} = ?",
            planId
        )
        // One plan row: the typed name, one day, and dirty and isMine both 1.
        assertEquals(listOf(listOf("Leg day", "1", "1", "1")), plans)
        val activities = query(
            "SELECT ${ActivityTable.activityDefinitionLocalIdColumn}, ${ActivityTable.dayIdColumn}, ${ActivityTable.timestampColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.planDefinitionLocalIdColumn} = ?",
            planId
        )
        // One activity row: the seeded definition on day id 0, with a null timestamp.
        assertEquals(listOf(listOf(definitionId.toString(), "0", null)), activities)
    }

    @Test
    fun aNewWorkoutClosedWithoutNameOrActivitiesIsThrownAway() {
        val activity = openNewWorkout()
        val planId = activity.presenter.model.planDefinition!!.localId!!

        // Closed with no name typed and no activity added.
        activity.finish()
        awaitUntil { activity.isFinishing }

        // The result flags the workout as deleted, and its plan row is gone from the table.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(WorkoutEditorActivity.EXTRA_WORKOUT_DELETED, false))
        assertEquals(emptyList<List<String?>>(), query("SELECT * FROM ${PlanDefinitionTable.tableName} WHERE ${PlanDefinitionTable.idColumn} = ?", planId))
    }

    @Test
    fun aRecreatedEditorKeepsEditingItsWorkout() {
        // This first editor only serves to create a stored plan to reopen.
        val planId = openNewWorkout().presenter.model.planDefinition!!.localId!!
        // As the workout detail opens the editor of a stored workout.
        val intent = Intent().setClassName(AppStart.application(), WorkoutEditorActivity::class.java.name)
            .putExtra(Navigator.EXTRA_PLAN_DEFINITION_LOCAL_ID, planId)
            .putExtra(Navigator.EXTRA_CONSTRUCTION_PARAMETERS, WorkoutEditorConstructionParameters(null, System.currentTimeMillis()))
        val controller = Robolectric.buildActivity(WorkoutEditorActivity::class.java, intent).setup()
        awaitUntil { controller.get().presenter.model.planDefinition != null }

        // recreate destroys and rebuilds the activity. The new instance must still carry the plan
        // id and load that same plan.
        val editor = controller.recreate().get()
        assertEquals(planId, editor.planDefinitionLocalId)
        awaitUntil { editor.presenter.model.planDefinition != null }
        assertEquals(planId, editor.presenter.model.planDefinition!!.localId)
    }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheWorkoutsPicture() {
        // Camera permission is granted beforehand, so the picker can start the capture intent.
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openNewWorkout()

        // Picking the dialog's first item must start a camera capture for a result.
        activity.openImagePicker()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The output URI the editor handed to the camera.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // An empty result intent, as ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT returns no data, so
        // the editor must use the URI it supplied.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        // Exactly one image, whose URL is that URI string.
        assertEquals(listOf(photo.toString()), activity.presenter.imagesInteractor.images.map { it.imageUrl })
    }
}
