/*
 * Shows the coach's own profile header, made of a picture, a display name and a pro badge. First
 * setupViews injects the presenter and image loader. Then onCardShown inflates the layout and
 * registers this card as the presenter's view. After that, updateContent reads the user details
 * and pushes them back through that view into the bindings. So setupViews and onCardShown must
 * both run before updateContent, and the binding can only be used after onCardShown.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.BodyCompositionClickListener
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter
import velrato.virtuagym.client.android.databinding.WidgetCoachProfileCardBinding

import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class CoachUserProfileCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachUserProfilePresenter.View {

    @Inject
    public lateinit var presenter: CoachUserProfilePresenter

    @Inject
    public lateinit var imageLoader: ImageLoader

    private lateinit var binding: WidgetCoachProfileCardBinding

    override fun shouldDisplay(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    override fun updateContent() {
        // A null picture URL becomes an empty string, because setProfilePicture takes a non-null
        // String.
        this.presenter.view.setProfilePicture(this.presenter.userDetails.getProfilePictureUrl().orEmpty())
        this.presenter.view.setUserName(this.presenter.userDetails.getUserDisplayName())

        // The badge state is set on every update, so a user who loses pro status has the badge
        // hidden again.
        if (this.presenter.userDetails.isPro()) {
            this.presenter.view.showProBadge()
        } else {
            this.presenter.view.hideProBadge()
        }
    }

    override fun onCardShown() {
        this.binding = WidgetCoachProfileCardBinding.inflate(LayoutInflater.from(context))
        setContentView(this.binding.root)

        this.binding.userProfileImage.setOnClickListener(BodyCompositionClickListener(this, 12))
        this.presenter.view = this
    }

    override fun hideProBadge() {
        // The circle and the badge are hidden and shown as a pair.
        this.binding.proCircle.gone()
        this.binding.proBadge.gone()
    }

    override fun showProBadge() {
        this.binding.proCircle.visible()
        this.binding.proBadge.visible()
    }

    override fun setProfilePicture(userAvatar: String) {
        // Loads the 220x220 coach thumbnail, cropped to fill the image view, and falls back to the
        // gender-neutral drawable when loading fails.
        this.imageLoader.load(userAvatar, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .error(velrato.android.virtuagym.pro.gymnasium.R.drawable.ic_gender_neutral)
            .into(this.binding.userProfileImage)
    }

    override fun setUserName(userDisplayName: String) {
        this.binding.username.text = userDisplayName
    }
}
