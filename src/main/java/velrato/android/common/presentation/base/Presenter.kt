package velrato.android.common.presentation.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The base of the presenters of widgets and dialogs; each presenter keeps its own view and
 * subscriptions.
 */
abstract class Presenter {

    /** The presenter's coroutines; they run on the main thread, where the views they update live. */
    val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The same scope, under the name the card presenters use. */
    open val scope: CoroutineScope get() = presenterScope

    /** The same scope, under the name the screen presenters use. */
    val coroutineScope: CoroutineScope get() = scope
}
