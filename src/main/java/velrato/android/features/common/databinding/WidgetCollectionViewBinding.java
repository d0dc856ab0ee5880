/*
 * Inflates the collection widget layout without a parent and binds its shimmer placeholder,
 * empty-state text and RecyclerView. inflate looks the three children up by id in order and wraps
 * the placeholder view in its own ChallengeGridViewPlaceholderBinding. It throws a
 * NullPointerException naming the first id that is not found.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class WidgetCollectionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChallengeGridViewPlaceholderBinding challengeGridViewPlaceholder;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView list;

  public WidgetCollectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChallengeGridViewPlaceholderBinding challengeGridViewPlaceholder,
      @NonNull TextView emptyState, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.challengeGridViewPlaceholder = challengeGridViewPlaceholder;
    this.emptyState = emptyState;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not applied and nothing is attached
    // here, so the caller must add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.widget_collection_view, null, false);
    // A missing view leaves the block with its id, used in the error message below.
    int id;
    missingId: {
      id = R.id.challenge_grid_view_placeholder;
      View challengeGridViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (challengeGridViewPlaceholder == null) {
        break missingId;
      }
      // The cast runs right after the null check, so a placeholder that is not a
      // ShimmerFrameLayout fails with ClassCastException before empty_state or list are looked up.
      ShimmerFrameLayout placeholderLayout = (ShimmerFrameLayout) challengeGridViewPlaceholder;
      // The same shimmer layout is passed as both constructor arguments of the nested binding.
      ChallengeGridViewPlaceholderBinding binding_challengeGridViewPlaceholder =
          new ChallengeGridViewPlaceholderBinding(placeholderLayout, placeholderLayout);

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException last.
      return new WidgetCollectionViewBinding((ConstraintLayout) rootView,
          binding_challengeGridViewPlaceholder, emptyState, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
