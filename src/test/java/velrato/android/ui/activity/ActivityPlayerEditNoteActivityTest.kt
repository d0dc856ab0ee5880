/*
 * Launches the note editor with a note and a character cap and checks that finishing the screen
 * returns the edited text, cut to that cap. A second test launches it without a note and expects
 * the add wording.
 */
package velrato.android.ui.activity

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ActivityPlayerEditNoteActivityTest {

    /**
     * Screens are launched through the app start helper by class name.
     */
    private val name = ActivityPlayerEditNoteActivity::class.java.name

    @Test
    fun editedNoteIsCappedAndReturnedOnFinish() {
        // The cap of 12 is shorter than the text typed later.
        val intent = Intent()
            .putExtra(ActivityPlayerEditNoteActivity.EXTRA_ACTIVITY_NOTE, "Knees out")
            .putExtra(ActivityPlayerEditNoteActivity.EXTRA_MAX_NOTE_CHARACTERS, 12)
        val activity = AppStart.launch(name, intent) as ActivityPlayerEditNoteActivity
        // With a note passed in, the title offers to edit it.
        assertTrue(AppStart.screenText(activity).contains("Edit note"))

        // This 19-character text is longer than the cap.
        activity.binding.activityNote.setText("Knees out, chest up")
        activity.finish()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // Only the first 12 characters come back: "Knees out, c".
        assertEquals("Knees out, c", shadow.resultIntent.getStringExtra(ActivityPlayerEditNoteActivity.EXTRA_ACTIVITY_NOTE))
    }

    @Test
    fun withoutANoteTheScreenOffersToAddOne() {
        val activity = AppStart.launch(name)
        assertTrue(AppStart.screenText(activity).contains("Add note"))
    }
}
