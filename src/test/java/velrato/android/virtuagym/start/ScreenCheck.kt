package velrato.android.virtuagym.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A look at a screen as a phone of 360 by 740 dp shows it (tests that use it run with native
 * graphics at those qualifiers): the controls that can't be used, a touch at a view's centre, and,
 * with -Dscreens.dir=DIR, a picture of each screen and each view's size and place in DIR.
 */
object ScreenCheck {

    /** The visible controls (but groups) and texts of the window that are 0 px or lie off the screen where no parent scrolls them in. */
    fun faults(activity: Activity): List<String> {
        val root = activity.window.decorView
        val screen = Rect(0, 0, root.width, root.height)
        return mutableListOf<String>().also { collect(root, screen, false, false, it) }
    }

    private fun collect(view: View, screen: Rect, scrollsX: Boolean, scrollsY: Boolean, faults: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view.isClickable || view is EditText || (view is TextView && !view.text.isNullOrBlank()) || (view is ImageView && view.drawable != null)) {
            val place = IntArray(2).also { view.getLocationInWindow(it) }
            val rect = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
            when {
                // A group that shows nothing has no size either; its controls are checked themselves.
                (view.width == 0 || view.height == 0) && view !is ViewGroup -> faults.add("${name(view)} is ${view.width}x${view.height} px")
                (!scrollsX && (rect.right <= screen.left || rect.left >= screen.right)) ||
                    (!scrollsY && (rect.bottom <= screen.top || rect.top >= screen.bottom)) -> faults.add("${name(view)} lies off the screen at $rect")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            collect(view.getChildAt(i), screen, scrollsX || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1),
                scrollsY || view.canScrollVertically(1) || view.canScrollVertically(-1), faults)
        }
    }

    /** Touches the screen at the view's centre as a finger does; fails when the touch doesn't reach the view. */
    fun tap(view: View) {
        check(view.isShown) { "${name(view)} is not shown" }
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val x = place[0] + view.width / 2f
        val y = place[1] + view.height / 2f
        val window = view.rootView
        val hit = hitView(window, x, y)
        check(hit != null && (hit === view || isAncestor(view, hit) || isAncestor(hit, view))) { "a touch at ${name(view)} reaches ${hit?.let(::name)}" }
        val now = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view that takes a touch at that point of the window as Android hands it on: the last drawn first, down to a view that handles touches. */
    private fun hitView(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE) return null
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < place[0] || x >= place[0] + view.width || y < place[1] || y >= place[1] + view.height) return null
        if (view is ViewGroup) {
            val order = (0 until view.childCount).sortedWith(compareBy({ -view.getChildAt(it).z }, { -it }))
            for (i in order) hitView(view.getChildAt(i), x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable || it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
    }

    private fun isAncestor(ancestor: View, view: View): Boolean {
        var parent = view.parent
        while (parent is View) { if (parent === ancestor) return true; parent = parent.parent }
        return false
    }

    fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: ((view as? TextView)?.text?.toString()?.let { "\"$it\"" } ?: view.javaClass.simpleName)

    /** With -Dscreens.dir, writes the window's picture as NAME.png and each view's size and place as NAME.txt. */
    fun record(activity: Activity, name: String) {
        val dir = System.getProperty("screens.dir")?.let(::File) ?: return
        dir.mkdirs()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(buildString { describe(root, 0, this) })
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val state = when (view.visibility) { View.GONE -> " GONE"; View.INVISIBLE -> " INVISIBLE"; else -> "" }
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(' ').append(name(view).takeIf { view.id != View.NO_ID } ?: "")
            .append(" [${place[0]},${place[1]} ${view.width}x${view.height}]").append(state).append(text).append('\n')
        if (view is ViewGroup && view.visibility != View.GONE) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }
}
