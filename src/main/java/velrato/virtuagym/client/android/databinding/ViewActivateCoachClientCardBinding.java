/*
 * Binds the coach client activation card, a ConstraintLayout holding an explanation text, an icon
 * and a title text. inflate creates the views and bind checks that each required child exists.
 * bind then stores the children in final fields that callers read directly. The error message
 * carries the resource name of the first child that is missing, in the order explanation, icon,
 * title.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_activate_coach_client_card.xml.
 */
public final class ViewActivateCoachClientCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read and written by callers; this class only holds the reference.
   */
  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  public ViewActivateCoachClientCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationText, @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivateCoachClientCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivateCoachClientCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the new root rather than the
    // parent. The optional addView below makes the attach explicit.
    View root = inflater.inflate(R.layout.view_activate_coach_client_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivateCoachClientCardBinding bind(@NonNull View rootView) {
    int id;
    // If both explanation_text and title_text are missing, explanation_text is reported, because
    // it is looked up first.
    missingId: {
      id = R.id.explanation_text;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      // Each lookup is generic. If the view under this ID is not an ImageView, the assignment
      // throws a ClassCastException instead of breaking to the message.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewActivateCoachClientCardBinding((ConstraintLayout) rootView, explanationText,
          icon, titleText);
    }
    // getResourceName resolves the numeric ID to a readable name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
