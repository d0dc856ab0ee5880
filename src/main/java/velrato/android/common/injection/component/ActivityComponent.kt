package velrato.android.common.injection.component

import dagger.Component
import velrato.android.common.injection.module.AccessModule
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity

/**
 * Activity graph of the common screens (admin, dev and grant-access settings, pro features and pricing, web page).
 * Built on the application component with the activity and access modules.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [AccessModule::class, ActivityModule::class])
interface ActivityComponent {

    fun injectAdminSettingsActivity(adminSettingsActivity: AdminSettingsActivity)
    fun injectDevSettingsActivity(devSettingsActivity: DevSettingsActivity)
    fun injectGrantAccessSettingsActivity(grantAccessSettingsActivity: GrantAccessSettingsActivity)
    fun injectProFeaturesActivity(proFeaturesActivity: ProFeaturesActivity)
    fun injectProPricingActivity(proPricingActivity: ProPricingActivity)
    fun injectWebPageActivity(webPageActivity: WebPageActivity)
}
