/*
 * Binds the search bar layout: a start icon, the text field and a cancel icon, all held as final
 * fields next to the root. inflate creates the tree and passes it to bind. bind requires all three
 * ids to be present and otherwise throws with the name of the first one missing.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_search_bar.xml, each looked up once by id when bound.
 */
public final class WidgetSearchBarBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind stores whatever root it is given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView startSearch;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView cancelSearch;

  private WidgetSearchBarBinding(@NonNull View rootView, @NonNull ImageView startSearch,
      @NonNull EditText search, @NonNull ImageView cancelSearch) {
    this.rootView = rootView;
    this.startSearch = startSearch;
    this.search = search;
    this.cancelSearch = cancelSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root receives no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.widget_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below the root. A root that is not a ViewGroup has no children, so this
      // first lookup already fails for it.
      id = R.id.start_search;
      ImageView startSearch = ViewBindings.findChildViewById(rootView, id);
      if (startSearch == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.cancel_search;
      ImageView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      return new WidgetSearchBarBinding(rootView, startSearch, search, cancelSearch);
    }
    // Reached only by a break, with id left at the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
