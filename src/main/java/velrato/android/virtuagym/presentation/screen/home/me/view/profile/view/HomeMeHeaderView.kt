/*
 * A card that shows the user's name, profile image, pro badge and an optional "my profile" link,
 * and swaps in a newly picked profile image. onCardShown inflates the binding, sets the click
 * handlers and registers the card as presenter.view. updateContent goes through presenter.view and
 * binding, both lateinit and set in onCardShown, so it must run afterwards. The image-pick bus
 * subscription lives in presenter.subscriptions. It is dropped when the view detaches and restored
 * on attach if one was active.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.profile.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import velrato.android.common.data.RxBus
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.invisible
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.presenter.HomeMeHeaderPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetMeProfileHeaderBinding
import javax.inject.Inject

class HomeMeHeaderView : BaseCardView, HomeMeHeaderPresenter.View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject lateinit var presenter: HomeMeHeaderPresenter
    @Inject lateinit var imageLoader: ImageLoader

    lateinit var binding: WidgetMeProfileHeaderBinding

    /**
     * Removes the current bus subscription from the presenter's set; null when none is active.
     */
    private var imagePickedUnsubscribe: (() -> Unit)? = null
    /**
     * Remembers across a detach that a subscription existed, so onAttachedToWindow can restore it.
     */
    private var resubscribeOnAttach = false

    override fun shouldDisplay(): Boolean = true

    override fun setupViews() {
        Injector.getViewComponent(this).injectHomeMeHeaderView(this)
    }

    override fun updateContent() {
        if (presenter.clubFeatures.isNonFitnessPrimaryClub) {
            presenter.view.hideMyProfile()
        } else {
            presenter.view.showMyProfile()
        }
        presenter.view.setName(presenter.userDetails.getUserDisplayName())
        // A null URL is passed as an empty string because loadProfileImage takes a non-null
        // String.
        presenter.view.loadProfileImage(presenter.userDetails.getProfilePictureUrl() ?: "")

        if (presenter.userDetails.isPro()) {
            presenter.view.showProBadge()
        } else {
            presenter.view.hideProBadge()
        }

        // Each call replaces the previous bus subscription, so only one listener sets the picked image.
        subscribeToImagePicks()
    }

    private fun subscribeToImagePicks() {
        // The old subscription is dropped first so that two subscriptions never both call
        // setImage.
        imagePickedUnsubscribe?.invoke()
        val subscription = RxBus.subscribe(ProfilePickerBus.sNewProfileImagePickedObservable, presenter.view::setImage)
        presenter.subscriptions.add(subscription)
        // In RxJava 1, CompositeSubscription.remove also unsubscribes the removed subscription.
        imagePickedUnsubscribe = { presenter.subscriptions.remove(subscription) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resubscribeOnAttach) subscribeToImagePicks()
    }

    override fun onDetachedFromWindow() {
        // The flag is read before the handle is cleared; swapping these steps would make it always
        // false.
        resubscribeOnAttach = imagePickedUnsubscribe != null
        imagePickedUnsubscribe?.invoke()
        imagePickedUnsubscribe = null
        super.onDetachedFromWindow()
    }

    override fun onCardShown() {
        // The binding is inflated without a parent and then handed to setContentView.
        binding = WidgetMeProfileHeaderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.userProfileImage.setOnClickListener {
            presenter.navigator.openUserProfile(presenter.navigator.getUserDetails().getUserId())
        }
        // This click handler holds only until updateContent runs, after which showMyProfile sets
        // it again or hideMyProfile disables it, depending on the club's features.
        setCardClickListener {
            presenter.navigator.openUserProfile(presenter.navigator.getUserDetails().getUserId())
        }
        presenter.view = this
    }

    override fun showMyProfile() {
        this.setCardClickListener {
            presenter.navigator.openUserProfile(presenter.navigator.getUserDetails().getUserId())
        }
        binding.myProfile.visible()
    }

    override fun hideMyProfile() {
        disableCardClick()
        binding.myProfile.gone()
    }

    override fun loadProfileImage(url: String) {
        val builder = imageLoader.load(url, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
        builder.centerCrop()
        builder.placeholder(R.drawable.ic_gender_neutral)
        builder.into(binding.userProfileImage)
    }

    override fun hideProBadge() {
        // invisible rather than gone keeps the badge's layout space, so the image does not shift.
        binding.proBadge.invisible()
        binding.proCircle.invisible()
    }

    override fun showProBadge() {
        binding.proBadge.visible()
        binding.proCircle.visible()
    }

    override fun setImage(bitmap: Bitmap) {
        binding.userProfileImage.setImageBitmap(bitmap)
    }

    override fun setName(name: String) {
        binding.username.text = name
    }
}
