/*
 * Binds a selectable outlined image button built from a Button, an ImageView and a TextView under
 * a LinearLayout root. inflate inflates the layout and calls bind on its root; bind resolves the
 * three children in order and returns a fully populated binding, or throws a NullPointerException
 * naming the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_selectable_outlined_image_button.xml.
 */
public final class WidgetSelectableOutlinedImageButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  public WidgetSelectableOutlinedImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull ImageView icon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSelectableOutlinedImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSelectableOutlinedImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, so lookups are confined to this
    // layout.
    View root = inflater.inflate(R.layout.widget_selectable_outlined_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSelectableOutlinedImageButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is button, icon, text_view; the first missing one in that order ends up in the
      // message, e.g. "...:id/icon" when button resolves and icon does not.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast is the last point where bind can fail, if the root
      // is not a LinearLayout.
      return new WidgetSelectableOutlinedImageButtonBinding((LinearLayout) rootView, button, icon,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
