package velrato.android.common.data.home

import javax.inject.Inject

/**
 * Handed to the screens that show the app's promotions (the home screen and the promotion sheets);
 * the sheets record themselves which promotion was shown.
 */
class PromotionInteractor @Inject constructor()
