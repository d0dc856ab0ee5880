/*
 * Robolectric tests of the exercise editor, each building ActivityEditableData in memory,
 * launching ActivityEditorActivity through createIntent and AppStart.launch, editing rows or
 * fields, then calling finish(). The result intent's extra_editable_data is read only after
 * finish(), so the checks cover whatever the fields held at that moment. Focus loss is simulated
 * by calling the field's own focus listener, and the main looper is idled so posted updates run
 * before finishing.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The exercise editor hands back the sets with the reps and weight typed into their rows. */
@RunWith(RobolectricTestRunner::class)
class ActivityEditorTest {

    /**
     * Builds a strength definition and editable data with the given number of sets; the tests
     * expect each prefilled set to have 10 reps and weight 0.
     */
    private fun openBenchPress(sets: Int): ActivityEditorActivity {
        val definition = ActivityDefinition(Type.STRENGTH, 5f, true).apply { name = "Bench press" }
        val data = ActivityEditableData(definition, 0, sets, 10, 60)
        val intent = ActivityEditorActivity.createIntent(AppStart.application(), ActivityEditorPresenter.InputFieldType.SET, 0, data)
        return AppStart.launch(ActivityEditorActivity::class.java.name, intent) as ActivityEditorActivity
    }

    @Test
    fun savesSetsRepsAndWeight() {
        val activity = openBenchPress(sets = 2)
        val rows = activity.binding.strengthEditorView.setsContainer
        // One row for each set passed in the data.
        assertEquals(2, rows.childCount)

        // The main looper is idled after the click, and only then is the new third row counted.
        activity.requireViewById<android.view.View>(R.id.add_set_button_background).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, rows.childCount)
        rows.getChildAt(2).requireViewById<EditText>(R.id.set_value_input).setText("8")
        rows.getChildAt(2).requireViewById<EditText>(R.id.weight_input).setText("42.5")
        // finish() produces the result checked below; nothing is saved explicitly before it.
        activity.finish()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("extra_editable_data") as ActivityEditableData
        assertEquals(listOf(10, 10, 8), saved.sets.map { it.reps })
        // The two prefilled rows keep 10 reps and weight 0; only the added row takes the typed 8
        // and 42.5.
        assertEquals(listOf(0f, 0f, 42.5f), saved.sets.map { it.weight.value })
    }

    @Test
    fun fieldsEmptiedAndLeftSaveTheMinimumTheyShow() {
        val activity = openBenchPress(sets = 1)
        val row = activity.binding.strengthEditorView.setsContainer.getChildAt(0)
        val reps = row.requireViewById<EditText>(R.id.set_value_input)
        val weight = row.requireViewById<EditText>(R.id.weight_input)

        // Typing a value and then clearing it makes the field really change to empty before focus
        // is lost.
        reps.setText("25")
        reps.setText("")
        reps.onFocusChangeListener.onFocusChange(reps, false)
        weight.setText("42.5")
        weight.setText("")
        weight.onFocusChangeListener.onFocusChange(weight, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.finish()

        // An emptied reps field is shown and saved as 1, and an emptied weight field as 0.
        assertEquals(listOf("1", "0"), listOf(reps.text.toString(), weight.text.toString()))
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("extra_editable_data") as ActivityEditableData
        assertEquals(listOf(1 to 0f), saved.sets.map { it.reps to it.weight.value })
    }

    @Test
    fun cardioMinutesPastTheHourCarryIntoTheHours() {
        val definition = ActivityDefinition(Type.CARDIO, 8f, false).apply { name = "Rowing" }
        // A cardio definition, with the editor opened on the DURATION field instead of a set.
        val data = ActivityEditableData(definition, 600, 0, 0, 0)
        val intent = ActivityEditorActivity.createIntent(AppStart.application(), ActivityEditorPresenter.InputFieldType.DURATION, 0, data)
        val activity = AppStart.launch(ActivityEditorActivity::class.java.name, intent) as ActivityEditorActivity
        shadowOf(Looper.getMainLooper()).idle()

        val minutes = activity.requireViewById<EditText>(R.id.minutes_text)
        minutes.setText("90")
        // The field loses focus.
        minutes.onFocusChangeListener.onFocusChange(minutes, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.finish()

        val saved = shadowOf(activity).resultIntent.getSerializableExtra("extra_editable_data") as ActivityEditableData
        // The 90 minutes typed are saved as 1 hour, 30 minutes and 0 seconds, since 90 = 60 + 30.
        assertEquals(listOf(1, 30, 0), saved.durationTime.let { listOf(it.hours, it.minutes, it.seconds) })
    }
}
