package velrato.android.features.progress.injection

import android.view.View

/**
 * Hands out the progress feature's graphs; the progress card asks for the graph of its view.
 */
object InjectorProgress {

    @JvmStatic
    fun viewComponent(view: View): ProgressViewGraph = ProgressViewGraph(view)
}
