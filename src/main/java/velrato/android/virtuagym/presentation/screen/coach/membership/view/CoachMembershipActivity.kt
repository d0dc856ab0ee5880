/*
 * Runs the coach membership screen: it shows the silver, gold and diamond tiers with their prices
 * and client counts, animates a highlight between them, and starts a Play Billing purchase for the
 * chosen tier. The activity is the passive view of CoachMembershipPresenter. It forwards clicks to
 * the presenter, and the presenter calls back into the View methods to set titles, prices, the
 * selected tier and dialogs. Tier changes share one state: currentTierColor is the start colour
 * for the next tint animation, and slideAnimation is the selector animation that a newer selection
 * cancels. Tier clicks stay disabled from the start of an animated selection until the spaceship
 * fly-in ends.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.extensions.applyBottomMargin
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enable
import velrato.android.common.extensions.hideView
import velrato.android.common.extensions.showView
import velrato.android.common.extensions.showViewFadeIn
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCoachMembershipBinding

import java.util.Locale

import javax.inject.Inject

/**
 * Presenter-driven activity; most public methods are View callbacks, and the private helpers split
 * each tier change into gradient, tint, spaceship and selector steps.
 */
class CoachMembershipActivity : BaseActivity(), CoachMembershipPresenter.View {

    /**
     * Injected in onCreate; it builds the message and error dialogs shown by the View callbacks.
     */
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Injected in onCreate and attached at its end; the activity also reaches through it to the
     * billing client, subscriptions, analytics and network detector.
     */
    @Inject
    lateinit var presenter: CoachMembershipPresenter

    /**
     * Assigned only in showConfirmationMessage; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updatedMembershipConfirmation: CoachMembershipConfirmationFragment
    /**
     * Created on first access without synchronisation, which is enough because it is only touched
     * from main-thread lifecycle and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoachMembershipBinding.inflate(layoutInflater) }
    /**
     * The running selector slide, kept so that a newer tier selection can cancel it before
     * starting its own.
     */
    private var slideAnimation: ObjectAnimator? = null
    /**
     * Holds a colour resource id, not a resolved colour; it is the "from" colour of the next tint
     * animation and starts at gold.
     */
    private var currentTierColor = R.color.membership_tier_gold
    /**
     * Stops a second network dialog from stacking when onResume runs again while the first one is
     * still open.
     */
    private var isNetworkRequiredDialogShown = false

    /**
     * Order matters: views are inflated, then the fields are injected, then the static texts are
     * set, and only after that is the presenter attached, so its first callbacks find a ready
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before any use of presenter or dialogFactory, because both are lateinit and
        // would throw if read earlier.
        Injector.activityComponent(this).injectCoachMembershipActivity(this)
        initToolbar()
        initNavigationBar()
        initClickListeners()
        initClientsText()
        initMonthlyText()
        initTierAlpha()
        // Attached last, so presenter callbacks such as showTiers fade in from the alpha of 0 that
        // initTierAlpha set.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection if the presenter created a client; a null client is
        // skipped.
        presenter.billingClient?.endConnection()
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's pending subscriptions so their results do not reach the view while
        // it is paused.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning from the billing flow counts as a new screen view.
        presenter.analyticsInteractor.sendScreenView(AnalyticsScreen.COACH_MEMBERSHIPS)

        // Checked on every resume; if the device is offline the dialog is requested again, and
        // isNetworkRequiredDialogShown keeps it from appearing twice.
        if (!presenter.networkDetector.isConnected()) {
            presenter.view.showNetworkRequiredDialog()
        }
    }

    /**
     * Builds "<current membership>: <tier>" from two string resources; the gold, diamond and free
     * variants below differ only in the tier string.
     */
    override fun setSilverMembershipScreenTitle() {
        val currentMembershipString = resources.getString(R.string.current_membership)
        val separator = ": "
        val membershipTier = resources.getString(R.string.tier_silver)
        val silverMembershipTitle = currentMembershipString + separator + membershipTier
        binding.currentMembership.text = silverMembershipTitle
    }

