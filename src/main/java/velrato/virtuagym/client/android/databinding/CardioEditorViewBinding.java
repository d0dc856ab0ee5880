/*
 * Binds the cardio editor layout: a LinearLayout root with twenty required children. Calories,
 * distance and speed each have a background View, an input label TextView, an AppCompatEditText
 * and a separate label TextView. Hours, minutes and seconds each have an edit text with its
 * background, and a rest value TextView has its own background. inflate expands
 * R.layout.cardio_editor_view and delegates to bind, which resolves every child by id and only
 * then calls the constructor. A missing child ends in a NullPointerException naming its id, so a
 * returned binding always has all twenty-one fields set.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/cardio_editor_view.xml.
 */
public final class CardioEditorViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Calories group: the same four-view pattern of background View, input label, edit text and
   * standalone label repeats for distance and speed below.
   */
  @NonNull
  public final View caloriesInputBackground;

  @NonNull
  public final TextView caloriesInputLabel;

  @NonNull
  public final AppCompatEditText caloriesInputText;

  @NonNull
  public final TextView caloriesLabel;

  @NonNull
  public final View distanceInputBackground;

  @NonNull
  public final TextView distanceInputLabel;

  @NonNull
  public final AppCompatEditText distanceInputText;

  @NonNull
  public final TextView distanceLabel;

  /**
   * Time fields come as background and edit-text pairs for hours, minutes and seconds; these three
   * edit texts have no label field in this binding.
   */
  @NonNull
  public final View hoursInputBackground;

  @NonNull
  public final AppCompatEditText hoursText;

  @NonNull
  public final View minutesInputBackground;

  @NonNull
  public final AppCompatEditText minutesText;

  /**
   * The rest value is held in a plain TextView rather than an edit text, paired with its own
   * background view.
   */
  @NonNull
  public final TextView restValue;

  @NonNull
  public final View restValueInputBackground;

  @NonNull
  public final View secondsInputBackground;

  @NonNull
  public final AppCompatEditText secondsText;

  @NonNull
  public final View speedInputBackground;

  @NonNull
  public final TextView speedInputLabel;

  @NonNull
  public final AppCompatEditText speedInputText;

  @NonNull
  public final TextView speedLabel;

  /**
   * Twenty view arguments follow the root: seven Views, seven TextViews and six
   * AppCompatEditTexts. An AppCompatEditText also passes as a TextView, so swapping two arguments
   * usually still compiles; keep the order matching bind's call.
   */
  public CardioEditorViewBinding(@NonNull LinearLayout rootView,
      @NonNull View caloriesInputBackground, @NonNull TextView caloriesInputLabel,
      @NonNull AppCompatEditText caloriesInputText, @NonNull TextView caloriesLabel,
      @NonNull View distanceInputBackground, @NonNull TextView distanceInputLabel,
      @NonNull AppCompatEditText distanceInputText, @NonNull TextView distanceLabel,
      @NonNull View hoursInputBackground, @NonNull AppCompatEditText hoursText,
      @NonNull View minutesInputBackground, @NonNull AppCompatEditText minutesText,
      @NonNull TextView restValue, @NonNull View restValueInputBackground,
      @NonNull View secondsInputBackground, @NonNull AppCompatEditText secondsText,
      @NonNull View speedInputBackground, @NonNull TextView speedInputLabel,
      @NonNull AppCompatEditText speedInputText, @NonNull TextView speedLabel) {
    this.rootView = rootView;
    this.caloriesInputBackground = caloriesInputBackground;
    this.caloriesInputLabel = caloriesInputLabel;
    this.caloriesInputText = caloriesInputText;
    this.caloriesLabel = caloriesLabel;
    this.distanceInputBackground = distanceInputBackground;
    this.distanceInputLabel = distanceInputLabel;
    this.distanceInputText = distanceInputText;
    this.distanceLabel = distanceLabel;
    this.hoursInputBackground = hoursInputBackground;
    this.hoursText = hoursText;
    this.minutesInputBackground = minutesInputBackground;
    this.minutesText = minutesText;
    this.restValue = restValue;
    this.restValueInputBackground = restValueInputBackground;
    this.secondsInputBackground = secondsInputBackground;
    this.secondsText = secondsText;
    this.speedInputBackground = speedInputBackground;
    this.speedInputLabel = speedInputLabel;
    this.speedInputText = speedInputText;
    this.speedLabel = speedLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardioEditorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardioEditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // Attaching happens below, so bind always receives the layout root and never parent.
    View root = inflater.inflate(R.layout.cardio_editor_view, parent, false);
    // parent must be non-null when attachToParent is true; the single-argument overload passes
    // null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardioEditorViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order, and id is updated before each one, so a break reports
    // the first missing view. If hours_text and speed_label were both absent, the message would
    // name hours_text.
    missingId: {
      id = R.id.calories_input_background;
      View caloriesInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (caloriesInputBackground == null) {
        break missingId;
      }

      id = R.id.calories_input_label;
      TextView caloriesInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (caloriesInputLabel == null) {
        break missingId;
      }

      id = R.id.calories_input_text;
      // findChildViewById returns a generic type, so assigning the result to AppCompatEditText
      // checks the view's class here. A view of another type throws ClassCastException instead of
      // taking the null path.
      AppCompatEditText caloriesInputText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesInputText == null) {
        break missingId;
      }

      id = R.id.calories_label;
      TextView caloriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLabel == null) {
        break missingId;
      }

      id = R.id.distance_input_background;
      View distanceInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (distanceInputBackground == null) {
        break missingId;
      }

      id = R.id.distance_input_label;
      TextView distanceInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceInputLabel == null) {
        break missingId;
      }

      id = R.id.distance_input_text;
      AppCompatEditText distanceInputText = ViewBindings.findChildViewById(rootView, id);
      if (distanceInputText == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.hours_input_background;
      View hoursInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (hoursInputBackground == null) {
        break missingId;
      }

      id = R.id.hours_text;
      AppCompatEditText hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.minutes_input_background;
      View minutesInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (minutesInputBackground == null) {
        break missingId;
      }

      id = R.id.minutes_text;
      AppCompatEditText minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.rest_value;
      TextView restValue = ViewBindings.findChildViewById(rootView, id);
      if (restValue == null) {
        break missingId;
      }

      id = R.id.rest_value_input_background;
      View restValueInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (restValueInputBackground == null) {
        break missingId;
      }

      id = R.id.seconds_input_background;
      View secondsInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (secondsInputBackground == null) {
        break missingId;
      }

      id = R.id.seconds_text;
      AppCompatEditText secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.speed_input_background;
      View speedInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (speedInputBackground == null) {
        break missingId;
      }

      id = R.id.speed_input_label;
      TextView speedInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedInputLabel == null) {
        break missingId;
      }

      id = R.id.speed_input_text;
      AppCompatEditText speedInputText = ViewBindings.findChildViewById(rootView, id);
      if (speedInputText == null) {
        break missingId;
      }

      id = R.id.speed_label;
      TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      // Reaching this line means all twenty lookups found a view.
      return new CardioEditorViewBinding((LinearLayout) rootView, caloriesInputBackground,
          caloriesInputLabel, caloriesInputText, caloriesLabel, distanceInputBackground,
          distanceInputLabel, distanceInputText, distanceLabel, hoursInputBackground, hoursText,
          minutesInputBackground, minutesText, restValue, restValueInputBackground,
          secondsInputBackground, secondsText, speedInputBackground, speedInputLabel,
          speedInputText, speedLabel);
    }
    // getResourceName maps the remembered id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
