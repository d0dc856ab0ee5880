/*
 * Builds a binding for the fixed search bar layout, either by inflating it or by wrapping a view
 * already inflated, and exposes the root plus five child views as final fields. Both inflate
 * overloads end in bind. bind looks the children up in a fixed order and creates the instance only
 * when every one was found. If a view is missing, bind throws with the name of the first id it
 * could not find. Fields are assigned once in the private constructor, so a binding stays tied to
 * the views it was built from.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_fixed_search_bar.xml, each looked up once by id when bound.
 */
public final class WidgetFixedSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchBarRoot;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView clearIcon;

  private WidgetFixedSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchBarRoot, @NonNull View searchBackground,
      @NonNull ImageView searchIcon, @NonNull EditText search, @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.searchBarRoot = searchBarRoot;
    this.searchBackground = searchBackground;
    this.searchIcon = searchIcon;
    this.search = search;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFixedSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, so
    // the returned root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFixedSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and adding is left to the explicit addView below. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_fixed_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFixedSearchBarBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.search_bar_root;
      ConstraintLayout searchBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchBarRoot == null) {
        break missingId;
      }

      id = R.id.search_background;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new WidgetFixedSearchBarBinding((ConstraintLayout) rootView, searchBarRoot,
          searchBackground, searchIcon, search, clearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
