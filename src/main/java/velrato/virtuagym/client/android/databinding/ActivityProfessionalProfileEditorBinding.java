/*
 * Binds the activity_professional_profile_editor layout to typed fields: text inputs for names,
 * email, birthday, profession and bio, text views for phone number and link, a profile picture
 * with its loading bar, a multi-select skills spinner, a toolbar, and frame and linear containers
 * for products and coach content. bind looks up sixteen ids under a LinearLayout root, in the
 * alphabetical order of the ids, and creates the binding only when all of them are found. Both
 * inflate overloads inflate the layout and send its root through bind, so every instance comes
 * from the same checks.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_professional_profile_editor.xml.
 */
public final class ActivityProfessionalProfileEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout addProductHolder;

  @NonNull
  public final EditText bio;

  @NonNull
  public final EditText birthday;

  @NonNull
  public final FrameLayout coachProfileContentHolder;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  /**
   * Typed as TextView, not EditText like the name and email fields, so only the TextView API is
   * available through this reference.
   */
  @NonNull
  public final TextView link;

  @NonNull
  public final LinearLayout myProductsContainer;

  /**
   * Also a TextView, so callers cannot use EditText-only methods on it through this field.
   */
  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ProgressBar pictureLoader;

  @NonNull
  public final FrameLayout productHolder;

  @NonNull
  public final EditText profession;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final MultiSelectSpinner skillsSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters follow the field order, and many share a type (six EditText, three
   * FrameLayout); the compiler cannot catch two swapped arguments of the same type, so a
   * reordering here would quietly bind the wrong view.
   */
  public ActivityProfessionalProfileEditorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addProductHolder, @NonNull EditText bio, @NonNull EditText birthday,
      @NonNull FrameLayout coachProfileContentHolder, @NonNull EditText email,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull TextView link,
      @NonNull LinearLayout myProductsContainer, @NonNull TextView phoneNumber,
      @NonNull ProgressBar pictureLoader, @NonNull FrameLayout productHolder,
      @NonNull EditText profession, @NonNull ImageView profilePicture,
      @NonNull MultiSelectSpinner skillsSpinner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addProductHolder = addProductHolder;
    this.bio = bio;
    this.birthday = birthday;
    this.coachProfileContentHolder = coachProfileContentHolder;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.link = link;
    this.myProductsContainer = myProductsContainer;
    this.phoneNumber = phoneNumber;
    this.pictureLoader = pictureLoader;
    this.productHolder = productHolder;
    this.profession = profession;
    this.profilePicture = profilePicture;
    this.skillsSpinner = skillsSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfessionalProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfessionalProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout's own root, which is
    // what bind needs; the parent still shapes the root's layout params. Attaching happens
    // separately, and it requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_professional_profile_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfessionalProfileEditorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. Because
    // the lookups run in this order, a layout missing both bio and toolbar reports bio.
    missingId: {
      id = R.id.add_product_holder;
      FrameLayout addProductHolder = ViewBindings.findChildViewById(rootView, id);
      if (addProductHolder == null) {
        break missingId;
      }

      id = R.id.bio;
      EditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.birthday;
      EditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.coach_profile_content_holder;
      FrameLayout coachProfileContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (coachProfileContentHolder == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.my_products_container;
      LinearLayout myProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProductsContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.picture_loader;
      ProgressBar pictureLoader = ViewBindings.findChildViewById(rootView, id);
      if (pictureLoader == null) {
        break missingId;
      }

      id = R.id.product_holder;
      FrameLayout productHolder = ViewBindings.findChildViewById(rootView, id);
      if (productHolder == null) {
        break missingId;
      }

      id = R.id.profession;
      EditText profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.skills_spinner;
      // findChildViewById returns a generic type, so if the view at skills_spinner is not a
      // MultiSelectSpinner, this assignment throws ClassCastException instead of yielding null and
      // reaching the error below.
      MultiSelectSpinner skillsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (skillsSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityProfessionalProfileEditorBinding((LinearLayout) rootView, addProductHolder,
          bio, birthday, coachProfileContentHolder, email, firstName, lastName, link,
          myProductsContainer, phoneNumber, pictureLoader, productHolder, profession,
          profilePicture, skillsSpinner, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing first_name appears in
    // the message as the package name followed by :id/first_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
