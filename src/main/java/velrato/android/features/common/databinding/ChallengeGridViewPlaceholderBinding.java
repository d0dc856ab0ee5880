/*
 * Binds challenge_grid_view_placeholder, whose root is a shimmer layout and the only view it
 * binds. bind needs no id lookup, so it cannot fail for a missing child; it fails only on a null
 * root or a root of another type.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of challenge_grid_view_placeholder.xml: its root shimmer layout is also its
 * only bound view.
 */
public final class ChallengeGridViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Public, unlike the private constructors elsewhere in this package, so callers can also build a
   * binding directly from an existing shimmer view.
   */
  public ChallengeGridViewPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeGridViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeGridViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_grid_view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeGridViewPlaceholderBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup runs here that would otherwise report a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the inflated root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;
    // The same object fills both fields, so getRoot() and shimmerViewContainer always refer to one
    // view.
    return new ChallengeGridViewPlaceholderBinding(shimmerViewContainer, shimmerViewContainer);
  }
}
