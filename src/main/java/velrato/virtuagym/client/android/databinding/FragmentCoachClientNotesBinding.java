/*
 * Binds the coach client notes layout. It exposes a LinearLayout root and eight children: a header
 * view, an amount text view, a category spinner, a tip card, an empty-state view, a notes recycler
 * list, a pull-to-refresh layout, and a Compose host for writing a note. Inflate builds the tree
 * detached, can add it to a parent, and then calls bind, which requires all eight children and a
 * LinearLayout root. The constructor also publishes the refresh layout as coachClientScaffold, so
 * both names refer to one view.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_notes.xml.
 */
public final class FragmentCoachClientNotesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Spinner category;

  @NonNull
  public final TipCard coachTipCard;

  @NonNull
  public final NoContentView noContent;

  /**
   * Typed as a plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View notesHeader;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The same pull-to-refresh layout, under the name the shared refresh listener reads. */
  @NonNull
  public final SwipeRefreshLayout coachClientScaffold;

  /**
   * A ComposeView hosts Jetpack Compose content and shows nothing until setContent is called on
   * it.
   */
  @NonNull
  public final ComposeView writeNote;

  public FragmentCoachClientNotesBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull Spinner category, @NonNull TipCard coachTipCard, @NonNull NoContentView noContent,
      @NonNull View notesHeader, @NonNull RecyclerView notesList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ComposeView writeNote) {
    this.rootView = rootView;
    this.amount = amount;
    this.category = category;
    this.coachTipCard = coachTipCard;
    this.noContent = noContent;
    this.notesHeader = notesHeader;
    this.notesList = notesList;
    this.swipeRefresh = swipeRefresh;
    // The alias is copied from swipeRefresh rather than passed in, so the two fields can never
    // point at different views.
    this.coachClientScaffold = swipeRefresh;
    this.writeNote = writeNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false makes inflate return the layout's own root for
    // bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_coach_client_notes, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientNotesBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order written, and the first null ends the search. For example,
    // if amount is missing, the message names amount even when other views are missing as well.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.category;
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.coach_tip_card;
      TipCard coachTipCard = ViewBindings.findChildViewById(rootView, id);
      if (coachTipCard == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.notes_header;
      View notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notes_list;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.write_note;
      ComposeView writeNote = ViewBindings.findChildViewById(rootView, id);
      if (writeNote == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws a ClassCastException.
      return new FragmentCoachClientNotesBinding((LinearLayout) rootView, amount, category,
          coachTipCard, noContent, notesHeader, notesList, swipeRefresh, writeNote);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
