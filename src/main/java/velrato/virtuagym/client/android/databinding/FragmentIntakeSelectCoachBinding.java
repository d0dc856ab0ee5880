/*
 * Gives typed references to the fragment_intake_select_coach layout: a MyCoachSelectorView and a
 * title TextView inside a LinearLayout root. inflate builds the tree and calls bind. bind finds
 * both ids and throws a NullPointerException naming the first one missing.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_intake_select_coach.xml.
 */
public final class FragmentIntakeSelectCoachBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyCoachSelectorView coachSelector;

  @NonNull
  public final TextView title;

  public FragmentIntakeSelectCoachBinding(@NonNull LinearLayout rootView,
      @NonNull MyCoachSelectorView coachSelector, @NonNull TextView title) {
    this.rootView = rootView;
    this.coachSelector = coachSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeSelectCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeSelectCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView attaches the root when asked, so
    // parent cannot then be null.
    View root = inflater.inflate(R.layout.fragment_intake_select_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeSelectCoachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // coach_selector is checked first, so if both views are missing, only that id is reported.
      id = R.id.coach_selector;
      MyCoachSelectorView coachSelector = ViewBindings.findChildViewById(rootView, id);
      if (coachSelector == null) {
        break missingId;
      }

      id = R.id.title;
      // The type is inferred from the declaration, so a non-TextView carrying the title id passes
      // the null check.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the cast needs a LinearLayout root.
      return new FragmentIntakeSelectCoachBinding((LinearLayout) rootView, coachSelector, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
