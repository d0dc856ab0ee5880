/*
 * An abstract ConstraintLayout base for a content card that inflates one shared layout holding a
 * title, a top action, an image menu, a content container and a promotion stub. Construction
 * injects dependencies and runs the subclass's setupViews, then calls onShown or hides the widget,
 * depending on isContentEnabled. Later, updateContent reveals and refreshes the card.
 * showPromotion swaps the content for a promotion, and showContent, onStart and refreshContent
 * swap it back.
 */
package velrato.android.common.presentation.widget.contentwidget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setOnClickCallback
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetContentBaseBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * init calls abstract and open members from the constructors, so subclass overrides run before the
 * subclass's own property initializers have run.
 */
@Suppress("LeakingThis")
abstract class ContentBaseWidget : ConstraintLayout {

    /**
     * Inflation happens on first access, which may be inside setupViews during construction; NONE
     * skips locking, so access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetContentBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    interface OnImageMenuClickedListener {
        fun onItemClicked(itemId: Int)
    }

    abstract fun setupViews()
    abstract fun onUpdate()
    abstract fun isContentEnabled(): Boolean

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // setAttributes runs before init, so an override can read XML attributes before setupViews
        // uses them.
        setAttributes(attrs)
        init(context)
    }

    @Inject
    lateinit var accentColor: AccentColor
    /**
     * These promotion views stay uninitialized until the first showPromotion, and callers check
     * that with isInitialized.
     */
    lateinit var promotionHolder: View
    lateinit var promotionImage: ImageView
    lateinit var promotionText: TextView

    fun setTitle(@StringRes titleId: Int) {
        binding.contentTitle.setText(titleId)
        binding.contentTitle.visible()
    }

    fun setTitle(title: String) {
        binding.contentTitle.text = title
        binding.contentTitle.visible()
    }

    fun hideTopAction() {
        binding.topActionText.gone()
        binding.topButton.gone()
    }

    fun init(context: Context) {
        // Injection comes first because setupViews and setImageMenu may read accentColor.
        CommonInjector.getComponent(this).inject(this)

        setupViews()

        // A disabled widget starts gone, and onShown is deferred until updateContent finds the
        // content enabled.
        if (isContentEnabled()) {
            onShown()
        } else {
            gone()
        }
    }

    open fun onShown() {

    }

    /**
     * Shows the widget if needed and updates its content, only when the content is enabled.
     */
    fun updateContent() {
        if (isContentEnabled()) {
            // onShown fires only when the card turns visible. A gone card gets visible, onShown
            // and onUpdate on the first call, then only onUpdate on later calls.
            if (visibility != VISIBLE) {
                visible()
                onShown()
            }
            onUpdate()
        }
    }

    fun resetPadding() {
        binding.content.setPadding(0, 0, 0, 0)
    }

    fun setImageMenu(@DrawableRes menuItems: List<Int>, listener: OnImageMenuClickedListener) {
        binding.imagesMenu.visible()
        // Old items are removed, so each call replaces the menu.
        binding.imagesMenu.removeAllViews()
        for (itemFileName in menuItems) {
            val imageView = ImageView(context)
            imageView.setImageResource(itemFileName)
            // The listener receives the drawable resource id itself as itemId.
            imageView.setOnClickCallback { listener.onItemClicked(itemFileName) }
            imageView.setColorFilter(PorterDuffColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN))
            val padding = resources.getDimensionPixelSize(R.dimen.content_spacing)
            imageView.setPadding(padding, 0, padding, 0)

            val bgAttr = TypedValue()
            // The theme's action bar item background gives each icon the standard pressed
            // feedback.
            context.theme.resolveAttribute(android.R.attr.actionBarItemBackground, bgAttr, true)
            imageView.setBackgroundResource(bgAttr.resourceId)
            binding.imagesMenu.addView(imageView)
        }
    }

    fun showPromotion(@DrawableRes imageId: Int, @StringRes textId: Int, listener: View.OnClickListener?, keepTopAction: Boolean) {
        // A ViewStub can be inflated only once, so later calls reuse the cached views.
        if (!::promotionHolder.isInitialized) {
            promotionHolder = binding.promotionStub.inflate()
            promotionImage = promotionHolder.findViewById<ImageView>(R.id.promotion_content_image)!!
            promotionText = promotionHolder.findViewById<TextView>(R.id.promotion_content_text)!!
        }

        promotionImage.setImageResource(imageId)
        promotionText.setText(textId)
        promotionHolder.setOnClickListener(listener)

        // The promotion is pinned below the title, spans the parent and has keyline1 margins on
        // the left, right and bottom.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topToBottom = binding.contentTitle.id
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        val spacing = resources.getDimensionPixelSize(R.dimen.keyline1)
        layoutParams.setMargins(spacing, 0, spacing, spacing)
        promotionHolder.layoutParams = layoutParams

        promotionHolder.visible()
        binding.content.gone()

        // The top action is hidden unless the caller asks to keep it.
        if (!keepTopAction) {
            hideTopAction()
        }
    }

    fun setTopAction(@StringRes textId: Int, listener: View.OnClickListener) {
        binding.topActionText.setText(textId)
        binding.topButton.setOnClickListener(listener)
        binding.topActionText.visible()
        binding.topButton.visible()
    }

    fun setTopActionText(text: String, listener: View.OnClickListener) {
        binding.topActionText.text = text
        binding.topButton.setOnClickListener(listener)
        binding.topActionText.visible()
        binding.topButton.visible()
    }

    /**
     * Shows card and children views
     */
    fun showContent() {
        if (::promotionHolder.isInitialized) {
            promotionHolder.gone()
        }
        binding.content.visible()

        // A click listener on topButton marks that setTopAction or setTopActionText ran.
        // hideTopAction does not clear the listener, so the action reappears on every showContent.
        if (binding.topButton.hasOnClickListeners()) {
            binding.topActionText.visible()
            binding.topButton.visible()
        } else {
            hideTopAction()
        }
    }

    open fun refreshContent() {
        showContent()
    }

    open fun setAttributes(attrs: AttributeSet) {

    }

    fun setContentView(contentView: View) {
        // The container always ends up holding exactly this one child.
        binding.content.removeAllViews()
        binding.content.addView(contentView)
    }

    open fun onStart() {
        showContent()
    }

}
