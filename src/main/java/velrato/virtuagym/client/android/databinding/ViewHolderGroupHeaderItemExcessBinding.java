/*
 * Binds the "excess" item of the group header, a LinearLayout holding one label. Both inflate
 * overloads end in bind, which requires the label child and otherwise throws with that ID's
 * resource name. The root and label are public final fields, fixed at construction.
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
 * View binding for res/layout/view_holder_group_header_item_excess.xml.
 */
public final class ViewHolderGroupHeaderItemExcessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Public, so callers may wrap views they already hold. Only bind checks that the label exists in
   * the layout.
   */
  public ViewHolderGroupHeaderItemExcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGroupHeaderItemExcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no parent-derived layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGroupHeaderItemExcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens just below, and only when
    // requested.
    View root = inflater.inflate(R.layout.view_holder_group_header_item_excess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGroupHeaderItemExcessBinding bind(@NonNull View rootView) {
    int id;
    // The label is the only required child, so a break here always refers to R.id.label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout. Otherwise
      // ClassCastException is thrown.
      return new ViewHolderGroupHeaderItemExcessBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
