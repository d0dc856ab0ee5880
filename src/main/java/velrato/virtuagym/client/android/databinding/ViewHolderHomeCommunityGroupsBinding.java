/*
 * Binds the home-screen community groups item: a FrameLayout root that wraps one JoinedGroupsCard.
 * inflate sends the new view to bind, which requires the card child below the root and throws with
 * the ID's name if it is absent. The root appears twice, as rootView and rootLayout, and both hold
 * the same FrameLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.card.group.JoinedGroupsCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_home_community_groups.xml.
 */
public final class ViewHolderHomeCommunityGroupsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the app's JoinedGroupsCard, so the view inflated under R.id.card is handed out as
   * that class.
   */
  @NonNull
  public final JoinedGroupsCard card;

  /**
   * Holds the same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Public. Nothing here ties rootLayout to rootView. bind passes them the same view.
   */
  public ViewHolderHomeCommunityGroupsBinding(@NonNull FrameLayout rootView, @NonNull JoinedGroupsCard card,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.card = card;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHomeCommunityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeCommunityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. Attaching, if requested, is done by addView.
    View root = inflater.inflate(R.layout.view_holder_home_community_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeCommunityGroupsBinding bind(@NonNull View rootView) {
    int id;
    // The card lookup is the only one that can break out, so id at the throw is always R.id.card.
    missingId: {
      id = R.id.card;
      JoinedGroupsCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast here. A non-FrameLayout root
      // throws ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ViewHolderHomeCommunityGroupsBinding((FrameLayout) rootView, card, rootLayout);
    }
    // Names the missing card ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
