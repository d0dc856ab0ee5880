/*
 * Wraps the footer layout, a LinearLayout root holding two buttons. Both inflate overloads end in
 * bind, which resolves the buttons under the root and hands them to the private constructor;
 * callers then read the final fields and getRoot.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_training_footer_actions.xml, each looked up once by id when bound.
 */
public final class ViewHolderTrainingFooterActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addActivityButton;

  @NonNull
  public final Button qrCodeButton;

  private ViewHolderTrainingFooterActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addActivityButton, @NonNull Button qrCodeButton) {
    this.rootView = rootView;
    this.addActivityButton = addActivityButton;
    this.qrCodeButton = qrCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTrainingFooterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTrainingFooterActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches, so parent only supplies layout params and the returned view is the
    // layout's own root; attaching by hand keeps that root for bind, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_training_footer_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTrainingFooterActionsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view in order: with
    // add_activity_button found and qr_code_button absent, the message names qr_code_button.
    missingId: {
      id = R.id.add_activity_button;
      Button addActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (addActivityButton == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      Button qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails here with ClassCastException.
      return new ViewHolderTrainingFooterActionsBinding((LinearLayout) rootView, addActivityButton,
          qrCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
