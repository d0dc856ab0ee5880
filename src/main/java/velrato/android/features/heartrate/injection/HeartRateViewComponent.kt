package velrato.android.features.heartrate.injection

import dagger.Component
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.fitzone.promotion.FitzonePromotionView

/**
 * View graph of the heart-rate widgets: the club sharing button and the Fitzone promotion.
 */
@Component
interface HeartRateViewComponent {

    fun inject(view: ClubSharingButton)
    fun inject(view: FitzonePromotionView)
}
