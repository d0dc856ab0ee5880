/*
 * Binds the widget_bottom_menu_item layout to a typed holder of a LinearLayout root, one child
 * typed as plain View, an ImageView and a TextView. The inflate overloads inflate the layout and
 * call bind, which resolves the three ids in order. bind throws a NullPointerException naming the
 * first id that is not found.
 */
package velrato.android.features.common.databinding;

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
 * Holds the views of widget_bottom_menu_item.xml, each looked up once by id when bound.
 */
public final class WidgetBottomMenuItemBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so any view class with this id is accepted and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View itemClickable;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private WidgetBottomMenuItemBinding(@NonNull LinearLayout rootView, @NonNull View itemClickable,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.itemClickable = itemClickable;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static WidgetBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so a given parent only provides layout params.
    View root = inflater.inflate(R.layout.widget_bottom_menu_item, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static WidgetBottomMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_clickable;
      View itemClickable = ViewBindings.findChildViewById(rootView, id);
      if (itemClickable == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup result is cast to ImageView on assignment, so another view type under icon
      // throws ClassCastException.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new WidgetBottomMenuItemBinding((LinearLayout) rootView, itemClickable, icon, label);
    }
    // The failing id is still in id and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
