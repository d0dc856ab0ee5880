/*
 * Connects the views of the activity editor layout to typed final fields, so a screen can reach
 * them without repeated lookups. A caller can inflate the layout through either inflate method, or
 * hand an already inflated tree to bind; both routes end in bind. bind looks up all twenty-one
 * child views by id in a fixed order and calls the constructor only after every lookup succeeds.
 * Each field is set once, and the views themselves are changed by whatever code holds the binding.
 * A missing view stops binding with an exception that names its id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.activity.editor.view.CardioEditorView;
import velrato.android.virtuagym.presentation.screen.activity.editor.view.StrengthEditorView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_activity_editor.xml.
 */
public final class ActivityActivityEditorBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, cast there to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button applyToAllSetsButton;

  @NonNull
  public final FrameLayout applyToAllSetsContainer;

  @NonNull
  public final CardioEditorView cardioEditorView;

  @NonNull
  public final ConstraintLayout editableNoteContainer;

  @NonNull
  public final EditText editableNoteText;

  @NonNull
  public final TextView editableNoteTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noteCharacterCounter;

  @NonNull
  public final FrameLayout rpeContainer;

  @NonNull
  public final TextView rpeDescription;

  @NonNull
  public final LinearLayout rpePicker;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A second NestedScrollView, found by its own id separately from scrollView; bind fails unless
   * both exist.
   */
  @NonNull
  public final NestedScrollView scrollViewInnerContainer;

  @NonNull
  public final ConstraintLayout staticNoteContainer;

  @NonNull
  public final TextView staticNoteText;

  @NonNull
  public final StatusLabelWidget statusLabel;

  @NonNull
  public final StrengthEditorView strengthEditorView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityActivityEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyToAllSetsButton, @NonNull FrameLayout applyToAllSetsContainer,
      @NonNull CardioEditorView cardioEditorView, @NonNull ConstraintLayout editableNoteContainer,
      @NonNull EditText editableNoteText, @NonNull TextView editableNoteTitle,
      @NonNull ImageView image, @NonNull TextView level, @NonNull TextView name,
      @NonNull TextView noteCharacterCounter, @NonNull FrameLayout rpeContainer,
      @NonNull TextView rpeDescription, @NonNull LinearLayout rpePicker,
      @NonNull FrameLayout screenContainer, @NonNull NestedScrollView scrollView,
      @NonNull NestedScrollView scrollViewInnerContainer, @NonNull ConstraintLayout staticNoteContainer,
      @NonNull TextView staticNoteText, @NonNull StatusLabelWidget statusLabel,
      @NonNull StrengthEditorView strengthEditorView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyToAllSetsButton = applyToAllSetsButton;
    this.applyToAllSetsContainer = applyToAllSetsContainer;
    this.cardioEditorView = cardioEditorView;
    this.editableNoteContainer = editableNoteContainer;
    this.editableNoteText = editableNoteText;
    this.editableNoteTitle = editableNoteTitle;
    this.image = image;
    this.level = level;
    this.name = name;
    this.noteCharacterCounter = noteCharacterCounter;
    this.rpeContainer = rpeContainer;
    this.rpeDescription = rpeDescription;
    this.rpePicker = rpePicker;
    this.screenContainer = screenContainer;
    this.scrollView = scrollView;
    this.scrollViewInnerContainer = scrollViewInnerContainer;
    this.staticNoteContainer = staticNoteContainer;
    this.staticNoteText = staticNoteText;
    this.statusLabel = statusLabel;
    this.strengthEditorView = strengthEditorView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, and the root element's layout attributes have no
   * parent to resolve against.
   */
  @NonNull
  public static ActivityActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attach set to false so that it returns the layout's own root rather
   * than the parent, which is what bind needs. The parent is still passed so the root gets
   * matching layout params. When attachToParent is true, attaching is done by hand with addView,
   * so callers passing true must supply a non-null parent.
   */
  @NonNull
  public static ActivityActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind path runs all the id checks.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and builds the binding, or throws. The labeled
   * block lets any failed lookup leave with break while id still holds the id that failed.
   */
  @NonNull
  public static ActivityActivityEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a name for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup. Because the first failure stops the rest, this order
      // decides which id is reported when several are missing.
      id = R.id.apply_to_all_sets_button;
      // The target type comes from the assignment, so a view with this id but of another class
      // fails here with ClassCastException instead of taking the missing-id path.
      Button applyToAllSetsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyToAllSetsButton == null) {
        break missingId;
      }

      id = R.id.apply_to_all_sets_container;
      FrameLayout applyToAllSetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyToAllSetsContainer == null) {
        break missingId;
      }

      id = R.id.cardio_editor_view;
      CardioEditorView cardioEditorView = ViewBindings.findChildViewById(rootView, id);
      if (cardioEditorView == null) {
        break missingId;
      }

      id = R.id.editable_note_container;
      ConstraintLayout editableNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (editableNoteContainer == null) {
        break missingId;
      }

      id = R.id.editable_note_text;
      EditText editableNoteText = ViewBindings.findChildViewById(rootView, id);
      if (editableNoteText == null) {
        break missingId;
      }

      id = R.id.editable_note_title;
      TextView editableNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (editableNoteTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note_character_counter;
      TextView noteCharacterCounter = ViewBindings.findChildViewById(rootView, id);
      if (noteCharacterCounter == null) {
        break missingId;
      }

      id = R.id.rpe_container;
      FrameLayout rpeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rpeContainer == null) {
        break missingId;
      }

      id = R.id.rpe_description;
      TextView rpeDescription = ViewBindings.findChildViewById(rootView, id);
      if (rpeDescription == null) {
        break missingId;
      }

      id = R.id.rpe_picker;
      LinearLayout rpePicker = ViewBindings.findChildViewById(rootView, id);
      if (rpePicker == null) {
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

      id = R.id.scroll_view_inner_container;
      NestedScrollView scrollViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewInnerContainer == null) {
        break missingId;
      }

      id = R.id.static_note_container;
      ConstraintLayout staticNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticNoteContainer == null) {
        break missingId;
      }

      id = R.id.static_note_text;
      TextView staticNoteText = ViewBindings.findChildViewById(rootView, id);
      if (staticNoteText == null) {
        break missingId;
      }

      id = R.id.status_label;
      StatusLabelWidget statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.strength_editor_view;
      StrengthEditorView strengthEditorView = ViewBindings.findChildViewById(rootView, id);
      if (strengthEditorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout root is a
      // LinearLayout; any other root type throws ClassCastException.
      return new ActivityActivityEditorBinding((LinearLayout) rootView, applyToAllSetsButton,
          applyToAllSetsContainer, cardioEditorView, editableNoteContainer, editableNoteText,
          editableNoteTitle, image, level, name, noteCharacterCounter, rpeContainer, rpeDescription,
          rpePicker, screenContainer, scrollView, scrollViewInnerContainer, staticNoteContainer,
          staticNoteText, statusLabel, strengthEditorView, toolbar);
    }
    // Turns the numeric id left by the break into its resource name in package:type/entry form.
    // Example: if only the level view is absent, the first seven lookups pass, the eighth breaks
    // with id set to R.id.level, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException, so callers that want to catch binding
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
