/*
 * Binds the instructions dialog's content: a header text above a ListView of instructions. Inflate
 * builds the view tree and passes the root to bind. Bind resolves the header, then the list, and
 * returns an instance only if both exist; otherwise it throws with the name of the missing id.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_activity_instructions.xml, each looked up once by id when bound.
 */
public final class DialogActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ListView instructionsList;

  private DialogActivityInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull ListView instructionsList) {
    this.rootView = rootView;
    this.header = header;
    this.instructionsList = instructionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view, and the parent, when given, still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_activity_instructions, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the parent's last child, but only when asked to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructions_list;
      ListView instructionsList = ViewBindings.findChildViewById(rootView, id);
      if (instructionsList == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new DialogActivityInstructionsBinding((LinearLayout) rootView, header,
          instructionsList);
    }
    // Resolves the failing int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
