/*
 * Hosts the advanced client info form as a step of a stepper flow and adds no validation of its
 * own. Its view comes from a lazily built binding. Once the view exists, focusing a bank detail
 * field scrolls the page to the bottom, and each pause empties the bank form presenter's
 * subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError
import velrato.virtuagym.client.android.databinding.FragmentAddClientAdvancedInfoBinding

class AddClientAdvancedInfoFragment : Fragment(), Step {

    /**
     * Inflated on first access and then kept for the fragment's lifetime, so every onCreateView
     * call returns the same root view.
     */
    val binding: FragmentAddClientAdvancedInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentAddClientAdvancedInfoBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    /**
     * Null reports no error, so the stepper can always leave this step.
     */
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onSelected() {
        // Nothing to do here.
    }

    override fun onError(error: VerificationError) {
        // Nothing to do here.
    }

    override fun onPause() {
        super.onPause()

        binding.bankForm.presenter.subscriptions.clear()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the focused bank detail fields visible by scrolling down shortly after they get focus.
        binding.bankForm.bankDetailFocusListener = {
            binding.scrollView.postDelayed({
                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }, 100)
        }
    }
}
