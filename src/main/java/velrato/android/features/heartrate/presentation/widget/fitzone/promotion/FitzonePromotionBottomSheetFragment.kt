/*
 * Shows the Fitzone promotion in a bottom sheet built on the app's custom dialog, with a layout
 * holding one action button. When the view is created, the fragment injects its dependencies,
 * saves a boolean setting marking the promotion as shown, and wires the button to close the sheet.
 * The setting is written when the sheet is displayed, not when the button is pressed, so it is
 * saved even if the sheet is dismissed some other way.
 */
package velrato.android.features.heartrate.presentation.widget.fitzone.promotion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.setupTouchListenerBasedViewScalingFeedback
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class FitzonePromotionBottomSheetFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var homePromotionInteractor: PromotionInteractor
    private lateinit var actionButton: BrandAwareRaisedButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog with the custom bottom sheet dialog and initializes it
        // before the framework uses it.
        return CustomBottomSheetDialog(requireContext()).apply { initialize() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_fitzone_promotion, container, false)
    }

    /**
     * Injection happens here, not in onCreate, so homePromotionInteractor cannot be read before
     * the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (CommonInjector.getComponentProvider().component(
            HeartRateFragmentComponent::class,
            this
        ) as HeartRateFragmentComponent).inject(this)

        // requireViewById throws if the layout has no action_button, rather than returning null.
        actionButton =
            view.requireViewById(R.id.action_button)

        // Mark the Fitzone promotion as shown
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "profile.fitzone_promotion_shown", true)

        actionButton.setupTouchListenerBasedViewScalingFeedback()
        actionButton.onClick { dismiss() }
    }
}
