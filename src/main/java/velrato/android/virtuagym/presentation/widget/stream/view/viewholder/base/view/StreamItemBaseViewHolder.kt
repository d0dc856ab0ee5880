/*
 * Binds the shared header, text and social bar of a stream card and acts as the view that
 * StreamItemBasePresenter calls back into. Dependencies are injected in init, and bind must run
 * first because streamItem is lateinit. bind fills the views from the item's socialUpdate, wires
 * listeners that call the presenter or its navigator, then hands itself and the item to
 * presenter.bind. Like callbacks swap in the presenter's item, animate the like marker and refresh
 * the count and likers text. Subclasses add content through setContentLayout and may override text
 * and avatar binding.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.clickWithDebounce
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding

import javax.inject.Inject

open class StreamItemBaseViewHolder(private val binding: ViewHolderStreamItemBaseBinding) : RecyclerView.ViewHolder(binding.getRoot()), StreamItemBasePresenter.View {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: StreamItemBasePresenter
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var reportPresenter: ReportPresenter
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    /**
     * Item on screen. It is set by bind and by each callback that passes an item, and read by the
     * like and text helpers, so calling those before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var streamItem: StreamItem

    /**
     * Lets subclasses reach the base layout while the constructor binding stays private.
     */
    protected val baseBinding: ViewHolderStreamItemBaseBinding
        get() = binding

    init {
        Injector.viewComponent(this.itemView).inject(this)
    }

    /**
     * Hides the shadow only on the last row: with 5 items, position 4 hides it and 0 to 3 show it.
     * adapterPosition is NO_POSITION (-1) when the holder is unbound, which matches only when
     * adapterSize is 0.
     */
    fun updateBottomShadow(adapterSize: Int) {
        val position = adapterPosition
        if (position == adapterSize - 1) {
            binding.bottomShadow.hide()
        } else {
            binding.bottomShadow.show()
        }
    }

    /**
     * Uses zero duration so the marker jumps to its final scale, for binding and refreshes rather
     * than taps, then shows nrLikes.
     */
    fun updateLikeState() {
        if (streamItem.socialUpdate.userLiked) {
            animateLike(0L)
        } else {
            animateUnlike(0L)
        }
        updateLikeCount()
    }

    /**
     * The typeface is reset to NORMAL first, since a recycled view may still carry a style from an
     * earlier item; an empty message hides the view.
     */
    protected open fun bindMainText() {
        val mainText = streamItem.socialUpdate.message

        binding.streamMainText.typeface = Typeface.create(binding.streamMainText.typeface, Typeface.NORMAL)

        if (mainText.isNotEmpty()) {
            binding.streamMainText.show()
            binding.streamMainText.text = mainText
        } else {
            binding.streamMainText.hide()
        }
    }

    private fun updateLikeCount() {
        val likeCount = streamItem.socialUpdate.nrLikes
        binding.numberOfLikes.text = likeCount.toString()
    }

    protected open fun loadUserAvatar() {
        val imageToLoad = imageLoader
                .load(streamItem.socialUpdate.userAvatar, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
        imageToLoad.centerCrop()
        imageToLoad.into(binding.userProfileImage)
    }

    /**
     * Shrinks the stateLiked marker to scale 0; the accelerate interpolator makes the collapse
     * speed up toward the end.
     */
    private fun animateUnlike(animationSpeed: Long) {
        binding.stateLiked.clearAnimation()
        binding.stateLiked.animate()
                .setInterpolator(AccelerateInterpolator(1.2f))
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(animationSpeed)
    }

    /**
     * Grows the marker to scale 1; the overshoot interpolator with tension 4 makes it pass 1 and
     * spring back. With zero duration it simply jumps to 1.
     */
    private fun animateLike(animationSpeed: Long) {
        binding.stateLiked.clearAnimation()
        binding.stateLiked.animate()
                .setInterpolator(OvershootInterpolator(4f))
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(animationSpeed)
    }

    /**
     * A sent email gives a confirmation dialog; otherwise a generic retry error is shown.
     */
    override fun showVerificationEmailSent(isEmailSent: Boolean) {
        val text = if (isEmailSent) R.string.email_sent_confirmation else R.string.error_something_wrong_try_again
        dialogFactory.createMessageDialog(text).show()
    }

    /**
     * Optimistic unlike: the item passed in already holds the new state, so the marker shrinks
     * over 160 ms and the new count shows at once, then the presenter is asked to refresh the
     * likers button.
     */
    override fun showUnlikeOptimistic(item: StreamItem) {
        streamItem = item
        animateUnlike(160)
        updateLikeCount()
        presenter.updateLikersButton()
    }

    /**
     * Confirmed unlike redraws the like state without animation from the given item.
     */
    override fun showItemUnliked(item: StreamItem) {
        streamItem = item
        updateLikeState()
        presenter.updateLikersButton()
    }

    override fun showPostedTime(naturalDateString: String) {
        binding.postedTime.text = naturalDateString
    }

    override fun showLikers(likersString: String) {
        binding.likersButton.text = likersString
    }

    override fun showLikersButton() {
        binding.likersButton.show()
    }

    /**
     * Optimistic like, the mirror of showUnlikeOptimistic: 160 ms grow, new count, likers refresh.
     */
    override fun showLikeOptimistic(item: StreamItem) {
        streamItem = item
        animateLike(160L)
        updateLikeCount()
        presenter.updateLikersButton()
    }

    /**
     * Replaces the item and redraws only like state and likers text; text, avatar and listeners
     * from bind stay as they were.
     */
    override fun updateItem(item: StreamItem) {
        streamItem = item
        this.updateLikeState()
        presenter.updateLikersButton()
    }

    override fun clearLikers() {
        binding.likersButton.text = ""
    }

    /** The image or video of the post opens the post itself. */
    protected fun connectionButtonClicked() {
        presenter.onItemClicked()
    }

    override fun hideLikersButton() {
        binding.likersButton.hide()
    }

    /**
     * Hides every like, comment, likers and menu control at once.
     */
    override fun hideSocialActions() {
        binding.likeTouchArea.hide()
        binding.likeIcon.hide()
        binding.stateLiked.hide()
        binding.numberOfLikes.hide()
        binding.commentTouchArea.hide()
        binding.commentIcon.hide()
        binding.numberOfComments.hide()
        binding.likersButton.hide()
        binding.menuIcon.hide()
    }

    override fun showCoachClientNotFound() {
        Snackbar.make(itemView, R.string.not_coaching_client_anymore, Snackbar.LENGTH_SHORT).show()
    }

    override fun showLikeError() {
        Toast.makeText(itemView.context, R.string.social_error_cant_like, Toast.LENGTH_SHORT).show()
    }

    override fun showUnlikeError() {
        Toast.makeText(itemView.context, R.string.social_error_cant_unlike, Toast.LENGTH_SHORT).show()
    }

    /**
     * The prompt's confirm button runs the given action; its labels offer sending a verification
     * email.
     */
    override fun showErrorWithAction(text: String, action: Function0<Unit>) {
        dialogFactory.createPromptDialog(text, R.string.send_verification_email, R.string.warning).apply {
            confirmListener = action
        }.show()
    }

    /**
     * removeAllViews first keeps a recycled holder to one content child.
     */
    protected fun setContentLayout(contentLayout: View) {
        binding.content.removeAllViews()
        binding.content.addView(contentLayout)
    }

    /**
     * streamItem is set before the helpers below read it.
     */
    open fun bind(item: StreamItem) {
        streamItem = item
        loadUserAvatar()

        // An empty display name shows as a dash.
        var username = streamItem.socialUpdate.userDisplayname
        if (username.isEmpty()) {
            username = "-"
        }
        binding.username.text = username

        if (streamItem.socialUpdate.isPostedByEmployee) {
            // The staff badge is tinted with the accent color at alpha 50 of 255; the drawable's
            // color is read back after setAlpha, so the tint carries that reduced alpha.
            val drawable = ColorDrawable(accentColor.getColor())
            drawable.alpha = 50
            binding.staff.backgroundTintList = ColorStateList.valueOf(drawable.color)
            binding.staff.show()
        } else {
            binding.staff.hide()
        }

        // The menu appears when the item allows reporting or the user may block. Inside, report is
        // always visible and block only with that permission; item choices go to
        // StreamItemBaseMenuListener with this holder.
        val showReportActionInMenu = streamItem.enableReportAction || userDetails.canBlockUsers()
        if (showReportActionInMenu) {
            binding.menuIcon.show()
            binding.menuIcon.clickWithDebounce {
                PopupMenu(itemView.context, binding.menuIcon).apply {
                    menuInflater.inflate(R.menu.menu_report_item, menu)
                    menu.findItem(R.id.menu_report).isVisible = true
                    menu.findItem(R.id.menu_block_user).isVisible = userDetails.canBlockUsers()
                    setOnMenuItemClickListener(StreamItemBaseMenuListener(this@StreamItemBaseViewHolder))
                    show()
                }
            }
        } else {
            binding.menuIcon.hide()
        }

        bindMainText()

        // Colorize highlighted message
        val highlightedMsgText = streamItem.socialUpdate.highlightedMsgText ?: ""
        val highlightedMsgAppLink = streamItem.socialUpdate.highlightedMsgAppLink
        // The link goes on after bindMainText, because bindMainText replaces the text. It needs an
        // app link that DeeplinkHandler accepts and a user who is not read-only. Only the first
        // occurrence of highlightedMsgText becomes clickable, and the tap parses the link again
        // and passes null as the handler's second argument.
        if (DeeplinkHandler.Companion.canHandle(Uri.parse(highlightedMsgAppLink.orEmpty()))
                && !userDetails.isSocialReadOnly()) {
            ClickSpan.makeClickable(
                binding.streamMainText,
                highlightedMsgText,
                accentColor.getColor(),
                object : ClickSpan.OnClickListener {
                    override fun onSpanClicked() {
                        deeplinkHandler.handle(Uri.parse(highlightedMsgAppLink), null)
                    }
                }
            )
        }

        // Like state is drawn without animation, since binding is not a user tap.
        updateLikeState()

        // Comment count and controls appear only when commenting is allowed and the item is not in
        // likers mode.
        val showCommentCount = streamItem.socialUpdate.isCommentingAllowed && !streamItem.showLikers
        if (showCommentCount) {
            binding.numberOfComments.show()
            binding.commentIcon.show()
            binding.commentTouchArea.show()
            binding.numberOfComments.text = streamItem.socialUpdate.nrComments.toString()
        } else {
            binding.numberOfComments.hide()
            binding.commentIcon.hide()
            binding.commentTouchArea.hide()
        }

        // Bottom spacing is hidden for non-clickable items and shown again for clickable ones on a
        // recycled holder.
        if (!streamItem.enableItemClick) {
            binding.bottomSpacing.hide()
        } else {
            binding.bottomSpacing.show()
        }

        // A disabled card ignores taps, so a listener left from an earlier item on a recycled
        // holder does not fire.
        if (streamItem.enableItemClick) {
            binding.card.isEnabled = true
            binding.card.setOnClickListener {
                presenter.onItemClicked()
            }
        } else {
            binding.card.isEnabled = false
        }

        // Set on every bind whatever the item flags; the presenter decides between like and
        // unlike.
        binding.likeTouchArea.setOnClickListener {
            presenter.toggleLike()
        }

        // Listeners read presenter.streamItem at tap time, so they follow the item the presenter
        // was last bound to, not a copy captured here.
        binding.commentTouchArea.setOnClickListener {
            presenter.navigator.openStreamItemDetail(presenter.streamItem, true)
        }

        // Profile and likers listeners are only set when this check passes. Otherwise they are
        // cleared, so a recycled holder drops the listeners from its earlier item.
        if (!userDetails.isSocialReadOnly()
            && !ClubFeatures.isNonFitnessPrimaryClub()
            && streamItem.enableProfileClick
        ) {
            binding.userProfileImage.setOnClickListener {
                presenter.navigator.openUserProfile(presenter.streamItem.socialUpdate.userId)
            }

            binding.username.setOnClickListener {
                presenter.navigator.openUserProfile(presenter.streamItem.socialUpdate.userId)
            }

            binding.likersButton.setOnClickListener {
                presenter.navigator.openLikers(presenter.streamItem.socialUpdate)
            }
        } else {
            binding.userProfileImage.setOnClickListener(null)
            binding.username.setOnClickListener(null)
            binding.likersButton.setOnClickListener(null)
        }

        // Runs last so the presenter gets a fully set-up view; its callbacks may then replace
        // streamItem.
        presenter.bind(this, streamItem)
    }

    companion object
}
