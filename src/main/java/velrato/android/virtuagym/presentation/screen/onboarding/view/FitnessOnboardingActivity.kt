/*
 * Supplies the inherited OnboardingActivity with its injection and an ordered list of intake
 * pages. The list is built each time getFragmentClasses runs, from the club's feature setting and
 * the current Health Connect state.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.view

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view.HealthConnectIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.virtuagym.presentation.screen.onboarding.level.view.LevelIntakeFragment
import javax.inject.Inject

/**
 * The intake of a new fitness user: gender and height (when the club asks for personal info), the
 * training level, and the Health Connect link while it isn't made.
 */
class FitnessOnboardingActivity : OnboardingActivity() {

    @Inject
    lateinit var healthConnect: HealthConnect

    /**
     * healthConnect is read in getFragmentClasses, so this injection has to have run before that.
     */
    override fun injectDependencies() {
        Injector.get(this).inject(this)
    }

    /**
     * Example: with personal info enabled and no Health Connect link, the pages are gender,
     * height, level and Health Connect (four pages). With the feature off and a link made, the
     * level page is the only one. The list is never empty.
     */
    override fun getFragmentClasses(): List<Class<out BreadCrumbFragment>> {
        val pages = mutableListOf<Class<out BreadCrumbFragment>>()
        // Gender and height are added together or not at all, so their order stays fixed.
        if (ClubFeatures.isFeatureEnabled(ClubFeatureOption.APP_INTAKE_PERSONAL_INFO, true)) {
            pages.add(GenderIntakeFragment::class.java)
            pages.add(HeightIntakeFragment::class.java)
        }
        pages.add(LevelIntakeFragment::class.java)
        // The link is checked only when the list is built. A link made afterwards removes this
        // page only at the next build.
        if (!healthConnect.isConnected()) {
            pages.add(HealthConnectIntakeFragment::class.java)
        }
        return pages
    }
}
