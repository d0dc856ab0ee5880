/*
 * Renders one settings row: a title, an optional subtitle and a divider, inflated into this
 * layout. Values come first from XML attributes in init and can later be changed through the title
 * and subtitle properties from Kotlin or through setTitle and setSubtitle; enable and disable
 * toggle clickability and dim both texts.
 */
package velrato.android.virtuagym.presentation.widget.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.show
import velrato.virtuagym.client.android.R
import velrato.virtuagym.client.android.databinding.WidgetSettingsItemBinding

class SettingsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflation runs on first access, which happens during init; NONE skips locking, so access is
     * assumed to come from one thread.
     */
    private val binding: WidgetSettingsItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetSettingsItemBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    /** Set from Kotlin as a property, the text goes into the row's view as [setTitle] puts it. */
    var title: String? = null
        /**
         * These JVM names keep the property accessors from clashing with setTitle(String), since a
         * String? setter would otherwise get the same JVM signature.
         */
        @JvmName("titleValue") get
        @JvmName("assignTitle") set(value) {
            field = value
            // Assigning null only clears the field; the text already shown stays.
            value?.let { setTitle(it) }
        }
    var subtitle: String? = null
        @JvmName("subtitleValue") get
        @JvmName("assignSubtitle") set(value) {
            field = value
            value?.let { setSubtitle(it) }
        }
    var showDivider: Boolean = false

    init {
        attrs.getStyleable(this.context, R.styleable.SettingsItemView) {
            title = getString(1)
            subtitle = getString(0)
            // When the attribute is missing the divider is shown, overriding the field's default
            // of false.
            showDivider = getBoolean(2, true)
        }
        binding.title.text = title
        subtitle?.let { setSubtitle(it) }
        if (showDivider) {
            binding.divider.show()
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
    }

    fun setTitle(string: String) {
        binding.title.text = string
        binding.title.show()
    }

    fun setSubtitle(string: String) {
        binding.subtitle.text = string
        binding.subtitle.show()
    }

    fun disable() {
        isClickable = false
        binding.title.alpha = 0.25f
        binding.subtitle.alpha = 0.25f
    }

    fun enable() {
        isClickable = true
        binding.title.alpha = 1f
        binding.subtitle.alpha = 1f
    }
}
