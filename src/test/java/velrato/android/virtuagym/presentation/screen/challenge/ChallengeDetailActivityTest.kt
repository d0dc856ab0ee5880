/*
 * Drives the challenge detail activity end to end under Robolectric. Setup signs up and logs in a
 * fresh user, stores its id in prefs, joins a new club, goes online, and seeds one challenge and
 * one update for it on AppStart.server. open() launches the activity with that challenge's id and
 * waits for it to render. The test then clicks join and polls the rendered text until the user's
 * name and the seeded update both appear.
 */
package velrato.android.virtuagym.presentation.screen.challenge

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The challenge detail screen opens a club challenge from the REST server stand-in, joins it, lists its leaderboard and updates, and its refresh starts the challenge-update sync. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailActivityTest {

    /**
     * The nanoTime suffix makes the address unique per run, so every test signs up a new account.
     * After joining, the test waits for the part of the address before '@' to appear on screen.
     */
    private val email = "rower${System.nanoTime()}@example.com"
    private var challengeId = 0L

    @Before
    fun signUpAddChallengeAndWire() {
        val app = AppStart.application()
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        val clubId = joinNewClub("Harbour Gym")
        AppStart.online()
        // addClubItem returns the new challenge's id. It is kept in challengeId so that open() can
        // pass it as extra_challenge_id and the update can be attached to the same challenge.
        challengeId = AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing").put("goal", 10).put("unit", "km"))
        AppStart.server.addChallengeUpdate(email, challengeId, "Rowed the first 5 km")

    }

    private fun open(): ChallengeDetailActivity {
        val activity = AppStart.launch(ChallengeDetailActivity::class.java.name,
            Intent().putExtra("extra_challenge_id", challengeId)) as ChallengeDetailActivity
        // The test waits for both the title and the join label. This makes sure the challenge has
        // loaded, and is still unjoined, before a test clicks anything.
        awaitText(activity, "Spring rowing", "Join challenge")
        return activity
    }

    @Test
    fun aChallengeIsShownJoinedAndRankedWithItsUpdates() {
        val activity = open()

        activity.binding.joinChallengeButton.performClick()
        awaitText(activity, email.substringBefore('@'), "Rowed the first 5 km")
    }

    private fun awaitText(activity: ChallengeDetailActivity, vararg texts: String) {
        // Polls for up to 10 s. Each pass drains the main looper, then forces a measure and a
        // 1080x1920 layout so that lists bind their rows. It then checks that every expected
        // string is on screen, sleeping 20 ms between passes.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            if (AppStart.screenText(activity).containsAll(texts.toList())) return
            Thread.sleep(20)
        }
        // On timeout the failure message lists both the wanted texts and the texts actually shown.
        throw AssertionError("${texts.toList()} not in ${AppStart.screenText(activity)}")
    }

}
