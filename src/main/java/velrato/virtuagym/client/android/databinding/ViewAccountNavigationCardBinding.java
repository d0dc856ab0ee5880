/*
 * Wraps the account navigation card layout, exposing its root ConstraintLayout and the
 * RecyclerView with id list. inflate builds the view tree without a parent and requires the list
 * child. If that child is absent, it throws NullPointerException naming the id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewAccountNavigationCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView list;

  public ViewAccountNavigationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootLayout = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewAccountNavigationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the root is returned detached, with no layout params
    // from a parent.
    View root = inflater.inflate(R.layout.view_account_navigation_card, null, false);
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById (root, id);
    if (list == null) {
      String resName = root
        .getResources()
        .getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " .concat(resName));
    }
    // Reached only when list was found; throws ClassCastException if the layout root is not a
    // ConstraintLayout.
    ConstraintLayout rootView = (ConstraintLayout) root;
    return new ViewAccountNavigationCardBinding(rootView, list);
  }
}