    override fun setGoldMembershipScreenTitle() {
        val currentMembershipString = resources.getString(R.string.current_membership)
        val separator = ": "
        val membershipTier = resources.getString(R.string.tier_gold)
        val goldMembershipTitle = currentMembershipString + separator + membershipTier
        binding.currentMembership.text = goldMembershipTitle
    }

    override fun setDiamondMembershipScreenTitle() {
        val currentMembershipString = resources.getString(R.string.current_membership)
        val separator = ": "
        val membershipTier = resources.getString(R.string.tier_diamond)
        val diamondMembershipTitle = currentMembershipString + separator + membershipTier
        binding.currentMembership.text = diamondMembershipTitle
    }

    override fun setFreeMembershipScreenTitle() {
        val currentMembershipString = resources.getString(R.string.current_membership)
        val separator = ": "
        val membershipTier = resources.getString(R.string.tier_free)
        val freeMembershipTitle = currentMembershipString + separator + membershipTier
        binding.currentMembership.text = freeMembershipTitle
    }

    /**
     * Free members see the buy label; setActionButtonTextPaidMembership shows the update label
     * instead.
     */
    override fun setActionButtonTextFreeMembership() {
        binding.upgradeDowngradeButton.text = resources.getString(R.string.buy)
    }

    override fun setActionButtonTextPaidMembership() {
        binding.upgradeDowngradeButton.text = resources.getString(R.string.update)
    }

    override fun showMessageMembershipBoughtOniOS() {
        binding.membershipIos.inflate()
    }

