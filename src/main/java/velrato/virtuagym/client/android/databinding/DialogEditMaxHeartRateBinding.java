/*
 * Binds the max-heart-rate dialog layout: a LinearLayout root with an OK view and a reset
 * TextView. bind looks both up by id, button_ok first, and throws a NullPointerException with the
 * name of the first missing id. inflate expands R.layout.dialog_edit_max_heart_rate before calling
 * bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/dialog_edit_max_heart_rate.xml.
 */
public final class DialogEditMaxHeartRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so the binding exposes no text or button methods for it, unlike
   * buttonReset, which is a TextView.
   */
  @NonNull
  public final View buttonOk;

  @NonNull
  public final TextView buttonReset;

  public DialogEditMaxHeartRateBinding(@NonNull LinearLayout rootView, @NonNull View buttonOk,
      @NonNull TextView buttonReset) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonReset = buttonReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMaxHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMaxHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below while parent still supplies layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_max_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMaxHeartRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_ok;
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_reset;
      TextView buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogEditMaxHeartRateBinding((LinearLayout) rootView, buttonOk, buttonReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
