/*
 * Binds a card layout with one looked-up child, skillsHolder, a LinearLayout under the
 * LinearLayout root; inflate creates the card, and bind resolves that child or throws.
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

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_coach_skills_card.xml.
 */
public final class WidgetCoachSkillsCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout skillsHolder;

  public WidgetCoachSkillsCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout skillsHolder) {
    this.rootView = rootView;
    this.skillsHolder = skillsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachSkillsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachSkillsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_coach_skills_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachSkillsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skills_holder;
      // Searches only below rootView; an absent skills_holder breaks to the exception, and a
      // non-LinearLayout with that ID throws ClassCastException instead.
      LinearLayout skillsHolder = ViewBindings.findChildViewById(rootView, id);
      if (skillsHolder == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new WidgetCoachSkillsCardBinding((LinearLayout) rootView, skillsHolder);
    }
    // getResourceName turns the int ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
