/*
 * Binds the note-editing screen, pairing its toolbar with the text field that holds the note. Bind
 * looks up the toolbar, then the field. It either returns an instance built from both or throws a
 * NullPointerException naming the first id it could not find.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_player_edit_note_view.xml, each looked up once by id when bound.
 */
public final class ActivityPlayerEditNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText activityNote;

  private ActivityPlayerEditNoteViewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull EditText activityNote) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.activityNote = activityNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerEditNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerEditNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout's own root comes back, since a true flag would return
    // the parent.
    View root = inflater.inflate(R.layout.activity_player_edit_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerEditNoteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after the toolbar was found, so a failure here reports activity_note.
      id = R.id.activity_note;
      EditText activityNote = ViewBindings.findChildViewById(rootView, id);
      if (activityNote == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout rather than looked up.
      return new ActivityPlayerEditNoteViewBinding((LinearLayout) rootView, toolbar, activityNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
