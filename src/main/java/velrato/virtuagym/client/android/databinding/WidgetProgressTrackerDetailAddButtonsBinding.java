/*
 * Binds the add-button views of a progress-tracker detail screen: a fab, a floating action menu
 * and two menu items. Unlike the other bindings, its single inflate places the layout's content
 * straight into a required parent, and bind then treats that parent as the root. The lookups
 * therefore search the parent's whole subtree, and the binding's root is the caller's container
 * rather than a view this layout created.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.clans.fab.FloatingActionMenu;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_progress_tracker_detail_add_buttons.xml.
 */
public final class WidgetProgressTrackerDetailAddButtonsBinding implements ViewBinding {
  /**
   * Plain View rather than a specific layout type, because the root is whatever parent the caller
   * supplied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BrandAwareFab fabAdd;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final View menuItemLogManually;

  @NonNull
  public final View menuItemLogScale;

  public WidgetProgressTrackerDetailAddButtonsBinding(@NonNull View rootView, @NonNull BrandAwareFab fabAdd,
      @NonNull FloatingActionMenu fabMenu, @NonNull View menuItemLogManually,
      @NonNull View menuItemLogScale) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.fabMenu = fabMenu;
    this.menuItemLogManually = menuItemLogManually;
    this.menuItemLogScale = menuItemLogScale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent is offered, since the content must be inflated into an existing
   * container.
   */
  @NonNull
  public static WidgetProgressTrackerDetailAddButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly, so a null parent fails at once with the message "parent" rather than
    // later inside inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent; its return value is ignored and
    // parent is bound, so views already in parent with these ids can be matched as well.
    inflater.inflate(R.layout.widget_progress_tracker_detail_add_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetProgressTrackerDetailAddButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_add;
      BrandAwareFab fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.menu_item_log_manually;
      View menuItemLogManually = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLogManually == null) {
        break missingId;
      }

      id = R.id.menu_item_log_scale;
      View menuItemLogScale = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLogScale == null) {
        break missingId;
      }

      // rootView goes in without a cast, so bind accepts any View that contains the four ids.
      return new WidgetProgressTrackerDetailAddButtonsBinding(rootView, fabAdd, fabMenu,
          menuItemLogManually, menuItemLogScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
