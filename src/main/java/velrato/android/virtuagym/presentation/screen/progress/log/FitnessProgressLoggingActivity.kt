/*
 * Adds NEOHealth Onyx scale support to the progress logging screen. Injected device models and
 * user details decide, each time the body metric type changes, whether the banner view is
 * revealed. A banner click opens a URL from string resources through the device navigator.
 */
package velrato.android.virtuagym.presentation.screen.progress.log

import android.text.TextUtils
import android.view.View

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.visible
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

class FitnessProgressLoggingActivity : ProgressLoggingActivity() {

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    @Inject
    lateinit var navigatorNeoHealth: NavigatorExternalDevices

    @Inject
    lateinit var userDetails: UserDetails

    override fun injectDependencies() {
        Injector.get(this).injectFitnessProgressLoggingActivity(this)
    }

    override fun onNeoHealthBannerClick() {
        navigatorNeoHealth.openUrl(getString(R.string.neo_health_onyx_banner_url))
    }

    override fun onBodyMetricTypeChanged(bodyMetricType: String) {
        val neoHealthEnabled = neoHealthOnyx.isEnabled() || neoHealthOnyxSe.isEnabled()
        // Supported types are taken from the Onyx model alone, whichever of the two models is
        // enabled.
        val neoHealthSupportsMeasurement = neoHealthOnyx.supportedBodyMetricTypes().contains(bodyMetricType)
        val neoHealthPaired = neoHealthOnyx.isPaired() || neoHealthOnyxSe.isPaired()
        // True when the user is not restricted and at least one holds: not freemium, the freemium
        // coaching club feature, or a non-empty affiliate shop link preference; e.g. a freemium
        // user without coaching and with an empty stored link gets false, so the banner stays
        // hidden.
        val hasValidLicense = !userDetails.isRestrictedUser() &&
            (!UserDetails.isFreemiumUser() || ClubFeatures.isFreemiumCoaching() ||
                !TextUtils.isEmpty(VelratoAppBase.getPrefs().getString("primary_club.neo_health_affiliate_club_shop_link", "")))

        // Only show the banner when we are logging a measurement that NEOHealth can measure
        // AND no NEOHealth Scales are paired
        // AND enterprise customer OR affiliate link available for non-enterprise customers
        if (!neoHealthEnabled || !neoHealthSupportsMeasurement || neoHealthPaired || !hasValidLicense) {
            return
        }

        // The safe call does nothing when the layout has no view with this id.
        findViewById<View>(R.id.neo_health_banner)?.visible()
    }

    companion object
}
