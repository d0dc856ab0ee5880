/*
 * Binds the connection overview layout: a list, a filter bar, a filter button container and a
 * toolbar under a LinearLayout root. inflate creates the tree from
 * R.layout.activity_connection_overview and passes it to bind. bind looks up the four ids in order
 * and either builds the binding or throws a NullPointerException naming the first id it cannot
 * find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_connection_overview.xml.
 */
public final class ActivityConnectionOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView connectionList;

  /**
   * Typed as plain View, so any view class at filter_bar is accepted; only its existence is
   * checked.
   */
  @NonNull
  public final View filterBar;

  @NonNull
  public final LinearLayout filterButtonContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityConnectionOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView connectionList, @NonNull View filterBar,
      @NonNull LinearLayout filterButtonContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.connectionList = connectionList;
    this.filterBar = filterBar;
    this.filterButtonContainer = filterButtonContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the layout's own root is returned. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_connection_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that was missing.
    missingId: {
      id = R.id.connection_list;
      RecyclerView connectionList = ViewBindings.findChildViewById(rootView, id);
      if (connectionList == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      // A LinearLayout is expected at this id. A view of another class fails the cast on
      // assignment with ClassCastException, before the null check is reached.
      LinearLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityConnectionOverviewBinding((LinearLayout) rootView, connectionList,
          filterBar, filterButtonContainer, toolbar);
    }
    // Turns the missing id into its package:type/entry name, so the exception identifies the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
