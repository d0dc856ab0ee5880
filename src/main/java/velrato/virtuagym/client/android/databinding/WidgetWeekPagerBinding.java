/*
 * Binds the week pager layout, a LinearLayout root holding one ViewPager2, to typed fields.
 * inflate builds the layout and bind finds the pager by id. bind returns the binding, or throws
 * with the pager id's resource name when the pager is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_week_pager.xml.
 */
public final class WidgetWeekPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  public WidgetWeekPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeekPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeekPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters here; attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.widget_week_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeekPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new WidgetWeekPagerBinding((LinearLayout) rootView, viewPager);
    }
    // Reached only when the pager lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
