/*
 * Holds typed references to the views of the coach membership layout, so calling code can reach
 * them without its own id lookups. inflate builds the tree from
 * R.layout.activity_coach_membership, adds it to a parent if asked, and hands the root to bind.
 * bind looks up 27 child ids in a fixed order. It stops at the first id it cannot find and throws
 * a NullPointerException naming it; otherwise it passes every found view to the constructor. Every
 * field is final, so the references never change after construction, though the views they point
 * to stay mutable.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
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

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_membership.xml.
 */
public final class ActivityCoachMembershipBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the view it receives to LinearLayout only after all child
   * lookups succeed, so a layout with a different root type fails at that cast with a
   * ClassCastException rather than with the missing-id message.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelMembershipButton;

  @NonNull
  public final TextView currentMembership;

  @NonNull
  public final FrameLayout currentTierSelectorHolder;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout membershipConfirmationHolder;

  /**
   * A ViewStub is a placeholder: inflating it removes the stub from its parent and puts the
   * inflated layout in its place. This field still points at the stub afterwards, not at the
   * layout that replaced it.
   */
  @NonNull
  public final ViewStub membershipIos;

  @NonNull
  public final ImageView membershipSpaceship;

  /**
   * Declared as plain View, so any view class at selector_space_left satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View selectorSpaceLeft;

  @NonNull
  public final TextView selectorText;

  @NonNull
  public final FrameLayout tierBuyHolder;

  /**
   * First of three groups with the same shape, one each for diamond, gold and silver. Each group
   * is a background View followed by four TextViews: clients, clients amount, monthly and price.
   * The groups appear in the same order in the fields, the constructor and bind.
   */
  @NonNull
  public final View tierDiamondBackground;

  @NonNull
  public final TextView tierDiamondClients;

  @NonNull
  public final TextView tierDiamondClientsAmount;

  @NonNull
  public final TextView tierDiamondMonthly;

  @NonNull
  public final TextView tierDiamondPrice;

  @NonNull
  public final View tierGoldBackground;

  @NonNull
  public final TextView tierGoldClients;

  @NonNull
  public final TextView tierGoldClientsAmount;

  @NonNull
  public final TextView tierGoldMonthly;

  @NonNull
  public final TextView tierGoldPrice;

  @NonNull
  public final View tierSilverBackground;

  @NonNull
  public final TextView tierSilverClients;

  @NonNull
  public final TextView tierSilverClientsAmount;

  @NonNull
  public final TextView tierSilverMonthly;

  @NonNull
  public final TextView tierSilverPrice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button upgradeDowngradeButton;

  /**
   * Stores each argument in the field of the same name, one to one, with no checks of its own.
   * Fourteen parameters are TextViews and several others share types, so swapping two arguments of
   * the same type still compiles. It would silently bind the wrong view, which is why the argument
   * order in bind must match this parameter list exactly.
   */
  public ActivityCoachMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelMembershipButton, @NonNull TextView currentMembership,
      @NonNull FrameLayout currentTierSelectorHolder, @NonNull ProgressBar loader,
      @NonNull FrameLayout membershipConfirmationHolder, @NonNull ViewStub membershipIos,
      @NonNull ImageView membershipSpaceship, @NonNull View selectorSpaceLeft,
      @NonNull TextView selectorText, @NonNull FrameLayout tierBuyHolder,
      @NonNull View tierDiamondBackground, @NonNull TextView tierDiamondClients,
      @NonNull TextView tierDiamondClientsAmount, @NonNull TextView tierDiamondMonthly,
      @NonNull TextView tierDiamondPrice, @NonNull View tierGoldBackground,
      @NonNull TextView tierGoldClients, @NonNull TextView tierGoldClientsAmount,
      @NonNull TextView tierGoldMonthly, @NonNull TextView tierGoldPrice,
      @NonNull View tierSilverBackground, @NonNull TextView tierSilverClients,
      @NonNull TextView tierSilverClientsAmount, @NonNull TextView tierSilverMonthly,
      @NonNull TextView tierSilverPrice, @NonNull Toolbar toolbar,
      @NonNull Button upgradeDowngradeButton) {
    this.rootView = rootView;
    this.cancelMembershipButton = cancelMembershipButton;
    this.currentMembership = currentMembership;
    this.currentTierSelectorHolder = currentTierSelectorHolder;
    this.loader = loader;
    this.membershipConfirmationHolder = membershipConfirmationHolder;
    this.membershipIos = membershipIos;
    this.membershipSpaceship = membershipSpaceship;
    this.selectorSpaceLeft = selectorSpaceLeft;
    this.selectorText = selectorText;
    this.tierBuyHolder = tierBuyHolder;
    this.tierDiamondBackground = tierDiamondBackground;
    this.tierDiamondClients = tierDiamondClients;
    this.tierDiamondClientsAmount = tierDiamondClientsAmount;
    this.tierDiamondMonthly = tierDiamondMonthly;
    this.tierDiamondPrice = tierDiamondPrice;
    this.tierGoldBackground = tierGoldBackground;
    this.tierGoldClients = tierGoldClients;
    this.tierGoldClientsAmount = tierGoldClientsAmount;
    this.tierGoldMonthly = tierGoldMonthly;
    this.tierGoldPrice = tierGoldPrice;
    this.tierSilverBackground = tierSilverBackground;
    this.tierSilverClients = tierSilverClients;
    this.tierSilverClientsAmount = tierSilverClientsAmount;
    this.tierSilverMonthly = tierSilverMonthly;
    this.tierSilverPrice = tierSilverPrice;
    this.toolbar = toolbar;
    this.upgradeDowngradeButton = upgradeDowngradeButton;
  }

  /**
   * Fulfils ViewBinding and returns the same LinearLayout held in rootView, typed as LinearLayout
   * rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. Without a parent the inflater cannot turn the
   * root's layout_ attributes into layout params, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityCoachMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // attachToRoot stays false because inflate with attaching returns the parent instead of the
    // layout's root; the root is added by hand below instead.
    View root = inflater.inflate(R.layout.activity_coach_membership, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, whether it came from the inflate methods above or from
   * elsewhere. The lookups happen in field order, one id at a time.
   */
  @NonNull
  public static ActivityCoachMembershipBinding bind(@NonNull View rootView) {
    // Set before every lookup. After a break it therefore still holds the id of the view that was
    // not found, which the code after the block turns into the error message.
    int id;
    // Labeled block: every break jumps past the return to the error path below. The block itself
    // can only end by returning, so reaching the code after it always means an id was missing.
    missingId: {
      id = R.id.cancel_membership_button;
      // findChildViewById returns null when no view with this id exists under rootView. Its result
      // is cast to the declared type on assignment, so a view of the wrong class at this id throws
      // ClassCastException here.
      Button cancelMembershipButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMembershipButton == null) {
        break missingId;
      }

      // Example trace: if the layout lacks current_membership, cancel_membership_button is found
      // first. id then becomes R.id.current_membership, the lookup returns null and the break
      // leaves id at that value, so the exception names current_membership and no later view is
      // looked up.
      id = R.id.current_membership;
      TextView currentMembership = ViewBindings.findChildViewById(rootView, id);
      if (currentMembership == null) {
        break missingId;
      }

      id = R.id.current_tier_selector_holder;
      FrameLayout currentTierSelectorHolder = ViewBindings.findChildViewById(rootView, id);
      if (currentTierSelectorHolder == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.membership_confirmation_holder;
      FrameLayout membershipConfirmationHolder = ViewBindings.findChildViewById(rootView, id);
      if (membershipConfirmationHolder == null) {
        break missingId;
      }

      // The stub is only found before it has been inflated. Calling bind on a tree whose stub was
      // already replaced fails at this id.
      id = R.id.membership_ios;
      ViewStub membershipIos = ViewBindings.findChildViewById(rootView, id);
      if (membershipIos == null) {
        break missingId;
      }

      id = R.id.membership_spaceship;
      ImageView membershipSpaceship = ViewBindings.findChildViewById(rootView, id);
      if (membershipSpaceship == null) {
        break missingId;
      }

      id = R.id.selector_space_left;
      View selectorSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectorSpaceLeft == null) {
        break missingId;
      }

      id = R.id.selector_text;
      TextView selectorText = ViewBindings.findChildViewById(rootView, id);
      if (selectorText == null) {
        break missingId;
      }

      id = R.id.tier_buy_holder;
      FrameLayout tierBuyHolder = ViewBindings.findChildViewById(rootView, id);
      if (tierBuyHolder == null) {
        break missingId;
      }

      id = R.id.tier_diamond_background;
      View tierDiamondBackground = ViewBindings.findChildViewById(rootView, id);
      if (tierDiamondBackground == null) {
        break missingId;
      }

      id = R.id.tier_diamond_clients;
      TextView tierDiamondClients = ViewBindings.findChildViewById(rootView, id);
      if (tierDiamondClients == null) {
        break missingId;
      }

      id = R.id.tier_diamond_clients_amount;
      TextView tierDiamondClientsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tierDiamondClientsAmount == null) {
        break missingId;
      }

      id = R.id.tier_diamond_monthly;
      TextView tierDiamondMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tierDiamondMonthly == null) {
        break missingId;
      }

      id = R.id.tier_diamond_price;
      TextView tierDiamondPrice = ViewBindings.findChildViewById(rootView, id);
      if (tierDiamondPrice == null) {
        break missingId;
      }

      id = R.id.tier_gold_background;
      View tierGoldBackground = ViewBindings.findChildViewById(rootView, id);
      if (tierGoldBackground == null) {
        break missingId;
      }

      id = R.id.tier_gold_clients;
      TextView tierGoldClients = ViewBindings.findChildViewById(rootView, id);
      if (tierGoldClients == null) {
        break missingId;
      }

      id = R.id.tier_gold_clients_amount;
      TextView tierGoldClientsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tierGoldClientsAmount == null) {
        break missingId;
      }

      id = R.id.tier_gold_monthly;
      TextView tierGoldMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tierGoldMonthly == null) {
        break missingId;
      }

      id = R.id.tier_gold_price;
      TextView tierGoldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tierGoldPrice == null) {
        break missingId;
      }

      id = R.id.tier_silver_background;
      View tierSilverBackground = ViewBindings.findChildViewById(rootView, id);
      if (tierSilverBackground == null) {
        break missingId;
      }

      id = R.id.tier_silver_clients;
      TextView tierSilverClients = ViewBindings.findChildViewById(rootView, id);
      if (tierSilverClients == null) {
        break missingId;
      }

      id = R.id.tier_silver_clients_amount;
      TextView tierSilverClientsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tierSilverClientsAmount == null) {
        break missingId;
      }

      id = R.id.tier_silver_monthly;
      TextView tierSilverMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tierSilverMonthly == null) {
        break missingId;
      }

      id = R.id.tier_silver_price;
      TextView tierSilverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tierSilverPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgrade_downgrade_button;
      Button upgradeDowngradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDowngradeButton == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityCoachMembershipBinding((LinearLayout) rootView, cancelMembershipButton,
          currentMembership, currentTierSelectorHolder, loader, membershipConfirmationHolder,
          membershipIos, membershipSpaceship, selectorSpaceLeft, selectorText, tierBuyHolder,
          tierDiamondBackground, tierDiamondClients, tierDiamondClientsAmount, tierDiamondMonthly,
          tierDiamondPrice, tierGoldBackground, tierGoldClients, tierGoldClientsAmount,
          tierGoldMonthly, tierGoldPrice, tierSilverBackground, tierSilverClients,
          tierSilverClientsAmount, tierSilverMonthly, tierSilverPrice, toolbar,
          upgradeDowngradeButton);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: any missing id ends bind with this exception. Callers that
    // catch NullPointerException will also catch a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
