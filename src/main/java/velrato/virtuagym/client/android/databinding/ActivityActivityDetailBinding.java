/*
 * Binds a detail layout whose LinearLayout root holds 28 required views: buttons, a floating
 * action button, text views, frame containers, a RecyclerView, a NestedScrollView, an androidx
 * Toolbar and several project view classes. inflate loads the layout and passes its root to bind,
 * which looks up each id in a fixed order and either builds the binding from all 28 or throws a
 * NullPointerException naming the first id it could not find. The public constructor skips those
 * lookups for callers that already hold the views. Every field is final, so a binding keeps the
 * views it was built with.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_activity_detail.xml.
 */
public final class ActivityActivityDetailBinding implements ViewBinding {
  /**
   * Public alongside getRoot; both return this same final object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * The FrameLayout type is checked at assignment in bind; another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout addNoteContainer;

  /**
   * Project view class; the layout must inflate it, or a subclass, under cardio_data_collection.
   */
  @NonNull
  public final CardioDataCollectionView cardioDataCollection;

  @NonNull
  public final View equipmentDivider;

  /**
   * Bound as the bare RecyclerView; nothing here sets an adapter, and without one it shows no
   * items.
   */
  @NonNull
  public final RecyclerView equipmentList;

  @NonNull
  public final ImageView externalSourceImage;

  @NonNull
  public final TextView externalSourceName;

  /**
   * Project FAB class, assigned through the same generic lookup as the platform views.
   */
  @NonNull
  public final BrandAwareFab fabButton;

  /**
   * Plain View, so any class passes; only an absent id fails.
   */
  @NonNull
  public final View historyDivider;

  /**
   * Project history view class, required like the rest.
   */
  @NonNull
  public final ActivityDetailHistoryView historyWidget;

  @NonNull
  public final TextView levelValue;

  /**
   * Project muscle view class; a missing muscles_widget id stops binding at this step, after the
   * earlier eleven lookups succeeded.
   */
  @NonNull
  public final MuscleGroupsView musclesWidget;

  @NonNull
  public final FrameLayout personalNoteContainer;

  /**
   * Also a plain View, not a TextView or Button, so callers get only View methods without a cast.
   */
  @NonNull
  public final View personalNoteEdit;

  @NonNull
  public final TextView personalNoteText;

  @NonNull
  public final TextView primaryMuscleGroups;

  @NonNull
  public final TextView primaryMuscleTitle;

  @NonNull
  public final TextView proOnlyLabel;

  @NonNull
  public final FrameLayout screenContainer;

  /**
   * NestedScrollView from androidx.core; the platform ScrollView is not assignable to it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondaryMuscleGroups;

  @NonNull
  public final TextView secondaryMuscleTitle;

  /**
   * Project strength view class; its lookup follows the secondary muscle views in bind.
   */
  @NonNull
  public final StrengthSetCollectionView strengthDataCollection;

