/*
 * Exercises the edit profile screen against the test server. onScreen signs up and logs in, seeds
 * the first name, last name and username in the shared prefs, and launches the editor. Each name
 * is edited through its row's dialog. Nodes are searched on every shown window, so dialogs are
 * found as well as the screen, and clicks climb to the nearest clickable ancestor. The tests cover
 * a saved first name, the error shown for a blank last name, a gallery result with no image, and
 * home's title updating after names are saved.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.semanticsNode
import java.time.Duration

/** The edit profile screen saves a changed first name on the REST server stand-in and in the local details; a blank name is refused. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    private val stamp = System.nanoTime()
    private val email = "editor$stamp@example.com"

    @Test
    fun changedFirstNameIsSaved() = onScreen("Runner") { saveFirstName(it) }

    @Test
    fun aBlankLastNameShowsItsErrorAndSendsNothing() = onScreen("") {
        enterFirstName()
        click { it.text() == listOf("Save") }
        waitForNode { it.text() == listOf("Please enter your last name") }
        // The server's first name is still empty, which shows that no save was sent.
        assertEquals("", AppStart.server.user(email).optString("firstname"))
        assertFalse(it.isFinishing)
    }

    @Test
    fun aGalleryPickWithoutAnImageChangesNothing() = onScreen("Runner") {
        val editor = it as EditProfileActivity
        val before = editor.viewModel.currentState()
        // The photo sheet starts the gallery under request code 40.
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        editor.startActivityForResult(gallery, 40)
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent())
        // The view model's whole state is compared before and after, so any change from the empty
        // gallery result fails the test.
        assertEquals(before, editor.viewModel.currentState())
    }

    @Test
    fun homesTitleShowsTheUsernameUntilTheNamesAreSavedHere() {
        val user = NewUser()
        user.logIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java, user.opened).setup()
        assertEquals(user.email.substringBefore('@'), home.get().supportActionBar!!.title)

        // Home is paused while the editor is in front and resumed afterwards, so it can pick up
        // the saved names on return.
        home.pause()
        val editor = AppStart.launch(EditProfileActivity::class.java.name)
        enterName("First name", "Ada")
        enterName("Last name", "Runner")
        click { it.text() == listOf("Save") }
        val end = System.currentTimeMillis() + 10_000
        while (!editor.isFinishing && System.currentTimeMillis() < end) idle()
        home.resume()
        assertEquals("Ada Runner", home.get().supportActionBar!!.title)
    }

    /**
     * Seeds the local profile with first name Ann, the given last name and a username carrying the
     * stamp, then runs the test body on the launched editor.
     */
    private fun onScreen(lastName: String, test: (Activity) -> Unit) {
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putString("profile.firstname", "Ann")
        VelratoAppBase.prefs.putString("profile.lastname", lastName)
        VelratoAppBase.prefs.putString("profile.username", "annrunner$stamp")
        test(AppStart.launch(EditProfileActivity::class.java.name))
    }

    private fun enterFirstName() = enterName("First name", "Ada")

    /**
     * Taps the row whose text starts with the label, waits for its dialog's text field, sets the
     * name, and confirms with the OK button.
     */
    private fun enterName(label: String, name: String) {
        click { it.text().any { text -> text.startsWith(label) } }
        val field = waitForNode { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(name))
        idle()
        click { it.text() == listOf("OK") }
    }

    private fun saveFirstName(activity: Activity) {
        enterFirstName()
        click { it.text() == listOf("Save") }

        // The same deadline covers both the wait for the server and the wait for the screen to
        // finish.
        val end = System.currentTimeMillis() + 10_000
        while (AppStart.server.user(email).optString("firstname") != "Ada" && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("Ada", AppStart.server.user(email).optString("firstname"))
        // The last name comes from the seeded prefs. The server receiving "Runner" shows the save
        // sends it along with the changed first name.
        assertEquals("Runner", AppStart.server.user(email).optString("lastname"))
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("Ada", VelratoAppBase.prefs.getString("profile.firstname"))
        // The username was not edited, so it must stay the seeded value after the save.
        assertEquals("annrunner$stamp", VelratoAppBase.prefs.getString("profile.username"))
        assertTrue(activity.isFinishing)
    }

    private fun SemanticsNode.text(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Moves the clock a frame at a time until a node passes [test] (at most 10 s). */
    private fun waitForNode(test: (SemanticsNode) -> Boolean): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each round checks first and then advances one frame, with no sleep, until the
            // deadline.
            node(test)?.let { return it }
            idle()
        }
        return node(test) ?: error("nothing shown that matches")
    }

    private fun click(test: (SemanticsNode) -> Boolean) {
        val shown = waitForNode(test)
        // Starts at the matched node and climbs parents to the first one with a click action.
        // first throws if no node in the chain has one.
        generateSequence(shown) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The first node on any window shown (the screen and its dialogs) that passes [test]. */
    private fun node(test: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Reads the private list of root views held by WindowManagerGlobal through reflection.
        // That list includes dialog windows, which the activity's own decor view does not reach.
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = (field.get(WindowManagerGlobal.getInstance()) as List<View>).toList().reversed()
        return roots.firstNotNullOfOrNull { semanticsNode(it, test = test) }
    }
}
