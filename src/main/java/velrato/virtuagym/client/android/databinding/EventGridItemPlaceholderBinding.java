/*
 * Binds an existing placeholder grid item view and keeps only its root ConstraintLayout. bind
 * checks that overlay_image and top_layout_placeholder exist under the root but stores neither
 * view. A missing child yields NullPointerException naming its id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class EventGridItemPlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public EventGridItemPlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EventGridItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException even when both children exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Checked first, so when both children are missing the message names overlay_image.
      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById (rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.top_layout_placeholder;
      ConstraintLayout topLayoutPlaceholder = ViewBindings.findChildViewById (rootView, id);
      if (topLayoutPlaceholder == null) {
        break missingId;
      }

      return new EventGridItemPlaceholderBinding(rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
