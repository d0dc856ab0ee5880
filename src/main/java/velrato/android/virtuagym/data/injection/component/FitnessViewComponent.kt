package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator

/**
 * View graph of the app: fills the members of the custom views, cards and view holders that ask
 * the injector for a component with their own view.
 */
interface FitnessViewComponent {
    fun injectBrandAwareStepsProgressIndicator(brandAwareStepsProgressIndicator: BrandAwareStepsProgressIndicator)
}
