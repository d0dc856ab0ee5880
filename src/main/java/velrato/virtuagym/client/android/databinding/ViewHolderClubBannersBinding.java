/*
 * Binds the club banners layout, a LinearLayout that wraps a single ViewPager. inflate hands the
 * new root to bind, which requires that one child. bind fails with a NullPointerException naming
 * banners_pager if the child is absent.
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
import androidx.viewpager.widget.ViewPager;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_club_banners.xml.
 */
public final class ViewHolderClubBannersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ViewPager from androidx.viewpager. Its adapter and pages are set by the holder of this
   * binding.
   */
  @NonNull
  public final ViewPager bannersPager;

  public ViewHolderClubBannersBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager bannersPager) {
    this.rootView = rootView;
    this.bannersPager = bannersPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClubBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClubBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_club_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClubBannersBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID that can be reported is banners_pager.
    missingId: {
      id = R.id.banners_pager;
      ViewPager bannersPager = ViewBindings.findChildViewById(rootView, id);
      if (bannersPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new ViewHolderClubBannersBinding((LinearLayout) rootView, bannersPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
