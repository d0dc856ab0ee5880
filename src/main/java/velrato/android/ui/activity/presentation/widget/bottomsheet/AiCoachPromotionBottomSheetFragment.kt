/*
 * Shows a bottom sheet that promotes the AI coach. Once its view exists, it injects its
 * dependencies, records in a boolean setting that the promotion was shown, and wires the action
 * button. A tap closes the sheet first. It then sends users without pro access to the pro features
 * screen with a coach-specific message, and sends everyone else to the AI workout chat.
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
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.asView
import velrato.android.common.extensions.onSingleClick
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.features.ui.activity.databinding.FragmentAiCoachPromotionBinding
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class AiCoachPromotionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * These lateinit fields are filled only by the injection call in onViewCreated, so reading any
     * of them earlier throws.
     */
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: NavigatorActivityUI

    @Inject
    lateinit var promotionInteractor: PromotionInteractor

    /**
     * This is inflated on first access with the fragment's own layoutInflater, so onCreateView
     * ignores its inflater and container. NONE skips locking, so it should only be read from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentAiCoachPromotionBinding.inflate(layoutInflater) }

    /**
     * Swaps the default bottom sheet dialog for CustomBottomSheetDialog and initializes it before
     * the fragment receives it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = CustomBottomSheetDialog(requireContext())
        bottomSheetDialog.initialize()
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens after the view is created, so the injected fields are usable only from
        // this point on. The cast assumes the provider returns an ActivityUIFragmentComponent for
        // this fragment.
        super.onViewCreated(view, savedInstanceState)
        (CommonInjector.getComponentProvider().component(ActivityUIFragmentComponent::class, this) as ActivityUIFragmentComponent).injectAiCoachPromotionBottomSheetFragment(this)

        // Fails early when the interactor was not injected
        promotionInteractor

        // Remember that the promotion has been shown
        ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "profile.ai_coach_promotion_shown", true)

        binding.actionButton.asView()
        // dismiss runs before either navigation call, so the sheet closes whichever branch is
        // taken.
        binding.actionButton.onSingleClick {
            dismiss()
            if (!userDetails.hasProAccess()) {
                val proIntent = ProFeaturesActivity.intent(navigator.getActivity(), R.string.ai_coach_become_pro_message)
                // The pro screen starts with a null transition, while the chat screen below uses
                // PUSH_IN_FROM_RIGHT.
                navigator.startActivity(proIntent, null)
            } else {
                // The chat intent receives the string "promotion" along with the host activity.
                val chatIntent = AiWorkoutChatActivity.intent(navigator.getActivity(), "promotion")
                navigator.startActivity(chatIntent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
        }
    }
}
