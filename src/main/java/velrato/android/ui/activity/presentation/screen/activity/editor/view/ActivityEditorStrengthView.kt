/*
 * Forwards each set row's events, with the row's position, to one screen-level listener and turns
 * row callbacks into editor actions. It also keeps the number of child rows no larger than the
 * number of sets. When listener is null, row events are dropped.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The rows of the strength editor, one [StrengthSetRowView] per set of [data]; what the user does
 * in a row reaches [listener] with the row's position.
 */
class ActivityEditorStrengthView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Must be assigned before updateAddRemoveButtonVisibility is called, or the lateinit access
     * throws.
     */
    lateinit var data: ActivityEditableData
    var listener: Listener? = null

    /**
     * The rows report their events to this single object, which maps each one onto the screen
     * listener.
     */
    internal val rowListener = object : StrengthSetRowView.Listener {
        override fun onValueChanged(position: Int, value: Int) {
            listener?.onRepsChanged(position, value)
        }

        override fun onValueInputClicked(position: Int) {
            listener?.onSetClicked(position)
        }

        // A tap on the set number is passed on as a delete of that set.
        override fun onSetNumberClicked(position: Int) {
            listener?.onSwipeDeleted(position)
        }

        override fun onRestValueClicked(position: Int) {
            listener?.onShowRestSelection(position)
        }

        override fun onFocusGained(position: Int) {
            listener?.onSetEdited(position)
        }

        // A changed rest value opens the rest selection again, the same as a tap on the rest value
        // does.
        override fun onRestValueChanged(position: Int) {
            listener?.onShowRestSelection(position)
        }

        override fun onWeightChanged(position: Int, weight: Weight) {
            listener?.onSetWeightChanged(position, weight)
        }
    }

    init {
        orientation = VERTICAL
    }

    /**
     * An index outside the children, or a row without the input, does nothing, because getChildAt
     * returns null for an invalid index.
     */
    fun focusSet(index: Int) {
        getChildAt(index)?.findViewById<android.view.View>(R.id.set_value_input)?.requestFocus()
    }

    /** Rows left from removed sets go, so each row shown stands for a set. */
    fun updateAddRemoveButtonVisibility() {
        // Removes rows from the end, so any extra rows are taken to be the last ones. For example,
        // 5 rows and 3 sets removes indices 4 and then 3. It never adds rows when there are fewer
        // rows than sets.
        while (childCount > data.sets.size) {
            removeViewAt(childCount - 1)
        }
    }

    interface Listener {
        fun onSetWeightChanged(position: Int, weight: Weight)
        fun onSetEdited(position: Int)
        fun onSetClicked(position: Int)
        fun onRepsChanged(position: Int, reps: Int)
        fun onKeyboardDone(position: Int)
        fun onSwipeDeleted(position: Int)
        fun onShowRestSelection(position: Int)
    }
}
