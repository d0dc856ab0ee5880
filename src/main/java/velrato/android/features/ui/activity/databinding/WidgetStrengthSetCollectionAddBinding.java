/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps direct references to its icon,
 * amount and label views. Both inflate overloads end in bind, which searches the tree for each
 * required id in turn. It builds the binding only when all three views are found, and otherwise
 * throws naming the first missing id. Callers then read the public fields and getRoot instead of
 * calling findViewById themselves.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_strength_set_collection_add.xml, each looked up once by id when bound.
 */
public final class WidgetStrengthSetCollectionAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView label;

  private WidgetStrengthSetCollectionAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView amount, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.amount = amount;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStrengthSetCollectionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStrengthSetCollectionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With false
    // here the inflater returns the new root rather than the parent, which is what bind needs, and
    // the attachment is done by hand below.
    View root = inflater.inflate(R.layout.widget_strength_set_collection_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStrengthSetCollectionAddBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was missing.
    // Checks stop at the first failure.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new WidgetStrengthSetCollectionAddBinding((LinearLayout) rootView, icon, amount,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
