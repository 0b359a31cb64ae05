/*
 * Shows the shopping cart of a store as a dialog and turns it into an order. onCreate reads the
 * 12/24-hour setting, the overrideAuthentication argument and the venuePublic setting.
 * onCreateView sizes the dialog window. setupViews finds the views and shows or hides sections by
 * those flags, the store type and the SMS settings, then binds the totals from the static
 * StoreIceActivity.cartManager and registers a cart listener, which onDestroyView removes.
 * Submitting checks the inputs, then starts AccessValidationTask or StoreSubmitTask on the thread
 * pool. Many views are looked up only under certain flags, so the methods that use them test the
 * same flags first.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.joda.time.DateTime;

import com.tornelia.android.widget.ActiveLinearLayout;
import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.adapters.StoreOrderAdapter;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.NamedId;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.ItemChangeListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class StoreOrderDialogFragment extends BaseDialogFragment {
   /**
    * Chosen in onCreate: "H:mm" when the 24-hour setting is on, otherwise "h:mm a". It stays null
    * until onCreate runs.
    */
   private SimpleDateFormat timeFormat;
   private TextViewPlus titleLabel;
   TextViewPlus providerError;
   EditTextPlus sms;
   private TextViewPlus gratuity;
   TextViewPlus emptyLabel;
   private TextViewPlus smsError;
   TextViewPlus nameError;
   /**
    * Copied from GlobalSettings.venuePublic in onCreate. When false, setupViews hides the
    * credentials block and never looks up name, room or accessCode, so those fields stay null.
    */
   boolean authenticationEnabled;
   EditTextPlus room;
   private TextViewPlus total;
   TextViewPlus provider;
   LinearLayout arrivalDateBg;
   EditTextPlus accessCode;
   LinearLayout breakdown;
   LinearLayout content;
   TextViewPlus roomError;
   private TextViewPlus tax;
   TextViewPlus accessCodeError;
   /**
    * Opens the provider picker. It is attached only when both smsFieldOn and smsFieldLegacy are
    * set.
    */
   private View.OnClickListener providerClickListener = new ProviderPickerClickListener(this);
   private LinearLayout smsFields;
   private ButtonPlus viewTermsButton;
   EditTextPlus name;
   private TextViewPlus providerHeader;
   /**
    * Read from the "overrideAuthentication" argument. It stays false when the fragment has no
    * arguments. With authentication on, true swaps room and access code for the arrival date and
    * sends the order straight to StoreSubmitTask.
    */
   boolean overrideAuthentication;
   /**
    * Holds the name of the chosen provider, not its id: getProviderName compares it against each
    * entry's name to find the id. validateInputs treats an empty value as no provider chosen.
    */
   String providerId;
   private TextViewPlus date;
   ActiveLinearLayout minusQuantity;
   private TextViewPlus smsHeader;
   /**
    * Set next to the arrival date text by updateDateDisplay. It holds either the session value or
    * the current time written with dateFormat's pattern through DateUtils.formatDateTimeUs.
    */
   String arrivalDatePattern;
   LinearLayout innerContent;
   private TextViewPlus nameHeader;
   private TextViewPlus accessCodeHeader;
   private LinearLayout servesContent;
   private LinearLayout arrivalDateWrapper;
   private ItemChangeListener cartListener = new StoreItemListener(this);
   TextViewPlus confirmation;
   private ImageButton close;
   private TextViewPlus dateHeader;
   SimpleDateFormat dateFormat = DateUtils.createDateFormat("MMMM dd, yyyy");
   private TextViewPlus serviceFeeLabel;
   TextViewPlus servesQuantity;
   private TextViewPlus servesHeader;
   private TextViewPlus timeHeader;
   ProgressBar progress;
   private ListView items;
   private TextViewPlus time;
   private LinearLayout cancellationContent;
   private TextViewPlus gratuityLabel;
   private TextViewPlus serviceFee;
   private LinearLayout providerWrapper;
   private View.OnClickListener arrivalDateClickListener = new StoreOrderArrivalDateClickListener(this);
   private LinearLayout globalUserCredentials;
   /**
    * Holds NamedId entries; getProviderName casts each element to NamedId. When it is null,
    * getProviderName returns "".
    */
   List providers;
   /**
    * When true, submitOrder skips validation, clears the cart and finishes the hosting activity
    * instead of placing an order.
    */
   public boolean closeOnly;
   List options;
   private TextViewPlus cancellationHeader;
   private LinearLayout roomWrapper;
   private TextViewPlus taxLabel;
   private TextViewPlus totalLabel;
   ButtonPlus submit;
   private LinearLayout accessCodeWrapper;
   private ActiveLinearLayout plusQuantity;
   private TextViewPlus roomHeader;
   private TextViewPlus arrivalDateHeader;
   TextViewPlus arrivalDateError;
   TextViewPlus arrivalDate;

   private void loadProviders() {
      (new StoreOrderSmsProvidersTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   private void updateDateDisplay() {
      // Only the override path fills this in. In that mode setupViews leaves the room and
      // access-code fields hidden and shows the arrival date field.
      DateTime now = DateUtils.now();
      // arrivalDate is looked up only when both flags are set. This guard keeps the method from
      // dereferencing a null view in every other mode.
      if(this.authenticationEnabled && this.overrideAuthentication) {
         // The session value wins when present. Only an empty one falls back to today, formatted
         // with the "MMMM dd, yyyy" display format.
         if(HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().sessionName)) {
            this.arrivalDate.setText(DateUtils.formatDateTimeWithFormat(now, this.dateFormat));
            this.arrivalDatePattern = DateUtils.formatDateTimeUs(now, this.dateFormat.toPattern());
         } else {
            this.arrivalDate.setText(GuestUserInfo.getInstance().sessionName);
            this.arrivalDatePattern = GuestUserInfo.getInstance().sessionName;
         }
      }

   }

   /**
    * Reads every amount from the shared cartManager, so calling it again replaces the list adapter
    * and rewrites gratuity, tax, delivery fee and total from the current cart state.
    */
   final void bindOrderTotals() {
      this.items.setAdapter(new StoreOrderAdapter(this.getActivity(), StoreIceActivity.cartManager.getItems()));
      this.gratuity.setText(StoreIceActivity.cartManager.getGratuity().formatCurrency());
      this.tax.setText(StoreIceActivity.cartManager.getTax().formatCurrency());
      this.serviceFee.setText(StoreIceActivity.cartManager.getDeliveryFee().formatCurrency());
      this.total.setText(StoreIceActivity.cartManager.getTotal().formatCurrency());
   }

   /**
    * Runs every check instead of returning at the first failure, so each failing field shows its
    * own error at once. Only error views under the same flags that setupViews used to find them
    * are touched.
    */
   private boolean validateInputs() {
      String section = "stores";
      boolean valid = true;
      if(this.authenticationEnabled) {
         // The name is required whenever authentication is on, in both the override and the
         // room/access-code modes.
         if(this.name.getText() == null || this.name.getText().toString().isEmpty()) {
            this.nameError.setText(LocalizedText.getText(section, "requiredLabel"));
            this.nameError.setVisibility(View.VISIBLE);
            valid = false;
         }

         // The room and access code are required only in the non-override mode; in override mode
         // setupViews hides them.
         if(!this.overrideAuthentication) {
            if(this.room.getText() == null || this.room.getText().toString().isEmpty()) {
               this.roomError.setText(LocalizedText.getText(section, "requiredLabel"));
               this.roomError.setVisibility(View.VISIBLE);
               valid = false;
            }

            if(GlobalSettings.getInstance().authShowCode && (this.accessCode.getText() == null || this.accessCode.getText().toString().isEmpty())) {
               this.accessCodeError.setText(LocalizedText.getText(section, "requiredLabel"));
               this.accessCodeError.setVisibility(View.VISIBLE);
               valid = false;
            }
         }
      }

      // An empty SMS field passes, so the phone number is optional. A number is checked only when
      // one was typed.
      if(GlobalSettings.getInstance().smsFieldOn && this.sms.getText() != null && !this.sms.getText().toString().isEmpty()) {
         // accepts a North American number or an international number starting with "+"
         if(!Pattern.matches("^(?:\\+?1[-. ]?)?\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$", this.sms.getText()) && !Pattern.matches("^\\+(?:[0-9] ?){6,14}[0-9]$", this.sms.getText())) {
            this.smsError.setText(LocalizedText.getText(section, "invalidLabel"));
            this.smsError.setVisibility(View.VISIBLE);
            valid = false;
         } else if(GlobalSettings.getInstance().smsFieldLegacy && HttpUtility.isEmptyResponse(this.providerId)) {
            this.providerError.setText(LocalizedText.getText(section, "requiredLabel"));
            this.providerError.setVisibility(View.VISIBLE);
            valid = false;
         }
      }

      return valid;
   }

   final void submitOrder() {
      // Disabled first so repeated taps cannot start a second task. It is turned back on here only
      // when nothing was started.
      this.submit.setEnabled(false);
      // closeOnly bypasses both the empty-cart check and validation.
      if(this.closeOnly) {
         StoreIceActivity.cartManager.clearCart();
         this.getActivity().finish();
      } else if(StoreIceActivity.cartManager.getTotalQuantity() > 0 && this.validateInputs()) {
         // Only dining stores show the serves counter. Every other type orders for one person.
         if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
            // Parses the counter's displayed text, which setupViews starts at the formatted value
            // of 1.
            StoreIceActivity.cartManager.numPeople = Integer.parseInt(this.servesQuantity.getText().toString());
         } else {
            StoreIceActivity.cartManager.numPeople = 1;
         }

         // Guests who authenticate with room and access code are checked by AccessValidationTask
         // first. The override mode and venues without authentication go straight to
         // StoreSubmitTask.
         if(this.authenticationEnabled && !this.overrideAuthentication) {
            (new AccessValidationTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         } else {
            (new StoreSubmitTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         }
      } else {
         // Restores the button after an empty cart or a failed validation so the user can correct
         // the form and try again.
         this.submit.setEnabled(true);
      }

   }

   // returns the id of the provider whose name matches the selected provider, or "" if none does
   final String getProviderName() {
      if(this.providers != null) {
         Iterator iterator = this.providers.iterator();

         NamedId entry;
         // Walks the list until an entry's name equals providerId. If the iterator runs out first,
         // the result is "".
         do {
            if(!iterator.hasNext()) {
               return "";
            }

            entry = (NamedId)iterator.next();
         } while(!entry.name.equals(this.providerId));

         return entry.id;
      } else {
         return "";
      }
   }

   @Override
   protected void setupViews() {
      // contentView, styles and context come from the base class. createContentView in
      // onCreateView must have run before this.
      this.contentView.findViewById(ResourceIds.storeorderdialog_main).setBackgroundDrawable(this.styles.baseBgRounded(this.context));
      this.contentView.findViewById(ResourceIds.storeorderdialog_header).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
      // A stale order time is moved past the lead window before the totals and the date are
      // bound.
      StoreIceActivity.cartManager.adjustOrderTime();
      this.globalUserCredentials = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_globalusercredentials);
      this.accessCodeWrapper = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodewrapper);
      this.roomWrapper = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_roomwrapper);
      this.arrivalDateWrapper = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldatewrapper);
      this.smsFields = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_smsfields);
      // The SMS views are found only when the SMS field is on; populateLabels and validateInputs
      // test the same setting before using them.
      if(GlobalSettings.getInstance().smsFieldOn) {
         this.smsFields.setVisibility(View.VISIBLE);
         this.smsHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_smsheader);
         this.smsError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_smserror);
         this.sms = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_sms);
         this.sms.setHintTextColor(this.styles.focusColors(this.context));
         this.contentView.findViewById(ResourceIds.storeorderdialog_smsbg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
         if(GlobalSettings.getInstance().smsFieldLegacy) {
            this.providerWrapper = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_providerwrapper);
            this.providerWrapper.setVisibility(View.VISIBLE);
            this.providerHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_providerheader);
            this.providerError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_providererror);
            this.provider = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_provider);
            this.provider.setHintTextColor(this.styles.focusColors(this.context));
            this.contentView.findViewById(ResourceIds.storeorderdialog_providerbg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
            // The provider field starts disabled and loadProviders then fetches the list. The call
            // comes after the provider views are assigned, so they exist before the task starts.
            this.provider.setEnabled(false);
            this.provider.setOnClickListener(this.providerClickListener);
            this.loadProviders();
         }
      }

      if(this.authenticationEnabled) {
         this.contentView.findViewById(ResourceIds.storeorderdialog_namebg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
         this.nameHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_nameheader);
         this.nameError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_nameerror);
         this.name = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_name);
         this.name.setHintTextColor(this.styles.focusColors(this.context));
         // Override mode asks for a full name and an arrival date. The name is prefilled from
         // GuestUserInfo.sessionUrl, and the room and access code rows are hidden.
         if(this.overrideAuthentication) {
            this.arrivalDateHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldateheader);
            this.arrivalDateError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldateerror);
            this.arrivalDateBg = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldatebg);
            this.arrivalDateBg.setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
            this.arrivalDate = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldate);
            this.arrivalDate.setHintTextColor(this.styles.focusColors(this.context));
            this.arrivalDate.setOnClickListener(this.arrivalDateClickListener);
            this.roomWrapper.setVisibility(View.GONE);
            this.accessCodeWrapper.setVisibility(View.GONE);
            this.name.setText(GuestUserInfo.getInstance().sessionUrl);
         } else {
            this.contentView.findViewById(ResourceIds.storeorderdialog_roombg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
            this.roomHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_roomheader);
            this.roomError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_roomerror);
            this.room = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_room);
            this.room.setHintTextColor(this.styles.focusColors(this.context));
            if(GlobalSettings.getInstance().authShowCode) {
               this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodebg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
               this.accessCodeHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodeheader);
               this.accessCodeError = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodeerror);
               this.accessCode = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscode);
               this.accessCode.setHintTextColor(this.styles.focusColors(this.context));
            } else {
               this.accessCodeWrapper.setVisibility(View.GONE);
            }

            // The non-override mode hides the arrival date. It prefills the name from sessionToken
            // and the room from sessionSecret.
            this.arrivalDateWrapper.setVisibility(View.GONE);
            this.name.setText(GuestUserInfo.getInstance().sessionToken);
            this.room.setText(GuestUserInfo.getInstance().sessionSecret);
         }
      } else {
         this.globalUserCredentials.setVisibility(View.GONE);
      }

      this.submit = (ButtonPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_submit);
      this.submit.setBackgroundDrawable(this.styles.roundedPressedSelector(this.context));
      this.submit.setOnClickListener(new StoreOrderSubmitClickListener(this));
      this.dateHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_dateheader);
      this.date = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_date);
      this.date.setHintTextColor(this.styles.focusColors(this.context));
      this.contentView.findViewById(ResourceIds.storeorderdialog_datebg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
      this.timeHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_timeheader);
      this.time = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_time);
      this.time.setHintTextColor(this.styles.focusColors(this.context));
      this.contentView.findViewById(ResourceIds.storeorderdialog_timebg).setBackgroundDrawable(this.styles.checkedCornerDrawable(this.context));
      // Date and time stay empty when the cart has no order time. The time uses timeFormat, which
      // onCreate has already chosen.
      if(StoreIceActivity.cartManager.orderTime != null) {
         this.date.setText(DateUtils.formatDateTimeWithFormat(StoreIceActivity.cartManager.orderTime, this.dateFormat));
         this.time.setText(DateUtils.formatDateTimeWithFormat(StoreIceActivity.cartManager.orderTime, this.timeFormat));
      }

      this.servesContent = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_servescontent);
      this.cancellationContent = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_cancellationcontent);
      if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
         this.servesHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servesheader);
         this.servesQuantity = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servesquantity);
         this.servesQuantity.setBackgroundDrawable(this.styles.fieldGradientUp(this.context));
         // The counter starts at 1. The minus button is dimmed to half alpha and disabled below so
         // it cannot go under one, while plus stays active.
         this.servesQuantity.setText(NumberFormatter.formatNumber(1L));
         this.plusQuantity = (ActiveLinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_plusquantity);
         this.plusQuantity.setBackgroundDrawable(this.styles.rightDefaultPressedSelector(this.context));
         this.plusQuantity.setOnClickListener(new IncrementClickListener(this));
         this.minusQuantity = (ActiveLinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_minusquantity);
         this.minusQuantity.setBackgroundDrawable(this.styles.leftPressedStateDrawable(this.context));
         this.minusQuantity.setAlpha(0.5F);
         this.minusQuantity.setEnabled(false);
         this.minusQuantity.setOnClickListener(new DecrementClickListener(this));
         this.servesContent.setVisibility(View.VISIBLE);
      } else {
         this.servesContent.setVisibility(View.GONE);
      }

      // The cancellation policy block appears only for spa stores; populateLabels sets its header
      // under the same test.
      if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
         this.cancellationHeader = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_cancellationheader);
         this.cancellationContent.setVisibility(View.VISIBLE);
      } else {
         this.cancellationContent.setVisibility(View.GONE);
      }

      this.viewTermsButton = (ButtonPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_viewtermsbutton);
      this.viewTermsButton.setBackgroundDrawable(this.styles.transActivatedDrawable(this.context));
      this.viewTermsButton.setTextColor(this.styles.themeColor(this.context, StyleAttrResources.active_text));
      this.viewTermsButton.setOnClickListener(new TermsClickListener(this));
      this.items = (ListView)this.contentView.findViewById(ResourceIds.storeorderdialog_items);
      this.totalLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_totallabel);
      this.total = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_total);
      this.breakdown = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_breakdown);
      this.gratuityLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_gratuitylabel);
      this.gratuity = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_gratuity);
      this.taxLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_taxlabel);
      this.tax = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_tax);
      this.serviceFeeLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servicefeelabel);
      this.serviceFee = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servicefee);
      this.content = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_content);
      this.innerContent = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_innercontent);
      this.confirmation = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_confirmation);
      this.confirmation.setText(StoreIceActivity.storeType.getConfirmationText());
      this.emptyLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_empty);
      this.progress = (ProgressBar)this.contentView.findViewById(ResourceIds.storeorderdialog_progress);
      this.titleLabel = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_title);
      // Tablets get a close button in the header. Phones get no close button here; instead the
      // submit bar gets the header gradient.
      if(HttpUtility.isTablet(this.getActivity())) {
         this.close = (ImageButton)this.contentView.findViewById(ResourceIds.storeorderdialog_close);
         this.close.setImageDrawable(this.styles.closeIcon(this.context));
         this.close.setOnClickListener(new StoreOrderCloseListener(this));
      } else {
         this.contentView.findViewById(ResourceIds.storeorderdialog_submitcontainer).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
      }

      // Totals and the date are bound only after every view above is assigned, because both
      // methods write into those views.
      this.bindOrderTotals();
      this.updateDateDisplay();
      // Registered after the first bind so later cart changes reach cartListener. onDestroyView
      // unregisters it, since cartManager is static and would otherwise keep this fragment
      // reachable.
      StoreIceActivity.cartManager.addItemChangeListener(this.cartListener);
      // An empty cart shows only the empty-order text. The form and totals stay hidden.
      if(StoreIceActivity.cartManager.getTotalQuantity() == 0) {
         this.content.setVisibility(View.GONE);
         this.emptyLabel.setVisibility(View.VISIBLE);
      } else {
         this.emptyLabel.setVisibility(View.GONE);
         this.content.setVisibility(View.VISIBLE);
      }
   }

   @Override
   protected void populateLabels() {
      // Every view labelled here is found in setupViews under the same conditions, so this must
      // run after setupViews, and the flags must not change in between.
      if(GlobalSettings.getInstance().smsFieldOn) {
         this.smsHeader.setText(LocalizedText.getText("request", "smsHeaderLabel"));
         this.sms.setHint(LocalizedText.getText("request", "smsHintLabel"));
         if(GlobalSettings.getInstance().smsFieldLegacy) {
            this.providerHeader.setText(LocalizedText.getText("request", "smsProviderHeaderLabel"));
            this.provider.setHint(LocalizedText.getText("request", "smsProviderHintLabel"));
         }
      }

      if(this.authenticationEnabled) {
         // Override mode labels the name as a full name and shows an arrival-date header. The
         // other mode labels it as a last name and adds the room number and, if enabled, access
         // code.
         if(this.overrideAuthentication) {
            this.nameHeader.setText(LocalizedText.getText("request", "guestFullNameHeaderLabel"));
            this.name.setHint(LocalizedText.getText("request", "guestFullNameHintLabel"));
            this.arrivalDateHeader.setText(LocalizedText.getText("request", "guestArrivalDateHeaderLabel"));
         } else {
            this.nameHeader.setText(LocalizedText.getText("request", "guestLastNameHeaderLabel"));
            this.name.setHint(LocalizedText.getText("request", "guestLastNameHintLabel"));
            this.roomHeader.setText(LocalizedText.getText("request", "guestRoomNumberHeaderLabel"));
            this.room.setHint(LocalizedText.getText("request", "guestRoomNumberHintLabel"));
            if(GlobalSettings.getInstance().authShowCode) {
               this.accessCodeHeader.setText(LocalizedText.getText("request", "accessCodeHeaderLabel"));
               this.accessCode.setHint(LocalizedText.getText("request", "accessCodeHintLabel"));
            }
         }
      }

      this.titleLabel.setText(LocalizedText.getText("stores", "cartTitleLabel"));
      this.submit.setText(LocalizedText.getText("stores", "submitOrderLabel"));
      this.dateHeader.setText(LocalizedText.getText("stores", "dateHeaderLabel"));
      this.timeHeader.setText(LocalizedText.getText("stores", "timeHeaderLabel"));
      if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
         this.servesHeader.setText(LocalizedText.getText("stores", "servesLabel"));
      }

      if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
         this.cancellationHeader.setText(LocalizedText.getText("stores", "cancellationPolicyLabel"));
      }

      this.viewTermsButton.setText(LocalizedText.getText("stores", "viewTermsLabel"));
      this.totalLabel.setText(LocalizedText.getText("stores", "totalLabel"));
      this.gratuityLabel.setText(LocalizedText.getText("stores", "gratuityLabel"));
      this.taxLabel.setText(LocalizedText.getText("stores", "taxLabel"));
      this.serviceFeeLabel.setText(LocalizedText.getText("stores", "serviceFeeLabel"));
      this.emptyLabel.setText(LocalizedText.getText("stores", "emptyOrderText"));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // timeFormat is set here because setupViews formats the order time with it. onCreate runs before
      // onCreateView, so it exists by the time the views are built.
      if(GlobalSettings.getInstance().is24Hour()) {
         this.timeFormat = DateUtils.createDateFormat("H:mm");
      } else {
         this.timeFormat = DateUtils.createDateFormat("h:mm a");
      }

      if(this.getArguments() != null) {
         this.overrideAuthentication = this.getArguments().getBoolean("overrideAuthentication");
      }

      this.authenticationEnabled = GlobalSettings.getInstance().venuePublic;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.createContentView(inflater, LayoutResources.store_order_dialog_fragment_layout);
      // The dialog already exists here. Its window attributes are edited in place, then set back
      // on the window below.
      WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
      // On tablets the integer resources are dp values converted to pixels. For example, 600 dp at
      // density 2.0 gives a 1200 px width.
      if(HttpUtility.isTablet(this.getActivity())) {
         int widthDp = this.getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
         int heightDp = this.getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
         attributes.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)widthDp, this.getActivity().getResources().getDisplayMetrics());
         attributes.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)heightDp, this.getActivity().getResources().getDisplayMetrics());
         attributes.dimAmount = 0.8F;
      } else {
         // On phones the window takes the full display size. COMPLEX_UNIT_PX returns the value
         // unchanged, so the conversion leaves the pixel counts as they are.
         int widthPixels = this.getActivity().getResources().getDisplayMetrics().widthPixels;
         int heightPixels = this.getActivity().getResources().getDisplayMetrics().heightPixels;
         attributes.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (float)widthPixels, this.getActivity().getResources().getDisplayMetrics());
         attributes.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (float)heightPixels, this.getActivity().getResources().getDisplayMetrics());
         attributes.dimAmount = 0.8F;
      }

      // FLAG_DIM_BEHIND is needed for the 0.8 dimAmount set above to darken the screen behind the
      // dialog.
      this.getDialog().getWindow().setAttributes(attributes);
      this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      // Touches outside the dialog do not dismiss it, so the order is left only through the close
      // button, submit, or back.
      this.getDialog().setCanceledOnTouchOutside(false);
      this.contentView.setLayoutParams(attributes);
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Pairs with the registration at the end of setupViews, so the static cart stops calling
      // into views that no longer exist.
      StoreIceActivity.cartManager.removeItemChangeListener(this.cartListener);
   }
}
