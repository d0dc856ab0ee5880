/*
 * Gives typed access to the views of the training settings screen. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each of the seven required
 * children by id and, only when every one exists, stores them with the root in one binding whose
 * final fields never change afterwards. getRoot returns that root for the caller to show or
 * attach. A lookup that comes back empty ends bind with an exception naming that id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_training_settings.xml.
 */
public final class ActivityTrainingSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MyCoachSelectorView selectCoachView;

  @NonNull
  public final CheckBox settingsCheckboxAudioRepetitionTicker;

  @NonNull
  public final CheckBox settingsCheckboxAudioVoiceFeedback;

  @NonNull
  public final CheckBox settingsCheckboxSoundEffects;

  @NonNull
  public final ActivityListDisplayDensitySelectorView settingsDisplayDensitySelector;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the references; NonNull is an annotation and nothing here checks it, so the caller
   * is responsible for passing the found views.
   */
  public ActivityTrainingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull MyCoachSelectorView selectCoachView,
      @NonNull CheckBox settingsCheckboxAudioRepetitionTicker,
      @NonNull CheckBox settingsCheckboxAudioVoiceFeedback,
      @NonNull CheckBox settingsCheckboxSoundEffects,
      @NonNull ActivityListDisplayDensitySelectorView settingsDisplayDensitySelector,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.selectCoachView = selectCoachView;
    this.settingsCheckboxAudioRepetitionTicker = settingsCheckboxAudioRepetitionTicker;
    this.settingsCheckboxAudioVoiceFeedback = settingsCheckboxAudioVoiceFeedback;
    this.settingsCheckboxSoundEffects = settingsCheckboxSoundEffects;
    this.settingsDisplayDensitySelector = settingsDisplayDensitySelector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; adding it
    // happens by hand below, and bind runs either way. With attachToParent true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.activity_training_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingSettingsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the labelled block is left early it still holds
    // the id of the first view not found; later lookups are skipped and never reported.
    int id;
    missingId: {
      id = R.id.scroll_view;
      // The result type is inferred from the local variable, so a view with this id but of another
      // class throws ClassCastException here instead of taking the null branch.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_coach_view;
      MyCoachSelectorView selectCoachView = ViewBindings.findChildViewById(rootView, id);
      if (selectCoachView == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_audio_repetition_ticker;
      CheckBox settingsCheckboxAudioRepetitionTicker = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxAudioRepetitionTicker == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_audio_voice_feedback;
      CheckBox settingsCheckboxAudioVoiceFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxAudioVoiceFeedback == null) {
        break missingId;
      }

      id = R.id.settings_checkbox_sound_effects;
      CheckBox settingsCheckboxSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckboxSoundEffects == null) {
        break missingId;
      }

      id = R.id.settings_display_density_selector;
      ActivityListDisplayDensitySelectorView settingsDisplayDensitySelector = ViewBindings.findChildViewById(rootView,
          id);
      if (settingsDisplayDensitySelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTrainingSettingsBinding((LinearLayout) rootView, scrollView,
          selectCoachView, settingsCheckboxAudioRepetitionTicker,
          settingsCheckboxAudioVoiceFeedback, settingsCheckboxSoundEffects,
          settingsDisplayDensitySelector, toolbar);
    }
    // getResourceName yields the package:type/entry form; for example, if select_coach_view is
    // absent the message ends with id/select_coach_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
