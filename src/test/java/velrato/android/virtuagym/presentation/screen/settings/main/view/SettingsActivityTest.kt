/*
 * Opens the settings screen for a freshly signed-up, logged-in user and checks which entries it
 * shows and where the account entry leads. The six member entries must be visible, while the
 * developer and admin entries stay gone. A click on the account entry must start the account
 * settings for a result, which the Robolectric shadow catches.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.start.AppStart

/** The settings screen lists its entries for a plain member and opens the account settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun listsItsItemsAndOpensAccountSettings() {
        val email = "settings${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val activity = AppStart.launch(SettingsActivity::class.java.name) as SettingsActivity
        val binding = activity.binding

        listOf(binding.accountSettings, binding.notificationSettings, binding.privacySettings, binding.helpSettings,
            binding.syncSettings, binding.logoutSettings).forEach { assertEquals(View.VISIBLE, it.visibility) }
        // Developer and admin entries stay hidden for a plain member account.
        assertEquals(View.GONE, binding.devSettings.visibility)
        assertEquals(View.GONE, binding.adminSettings.visibility)

        binding.accountSettings.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AccountSettingsActivity::class.java.name, started.intent.component?.className)
        // The test pins the request code used for the account settings launch at 18.
        assertEquals(18, started.requestCode)
    }
}
