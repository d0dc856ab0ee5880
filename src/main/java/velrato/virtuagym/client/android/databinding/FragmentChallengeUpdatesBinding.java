/*
 * Binds the challenge updates layout, a FrameLayout root with a list and a text view. Both inflate
 * overloads pass the inflated root to bind, which finds the list first and the text view second,
 * and throws naming whichever is absent first.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_challenge_updates.xml.
 */
public final class FragmentChallengeUpdatesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * Assigns the root and the two children; the fields stay fixed afterwards.
   */
  public FragmentChallengeUpdatesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the inflated root reaches bind; addView attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_challenge_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeUpdatesBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a missing list is the one reported even if
    // empty_text is also missing, since the list is searched first.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast to succeed.
      return new FragmentChallengeUpdatesBinding((FrameLayout) rootView, list, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
