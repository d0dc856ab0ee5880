/*
 * Shows a screen for writing or editing one note and returns the text to the caller. The existing
 * note and an optional length limit arrive as intent extras. When the screen finishes, the current
 * text is written back under the same extra and returned with RESULT_OK.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.ui.activity.databinding.ActivityPlayerEditNoteViewBinding
import velrato.android.virtuagym.pro.gymnasium.R

class ActivityPlayerEditNoteActivity : BaseActivity() {

    companion object {
        const val EXTRA_ACTIVITY_NOTE = "extra_activity_note"
        const val EXTRA_MAX_NOTE_CHARACTERS = "extra_max_note_characters"
    }

    /**
     * NONE mode skips locking, which is fine as long as the binding is only touched on the main
     * thread.
     */
    val binding: ActivityPlayerEditNoteViewBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityPlayerEditNoteViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)

        val activityNote = intent.getStringExtra(EXTRA_ACTIVITY_NOTE)
        when {
            // A missing or empty note gives the add title, and any other text gives the edit
            // title.
            activityNote.isNullOrEmpty() -> supportActionBar?.title = resources.getString(R.string.add_note)
            else -> supportActionBar?.title = resources.getString(R.string.edit_note)
        }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        val existingNote = intent.getStringExtra(EXTRA_ACTIVITY_NOTE)
        // Without the extra the limit is 500 characters.
        val maxNoteCharacters = intent.getIntExtra(EXTRA_MAX_NOTE_CHARACTERS, 500)

        // The LengthFilter blocks typing past the limit, so a 600 character note can't be
        // extended, and with a limit of 100 no new text can be typed.
        binding.activityNote.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxNoteCharacters))

        binding.activityNote.setText(existingNote)
        // Places the cursor after the last character so the user keeps typing at the end of the
        // note.
        binding.activityNote.setSelection(binding.activityNote.text.length)
    }

    /**
     * This runs on every finish call, including the back arrow, so leaving the screen always
     * returns RESULT_OK with whatever text is in the field, even if it is empty.
     */
    override fun finish() {
        val note = binding.activityNote.text.toString()
        intent.putExtra(EXTRA_ACTIVITY_NOTE, note)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
