/*
 * Gives typed access to the views of the coach detail layout, seven required children under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by ID, stops at the first absent one, and throws with its resource name.
 * Returned bindings therefore hold a non-null reference for every field.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.view.CoachProductsCard;
import velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_detail.xml.
 */
public final class ActivityCoachDetailBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so another root type throws a ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView coachPicture;

  @NonNull
  public final TextView coachName;

  @NonNull
  public final TextView profession;

  @NonNull
  public final TextView bio;

  /**
   * skillsCard and productsCard are app card widgets. The layout must declare those exact classes,
   * or subclasses, under the matching IDs.
   */
  @NonNull
  public final CoachSkillsCard skillsCard;

  @NonNull
  public final CoachProductsCard productsCard;

  /**
   * Stores references without validation. The NonNull annotations are not enforced, so direct
   * callers must pass views from one tree.
   */
  public ActivityCoachDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView coachPicture, @NonNull TextView coachName, @NonNull TextView profession,
      @NonNull TextView bio, @NonNull CoachSkillsCard skillsCard,
      @NonNull CoachProductsCard productsCard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.coachPicture = coachPicture;
    this.coachName = coachName;
    this.profession = profession;
    this.bio = bio;
    this.skillsCard = skillsCard;
    this.productsCard = productsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent: no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only supplies layout parameters, and the
    // following check attaches when requested.
    View root = inflater.inflate(R.layout.activity_coach_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachDetailBinding bind(@NonNull View rootView) {
    // id keeps the most recently looked-up ID, which after a break is the missing one.
    int id;
    missingId: {
      // toolbar is checked first in this layout, so if it is absent it is reported even when later
      // views are also missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.coach_picture;
      ImageView coachPicture = ViewBindings.findChildViewById(rootView, id);
      if (coachPicture == null) {
        break missingId;
      }
      id = R.id.coach_name;
      TextView coachName = ViewBindings.findChildViewById(rootView, id);
      if (coachName == null) {
        break missingId;
      }
      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }
      id = R.id.skills_card;
      CoachSkillsCard skillsCard = ViewBindings.findChildViewById(rootView, id);
      if (skillsCard == null) {
        break missingId;
      }
      id = R.id.products_card;
      CoachProductsCard productsCard = ViewBindings.findChildViewById(rootView, id);
      if (productsCard == null) {
        break missingId;
      }
      // Three TextView parameters sit next to each other. Swapping coachName, profession or bio
      // would compile but bind the wrong views.
      return new ActivityCoachDetailBinding((LinearLayout) rootView, toolbar, coachPicture,
          coachName, profession, bio, skillsCard, productsCard);
    }
    // Example: with bio absent, id equals R.id.bio here, and the message carries that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
