/*
 * Binds the coach home layout, a LinearLayout root with a bottom navigation bar and a frame
 * container, to typed fields. The inflate overloads inflate the layout and hand the root to bind,
 * which checks the two required IDs in order and throws naming the first one that is missing.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_home.xml.
 */
public final class ActivityCoachHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Must be a BottomNavigationBar in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final BottomNavigationBar bottomNavigation;

  /**
   * A FrameLayout resolved from the container ID.
   */
  @NonNull
  public final FrameLayout container;

  public ActivityCoachHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bottomNavigation, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_coach_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_navigation is checked before container, so if both are missing the message names
      // bottom_navigation.
      id = R.id.bottom_navigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityCoachHomeBinding((LinearLayout) rootView, bottomNavigation, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
