/*
 * Injects the primary color and gives it to the Compose PrivacyPolicyScreen, together with the
 * privacy statement's URL and title from string resources. That screen is the activity's whole
 * content.
 */
package velrato.android.virtuagym.presentation.screen.privacypolicy

import android.os.Bundle
import androidx.activity.compose.setContent
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.compose.screen.privacypolicy.PrivacyPolicyScreen
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Shows the app's privacy statement, opened from the access screen's agreement text. */
class PrivacyPolicyActivity : BaseActivity() {

    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before setContent because the composable reads the lateinit
        // primaryColor.
        Injector.get(this).injectPrivacyPolicyActivity(this)
        setContent {
            PrivacyPolicyScreen(getString(R.string.privacy_statement_url), getString(R.string.privacy_statement_title), primaryColor)
        }
    }
}
