/*
 * Binds a layout whose root is a ConstraintLayout holding a LinearLayout list and an overlay view.
 * Instances come from inflate, which inflates and then binds, or from bind on an existing tree.
 * bind resolves both children by id and throws a NullPointerException naming the first missing
 * one.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_navigation_cards_holder.xml.
 */
public final class WidgetNavigationCardsHolderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots in the other bindings here, so the
   * layout's top element must be a ConstraintLayout for bind's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout navigationList;

  @NonNull
  public final View overlayView;

  public WidgetNavigationCardsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout navigationList, @NonNull View overlayView) {
    this.rootView = rootView;
    this.navigationList = navigationList;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationCardsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationCardsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_navigation_cards_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationCardsHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // navigation_list is looked up first, so if both children are absent the error names it
      // rather than overlay_view.
      id = R.id.navigation_list;
      LinearLayout navigationList = ViewBindings.findChildViewById(rootView, id);
      if (navigationList == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // getRoot returns this cast root, which lets callers use ConstraintLayout-specific methods
      // without casting again.
      return new WidgetNavigationCardsHolderBinding((ConstraintLayout) rootView, navigationList,
          overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
