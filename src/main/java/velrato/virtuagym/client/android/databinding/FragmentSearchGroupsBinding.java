/*
 * Binds the group-search screen layout: a list, a loading indicator and a no-content view inside a
 * FrameLayout root. inflate creates the tree and bind finds the three children by id, so the
 * caller can switch between list, loader and empty state through the returned fields. bind throws
 * if any child is missing, naming the first one not found.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_search_groups.xml.
 */
public final class FragmentSearchGroupsBinding implements ViewBinding {
  /**
   * Root of the layout as a FrameLayout; bind casts the given root to this type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContent;

  /**
   * Plain field assignment with no checks; bind is the route that guarantees every argument was
   * found.
   */
  public FragmentSearchGroupsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull ProgressBar loader, @NonNull NoContentView noContent) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.noContent = noContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which the three-argument form allows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned even when parent is given, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as list, loader, no_content; a break leaves id on the failing one.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSearchGroupsBinding((FrameLayout) rootView, list, loader, noContent);
    }
    // Builds a readable message from the missing id's resource name and throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
