/*
 * Binds the widget_confirmation layout to a typed holder of a FrameLayout root and a single
 * TextView. Both inflate overloads inflate the layout and call bind, which looks up that one id
 * and throws a NullPointerException naming it if it is not found.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_confirmation.xml, each looked up once by id when bound.
 */
public final class WidgetConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmation;

  private WidgetConfirmationBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmation) {
    this.rootView = rootView;
    this.confirmation = confirmation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static WidgetConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent contributes layout params only; attaching is done below.
    View root = inflater.inflate(R.layout.widget_confirmation, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static WidgetConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmation;
      // Casting to TextView on assignment makes another view type under confirmation throw
      // ClassCastException.
      TextView confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      return new WidgetConfirmationBinding((FrameLayout) rootView, confirmation);
    }
    // With only one lookup, id here is always the confirmation id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
