/*
 * Binds the page layout of a week pager: a LinearLayout root with one required inner LinearLayout
 * that holds the items. inflate builds the tree and passes its root to bind, which looks up the
 * container by id and throws if it is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_week_pager_week_page.xml.
 */
public final class FragmentWeekPagerWeekPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The inner container; callers add or read item views through this field. It is distinct from
   * rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout itemContainer;

  public FragmentWeekPagerWeekPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekPagerWeekPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekPagerWeekPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the page root itself; attaching, if asked, is done
    // by the addView below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_week_pager_week_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekPagerWeekPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single lookup, and a break leaves id set to item_container.
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentWeekPagerWeekPageBinding((LinearLayout) rootView, itemContainer);
    }
    // Names the missing id in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
