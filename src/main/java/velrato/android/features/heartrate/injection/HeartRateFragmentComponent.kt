package velrato.android.features.heartrate.injection

import dagger.Component
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionBottomSheetFragment

/**
 * Fragment graph of the Fitzone promotion bottom sheet.
 */
@Component
interface HeartRateFragmentComponent {

    fun inject(fragment: FitzonePromotionBottomSheetFragment)
}
