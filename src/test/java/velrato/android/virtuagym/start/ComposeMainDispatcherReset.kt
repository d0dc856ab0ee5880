package velrato.android.virtuagym.start

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric empties the main looper between tests, but Compose's main dispatcher lives on with
 * the flags that say its dispatch is already posted there: work that arrived at the very end of one
 * test (a state written by a background thread) would leave every later Compose test waiting for a
 * dispatch that never comes. Each test starts with those flags cleared and the queued work run,
 * and `AppStart.application()` does it once more after Robolectric's own looper reset.
 * FileProvider's roots, which it keeps for the whole JVM, are dropped too: each test has its own data folder.
 */
class ComposeMainDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val fileProviderRoots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
        synchronized(fileProviderRoots) { fileProviderRoots.clear() }
        val type = AndroidUiDispatcher::class.java
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        if (!(field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        // What was queued runs now, as the lost dispatch would have run it: Compose's one snapshot-apply
        // loop of the whole JVM may wait among it, and a Compose test rule dispatches nothing here itself.
        runCatching { type.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher) }
        // The choreographer lives on too, with the last frame time of a test whose clock ran further: it would
        // skip every frame (no layout pass) until the new test's clock got there.
        fun choreographer(name: String) = Choreographer::class.java.getDeclaredField(name).apply { isAccessible = true }
        choreographer("mLastFrameTimeNanos").setLong(dispatcher.choreographer, 0)
        choreographer("mFrameScheduled").setBoolean(dispatcher.choreographer, false)
    }
}
