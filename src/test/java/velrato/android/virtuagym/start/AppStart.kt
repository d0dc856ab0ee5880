package velrato.android.virtuagym.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.start.server.ApiServerStandIn

/**
 * The program's start under Robolectric (the Android host), shared by README's start command
 * and the tests: the Application named in the manifest, then the launcher activity or one named.
 * The app's API base URL (the "dev.domain_api" setting) points at the REST server stand-in.
 */
object AppStart {

    /** The REST server stand-in, started on a free loopback port when first asked for. */
    val server: ApiServerStandIn by lazy { ApiServerStandIn().start() }

    /** The running Application: Robolectric creates the one that the manifest names. */
    fun application(): Virtuagym {
        val app = RuntimeEnvironment.getApplication() as Virtuagym
        VelratoAppBase.prefs.setString("dev.domain_api", server.url)
        return app
    }

    /** The activity class the manifest marks as launcher, or null when it has none. */
    fun launcherActivity(): String? {
        val app = application()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
    }

    /** Starts the activity of that class name (the launcher when null) and brings it to resumed. */
    fun launch(className: String? = null, intent: Intent? = null): Activity {
        val name = className ?: launcherActivity() ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val start = (intent ?: Intent()).setClassName(application(), name)
        return Robolectric.buildActivity(type, start).setup().get()
    }

    /** The texts a person would read on the activity's screen, in view order. */
    fun screenText(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        activity.title?.takeIf { it.isNotBlank() }?.let { texts.add(it.toString()) }
        collect(activity.window.decorView, texts)
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            is TextView -> view.text?.takeIf { it.isNotBlank() }?.let { texts.add(it.toString()) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.children.forEach { collect(it, texts) }
    }
}
