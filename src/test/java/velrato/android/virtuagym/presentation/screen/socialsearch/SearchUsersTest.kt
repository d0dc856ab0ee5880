/*
 * Signs up three users who share one nanoTime stamp, logs in as the searcher and goes online. It
 * then searches for the wanted user's name on the Compose search screen. The field and the IME
 * action are reached through semantics nodes found by the semanticsNode helper. The test polls for
 * up to 10 seconds for a list row reading the query and checks that the other user's name is not
 * on screen.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.semanticsNode

/** Searching users by name on the REST server stand-in lists the ones whose name matches. */
@RunWith(RobolectricTestRunner::class)
class SearchUsersTest {

    /**
     * One stamp for all three addresses ties them to this run, so the query can match only this
     * run's user.
     */
    private val stamp = System.nanoTime()
    private val searcher = "searcher$stamp@example.com"
    private val wanted = "marathonann$stamp@example.com"
    private val other = "cyclistbob$stamp@example.com"

    @Before
    fun signUpUsers() {
        AppStart.application()
        // All three users are signed up before the searcher logs in, so each exists when the
        // search runs.
        listOf(searcher, wanted, other).forEach {
            AppStart.signUp(it)
        }
        AppStart.logIn(searcher)

        AppStart.online()

        val retrofitFactory = AppStart.retrofitFactory()
    }

    @Test
    fun searchingANameListsTheUserWithThatName() {
        val activity = AppStart.launch(SearchUsersActivity::class.java.name)
        // The search field is the node that accepts SetText.
        val field = semanticsNode(activity.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null }!!
        val query = "marathonann$stamp"
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        shadowOf(Looper.getMainLooper()).idle()
        // Firing the IME action submits the query typed above.
        semanticsNode(activity.window.decorView) { it.config.getOrNull(SemanticsActions.OnImeAction) != null }!!
            .config[SemanticsActions.OnImeAction].action!!()

        // A row of the list, not the search field, that reads the name.
        val row = { semanticsNode(activity.window.decorView) { n ->
            n.config.getOrNull(SemanticsActions.SetText) == null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == query }
        } }
        val end = System.currentTimeMillis() + 10_000
        // Polls until a row appears or 10 s pass; each idle lets results posted to the main looper
        // reach the screen.
        while (row() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = AppStart.screenText(activity)
        assertTrue(shown.toString(), row() != null)
        // The other user, whose name does not match, must not be listed.
        assertFalse(shown.toString(), shown.any { it.startsWith("cyclistbob") })
    }
}
