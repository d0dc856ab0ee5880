/*
 * Binds the COVID confirmation layout, which has an action button, a confirmation checkbox with
 * its container and text, a scroll view and a toolbar under a LinearLayout root. inflate creates
 * the tree from R.layout.activity_covid_confirmation and passes it to bind. bind finds the six ids
 * in order; it throws a NullPointerException naming the first id that is absent, and otherwise
 * constructs the binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_covid_confirmation.xml.
 */
public final class ActivityCovidConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Only the reference is held; the checkbox's checked state and any listener on it are managed by
   * the caller.
   */
  @NonNull
  public final CheckBox confirmationCheckbox;

  @NonNull
  public final FrameLayout confirmationContainer;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each parameter is stored in the matching field. All six child parameters have different types,
   * so swapped arguments fail to compile.
   */
  public ActivityCovidConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull CheckBox confirmationCheckbox,
      @NonNull FrameLayout confirmationContainer, @NonNull TextView confirmationText,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.confirmationCheckbox = confirmationCheckbox;
    this.confirmationContainer = confirmationContainer;
    this.confirmationText = confirmationText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCovidConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCovidConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so that the layout's root, not the parent, is the view
    // bound below. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_covid_confirmation, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCovidConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the return and falls through to the throw, with id left on the
    // view that was not found.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.confirmation_checkbox;
      CheckBox confirmationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCheckbox == null) {
        break missingId;
      }

      id = R.id.confirmation_container;
      FrameLayout confirmationContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast to LinearLayout can still fail if
      // the layout's root is another type.
      return new ActivityCovidConfirmationBinding((LinearLayout) rootView, actionButton,
          confirmationCheckbox, confirmationContainer, confirmationText, scrollView, toolbar);
    }
    // Only the first missing id is reported, since the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
