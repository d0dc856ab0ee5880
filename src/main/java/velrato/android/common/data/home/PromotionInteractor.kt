package velrato.android.common.data.home

import javax.inject.Inject

/**
 * The promotions shown on the home screen. The habit week widget holds it; the widget itself
 * stores the dismissal of its promotion.
 */
class PromotionInteractor @Inject constructor()
