package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

/** One value of the workout detail header (level, duration, calories), given as text or as a string resource. */
class WorkoutDetailHeaderValueView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setValue(@StringRes resId: Int) = setText(resId)

    fun setValue(value: String) {
        text = value
    }
}
