/*
 * Binds the coach survey registration layout, with one typed field for each selectable option
 * button, the register button and the scroll container. inflate builds the tree and hands its root
 * to bind. bind checks thirteen child ids in a fixed order and throws on the first one that is
 * missing. The fields are final and public, so a caller reads and wires the buttons directly from
 * the returned binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_register_coach_survey.xml.
 */
public final class FragmentRegisterCoachSurveyBinding implements ViewBinding {
  /**
   * Root of the inflated survey layout; getRoot returns this exact view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectableOutlinedImageButton clientCommunicationButton;

  /**
   * The four client-size buttons are separate fields. This binding does not group them or enforce
   * any selection rule between them; such rules belong to whoever uses the binding.
   */
  @NonNull
  public final SelectableOutlinedImageButton clientSize0Till3Button;

  @NonNull
  public final SelectableOutlinedImageButton clientSize11Till20Button;

  @NonNull
  public final SelectableOutlinedImageButton clientSize20OrMoreButton;

  @NonNull
  public final SelectableOutlinedImageButton clientSize4Till10Button;

  @NonNull
  public final SelectableOutlinedImageButton exerciseCoachingButton;

  @NonNull
  public final SelectableOutlinedImageButton nutritionCoachingButton;

  @NonNull
  public final SelectableOutlinedImageButton paymentsButton;

  /**
   * The physicalLocation yes and no buttons are likewise independent fields, with no link made
   * here.
   */
  @NonNull
  public final SelectableOutlinedImageButton physicalLocationNoButton;

  @NonNull
  public final SelectableOutlinedImageButton physicalLocationYesButton;

  @NonNull
  public final SelectableOutlinedImageButton progressTrackingButton;

  /**
   * Unlike the option fields, this is a plain Button, so bind casts the found view to Button and
   * not to the selectable type.
   */
  @NonNull
  public final Button registerButton;

  @NonNull
  public final SelectableOutlinedImageButton schedulingButton;

  /**
   * Container that scrolls the survey content; it is looked up by the same scroll_view id name
   * that other layouts also use.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Assigns each argument to its field in the same order as the parameter list. Swapping two
   * arguments of the same type compiles fine but binds the wrong view, which is why bind passes
   * them in a fixed order.
   */
  public FragmentRegisterCoachSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableOutlinedImageButton clientCommunicationButton, @NonNull SelectableOutlinedImageButton clientSize0Till3Button,
      @NonNull SelectableOutlinedImageButton clientSize11Till20Button, @NonNull SelectableOutlinedImageButton clientSize20OrMoreButton,
      @NonNull SelectableOutlinedImageButton clientSize4Till10Button, @NonNull SelectableOutlinedImageButton exerciseCoachingButton,
      @NonNull SelectableOutlinedImageButton nutritionCoachingButton, @NonNull SelectableOutlinedImageButton paymentsButton,
      @NonNull SelectableOutlinedImageButton physicalLocationNoButton, @NonNull SelectableOutlinedImageButton physicalLocationYesButton,
      @NonNull SelectableOutlinedImageButton progressTrackingButton, @NonNull Button registerButton,
      @NonNull SelectableOutlinedImageButton schedulingButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.clientCommunicationButton = clientCommunicationButton;
    this.clientSize0Till3Button = clientSize0Till3Button;
    this.clientSize11Till20Button = clientSize11Till20Button;
    this.clientSize20OrMoreButton = clientSize20OrMoreButton;
    this.clientSize4Till10Button = clientSize4Till10Button;
    this.exerciseCoachingButton = exerciseCoachingButton;
    this.nutritionCoachingButton = nutritionCoachingButton;
    this.paymentsButton = paymentsButton;
    this.physicalLocationNoButton = physicalLocationNoButton;
    this.physicalLocationYesButton = physicalLocationYesButton;
    this.progressTrackingButton = progressTrackingButton;
    this.registerButton = registerButton;
    this.schedulingButton = schedulingButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come only from the layout's own
   * attributes.
   */
  @NonNull
  public static FragmentRegisterCoachSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static FragmentRegisterCoachSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // and bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_register_coach_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first absent id ends the lookups, and no partial binding is returned.
   */
  @NonNull
  public static FragmentRegisterCoachSurveyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.client_communication_button;
      SelectableOutlinedImageButton clientCommunicationButton = ViewBindings.findChildViewById(rootView, id);
      if (clientCommunicationButton == null) {
        break missingId;
      }

      id = R.id.client_size0_till3_button;
      SelectableOutlinedImageButton clientSize0Till3Button = ViewBindings.findChildViewById(rootView, id);
      if (clientSize0Till3Button == null) {
        break missingId;
      }

      id = R.id.client_size11_till20_button;
      SelectableOutlinedImageButton clientSize11Till20Button = ViewBindings.findChildViewById(rootView, id);
      if (clientSize11Till20Button == null) {
        break missingId;
      }

      id = R.id.client_size20_or_more_button;
      SelectableOutlinedImageButton clientSize20OrMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (clientSize20OrMoreButton == null) {
        break missingId;
      }

      id = R.id.client_size4_till10_button;
      SelectableOutlinedImageButton clientSize4Till10Button = ViewBindings.findChildViewById(rootView, id);
      if (clientSize4Till10Button == null) {
        break missingId;
      }

      id = R.id.exercise_coaching_button;
      SelectableOutlinedImageButton exerciseCoachingButton = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCoachingButton == null) {
        break missingId;
      }

      id = R.id.nutrition_coaching_button;
      SelectableOutlinedImageButton nutritionCoachingButton = ViewBindings.findChildViewById(rootView, id);
      if (nutritionCoachingButton == null) {
        break missingId;
      }

      id = R.id.payments_button;
      SelectableOutlinedImageButton paymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentsButton == null) {
        break missingId;
      }

      id = R.id.physical_location_no_button;
      SelectableOutlinedImageButton physicalLocationNoButton = ViewBindings.findChildViewById(rootView, id);
      if (physicalLocationNoButton == null) {
        break missingId;
      }

      id = R.id.physical_location_yes_button;
      SelectableOutlinedImageButton physicalLocationYesButton = ViewBindings.findChildViewById(rootView, id);
      if (physicalLocationYesButton == null) {
        break missingId;
      }

      id = R.id.progress_tracking_button;
      SelectableOutlinedImageButton progressTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackingButton == null) {
        break missingId;
      }

      // Looked up as a Button; a view of an unrelated class under this id would fail at this
      // assignment with a cast error.
      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.scheduling_button;
      SelectableOutlinedImageButton schedulingButton = ViewBindings.findChildViewById(rootView, id);
      if (schedulingButton == null) {
        break missingId;
      }

      // Last lookup. If the scroll view and any earlier view are both missing, only the earlier
      // one is reported.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentRegisterCoachSurveyBinding((LinearLayout) rootView,
          clientCommunicationButton, clientSize0Till3Button, clientSize11Till20Button,
          clientSize20OrMoreButton, clientSize4Till10Button, exerciseCoachingButton,
          nutritionCoachingButton, paymentsButton, physicalLocationNoButton,
          physicalLocationYesButton, progressTrackingButton, registerButton, schedulingButton,
          scrollView);
    }
    // Only reached after a break. It resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
