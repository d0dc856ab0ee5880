/*
 * Shows the signed-in user's display name and profile picture inside a promotion widget inflated
 * into this FrameLayout. All setup runs once in init, in a fixed order: dependency injection, then
 * the name text, then an image load into the picture view.
 */
package velrato.android.features.heartrate.presentation.widget.fitzone.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.heartrate.databinding.WidgetFitzonePromotionBinding
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class FitzonePromotionView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Inflated and attached to this view on first access, which happens in init; no locking is
     * used because the shown code reads it only during construction.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetFitzonePromotionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Injection must come first, because imageLoader and userDetails are lateinit and would throw
     * if read before it.
     */
    init {
        (CommonInjector.getComponentProvider().component(
            HeartRateViewComponent::class,
            this
        ) as HeartRateViewComponent).inject(this)

        binding.userName.text = UserDetails.getDisplayName()

        // The picture is requested at NOTIFICATION_THUMB_140_140 quality, center-cropped, and
        // replaced by the gender-neutral drawable if loading fails.
        val builder = imageLoader.load(userDetails.getProfilePictureUrl(), ImageQualityPath.NOTIFICATION_THUMB_140_140)
        builder.centerCrop()
        builder.error(R.drawable.ic_gender_neutral)
        builder.into(binding.userPicture)
    }
}