  /**
   * androidx appcompat Toolbar; a platform Toolbar under this id fails the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ActivityVideoView video;

  @NonNull
  public final FrameLayout workoutNoteContainer;

  @NonNull
  public final View workoutNoteEdit;

  @NonNull
  public final TextView workoutNoteText;

  /**
   * Parameters follow field order; runs of same-typed arguments, such as the TextViews, would
   * still compile if two were swapped, so keep the order in step with bind.
   */
  public ActivityActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout addNoteContainer, @NonNull CardioDataCollectionView cardioDataCollection,
      @NonNull View equipmentDivider, @NonNull RecyclerView equipmentList,
      @NonNull ImageView externalSourceImage, @NonNull TextView externalSourceName,
      @NonNull BrandAwareFab fabButton, @NonNull View historyDivider,
      @NonNull ActivityDetailHistoryView historyWidget, @NonNull TextView levelValue,
      @NonNull MuscleGroupsView musclesWidget, @NonNull FrameLayout personalNoteContainer,
      @NonNull View personalNoteEdit, @NonNull TextView personalNoteText,
      @NonNull TextView primaryMuscleGroups, @NonNull TextView primaryMuscleTitle,
      @NonNull TextView proOnlyLabel, @NonNull FrameLayout screenContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView secondaryMuscleGroups,
      @NonNull TextView secondaryMuscleTitle,
      @NonNull StrengthSetCollectionView strengthDataCollection, @NonNull Toolbar toolbar,
      @NonNull ActivityVideoView video, @NonNull FrameLayout workoutNoteContainer,
      @NonNull View workoutNoteEdit, @NonNull TextView workoutNoteText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addNoteContainer = addNoteContainer;
    this.cardioDataCollection = cardioDataCollection;
    this.equipmentDivider = equipmentDivider;
    this.equipmentList = equipmentList;
    this.externalSourceImage = externalSourceImage;
    this.externalSourceName = externalSourceName;
    this.fabButton = fabButton;
    this.historyDivider = historyDivider;
    this.historyWidget = historyWidget;
    this.levelValue = levelValue;
    this.musclesWidget = musclesWidget;
    this.personalNoteContainer = personalNoteContainer;
    this.personalNoteEdit = personalNoteEdit;
    this.personalNoteText = personalNoteText;
    this.primaryMuscleGroups = primaryMuscleGroups;
    this.primaryMuscleTitle = primaryMuscleTitle;
    this.proOnlyLabel = proOnlyLabel;
    this.screenContainer = screenContainer;
    this.scrollView = scrollView;
    this.secondaryMuscleGroups = secondaryMuscleGroups;
    this.secondaryMuscleTitle = secondaryMuscleTitle;
    this.strengthDataCollection = strengthDataCollection;
    this.toolbar = toolbar;
    this.video = video;
    this.workoutNoteContainer = workoutNoteContainer;
    this.workoutNoteEdit = workoutNoteEdit;
    this.workoutNoteText = workoutNoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, root layout_ attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root; with true it would return parent
    // instead, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_activity_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.action_button;
      // First of 28 lookups; a missing id stops binding here and none after it is tried.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_note_container;
      FrameLayout addNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNoteContainer == null) {
        break missingId;
      }

      id = R.id.cardio_data_collection;
      // Each lookup is generic, so the declared local type decides the cast applied to the found
      // view.
      CardioDataCollectionView cardioDataCollection = ViewBindings.findChildViewById(rootView, id);
      if (cardioDataCollection == null) {
        break missingId;
      }

      id = R.id.equipment_divider;
      View equipmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (equipmentDivider == null) {
        break missingId;
      }

      id = R.id.equipment_list;
      // findChildViewById searches the root's descendants, not rootView itself.
      RecyclerView equipmentList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.external_source_image;
      ImageView externalSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (externalSourceImage == null) {
        break missingId;
      }

      id = R.id.external_source_name;
      TextView externalSourceName = ViewBindings.findChildViewById(rootView, id);
      if (externalSourceName == null) {
        break missingId;
      }

      id = R.id.fab_button;
      BrandAwareFab fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.history_divider;
      View historyDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyDivider == null) {
        break missingId;
      }

      id = R.id.history_widget;
      // The history view is checked for presence and type like the simpler views; nothing about
      // its content is read here.
      ActivityDetailHistoryView historyWidget = ViewBindings.findChildViewById(rootView, id);
      if (historyWidget == null) {
        break missingId;
      }

      id = R.id.level_value;
      TextView levelValue = ViewBindings.findChildViewById(rootView, id);
      if (levelValue == null) {
        break missingId;
      }

      id = R.id.muscles_widget;
      MuscleGroupsView musclesWidget = ViewBindings.findChildViewById(rootView, id);
      if (musclesWidget == null) {
        break missingId;
      }

      id = R.id.personal_note_container;
      FrameLayout personalNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteContainer == null) {
        break missingId;
      }

      id = R.id.personal_note_edit;
      View personalNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteEdit == null) {
        break missingId;
      }

      id = R.id.personal_note_text;
      TextView personalNoteText = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteText == null) {
        break missingId;
      }

      id = R.id.primary_muscle_groups;
      TextView primaryMuscleGroups = ViewBindings.findChildViewById(rootView, id);
      if (primaryMuscleGroups == null) {
        break missingId;
      }

      id = R.id.primary_muscle_title;
      TextView primaryMuscleTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryMuscleTitle == null) {
        break missingId;
      }

      id = R.id.pro_only_label;
      TextView proOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (proOnlyLabel == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll_view id can appear in other layouts too; the search stays inside this root, so
      // only this layout's view can match.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondary_muscle_groups;
      TextView secondaryMuscleGroups = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMuscleGroups == null) {
        break missingId;
      }

      id = R.id.secondary_muscle_title;
      TextView secondaryMuscleTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMuscleTitle == null) {
        break missingId;
      }

      id = R.id.strength_data_collection;
      StrengthSetCollectionView strengthDataCollection = ViewBindings.findChildViewById(rootView,
          id);
      if (strengthDataCollection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video;
      // Project video view; bind only finds it and sets up nothing else on it.
      ActivityVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.workout_note_container;
      // Three note views follow; each is required, so a layout lacking any of them cannot be
      // bound.
      FrameLayout workoutNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteContainer == null) {
        break missingId;
      }

      id = R.id.workout_note_edit;
      View workoutNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteEdit == null) {
        break missingId;
      }

      id = R.id.workout_note_text;
      TextView workoutNoteText = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteText == null) {
        // Last check; passing it means every one of the 28 views was found.
        break missingId;
      }

      // The root cast runs after all lookups, so a non-LinearLayout root throws ClassCastException
      // only once every child is present.
      return new ActivityActivityDetailBinding((LinearLayout) rootView, actionButton,
          addNoteContainer, cardioDataCollection, equipmentDivider, equipmentList,
          externalSourceImage, externalSourceName, fabButton, historyDivider, historyWidget,
          levelValue, musclesWidget, personalNoteContainer, personalNoteEdit, personalNoteText,
          primaryMuscleGroups, primaryMuscleTitle, proOnlyLabel, screenContainer, scrollView,
          secondaryMuscleGroups, secondaryMuscleTitle, strengthDataCollection, toolbar, video,
          workoutNoteContainer, workoutNoteEdit, workoutNoteText);
    }
    // id still holds the failed step's value; getResourceName turns it into package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
