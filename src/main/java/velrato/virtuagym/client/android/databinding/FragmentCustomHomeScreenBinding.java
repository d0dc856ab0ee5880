/*
 * Gives typed, ready-found references to the views of the fragment_custom_home_screen layout, so
 * callers do not look up ids themselves. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind finds the four required children by id in a fixed order and
 * stores them, with the root cast to ConstraintLayout, in an immutable instance. The first id that
 * cannot be found stops the search and becomes a NullPointerException naming that resource.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_custom_home_screen.xml.
 */
public final class FragmentCustomHomeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgOverlay;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView screenBgImage;

  @NonNull
  public final View switchClub;

  public FragmentCustomHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgOverlay, @NonNull RecyclerView list, @NonNull ImageView screenBgImage,
      @NonNull View switchClub) {
    this.rootView = rootView;
    this.bgOverlay = bgOverlay;
    this.list = list;
    this.screenBgImage = screenBgImage;
    this.switchClub = switchClub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root take layout params that suit
    // parent, and attaching waits for the next step. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_custom_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // view that was not found. For example, if bg_overlay is found but list is not, the message
    // names list and the two later ids are never checked.
    missingId: {
      id = R.id.bg_overlay;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.screen_bg_image;
      ImageView screenBgImage = ViewBindings.findChildViewById(rootView, id);
      if (screenBgImage == null) {
        break missingId;
      }

      id = R.id.switch_club;
      View switchClub = ViewBindings.findChildViewById(rootView, id);
      if (switchClub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a bare View of another type
      // passed to bind throws ClassCastException here.
      return new FragmentCustomHomeScreenBinding((ConstraintLayout) rootView, bgOverlay, list,
          screenBgImage, switchClub);
    }
    // getResourceName turns the int id into its readable package:type/entry form, so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
