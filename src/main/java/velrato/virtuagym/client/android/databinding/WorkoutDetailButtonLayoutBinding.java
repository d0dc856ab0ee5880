/*
 * Binds the workout detail button layout: a raised action button and a floating action button
 * inside a ConstraintLayout root. inflate builds the layout and hands its root to bind, which
 * finds the two buttons by id. When either is missing, bind throws and names the first absent one.
 * The container field needs no lookup because it is the root itself.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/workout_detail_button_layout.xml.
 */
public final class WorkoutDetailButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandAwareRaisedButton actionButton;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final BrandAwareFab fabButton;

  public WorkoutDetailButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandAwareRaisedButton actionButton, @NonNull ConstraintLayout buttonContainer,
      @NonNull BrandAwareFab fabButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
    this.fabButton = fabButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutDetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still gives the root its
    // layout parameters.
    View root = inflater.inflate(R.layout.workout_detail_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutDetailButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      BrandAwareRaisedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The container is the root view, so it cannot be missing and needs no id check or break. A
      // root that is not a ConstraintLayout throws at this cast, before the fab lookup runs.
      ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

      // id is reassigned only here, so when the fab is missing the message names fab_button rather
      // than action_button.
      id = R.id.fab_button;
      BrandAwareFab fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      return new WorkoutDetailButtonLayoutBinding((ConstraintLayout) rootView, actionButton,
          buttonContainer, fabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
