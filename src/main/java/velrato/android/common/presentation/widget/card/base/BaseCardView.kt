/*
 * Provides a base card that subclasses fill in through hooks: a titled card body, an optional top
 * action, an overflow menu, a promotion panel and optional bottom action cards. Construction runs
 * one fixed sequence: injection, the subclass hooks, default flags, then the first display
 * decision. Afterwards, updateVisibility re-checks shouldDisplay and refreshes the content. The
 * action cards and the promotion panel are created on first request and cached, so later calls
 * only show them again.
 */
package velrato.android.common.presentation.widget.card.base

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.common.databinding.WidgetBaseCardBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

abstract class BaseCardView : ConstraintLayout {
    interface OnOverflowClickedListener {
        fun onItemClicked(index: Int)
    }

    @Inject lateinit var accentColor: AccentColor

    private val binding: WidgetBaseCardBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetBaseCardBinding.inflate(LayoutInflater.from(context), this, true) }
    private var actionCard: ActionCard? = null
    private var doubleButtonActionCard: DoubleButtonActionCard? = null

    private var promotionHolder: View? = null
    private var promotionImage: ImageView? = null
    private var promotionText: TextView? = null

    val bottomActionCard: ActionCard?
        get() = actionCard

    val doubleButtonBottomActionCard: DoubleButtonActionCard?
        get() = doubleButtonActionCard

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    /**
     * These hooks run inside the superclass constructor, before any subclass property
     * initializers. Subclass fields are therefore still unset when injectDependencies, setupViews
     * and onViewCreated run, unless those hooks assign them.
     */
    private fun setUp() {
        CommonInjector.getViewComponent(this).inject(this)
        injectDependencies()

        setupViews()
        onViewCreated()

        // The card starts non-clickable, and only setCardClickListener turns clicking on. Clipping
        // the content to its outline keeps child views inside the card's shape.
        binding.card.isClickable = false
        binding.content.clipToOutline = true

        // onCardShown is called only when the card starts out displayed. A card hidden here gets
        // it later from updateVisibility.
        if (!shouldDisplay()) {
            // Only display the card if the right conditions outside of the card are met.
            hide()
            return
        }

        onCardShown()
    }

    open fun disableCard() {
        disableCardClick()
    }

    /** Injects the card's own members, before [setupViews]. */
    open fun injectDependencies() {
    }

    abstract fun setupViews()

    /** Runs right after [setupViews], once the card's own members are in place. */
    open fun onViewCreated() {
    }

    abstract fun shouldDisplay(): Boolean

    abstract fun updateContent()

    open fun onCardShown() {
        // Do nothing by default.
    }

    /**
     * onCardShown fires only on a change from any non-VISIBLE state, while updateContent runs on
     * every call while the card should display. For example, two calls in a row on a hidden card
     * give one onCardShown and two updateContent calls.
     */
    fun updateVisibility() {
        if (shouldDisplay()) {
            if (visibility != View.VISIBLE) {
                show()
                onCardShown()
            }
            updateContent()
        } else if (visibility == View.VISIBLE) {
            hide()
        }
    }

    open fun onTopActionReset() {
        hideTopAction()
    }

    open fun onShowPromotion() {
        showPromotion()
    }

    open fun onReset() {
        hideTopAction()
    }

    /**
     * This undoes setCardClickListener, returning the card to the same non-clickable state that
     * construction sets up.
     */
    fun disableCardClick() {
        binding.card.setOnClickListener(null)
        binding.card.isClickable = false
    }

    fun hideTopAction() {
        binding.topActionText.hide()
        binding.topButton.hide()
    }

    /**
     * A null or empty array removes the menu button from the layout with gone(). A non-empty array
     * gets a listener that reports the index of the chosen item.
     */
    fun setOverflowMenu(menuItems: Array<String>?, listener: OnOverflowClickedListener) {
        if (menuItems != null && menuItems.isNotEmpty()) {
            binding.overflowMenu.show()
            binding.overflowMenu.setOnClickListener(OnOverflowClickListener(menuItems, listener))
        } else {
            binding.overflowMenu.gone()
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated holder and its two children are
     * cached. Later calls reuse them.
     */
    fun showPromotion() {
        if (promotionHolder == null) {
            promotionHolder = binding.promotionStub.inflate()
            promotionImage = promotionHolder!!.findViewById(R.id.promotion_content_image)
            promotionText = promotionHolder!!.findViewById(R.id.promotion_content_text)
        }
        promotionImage!!.setImageResource(R.drawable.ic_nutrition_toned)
        promotionText!!.setText(R.string.nutrition_plan_card_promotion_description_coach)
        // The bottom padding uses getDimension truncated by toInt, while the margins below use
        // getDimensionPixelSize, which rounds.
        promotionText!!.setPadding(promotionText!!.paddingLeft, promotionText!!.paddingTop, promotionText!!.paddingRight, resources.getDimension(R.dimen.keyline1).toInt())

        // The promotion panel is pinned below the title, to both parent sides and to the parent
        // bottom, with keyline1 margins on every side except the top.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.topToBottom = binding.cardTitle.id
        lp.leftToLeft = LayoutParams.PARENT_ID
        lp.rightToRight = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        val keyline1 = resources.getDimensionPixelSize(R.dimen.keyline1)
        lp.setMargins(keyline1, 0, keyline1, keyline1)
        promotionHolder!!.layoutParams = lp
        promotionHolder!!.show()

        // The promotion replaces the card body and the top action rather than sitting next to
        // them.
        binding.card.hide()
        hideTopAction()
    }

    fun setTopAction(title: String, listener: View.OnClickListener) {
        binding.topActionText.text = title
        binding.topButton.setOnClickListener(listener)
        binding.topActionText.show()
        binding.topButton.show()
    }

    /**
     * The action card is added only on the first call, below the card body and shifted vertically
     * by the dimension. Repeated calls just show the same instance.
     */
    fun showBottomActionCard() {
        if (actionCard != null) {
            actionCard?.show()
        } else {
            val actionCard = ActionCard(context)
            actionCard.translationY = resources.getDimension(R.dimen.base_card_action_card_tanslation_y)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.topToBottom = binding.card.id
            binding.container.addView(actionCard, lp)
            this.actionCard = actionCard
        }
    }

    fun showDoubleButtonActionCard() {
        if (doubleButtonActionCard != null) {
            doubleButtonActionCard?.show()
        } else {
            val card = DoubleButtonActionCard(context)
            doubleButtonActionCard = card
            // The view is added first so that the container creates its layout params. Those
            // params are then cast to ConstraintLayout params, constrained, and reassigned so the
            // new constraints take effect.
            binding.container.addView(card)
            with (card.layoutParams as LayoutParams) {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToBottom = binding.card.id
                card.layoutParams = this
            }
        }
    }

    open fun resetTopAction() {
        hideTopAction()
    }

    val topActionTextView: BrandAwareTextView
        get() = binding.topActionText

    fun setCardClickListener(listener: (View) -> Unit) {
        binding.card.onClick(listener)
        binding.card.isClickable = true
    }

    fun setContentView(contentView: View) {
        binding.content.removeAllViews()
        binding.content.addView(contentView)
    }

    /**
     * Any non-null title, even an empty one, shows the title and lifts the card up by
     * content_spacing. A null title hides the title and resets the lift to 0.
     */
    fun setTitle(title: String?) {
        binding.cardTitle.text = title
        if (title != null) {
            binding.card.translationY = -resources.getDimension(R.dimen.content_spacing)
            binding.cardTitle.show()
        } else {
            binding.card.translationY = 0f
            binding.cardTitle.hide()
        }
    }

    /**
     * Each click builds and shows a new dialog using the outer view's context. The tapped row's
     * index is passed straight to the listener.
     */
    inner class OnOverflowClickListener(private val menuItems: Array<String>, private val listener: OnOverflowClickedListener) : View.OnClickListener {
        override fun onClick(v: View) {
            val builder = AlertDialog.Builder(context)
            builder.setItems(menuItems) { dialogInterface, i -> listener.onItemClicked(i) }
            builder.show()
        }
    }
}
