/*
 * A LinearLayout form that inflates its own layout and exposes a single member-ID text field to an
 * injected ClientAdvancedPresenter through the View interface. Construction injects dependencies,
 * limits what the field accepts, attaches a focus listener and then registers itself with the
 * presenter, which reads and writes the ID through ownMemberId.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.editor.view.FocusChangeListener
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAdvancedPresenter
import velrato.virtuagym.client.android.databinding.WidgetCoachClientAdvancedFormBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class CoachClientAdvancedForm(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ClientAdvancedPresenter.View {

    @Inject lateinit var presenter: ClientAdvancedPresenter

    /**
     * Inflated and attached to this layout on first access; NONE takes no lock, so first access
     * must stay on one thread.
     */
    private val binding: WidgetCoachClientAdvancedFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCoachClientAdvancedFormBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    override var ownMemberId: String
        get() = binding.memberId.text.toString()
        set(value) {
            binding.memberId.setText(value)
        }

    init {
        // Injection must come before setView below, or reading the lateinit presenter would throw.
        Injector.obtain(this).inject(this)
        // An edit must pass both filters in turn, so pasted text is cut to 50 characters.
        binding.memberId.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50)
        )
        binding.memberId.onFocusChangeListener = FocusChangeListener(this, 2)
        presenter.setView(this)
    }
}
