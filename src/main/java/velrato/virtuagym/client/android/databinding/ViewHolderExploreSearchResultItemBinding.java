/*
 * Binds the explore search result row, with eight required children under a LinearLayout root: a
 * container, icons, labels and two views typed only as View. inflate produces the hierarchy and
 * hands it to bind. bind resolves the children in the order the constructor takes them, and any
 * absence stops binding with an exception naming that ID. playIconOverlay and pro are kept as
 * plain View, so only View methods are available on them without a cast.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_explore_search_result_item.xml.
 */
public final class ViewHolderExploreSearchResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView playIcon;

  /**
   * Typed as plain View, so bind accepts any view class with this ID. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View playIconOverlay;

  /**
   * Also a plain View. Whatever class the layout gives this ID, it binds without a cast.
   */
  @NonNull
  public final View pro;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Public, and it accepts views without checking that they belong to the root. Only bind
   * guarantees that link.
   */
  public ViewHolderExploreSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView playIcon, @NonNull View playIconOverlay, @NonNull View pro,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.playIcon = playIcon;
    this.playIconOverlay = playIconOverlay;
    this.pro = pro;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderExploreSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built with no container and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderExploreSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params. The
    // root is attached only by addView just below.
    View root = inflater.inflate(R.layout.view_holder_explore_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderExploreSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in sequence, and the first failure breaks out carrying its ID. For
    // instance, if only pro is missing, container through play_icon_overlay have already been
    // found and the exception names pro.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The overlay's generic type means the lookup cannot fail on the view's class. Only a
      // missing ID stops it.
      id = R.id.play_icon_overlay;
      View playIconOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playIconOverlay == null) {
        break missingId;
      }

      id = R.id.pro;
      View pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the lookups cover only its descendants.
      // A non-LinearLayout root throws ClassCastException here.
      return new ViewHolderExploreSearchResultItemBinding((LinearLayout) rootView, container, icon,
          label, playIcon, playIconOverlay, pro, subtitle, title);
    }
    // Reached only through a break. The name comes from the root's resources, so it matches the
    // package that inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
