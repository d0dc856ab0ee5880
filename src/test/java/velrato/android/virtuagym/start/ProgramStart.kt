/*
 * Starts the Application and prints the class, the package and AppStart.server's address. Then it
 * launches the activity named by the start.activity property, or else the manifest's launcher. It
 * prints that activity's screen text in view order. It returns after a message when there is no
 * launcher or the class is not on the classpath.
 */
package velrato.android.virtuagym.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README's start command: `mvn -B -q test -Dtest=ProgramStart [-Dstart.activity=CLASS]`.
 * Starts the program and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {
    @Test
    fun start() {
        val app = AppStart.application()
        println("started ${app.javaClass.name} (${app.packageName}), API stand-in at ${AppStart.server.url}")
        // A blank property counts as unset, so the launcher is used.
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: AppStart.launcherActivity()
        if (name == null) {
            println("the manifest names no launcher activity yet")
            return
        }
        // The class is looked up first, so a missing class prints a line instead of failing the
        // run.
        if (runCatching { Class.forName(name) }.isFailure) {
            println("the launcher $name is not in the build yet (it waits in src/pending/java)")
            return
        }
        val activity = AppStart.launch(name)
        println("screen of ${activity.javaClass.name}:")
        AppStart.screenText(activity).forEach { println("  $it") }
    }
}
