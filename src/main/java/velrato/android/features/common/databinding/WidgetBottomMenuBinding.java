/*
 * Binds the widget_bottom_menu layout to a typed holder of a LinearLayout root, a TextView and an
 * inner LinearLayout. Both inflate overloads end in bind, which finds the two children by id in
 * order and builds the holder only when both are present. If either is missing, bind throws a
 * NullPointerException that names it.
 */
package velrato.android.features.common.databinding;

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
 * Holds the views of widget_bottom_menu.xml, each looked up once by id when bound.
 */
public final class WidgetBottomMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuTitle;

  /**
   * Binding only finds this container; nothing here adds children to it.
   */
  @NonNull
  public final LinearLayout menuItemContainer;

  private WidgetBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView menuTitle,
      @NonNull LinearLayout menuItemContainer) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
    this.menuItemContainer = menuItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static WidgetBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done below.
    View root = inflater.inflate(R.layout.widget_bottom_menu, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static WidgetBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_title;
      // If menu_title is absent, the break skips the container lookup, so the message names
      // menu_title even if both are missing.
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menu_item_container;
      LinearLayout menuItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainer == null) {
        break missingId;
      }

      return new WidgetBottomMenuBinding((LinearLayout) rootView, menuTitle, menuItemContainer);
    }
    // Example: with menu_title found and menu_item_container absent, id ends as
    // menu_item_container and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
