/*
 * A carousel page fragment that shows a title and subtitle, and in its big layout also a footnote.
 * The caller sets the public fields before the view is created, because onViewCreated reads them
 * once to fill whichever set of text views useBigLayout selects.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import velrato.android.features.common.databinding.FragmentAccessTextBinding

@StabilityInferred(parameters = 0)
class AccessTextFragment : Fragment() {
    var title = ""
    var subtitle = ""
    var footnote = ""
    var useBigLayout = false

    /**
     * Inflated from the fragment's own inflater without a parent; onCreateView returns its root.
     */
    val binding: FragmentAccessTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAccessTextBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useBigLayout) {
            binding.bigTitle.text = title
            binding.bigSubtitle.text = subtitle
            binding.frontPageSubtitle.text = footnote
        } else {
            binding.titleView.text = title
            binding.textView.text = subtitle
        }
    }
}
