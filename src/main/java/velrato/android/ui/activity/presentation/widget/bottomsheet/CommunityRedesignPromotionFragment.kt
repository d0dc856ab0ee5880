/*
 * Shows a bottom sheet about the community redesign, and its only action closes it. Dependencies
 * are injected in onCreateView before the layout is inflated. onViewCreated then looks up the
 * action button, records in a boolean setting that the promotion was shown, and binds the button
 * to dismiss.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.extensions.asView
import velrato.android.common.extensions.onSingleClick
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class CommunityRedesignPromotionFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var promotionInteractor: PromotionInteractor

    /**
     * This lateinit field is assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var actionButton: BrandAwareRaisedButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = CustomBottomSheetDialog(requireContext())
        bottomSheetDialog.initialize()
        return bottomSheetDialog
    }

    /**
     * Injection runs here, before inflation, so promotionInteractor is already set when
     * onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (CommonInjector.getComponentProvider().component(ActivityUIFragmentComponent::class, this) as ActivityUIFragmentComponent).injectCommunityRedesignPromotionFragment(this)
        // attachToRoot is false, so the fragment, not this call, adds the view to the container.
        return inflater.inflate(R.layout.fragment_community_redesign_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if the inflated layout has no view with this id.
        actionButton = view.findViewById<BrandAwareRaisedButton>(R.id.action_button)!!

        // Fails early when the interactor was not injected
        promotionInteractor

        // Remember that the promotion has been shown
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "profile.community_redesign_promotion_shown", true)

        actionButton.asView()
        // A tap only dismisses the sheet, and no navigation follows.
        actionButton.onSingleClick {
            dismiss()
        }
    }
}
