/*
 * Binds the coach client info layout. The inflate methods build the view tree without attaching
 * it, can add it to a parent, and then hand the root to bind. Bind looks up five views by id: the
 * pull-to-refresh container, the tip card, the intake card, the medical card and the scroll view.
 * It returns a binding only when all five are found and the root is a LinearLayout, and throws
 * otherwise. The pull-to-refresh layout is exposed under two names, so code that reads either
 * field works on the same view.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_info.xml.
 */
public final class FragmentCoachClientInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Bind casts the given view to this type, so a
   * layout whose root is not a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout coachClientCoachingSwipeContainer;

  /** The same pull-to-refresh layout, under the name the shared refresh listener reads. */
  @NonNull
  public final SwipeRefreshLayout coachClientScaffold;

  @NonNull
  public final TipCard coachTipCard;

  @NonNull
  public final IntakeCard intakeCard;

  @NonNull
  public final MedicalCard medicalCard;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentCoachClientInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout coachClientCoachingSwipeContainer, @NonNull TipCard coachTipCard,
      @NonNull IntakeCard intakeCard, @NonNull MedicalCard medicalCard,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.coachClientCoachingSwipeContainer = coachClientCoachingSwipeContainer;
    // The alias is not a constructor parameter; it is copied from the swipe container, so both
    // fields always hold the same instance.
    this.coachClientScaffold = coachClientCoachingSwipeContainer;
    this.coachTipCard = coachTipCard;
    this.intakeCard = intakeCard;
    this.medicalCard = medicalCard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be generated. attachToRoot stays false so
    // that inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_coach_client_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. A null result breaks out of the block
    // with id still set to the first missing view; for example, with the tip card absent, id ends
    // as R.id.coach_tip_card.
    missingId: {
      id = R.id.coach_client_coaching_swipe_container;
      SwipeRefreshLayout coachClientCoachingSwipeContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (coachClientCoachingSwipeContainer == null) {
        break missingId;
      }

      id = R.id.coach_tip_card;
      TipCard coachTipCard = ViewBindings.findChildViewById(rootView, id);
      if (coachTipCard == null) {
        break missingId;
      }

      id = R.id.intake_card;
      IntakeCard intakeCard = ViewBindings.findChildViewById(rootView, id);
      if (intakeCard == null) {
        break missingId;
      }

      id = R.id.medical_card;
      MedicalCard medicalCard = ViewBindings.findChildViewById(rootView, id);
      if (medicalCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentCoachClientInfoBinding((LinearLayout) rootView,
          coachClientCoachingSwipeContainer, coachTipCard, intakeCard, medicalCard, scrollView);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
