/*
 * Binds the height dialog. inflate builds dialog_height and passes its root to bind. bind requires
 * a unit spinner and three EditTexts, one for centimetres and two for feet and inches, and looks
 * them up in that order under a LinearLayout root. All four must exist whatever unit the spinner
 * shows, since bind does not consult it. A missing one throws, naming the first absent id.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_height.xml, each looked up once by id when bound.
 */
public final class DialogHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner heightUnitSpinner;

  /**
   * Present in the binding alongside the feet and inch inputs. The binding itself does not choose
   * which set a caller uses.
   */
  @NonNull
  public final EditText heightCm;

  @NonNull
  public final EditText heightFeet;

  @NonNull
  public final EditText heightInch;

  private DialogHeightBinding(@NonNull LinearLayout rootView, @NonNull Spinner heightUnitSpinner,
      @NonNull EditText heightCm, @NonNull EditText heightFeet, @NonNull EditText heightInch) {
    this.rootView = rootView;
    this.heightUnitSpinner = heightUnitSpinner;
    this.heightCm = heightCm;
    this.heightFeet = heightFeet;
    this.heightInch = heightInch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated LinearLayout that bind casts and searches.
    View root = inflater.inflate(R.layout.dialog_height, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The spinner is checked first. If it and height_cm were both missing, only
      // height_unit_spinner would be reported, because the block exits on the first absent view.
      id = R.id.height_unit_spinner;
      Spinner heightUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitSpinner == null) {
        break missingId;
      }

      id = R.id.height_cm;
      EditText heightCm = ViewBindings.findChildViewById(rootView, id);
      if (heightCm == null) {
        break missingId;
      }

      id = R.id.height_feet;
      EditText heightFeet = ViewBindings.findChildViewById(rootView, id);
      if (heightFeet == null) {
        break missingId;
      }

      id = R.id.height_inch;
      EditText heightInch = ViewBindings.findChildViewById(rootView, id);
      if (heightInch == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new DialogHeightBinding((LinearLayout) rootView, heightUnitSpinner, heightCm,
          heightFeet, heightInch);
    }
    // The exception text carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
