/*
 * A search input bar that inflates its own layout, forwards edits of its text field to one
 * Listener and shows a clear icon only while the field holds text. Every change passes through one
 * TextWatcher, which checks the muted flag so that setText(text, false) can update the field
 * silently. The clear icon empties the field and reopens the keyboard, and any editor action
 * closes it. applyFullWidthLayout and applyColors restyle the bar after construction, overriding
 * the margins, padding and colors it starts with.
 */
package velrato.android.common.presentation.widget.search

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.features.common.databinding.WidgetFixedSearchBarBinding
import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.LazyThreadSafetyMode

class FixedSearchBar(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the binding is
     * built from the inflated child. The first access, in init, triggers the inflation, and NONE
     * means the initializer runs without locking.
     */
    private val binding: WidgetFixedSearchBarBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = LayoutInflater.from(
            this@FixedSearchBar.context
        ).inflate(R.layout.widget_fixed_search_bar, this@FixedSearchBar, false)
        addView(view)
        WidgetFixedSearchBarBinding.bind(view)
    }

    private lateinit var listener: Listener
    /**
     * True only during a silent setText call, so that onTextChanged skips the listener.
     */
    private var muted = false
    private var isFixedHeight = false

    init {
        // Elevation and extra top padding are only applied when no fixed height has been set.
        if (!isFixedHeight) {
            elevation = resources.getDimension(R.dimen.searchbar_elevation)
            with(binding.searchBarRoot) {
                // Adds the status bar height to the padding the layout already has, which pushes
                // the content below the status bar; for example, 8px of padding plus a 63px status
                // bar gives 71px.
                val newPaddingTop = paddingTop + this@FixedSearchBar.resources.getStatusBarHeight()
                updatePadding(top = newPaddingTop)
            }
        }
        // Any IME action closes the keyboard and is consumed, so the field's default action does
        // not run.
        binding.search.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }
        binding.search.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Edits made before setListener is called, or while muted, reach no one, but the
                // clear icon below still updates either way.
                if (::listener.isInitialized && !muted) {
                    listener.onTextChanged(charSequence.toString())
                }

                val clearIcon = binding.clearIcon
                if (charSequence.isNotEmpty()) {
                    clearIcon.show()
                } else {
                    clearIcon.hide()
                }
            }
        })
        // Clearing the text goes through onTextChanged, so the listener receives an empty string
        // and the icon hides itself; focus and the keyboard then come back for a new query.
        binding.clearIcon.setOnClickListener {
            binding.search.setText("")
            showKeyboard()
        }
    }

    fun setHint(@StringRes textId: Int) {
        binding.search.setHint(textId)
    }

    fun setHint(text: String) {
        binding.search.hint = text
    }

    fun applyFullWidthLayout() {
        // Adapt margin to fill the screen.
        with(binding.searchBackground.layoutParams as ConstraintLayout.LayoutParams) {
            marginStart = 0.dpToPx(context)
            marginEnd = 0.dpToPx(context)
        }

        // Remove the vertical padding.
        binding.searchBarRoot.setPadding(
            binding.searchBarRoot.paddingLeft,
            0,
            binding.searchBarRoot.paddingRight,
            0
        )

        // The height is fixed at 48dp once the top padding is zeroed, and that zeroing also drops
        // the status bar offset added in init.
        binding.searchBarRoot.layoutParams.height = 48.dpToPx(context)

        isFixedHeight = true
    }

    fun applyColors() {
        val backgroundColor = ContextCompat.getColor(context, R.color.off_white)
        val grey = ContextCompat.getColor(context, R.color.medium_grey)
        val foregroundTextPrimary = ContextCompat.getColor(context, R.color.fg_text_primary)

        binding.searchBackground.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.searchIcon.setColorFilter(grey)
        binding.clearIcon.setColorFilter(foregroundTextPrimary)
        binding.search.setHintTextColor(grey)
        binding.search.setTextColor(foregroundTextPrimary)
    }

    fun hideKeyboard() {
        // Focus is cleared first so the field loses its cursor as well as the keyboard.
        binding.search.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun showKeyboard() {
        binding.search.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // showSoftInput acts on the focused view, so focus is requested before it.
        imm.showSoftInput(binding.search, 0)
    }

    val input: String
        get() = binding.search.text.toString()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setText(text: String) {
        binding.search.setText(text)
    }

    /** Sets the text; with [notifyListener] false the listener is not told about it. */
    fun setText(text: String, notifyListener: Boolean) {
        // The TextWatcher runs synchronously inside setText, so the flag covers exactly that one
        // change and is reset right after it.
        muted = !notifyListener
        binding.search.setText(text)
        muted = false
    }

    interface Listener {
        fun onTextChanged(text: String?)
    }
}
