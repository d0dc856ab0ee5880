/*
 * Binds the fragment_bread_crumb layout to a typed holder of a LinearLayout root, two TextViews, a
 * NestedScrollView and a FrameLayout. Both inflate overloads finish in bind, which finds each
 * child by id and builds the holder once all four are present. The first id that is not found
 * stops binding with a NullPointerException that names it.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fragment_bread_crumb.xml, each looked up once by id when bound.
 */
public final class FragmentBreadCrumbBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout content;

  private FragmentBreadCrumbBinding(@NonNull LinearLayout rootView, @NonNull TextView pageTitle,
      @NonNull TextView pageSubtitle, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.pageSubtitle = pageSubtitle;
    this.scrollView = scrollView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentBreadCrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreadCrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; it is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_bread_crumb, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentBreadCrumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // this id, which the check below turns into the error path.
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      TextView pageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // content is matched at any depth below the root, so it is found by id alone without going
      // through scrollView.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new FragmentBreadCrumbBinding((LinearLayout) rootView, pageTitle, pageSubtitle,
          scrollView, content);
    }
    // id holds whichever of the four ids broke out of the block, e.g. ":id/scroll_view" when the
    // scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