    /**
     * The activity is passed as the host that the billing flow UI is launched from; the purchase
     * result is not returned here.
     */
    override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) {
        client.launchBillingFlow(this, params)
    }

    override fun setPriceSilverMembership(price: String) {
        binding.tierSilverPrice.text = price
    }

    override fun setPriceGoldMembership(price: String) {
        binding.tierGoldPrice.text = price
    }

    override fun setPriceDiamondMembership(price: String) {
        binding.tierDiamondPrice.text = price
    }

    /**
     * Converts the count to text; for example 25 is shown as "25".
     */
    override fun setAmountOfClientsSilverMembership(amount: Int) {
        binding.tierSilverClientsAmount.text = amount.toString()
    }

    override fun setAmountOfClientsGoldMembership(amount: Int) {
        binding.tierGoldClientsAmount.text = amount.toString()
    }

    override fun setAmountOfClientsDiamondMembership(amount: Int) {
        binding.tierDiamondClientsAmount.text = amount.toString()
    }

    /**
     * The gradient is always swapped at once; only the tint, spaceship and selector changes depend
     * on animate.
     */
    override fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToSilver()
        if (animate) {
            // Tier clicks stay off until the spaceship fly-in ends, so a second tap cannot start
            // overlapping animations.
            disableTierClickListeners()
            animateTierColorsToSilver()
            animateSpaceshipToSilver()
            animateTierSelectorToSilver(isCoachCurrentMembership)
        } else {
            // The non-animated path applies the final state directly, with a tint lasting 0 ms, an
            // immediate image swap and a fixed selector weight.
            setTierColorsToSilver()
            setSpaceshipToSilver()
            setTierSelectorToSilver(isCoachCurrentMembership)
        }
    }

    override fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToGold()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToGold()
            animateSpaceshipToGold()
            animateTierSelectorToGold(isCoachCurrentMembership)
        } else {
            setTierColorsToGold()
            setSpaceshipToGold()
            setTierSelectorToGold(isCoachCurrentMembership)
        }
    }

    override fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToDiamond()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToDiamond()
            animateSpaceshipToDiamond()
            animateTierSelectorToDiamond(isCoachCurrentMembership)
        } else {
            setTierColorsToDiamond()
            setSpaceshipToDiamond()
            setTierSelectorToDiamond(isCoachCurrentMembership)
        }
    }

    /**
     * Fades the tier block in over 200 ms from the alpha of 0 set in initTierAlpha.
     */
    override fun showTiers() {
        showViewFadeIn(binding.tierBuyHolder, 200)
    }

    override fun disableActionButton() {
        val raisedButton = binding.upgradeDowngradeButton
        raisedButton.disable()
    }

    override fun enableActionButton() {
        val raisedButton = binding.upgradeDowngradeButton
        raisedButton.enable()
    }

    /**
     * The upgrade button's margins are cleared and the bottom margin moves to the cancel button,
     * which now sits below it; hideCancelMembershipButton moves the margin back.
     */
    override fun showCancelMembershipButton() {
        showView(binding.cancelMembershipButton)
        val layoutParams = binding.upgradeDowngradeButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding.upgradeDowngradeButton.requestLayout()
        applyBottomMargin(binding.cancelMembershipButton)
    }

    override fun hideCancelMembershipButton() {
        hideView(binding.cancelMembershipButton)
        applyBottomMargin(binding.upgradeDowngradeButton)
    }

    /**
     * Shows a message dialog using the cancellation instructions as its message and the
     * cancel-membership string as its title.
     */
    override fun showCancelMembershipDialog() {
        dialogFactory.createMessageDialog(R.string.how_to_cancel_membership, R.string.cancel_membership).show()
    }

    override fun showErrorHandlingPaymentMessage() {
        dialogFactory.createErrorDialog(R.string.error_handling_payment).show()
    }

    override fun showErrorLoadingPricesMessage() {
        dialogFactory.createErrorDialog(R.string.error_retrieving_prices).show()
    }

    /**
     * Puts the confirmation fragment into membershipConfirmationHolder and closes the screen when
     * its positive button is pressed.
     */
    override fun showConfirmationMessage() {
        updatedMembershipConfirmation = CoachMembershipConfirmationFragment.newInstance()
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(binding.membershipConfirmationHolder.id, updatedMembershipConfirmation)
        // Allows the commit even after the activity state has been saved, for example when the
        // confirmation arrives while the activity is in the background, rather than throwing.
        fragmentTransaction.commitAllowingStateLoss()
        // Raises the holder above its siblings so the confirmation draws over the tier layout.
        binding.membershipConfirmationHolder.bringToFront()

        // The commit is carried out later, so registering the listener right after it still
        // happens before the user can press anything.
        updatedMembershipConfirmation.setListener(object : CustomDialogFragment.Listener {
            override fun onPositiveClicked() {
                presenter.view.finish()
            }

            override fun onNegativeClicked() {
                // Not used
            }

            override fun onNeutralClicked() {
                // Not used
            }

            override fun dialogClosed() {
                // Not used
            }
        })
    }

    /**
     * Shows the offline dialog at most once at a time; both the OK path and the cancel path finish
     * the activity.
     */
    override fun showNetworkRequiredDialog() {
        if (!isNetworkRequiredDialogShown) {
            val dialog = dialogFactory.createMessageDialog(R.string.error_no_network_connection, R.string.info)
            dialog.setOkClickedListener(object : OkDialog.OkClickedListener {
                override fun onOkClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                    // The flag is reset before finishing, matching what
                    // onNetworkRequiredDialogCancelled does on the cancel path.
                    isNetworkRequiredDialogShown = false
                    presenter.view.finish()
                }
            })

            // Index 0 sets apart this dialog's cancel listener from the debug dialog's, which uses
            // 1.
            dialog.setOnCancelListener(CoachMembershipCancelListener(this, 0))

            dialog.show()
            // Set after show, so a later onResume while offline skips creating another dialog.
            isNetworkRequiredDialogShown = true
        }
    }

    /**
     * Unlike the network dialog, this one has no shown-flag guard, and both OK and cancel finish
     * the activity.
     */
    override fun showPageUnavailableInDebugDialog() {
        val dialog = dialogFactory.createMessageDialog(R.string.billing_page_unaccessible_in_debug, R.string.info)
        dialog.setOkClickedListener(object : OkDialog.OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.view.finish()
                dialog?.dismiss()
            }
        })

        // Index 1 sets apart this dialog's cancel listener from the network dialog's, which uses
        // 0.
        dialog.setOnCancelListener(CoachMembershipCancelListener(this, 1))

        dialog.show()
    }

    override fun hideLoader() {
        hideView(binding.loader)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        // Sets up the toolbar's cancel navigation before the title is applied.
        displayCancel(binding.toolbar)
        supportActionBar?.title = getString(R.string.manage_membership)
    }

    private fun initNavigationBar() {
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
    }

    /**
     * Starts the tiers invisible, so they appear only after the presenter calls showTiers.
     */
    private fun initTierAlpha() {
        binding.tierBuyHolder.alpha = 0f
    }

    /**
     * Lowercases with the device locale; the same text is written to all three tier columns.
     */
    private fun initMonthlyText() {
        val monthlyText = resources.getString(R.string.monthly).lowercase(Locale.getDefault())
        listOf(binding.tierSilverMonthly, binding.tierGoldMonthly, binding.tierDiamondMonthly).forEach { textView ->
            textView.text = monthlyText
        }
    }

    private fun initClientsText() {
        val clientsText = resources.getString(R.string.clients).lowercase(Locale.getDefault())
        listOf(binding.tierSilverClients, binding.tierGoldClients, binding.tierDiamondClients).forEach { textView ->
            textView.text = clientsText
        }
    }

    /**
     * Each of the five clickable views gets its own listener instance, built with this activity
     * and a distinct index from 0 to 4.
     */
    private fun initClickListeners() {
        binding.tierSilverBackground.setOnClickListener(CoachMembershipClickListener(this, 0))
        binding.tierGoldBackground.setOnClickListener(CoachMembershipClickListener(this, 1))
        binding.tierDiamondBackground.setOnClickListener(CoachMembershipClickListener(this, 2))
        binding.upgradeDowngradeButton.setOnClickListener(CoachMembershipClickListener(this, 3))
        binding.cancelMembershipButton.setOnClickListener(CoachMembershipClickListener(this, 4))
    }

    /**
     * Sets the presenter's isPurchaseFlow from the selected tier and the current one, then starts
     * the purchase.
     */
    private fun upgradeOrDowngrade() {
        val purchaseSkuPresentationModel = presenter.selectedMembershipSkutDetails
        // An sku that matches none of the three technical names starts nothing.
        when (purchaseSkuPresentationModel.sku) {
            CoachMembership.Type.SILVER.androidTechnicalName -> {
                // For silver, isPurchaseFlow is true only when the coach is on FREE; for example,
                // a gold member choosing silver gets false.
                presenter.isPurchaseFlow = presenter.currentMembership.type == CoachMembership.Type.FREE
                presenter.startPurchase()
            }
            CoachMembership.Type.GOLD.androidTechnicalName -> {
                // For gold, isPurchaseFlow is true unless the current tier is DIAMOND, so FREE,
                // SILVER and GOLD members get true.
                presenter.isPurchaseFlow = presenter.currentMembership.type != CoachMembership.Type.DIAMOND
                presenter.startPurchase()
            }
            CoachMembership.Type.DIAMOND.androidTechnicalName -> {
                // Diamond always sets isPurchaseFlow to true, whatever the current tier is.
                presenter.isPurchaseFlow = true
                presenter.startPurchase()
            }
        }
    }

    /**
     * A left spacer weight of 0 puts the selector under the first column; gold uses 1 and diamond
     * uses 2, so each step shifts it one column to the right.
     */
    private fun setTierSelectorToSilver(isCoachCurrentMembership: Boolean) {
        val params: LinearLayout.LayoutParams = binding.selectorSpaceLeft.layoutParams as LinearLayout.LayoutParams
        params.weight = 0f
        binding.selectorSpaceLeft.layoutParams = params
        // The label reads "your plan" when the tier is the coach's own, and otherwise the tier's
        // marketing label.
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.basic)
        binding.selectorText.text = selectedItemText
    }

    private fun setTierSelectorToGold(isCoachCurrentMembership: Boolean) {
        val params: LinearLayout.LayoutParams = binding.selectorSpaceLeft.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        binding.selectorSpaceLeft.layoutParams = params
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.most_popular)
        binding.selectorText.text = selectedItemText
    }

    private fun setTierSelectorToDiamond(isCoachCurrentMembership: Boolean) {
        val params: LinearLayout.LayoutParams = binding.selectorSpaceLeft.layoutParams as LinearLayout.LayoutParams
        params.weight = 2f
        binding.selectorSpaceLeft.layoutParams = params
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.best_value)
        binding.selectorText.text = selectedItemText
    }

    private fun setTierGradientToDiamond() {
        setTierGradient(
            leftGradientValue = R.color.membership_tier_diamond_gradient_left,
            rightGradientValue = R.color.membership_tier_diamond_gradient_right
        )
    }

    private fun setTierGradientToSilver() {
        setTierGradient(
            leftGradientValue = R.color.membership_tier_silver_gradient_left,
            rightGradientValue = R.color.membership_tier_silver_gradient_right
        )
    }

    private fun setTierGradientToGold() {
        setTierGradient(
            leftGradientValue = R.color.membership_tier_gold_gradient_left,
            rightGradientValue = R.color.membership_tier_gold_gradient_right
        )
    }

    /**
     * Builds a left-to-right two-colour gradient for the selector holder from two colour
     * resources.
     */
    private fun setTierGradient(leftGradientValue: Int, rightGradientValue: Int) {
        // The resolved colour int goes through a hex string and back; for example, 0xFFAABBCC
        // becomes "#ffaabbcc", which parseColor reads back as the same int.
        val leftGradientColor =
            "#" + Integer.toHexString(ContextCompat.getColor(this, leftGradientValue))
        val rightGradientColor =
            "#" + Integer.toHexString(ContextCompat.getColor(this, rightGradientValue))
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor(leftGradientColor), Color.parseColor(rightGradientColor))
        )

        // Round corners come from the membership_tier_corner dimension, so the gradient matches
        // the tier shape.
        gradient.cornerRadius = resources.getDimension(R.dimen.membership_tier_corner)
        binding.currentTierSelectorHolder.background = gradient
    }

    private fun setTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, false)
    }

    private fun setTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, false)
    }

    private fun setTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, false)
    }

    private fun setSpaceshipToSilver() {
        binding.membershipSpaceship.setImageResource(R.drawable.ic_spaceship_silver)
    }

    private fun setSpaceshipToGold() {
        binding.membershipSpaceship.setImageResource(R.drawable.ic_spaceship_gold)
    }

    private fun setSpaceshipToDiamond() {
        binding.membershipSpaceship.setImageResource(R.drawable.ic_spaceship_diamond)
    }

    private fun animateTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, shouldAnimate = true)
    }

    private fun animateTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, shouldAnimate = true)
    }

    private fun animateTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, shouldAnimate = true)
    }

    private fun animateSpaceshipToSilver() {
        animateSpaceshipTo(R.drawable.ic_spaceship_silver)
    }

    private fun animateSpaceshipToGold() {
        animateSpaceshipTo(R.drawable.ic_spaceship_gold)
    }

    private fun animateSpaceshipToDiamond() {
        animateSpaceshipTo(R.drawable.ic_spaceship_diamond)
    }

    private fun animateTierSelectorToSilver(isCoachCurrentMembership: Boolean) {
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.basic)
        animateTierSelectorPositionAndText(0, selectedItemText)
    }

    private fun animateTierSelectorToGold(isCoachCurrentMembership: Boolean) {
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.most_popular)
        animateTierSelectorPositionAndText(1, selectedItemText)
    }

    private fun animateTierSelectorToDiamond(isCoachCurrentMembership: Boolean) {
        val selectedItemText =
            if (isCoachCurrentMembership) getString(R.string.your_plan) else getString(R.string.best_value)
        animateTierSelectorPositionAndText(2, selectedItemText)
    }

    /**
     * Tints all three tier backgrounds toward newColor and then records it as the new start
     * colour.
     */
    private fun changeTierColors(newColor: Int, shouldAnimate: Boolean) {
        listOf(
            binding.tierSilverBackground,
            binding.tierGoldBackground,
            binding.tierDiamondBackground
        ).forEach { view ->
            changeTierColor(view, newColor, shouldAnimate)
        }

        // Updated only after the loop, so all three views animate from the same old colour;
        // updating it inside the loop would make the later views start from the new colour.
        currentTierColor = newColor
    }

    /**
     * Animates one view's background tint from currentTierColor to newColor through ARGB
     * interpolation.
     */
    private fun changeTierColor(view: View, newColor: Int, shouldAnimate: Boolean) {
        // Clears any view Animation on this view before the tint animator starts.
        view.clearAnimation()
        val colorFrom = ContextCompat.getColor(this, currentTierColor)
        val colorTo = ContextCompat.getColor(this, newColor)
        // With a duration of 0 the animator jumps straight to colorTo on start, which is how the
        // non-animated path applies the colour at once.
        val duration = if (shouldAnimate) ANIMATION_DURATION_MILLIS else 0L
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimator.duration = duration
        colorAnimator.addUpdateListener { animator: ValueAnimator ->
            val drawable = DrawableCompat.wrap(view.background)
            val animatedValue = animator.animatedValue as Int
            DrawableCompat.setTint(drawable, animatedValue)
            // SRC_OVER draws the tint colour over the drawable's own pixels.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_OVER)
        }
        colorAnimator.start()
    }

    /**
     * A single entry point; the work is done by the fly-out animation, which chains into the
     * fly-in.
     */
    private fun animateSpaceshipTo(imageResource: Int) {
        animateSpaceshipOut(imageResource)
    }

    /**
     * Flies the current spaceship out; only when that ends is the image swapped and flown back in.
     */
    private fun animateSpaceshipOut(imageResource: Int) {
        binding.membershipSpaceship.clearAnimation()
        val animOut = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_out)
        // Accelerating the exit makes the ship speed up as it leaves.
        animOut.interpolator = AccelerateInterpolator(2.5f)
        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Unused
            }

            // Chains the second half here, so the image never changes while the old ship is still
            // visible.
            override fun onAnimationEnd(animation: Animation?) {
                animateSpaceshipIn(imageResource)
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Unused
            }
        })

        // Attaches the animation to the view instead of starting it explicitly.
        binding.membershipSpaceship.animation = animOut
    }

    /**
     * Swaps in the new tier's ship and flies it in, slowing down as it arrives.
     */
    private fun animateSpaceshipIn(imageResource: Int) {
        binding.membershipSpaceship.clearAnimation()
        binding.membershipSpaceship.setImageDrawable(ContextCompat.getDrawable(this, imageResource))
        val animIn = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_in)
        animIn.interpolator = DecelerateInterpolator(1.5f)
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Unused
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The end of the whole chain; this is the only place that turns tier clicks back
                // on after disableTierClickListeners.
                enableTierClickListeners()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Unused
            }
        })
        binding.membershipSpaceship.animation = animIn
    }

    /**
     * Used only by the animated tier selection; enableTierClickListeners undoes it at the end of
     * the fly-in.
     */
    private fun disableTierClickListeners() {
        binding.tierSilverBackground.isClickable = false
        binding.tierGoldBackground.isClickable = false
        binding.tierDiamondBackground.isClickable = false
    }

    private fun enableTierClickListeners() {
        binding.tierSilverBackground.isClickable = true
        binding.tierGoldBackground.isClickable = true
        binding.tierDiamondBackground.isClickable = true
    }

    /**
     * Slides the selector to the column given by position (0 silver, 1 gold, 2 diamond) by
     * animating the left spacer's weight, and sets the label when the slide ends.
     */
    private fun animateTierSelectorPositionAndText(position: Int, selectedItemText: String) {
        binding.selectorSpaceLeft.clearAnimation()
        val wrapper = ViewWeightAnimationWrapper(binding.selectorSpaceLeft)
        // Listeners are removed before cancel, because cancel also reports an end and would
        // otherwise write the old label over the new one.
        if (slideAnimation != null) {
            slideAnimation?.let { animator ->
                animator.removeAllListeners()
                animator.cancel()
            }
        }
        // "weight" is resolved reflectively to ViewWeightAnimationWrapper.getWeight/setWeight
        slideAnimation = ObjectAnimator.ofFloat(wrapper, "weight", wrapper.weight, position.toFloat()).apply {
            // The slide starts from the spacer's current weight; for example, going from gold to
            // diamond animates 1f to 2f.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Unused
                }

                // The label changes only when the slide finishes, so during the move it still
                // shows the previous text.
                override fun onAnimationEnd(animation: Animator) {
                    binding.selectorText.text = selectedItemText
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Unused
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Unused
                }
            })
            // Uses the same 200 ms as the colour tint, so the slide and the tint finish together.
            duration = ANIMATION_DURATION_MILLIS
            start()
        }
    }

    /**
     * Exposes a LinearLayout child's weight as a float property that ObjectAnimator can drive.
     */
    inner class ViewWeightAnimationWrapper(private val view: View) {
        init {
            // Fails at construction rather than on the first animation frame when the view's
            // layout params are not LinearLayout params.
            if (view.layoutParams !is LinearLayout.LayoutParams) {
                throw IllegalArgumentException("The view should have LinearLayout as parent")
            }
        }

        /**
         * The getter reads the live weight, which gives the slide its start value.
         */
        var weight: Float
            get() = (view.layoutParams as LinearLayout.LayoutParams).weight
            set(weight) {
                (view.layoutParams as LinearLayout.LayoutParams).weight = weight
                // Changing the weight does not re-measure anything on its own, so the parent is
                // asked for a new layout on every animated frame.
                view.parent.requestLayout()
            }
    }

    companion object {
        /**
         * Shared by the tint and selector animations; the spaceship timing comes from the anim
         * resources instead.
         */
        private const val ANIMATION_DURATION_MILLIS = 200L

        /**
         * Builds an explicit intent for this activity; no extras are added.
         */
        fun constructIntent(context: Context) = Intent(context, CoachMembershipActivity::class.java)

        /**
         * Static handlers that take the activity as a parameter; each tier handler asks the
         * presenter to select its membership type.
         */
        @JvmStatic
        fun onSilverTierClicked(activity: CoachMembershipActivity, view: View) =
            activity.presenter.selectMembership(CoachMembership.Type.SILVER)

        @JvmStatic
        fun onGoldTierClicked(activity: CoachMembershipActivity, view: View) =
            activity.presenter.selectMembership(CoachMembership.Type.GOLD)

        @JvmStatic
        fun onDiamondTierClicked(activity: CoachMembershipActivity, view: View) =
            activity.presenter.selectMembership(CoachMembership.Type.DIAMOND)

        /**
         * Passes the action button click to upgradeOrDowngrade, which decides isPurchaseFlow
         * before purchasing.
         */
        @JvmStatic
        fun onUpgradeDowngradeClicked(activity: CoachMembershipActivity, view: View) = activity.upgradeOrDowngrade()

        /**
         * Routes through the presenter's view reference to open the cancellation instructions
         * dialog.
         */
        @JvmStatic
        fun onCancelMembershipClicked(activity: CoachMembershipActivity, view: View) =
            activity.presenter.view.showCancelMembershipDialog()

        /**
         * Mirrors the network dialog's OK path by clearing the shown-flag and then finishing the
         * activity.
         */
        @JvmStatic
        fun onNetworkRequiredDialogCancelled(activity: CoachMembershipActivity, dialog: DialogInterface) {
            activity.isNetworkRequiredDialogShown = false
            activity.presenter.view.finish()
        }

        /**
         * Cancelling the debug-unavailable dialog finishes the activity, just like its OK button.
         */
        @JvmStatic
        fun onPageUnavailableDebugDialogCancelled(activity: CoachMembershipActivity, dialog: DialogInterface) =
            activity.presenter.view.finish()
    }
}
