/*
 * A card-style search bar that reveals and hides itself with a circular animation and reports
 * query edits and its closing through two optional listeners. The layout is inflated into the
 * card, and dependencies are injected before init uses them for the icon tint and the elevation.
 * setSearchActive drives visibility, focus and the keyboard together, and the cancel icon clears
 * the query and closes the bar through that same method.
 */
package velrato.android.common.presentation.widget.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.setColorFilterCompat
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.features.common.databinding.WidgetSearchBarBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class SearchBar(
    context: Context,
    attrs: AttributeSet,
) : CardView(context, attrs), View.OnClickListener {

    private val binding: WidgetSearchBarBinding

    private lateinit var searchBarClosedListener: SearchBarClosedListener

    /**
     * The primary color for brand theming.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    private lateinit var queryTextChangedListener: OnQueryTextChangedListener

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this)
        binding = WidgetSearchBarBinding.bind(this)
        // Injection has to come before the lines below, which read the lateinit primaryColor and
        // dimensionConverter.
        CommonInjector.get(this).inject(this)

        // Tint the icons with the primary color.
        val cancelSearch = ContextCompat.getDrawable(context, R.drawable.ic_clear_white_24dp)
        val startSearch = ContextCompat.getDrawable(context, R.drawable.ic_search_24dp)
        // mutate gives each drawable its own state, so the color filters below do not tint other
        // users of the same resources.
        cancelSearch!!.mutate()
        startSearch!!.mutate()
        binding.cancelSearch.setImageDrawable(cancelSearch)
        binding.startSearch.setImageDrawable(startSearch)
        binding.cancelSearch.drawable.setColorFilterCompat(primaryColor.getColor())
        binding.startSearch.drawable.setColorFilterCompat(primaryColor.getColor())

        elevation = dimensionConverter.dpToPx(5F).toFloat()

        binding.search.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }

        // The Enter and Search keys close the keyboard and are consumed; any other key returns
        // false and is handled normally.
        binding.search.setOnKeyListener { _, keyCode, _ ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                hideKeyboard()
                true
            } else false
        }

        binding.search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Every text change, including the clear done by the cancel icon, is reported once
                // a listener is set; changes made before that are dropped.
                if (::queryTextChangedListener.isInitialized) {
                    queryTextChangedListener.onQueryTextChanged(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        binding.cancelSearch.setOnClickListener(this)
    }

    fun hideKeyboard() {
        // Focus stays on the field here; only the soft input is closed.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Shows or hides the search bar with a circular reveal animation.
     *
     * @param active Whether to show the search bar and keyboard.
     */
    fun setSearchActive(active: Boolean) {
        // Activating a bar that is already visible only refocuses the field and shows the
        // keyboard, with no animation.
        if (active && visibility == VISIBLE) {
            binding.search.requestFocus()
            softKeyboardController.showKeyboard(binding.search)
            return
        }

        // The circle is centered 72dp from the left at half the height. Opening grows the radius
        // from 0 to the width and closing shrinks it from the width to 0, for example from 0 to
        // 1080px on a 1080px wide bar.
        val revealAnimator = ViewAnimationUtils.createCircularReveal(
            this,
            dimensionConverter.dpToPx(72F),
            height / 2,
            (if (active) 0 else width).toFloat(),
            (if (active) width else 0).toFloat(),
        )
        if (active) {
            // The bar is made visible before the animation starts so that the growing circle is
            // drawn.
            visibility = VISIBLE
        } else if (revealAnimator != null) {
            // When closing, the bar stays visible while the circle shrinks and is hidden only at
            // the end, which is also the only place where the closed listener is called.
            revealAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    if (::searchBarClosedListener.isInitialized) {
                        searchBarClosedListener.onSearchBarClosed()
                    }
                }
            })
        } else {
            // Without an animator the bar is hidden at once.
            visibility = GONE
        }
        revealAnimator?.start()
        if (active) {
            binding.search.requestFocus()
            softKeyboardController.showKeyboard(binding.search)
        } else {
            hideKeyboard()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.cancelSearch -> {
                // Clearing first makes the query listener receive an empty string before the bar
                // closes.
                binding.search.setText("")
                setSearchActive(false)
            }
        }
    }

    fun getQuery(): String {
        return binding.search.text.toString()
    }

    fun setOnQueryTextChangedListener(queryTextChangedListener: OnQueryTextChangedListener) {
        this.queryTextChangedListener = queryTextChangedListener
    }

    fun setSearchBarClosedListener(searchBarClosedListener: SearchBarClosedListener) {
        this.searchBarClosedListener = searchBarClosedListener
    }

    interface OnQueryTextChangedListener {
        fun onQueryTextChanged(query: String?)
    }

    interface SearchBarClosedListener {
        fun onSearchBarClosed()
    }
}
