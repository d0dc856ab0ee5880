/*
 * Turns a click into a focus request on a CardioEditorView. The integer type given at construction
 * picks the field, so one listener class serves every button; codes 0 to 5 each choose one field
 * and any other code ends input.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View

class CardioEditorClickListener(private val view: CardioEditorView, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                view.scheduleHoursFocus()
            }
            1 -> {
                view.scheduleMinutesFocus()
            }
            2 -> {
                // Seconds and calories go through static helpers on CardioEditorView that take the
                // view as an argument, unlike the other fields.
                CardioEditorView.scheduleSecondsFocus(view)
            }
            3 -> {
                view.scheduleDistanceFocus()
            }
            4 -> {
                view.scheduleSpeedFocus()
            }
            5 -> {
                CardioEditorView.scheduleCaloriesFocus(view)
            }
            else -> {
                view.listener.onInputDone()
            }
        }
    }
}
