/*
 * Binds the carousel layout, a ConstraintLayout root with an indicator holder and a pager. The
 * constructor is private, so the two inflate overloads and bind are the only ways to get an
 * instance, and each of them ends in bind. bind checks the indicator holder before the pager and
 * throws on the first one that is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.viewpager.DisableableViewPager;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_carousel.xml.
 */
public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout indicatorHolder;

  @NonNull
  public final DisableableViewPager viewPager;

  /**
   * Private; only bind constructs the binding, after both lookups succeed.
   */
  private FragmentCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout indicatorHolder, @NonNull DisableableViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorHolder = indicatorHolder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so that the inflated root, not the parent, reaches bind; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the lookup that failed. If both views are
    // missing, indicator_holder is named because it is checked first.
    missingId: {
      id = R.id.indicator_holder;
      RelativeLayout indicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHolder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      DisableableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentCarouselBinding((ConstraintLayout) rootView, indicatorHolder, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
