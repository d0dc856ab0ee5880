/*
 * Routes a focus change to the screen that the integer type names, after casting target to the
 * class that type expects. If target and type don't match, the first focus change throws
 * ClassCastException. Every branch except the advanced form acts only when focus is gained. Each
 * one forwards to a presenter, except type 0, which records the note as the current input field.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity

class FocusChangeListener(private val target: Any, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // Type 0 marks the note as the current field. When the keyboard is already open,
                // it scrolls by the keyboard height so that the note is not left under the
                // keyboard.
                val activity = target as ActivityEditorActivity
                if (hasFocus) {
                    activity.currentInputField = ActivityEditorPresenter.InputFieldType.NOTE

                    // If the keyboard was shown, scroll the new focused edittext (text view) if needed
                    if (activity.keyboardHelper.isKeyboardVisible) {
                        activity.scrollToNote(activity.keyboardHelper.keyboardHeight)
                    }
                }
            }
            1 -> {
                val activity = target as CmaCustomRegistrationActivity
                if (hasFocus) {
                    activity.presenter.onViewFocused()
                }
            }
            2 -> {
                // The advanced form does not react to focus changes.
                target as CoachClientAdvancedForm
            }
            3 -> {
                val fragment = target as ClientBasicInfoFragment
                if (hasFocus) {
                    fragment.presenter.onBirthDateFocused()
                }
            }
            else -> {
                val activity = target as ProfessionalProfileEditorActivity
                if (hasFocus) {
                    activity.presenter.onFieldFocused()
                }
            }
        }

    }
}
