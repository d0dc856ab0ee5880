/*
 * Binds the one view of a small form, a memberId text view under a LinearLayout root; inflate
 * creates the layout and bind fetches the child by ID, throwing if it is absent.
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
 * View binding for res/layout/widget_coach_client_advanced_form.xml.
 */
public final class WidgetCoachClientAdvancedFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView memberId;

  public WidgetCoachClientAdvancedFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberId) {
    this.rootView = rootView;
    this.memberId = memberId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachClientAdvancedFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachClientAdvancedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_coach_client_advanced_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachClientAdvancedFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.member_id;
      // Searches only rootView's descendants; a null result sends control past the return to the
      // exception, which names R.id.member_id via getResourceName.
      TextView memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new WidgetCoachClientAdvancedFormBinding((LinearLayout) rootView, memberId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
