package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Shows which muscle groups an exercise or a workout uses: each highlighted group is drawn as one
 * bar whose strength is its alpha (1 for a primary group, less for a secondary one). Screens drive
 * it through its [presenter], like the other muscle group widgets.
 */
class MuscleGroupsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** A muscle group to show and how strongly. */
    class MuscleGroupItem(val muscleGroupId: Int, val alpha: Float)

    inner class Presenter {
        val view: MuscleGroupsView
            get() = this@MuscleGroupsView
    }

    val presenter = Presenter()

    /** Muscle group id to alpha, in the order they were first highlighted. */
    private val highlights = LinkedHashMap<Int, Float>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE5, 0x39, 0x35) }

    fun clear() {
        highlights.clear()
        invalidate()
    }

    /** A later call for the same group replaces its alpha. */
    fun highlight(alpha: Float, muscleGroupId: Int) {
        highlights[muscleGroupId] = alpha.coerceIn(0f, 1f)
        invalidate()
    }

    fun applyColor(alpha: Float, muscleGroupId: Int) = highlight(alpha, muscleGroupId)

    fun showMuscleGroups(items: List<MuscleGroupItem>) {
        highlights.clear()
        items.forEach { highlights[it.muscleGroupId] = it.alpha.coerceIn(0f, 1f) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (highlights.isEmpty()) return
        val barHeight = height.toFloat() / highlights.size
        highlights.values.forEachIndexed { index, alpha ->
            paint.alpha = (alpha * 255).toInt()
            canvas.drawRect(0f, index * barHeight, width.toFloat(), (index + 1) * barHeight - 2f, paint)
        }
    }
}
