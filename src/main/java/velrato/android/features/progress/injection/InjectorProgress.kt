package velrato.android.features.progress.injection

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Hands out the progress feature's graphs; the progress card asks for the graph of its view.
 */
object InjectorProgress {

    @JvmStatic
    fun viewComponent(view: View): ProgressViewGraph = ProgressViewGraph(view)

    /** The graph of the progress screens, for [activity]. */
    @JvmStatic
    fun getProgressComponentFor(activity: AppCompatActivity): ProgressActivityGraph = ProgressActivityGraph(activity)

    @JvmStatic
    fun get(activity: AppCompatActivity): ProgressActivityGraph = getProgressComponentFor(activity)
}
