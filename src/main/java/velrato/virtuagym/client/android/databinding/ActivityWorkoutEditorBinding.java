/*
 * Gives typed access to the twenty-five required child views of the workout editor screen and its
 * LinearLayout root. inflate turns the layout resource into a tree and passes the root to bind.
 * bind resolves each child in alphabetical order of id name and builds the binding only after all
 * have been found. The first absent id ends bind with an exception naming it, and nothing is
 * returned. The binding's final fields then point at the same views for its whole lifetime.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableRecyclerView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_workout_editor.xml.
 */
public final class ActivityWorkoutEditorBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout whose root is another type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Seven fields, this one among them, are typed only as View, so their lookups can fail only on
   * absence, never on class, and only View methods are available without a cast.
   */
  @NonNull
  public final View buttonAdd;

  /**
   * The dropdowns come as pairs, a View background and a TextView value, for days, goal, level and
   * privacy.
   */
  @NonNull
  public final View daysDropdownBackground;

  @NonNull
  public final TextView daysDropdownValue;

  @NonNull
  public final View goalDropdownBackground;

  @NonNull
  public final TextView goalDropdownValue;

  @NonNull
  public final View levelDropdownBackground;

  @NonNull
  public final TextView levelDropdownValue;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final View overflowMenu;

  @NonNull
  public final View privacyDropdownBackground;

  @NonNull
  public final TextView privacyDropdownValue;

  @NonNull
  public final FrameLayout privacyHolder;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View startingWeightsContainers;

  @NonNull
  public final SwitchCompat startingWeightsToggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText workoutEditorDescription;

  @NonNull
  public final TextView workoutEditorDescriptionCharacterCounter;

  /**
   * Looked up as MovableRecyclerView, so the view with this id must be that class or a subclass; a
   * plain RecyclerView there would throw ClassCastException in bind.
   */
  @NonNull
  public final MovableRecyclerView workoutEditorListActivities;

  @NonNull
  public final RecyclerView workoutEditorListDays;

  @NonNull
  public final EditText workoutEditorName;

  @NonNull
  public final RecyclerView workoutImagesList;

  @NonNull
  public final TextView workoutsDaysLabel;

  /**
   * Twenty-six positional arguments with several runs of the same type, such as View, TextView,
   * View, TextView for the dropdowns; a swap within a type still compiles, so the order must match
   * the parameter list. Nothing is null-checked.
   */
  public ActivityWorkoutEditorBinding(@NonNull LinearLayout rootView, @NonNull View buttonAdd,
      @NonNull View daysDropdownBackground, @NonNull TextView daysDropdownValue,
      @NonNull View goalDropdownBackground, @NonNull TextView goalDropdownValue,
      @NonNull View levelDropdownBackground, @NonNull TextView levelDropdownValue,
      @NonNull ProgressBar loader, @NonNull NoContentView noContent, @NonNull View overflowMenu,
      @NonNull View privacyDropdownBackground, @NonNull TextView privacyDropdownValue,
      @NonNull FrameLayout privacyHolder, @NonNull FrameLayout screenContainer,
      @NonNull NestedScrollView scrollView, @NonNull View startingWeightsContainers,
      @NonNull SwitchCompat startingWeightsToggle, @NonNull Toolbar toolbar,
      @NonNull EditText workoutEditorDescription,
      @NonNull TextView workoutEditorDescriptionCharacterCounter,
      @NonNull MovableRecyclerView workoutEditorListActivities,
      @NonNull RecyclerView workoutEditorListDays, @NonNull EditText workoutEditorName,
      @NonNull RecyclerView workoutImagesList, @NonNull TextView workoutsDaysLabel) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.daysDropdownBackground = daysDropdownBackground;
    this.daysDropdownValue = daysDropdownValue;
    this.goalDropdownBackground = goalDropdownBackground;
    this.goalDropdownValue = goalDropdownValue;
    this.levelDropdownBackground = levelDropdownBackground;
    this.levelDropdownValue = levelDropdownValue;
    this.loader = loader;
    this.noContent = noContent;
    this.overflowMenu = overflowMenu;
    this.privacyDropdownBackground = privacyDropdownBackground;
    this.privacyDropdownValue = privacyDropdownValue;
    this.privacyHolder = privacyHolder;
    this.screenContainer = screenContainer;
    this.scrollView = scrollView;
    this.startingWeightsContainers = startingWeightsContainers;
    this.startingWeightsToggle = startingWeightsToggle;
    this.toolbar = toolbar;
    this.workoutEditorDescription = workoutEditorDescription;
    this.workoutEditorDescriptionCharacterCounter = workoutEditorDescriptionCharacterCounter;
    this.workoutEditorListActivities = workoutEditorListActivities;
    this.workoutEditorListDays = workoutEditorListDays;
    this.workoutEditorName = workoutEditorName;
    this.workoutImagesList = workoutImagesList;
    this.workoutsDaysLabel = workoutsDaysLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root from parent; the
    // manual addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_workout_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutEditorBinding bind(@NonNull View rootView) {
    // Because lookups run alphabetically and stop at the first gap, only one missing id is
    // reported per call: if both toolbar and workout_editor_name are absent, the message names
    // toolbar, and the other only shows on a later call once toolbar exists.
    int id;
    missingId: {
      id = R.id.button_add;
      // For a View-typed lookup any view with the id satisfies it, so only a null result can send
      // control out of the block.
      View buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.days_dropdown_background;
      View daysDropdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (daysDropdownBackground == null) {
        break missingId;
      }

      id = R.id.days_dropdown_value;
      TextView daysDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (daysDropdownValue == null) {
        break missingId;
      }

      id = R.id.goal_dropdown_background;
      View goalDropdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (goalDropdownBackground == null) {
        break missingId;
      }

      id = R.id.goal_dropdown_value;
      TextView goalDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (goalDropdownValue == null) {
        break missingId;
      }

      id = R.id.level_dropdown_background;
      View levelDropdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (levelDropdownBackground == null) {
        break missingId;
      }

      id = R.id.level_dropdown_value;
      TextView levelDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (levelDropdownValue == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.overflow_menu;
      View overflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenu == null) {
        break missingId;
      }

      id = R.id.privacy_dropdown_background;
      View privacyDropdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (privacyDropdownBackground == null) {
        break missingId;
      }

      id = R.id.privacy_dropdown_value;
      TextView privacyDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (privacyDropdownValue == null) {
        break missingId;
      }

      id = R.id.privacy_holder;
      // privacy_holder and screen_container must both be FrameLayouts; another class under either
      // id throws ClassCastException here before the remaining lookups run.
      FrameLayout privacyHolder = ViewBindings.findChildViewById(rootView, id);
      if (privacyHolder == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.starting_weights_containers;
      View startingWeightsContainers = ViewBindings.findChildViewById(rootView, id);
      if (startingWeightsContainers == null) {
        break missingId;
      }

      id = R.id.starting_weights_toggle;
      SwitchCompat startingWeightsToggle = ViewBindings.findChildViewById(rootView, id);
      if (startingWeightsToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workout_editor_description;
      EditText workoutEditorDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditorDescription == null) {
        break missingId;
      }

      id = R.id.workout_editor_description_character_counter;
      // The counter is required like the text field it follows; its absence ends bind even when
      // the field is present.
      TextView workoutEditorDescriptionCharacterCounter = ViewBindings.findChildViewById(rootView,
          id);
      if (workoutEditorDescriptionCharacterCounter == null) {
        break missingId;
      }

      id = R.id.workout_editor_list_activities;
      MovableRecyclerView workoutEditorListActivities = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditorListActivities == null) {
        break missingId;
      }

      id = R.id.workout_editor_list_days;
      RecyclerView workoutEditorListDays = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditorListDays == null) {
        break missingId;
      }

      id = R.id.workout_editor_name;
      EditText workoutEditorName = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditorName == null) {
        break missingId;
      }

      id = R.id.workout_images_list;
      RecyclerView workoutImagesList = ViewBindings.findChildViewById(rootView, id);
      if (workoutImagesList == null) {
        break missingId;
      }

      id = R.id.workouts_days_label;
      TextView workoutsDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (workoutsDaysLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed, so the binding is never built with a
      // null child.
      return new ActivityWorkoutEditorBinding((LinearLayout) rootView, buttonAdd,
          daysDropdownBackground, daysDropdownValue, goalDropdownBackground, goalDropdownValue,
          levelDropdownBackground, levelDropdownValue, loader, noContent, overflowMenu,
          privacyDropdownBackground, privacyDropdownValue, privacyHolder, screenContainer,
          scrollView, startingWeightsContainers, startingWeightsToggle, toolbar,
          workoutEditorDescription, workoutEditorDescriptionCharacterCounter,
          workoutEditorListActivities, workoutEditorListDays, workoutEditorName, workoutImagesList,
          workoutsDaysLabel);
    }
    // Converts the id left from the failed step into its package:id/entry name, such as
    // id/workouts_days_label when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
