/*
 * Binds the edit-rectangle widget layout, a LinearLayout holding an amount text and a label text.
 * inflate() requires both children and checks amount first, then label. It throws a
 * NullPointerException naming whichever ID is missing first. getRoot() returns the LinearLayout
 * passed to the constructor.
 */
package velrato.android.features.ui.activity.databinding;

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

public final class WidgetActivityEditRectangleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView label;

  public WidgetActivityEditRectangleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView label) {
    this.rootView = rootView;
    this.amount = amount;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityEditRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether the view is attached depends solely
    // on attachToParent.
    View rootView = inflater.inflate(R.layout.widget_activity_edit_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // A missing child breaks out of this block with id naming it; for example, no label view
    // leaves id at R.id.label for the message.
    missingId: {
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

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new WidgetActivityEditRectangleBinding((LinearLayout) rootView, amount, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
