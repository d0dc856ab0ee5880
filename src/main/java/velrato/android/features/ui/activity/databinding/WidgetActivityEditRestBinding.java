/*
 * Binds the edit-rest widget layout, a ConstraintLayout holding an amount text and an icon image.
 * inflate() finds amount, then icon, and throws a NullPointerException naming the first missing
 * ID. getRoot() narrows its return type to ConstraintLayout, so callers get the layout type
 * without casting.
 */
package velrato.android.features.ui.activity.databinding;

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

public final class WidgetActivityEditRestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView icon;

  /**
   * Parameter order differs from the field order: icon, then amount, then root, matching how
   * inflate() passes them.
   */
  public WidgetActivityEditRestBinding(@NonNull ImageView icon, @NonNull TextView amount,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.amount = amount;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityEditRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.widget_activity_edit_rest, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The icon ID comes from the androidx.media R class rather than the app's resources, so the
      // layout's icon must use that shared ID.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new WidgetActivityEditRestBinding(icon, amount, (ConstraintLayout) rootView);
    }
    // Reached only after a break; id then holds the ID of amount or icon, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
