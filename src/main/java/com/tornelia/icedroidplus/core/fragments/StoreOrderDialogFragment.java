package com.tornelia.icedroidplus.core.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * Dialog over StoreIceActivity's shared cart: guest credential fields, SMS fields, serves counter,
 * totals and submit. Which views are bound depends on authenticationEnabled,
 * overrideAuthentication, the SMS settings and the store type. Unbound view fields stay null, so
 * populateLabels and validateInputs must test the same conditions before touching them.
 */
public class StoreOrderDialogFragment extends BaseDialogFragment {
   private SimpleDateFormat timeFormat;
   private TextViewPlus titleLabel;
   TextViewPlus providerError;
   EditTextPlus sms;
   private TextViewPlus gratuity;
   TextViewPlus emptyLabel;
   private TextViewPlus smsError;
   TextViewPlus nameError;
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
   private View.OnClickListener providerClickListener = new ProviderPickerClickListener(this);
   private LinearLayout smsFields;
   private ButtonPlus viewTermsButton;
   EditTextPlus name;
   private TextViewPlus providerHeader;
   boolean overrideAuthentication;
   String providerId;
   private TextViewPlus date;
   ActiveLinearLayout minusQuantity;
   private TextViewPlus smsHeader;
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
   /**
    * A full month name and a two-digit day, used for the cart date and the arrival date.
    */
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
   List providers;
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
      DateTime now = DateUtils.now();
      // arrivalDate is only bound when authentication and override are both on, so this guard must
      // match the branch in setupViews that finds it.
      if(this.authenticationEnabled && this.overrideAuthentication) {
         // With no stored sessionName, today is shown and sent in "MMMM dd, yyyy" form. Otherwise
         // the stored value is used for both the label and the pattern.
         if(HttpUtility.isEmptyResponse(GuestUserInfo.getInstance().sessionName)) {
            this.arrivalDate.setText(DateUtils.formatDateTimeWithFormat(now, this.dateFormat));
            this.arrivalDatePattern = DateUtils.formatDateTimeUs(now, this.dateFormat.toPattern());
         } else {
            this.arrivalDate.setText(GuestUserInfo.getInstance().sessionName);
            this.arrivalDatePattern = GuestUserInfo.getInstance().sessionName;
         }
      }

   }

   final void bindOrderTotals() {
      // A fresh adapter is built on each call, so the list always reflects the cart's current
      // items.
      this.items.setAdapter(new StoreOrderAdapter(this.getActivity(), StoreIceActivity.cartManager.getItems()));
      this.gratuity.setText(StoreIceActivity.cartManager.getGratuity().formatCurrency());
      this.tax.setText(StoreIceActivity.cartManager.getTax().formatCurrency());
      this.serviceFee.setText(StoreIceActivity.cartManager.getDeliveryFee().formatCurrency());
      String totalText = StoreIceActivity.cartManager.getTotal().formatCurrency();
      this.total.setText(totalText);
   }

   private boolean validateInputs() {
      String section = "stores";
      boolean valid = true;
      // Every check runs without stopping early, so all failing fields show their error label in
      // one pass. The checks mirror the setupViews branches, because the checked views are only
      // bound under the same flags.
      if(this.authenticationEnabled) {
         if(this.name.getText() == null || this.name.getText().toString().isEmpty()) {
            String nameRequired = LocalizedText.getText(section, "requiredLabel");
            this.nameError.setText(nameRequired);
            this.nameError.setVisibility(0);
            valid = false;
         }

         // With override on, room and access code are hidden and not bound, so they must not be
         // checked here.
         if(!this.overrideAuthentication) {
            if(this.room.getText() == null || this.room.getText().toString().isEmpty()) {
               String roomRequired = LocalizedText.getText(section, "requiredLabel");
               this.roomError.setText(roomRequired);
               this.roomError.setVisibility(0);
               valid = false;
            }

            // authShowCode is read again here, so it must not change between setupViews and
            // submit, or a null accessCode would be read.
            if(GlobalSettings.getInstance().authShowCode && (this.accessCode.getText() == null || this.accessCode.getText().toString().isEmpty())) {
               String accessCodeRequired = LocalizedText.getText(section, "requiredLabel");
               this.accessCodeError.setText(accessCodeRequired);
               this.accessCodeError.setVisibility(0);
               valid = false;
            }
         }
      }

      // SMS is optional: an empty or null field skips both the format check and the provider
      // check. The provider is only required once the number itself is valid.
      if(GlobalSettings.getInstance().smsFieldOn && this.sms.getText() != null && !this.sms.getText().toString().isEmpty()) {
         // accepts a North American number or an international number starting with "+"
         if(!Pattern.matches("^(?:\\+?1[-. ]?)?\\(?([0-9]{3})\\)?[-. ]?([0-9]{3})[-. ]?([0-9]{4})$", this.sms.getText()) && !Pattern.matches("^\\+(?:[0-9] ?){6,14}[0-9]$", this.sms.getText())) {
            String smsInvalid = LocalizedText.getText(section, "invalidLabel");
            this.smsError.setText(smsInvalid);
            this.smsError.setVisibility(0);
            valid = false;
         } else if(GlobalSettings.getInstance().smsFieldLegacy && HttpUtility.isEmptyResponse(this.providerId)) {
            String providerRequired = LocalizedText.getText(section, "requiredLabel");
            this.providerError.setText(providerRequired);
            this.providerError.setVisibility(0);
            valid = false;
         }
      }

      return valid;
   }

   /**
    * The button is disabled before anything else so a second tap cannot start a second task. It is
    * re-enabled only when nothing was started (an empty cart or failed validation). On the task
    * paths it stays disabled here.
    */
   final void submitOrder() {
      this.submit.setEnabled(false);
      // closeOnly skips validation and submission: it empties the cart and closes the whole
      // activity, not just the dialog.
      if(this.closeOnly) {
         StoreIceActivity.cartManager.clearCart();
         this.getActivity().finish();
      } else if(StoreIceActivity.cartManager.getTotalQuantity() > 0 && this.validateInputs()) {
         if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
            // Only DINING reads the serves counter, whose text must parse as a plain integer.
            // Every other store type orders a quantity of 1.
            StoreIceActivity.cartManager.numPeople = Integer.parseInt(this.servesQuantity.getText().toString());
         } else {
            StoreIceActivity.cartManager.numPeople = 1;
         }

         // Authenticated guests without override go through AccessValidationTask first. With
         // override, or with authentication off, the order goes straight to StoreSubmitTask.
         if(this.authenticationEnabled && !this.overrideAuthentication) {
            (new AccessValidationTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         } else {
            (new StoreSubmitTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         }
      } else {
         this.submit.setEnabled(true);
      }

   }

   // returns the id of the provider whose name matches the selected provider, or "" if none does
   final String getProviderName() {
      // A null or empty list, or no match, gives "". With duplicate names the first match wins.
      // The loop compares each entry's name with providerId and returns that entry's id.
      if(this.providers != null) {
         Iterator iterator = this.providers.iterator();

         NamedId entry;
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
      View mainView = this.contentView.findViewById(ResourceIds.storeorderdialog_main);
      Drawable mainBackground = this.styles.baseBgRounded(this.context);
      mainView.setBackgroundDrawable(mainBackground);
      View headerView = this.contentView.findViewById(ResourceIds.storeorderdialog_header);
      Drawable headerBackground = this.styles.headerBarGradient(this.context);
      headerView.setBackgroundDrawable(headerBackground);
      // A stale order time is moved past the lead window before the totals and the date are
      // bound.
      StoreIceActivity.cartManager.adjustOrderTime();
      LinearLayout globalUserCredentialsView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_globalusercredentials);
      this.globalUserCredentials = globalUserCredentialsView;
      LinearLayout accessCodeWrapperView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodewrapper);
      this.accessCodeWrapper = accessCodeWrapperView;
      LinearLayout roomWrapperView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_roomwrapper);
      this.roomWrapper = roomWrapperView;
      LinearLayout arrivalDateWrapperView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldatewrapper);
      this.arrivalDateWrapper = arrivalDateWrapperView;
      LinearLayout smsFieldsView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_smsfields);
      this.smsFields = smsFieldsView;
      if(GlobalSettings.getInstance().smsFieldOn) {
         this.smsFields.setVisibility(0);
         TextViewPlus smsHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_smsheader);
         this.smsHeader = smsHeaderView;
         TextViewPlus smsErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_smserror);
         this.smsError = smsErrorView;
         EditTextPlus smsView = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_sms);
         this.sms = smsView;
         EditTextPlus smsInput = this.sms;
         ColorStateList smsHintColor = this.styles.focusColors(this.context);
         smsInput.setHintTextColor(smsHintColor);
         View smsBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_smsbg);
         Drawable smsBackground = this.styles.checkedCornerDrawable(this.context);
         smsBgView.setBackgroundDrawable(smsBackground);
         if(GlobalSettings.getInstance().smsFieldLegacy) {
            LinearLayout providerWrapperView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_providerwrapper);
            this.providerWrapper = providerWrapperView;
            this.providerWrapper.setVisibility(0);
            TextViewPlus providerHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_providerheader);
            this.providerHeader = providerHeaderView;
            TextViewPlus providerErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_providererror);
            this.providerError = providerErrorView;
            TextViewPlus providerView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_provider);
            this.provider = providerView;
            TextViewPlus providerInput = this.provider;
            ColorStateList providerHintColor = this.styles.focusColors(this.context);
            providerInput.setHintTextColor(providerHintColor);
            View providerBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_providerbg);
            Drawable providerBackground = this.styles.checkedCornerDrawable(this.context);
            providerBgView.setBackgroundDrawable(providerBackground);
            // The provider field starts disabled. Its click listener is attached anyway, and the
            // provider list is requested on a background thread.
            this.provider.setEnabled(false);
            TextViewPlus providerLabel = this.provider;
            View.OnClickListener providerListener = this.providerClickListener;
            providerLabel.setOnClickListener(providerListener);
            // Providers are only fetched in legacy SMS mode, the only mode that shows and
            // validates a provider.
            this.loadProviders();
         }
      }

      if(this.authenticationEnabled) {
         View nameBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_namebg);
         Drawable nameBackground = this.styles.checkedCornerDrawable(this.context);
         nameBgView.setBackgroundDrawable(nameBackground);
         TextViewPlus nameHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_nameheader);
         this.nameHeader = nameHeaderView;
         TextViewPlus nameErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_nameerror);
         this.nameError = nameErrorView;
         EditTextPlus nameView = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_name);
         this.name = nameView;
         EditTextPlus nameInput = this.name;
         ColorStateList nameHintColor = this.styles.focusColors(this.context);
         nameInput.setHintTextColor(nameHintColor);
         // Override replaces room and access code with an arrival date. The name is prefilled from
         // GuestUserInfo.sessionUrl.
         if(this.overrideAuthentication) {
            TextViewPlus arrivalDateHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldateheader);
            this.arrivalDateHeader = arrivalDateHeaderView;
            TextViewPlus arrivalDateErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldateerror);
            this.arrivalDateError = arrivalDateErrorView;
            LinearLayout arrivalDateBgView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldatebg);
            this.arrivalDateBg = arrivalDateBgView;
            Drawable arrivalDateBackground = this.styles.checkedCornerDrawable(this.context);
            this.arrivalDateBg.setBackgroundDrawable(arrivalDateBackground);
            TextViewPlus arrivalDateView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_arrivaldate);
            this.arrivalDate = arrivalDateView;
            TextViewPlus arrivalDateInput = this.arrivalDate;
            ColorStateList arrivalDateHintColor = this.styles.focusColors(this.context);
            arrivalDateInput.setHintTextColor(arrivalDateHintColor);
            TextViewPlus arrivalDateLabel = this.arrivalDate;
            View.OnClickListener arrivalDateListener = this.arrivalDateClickListener;
            arrivalDateLabel.setOnClickListener(arrivalDateListener);
            this.roomWrapper.setVisibility(8);
            this.accessCodeWrapper.setVisibility(8);
            EditTextPlus nameField = this.name;
            String fullName = GuestUserInfo.getInstance().sessionUrl;
            nameField.setText(fullName);
         } else {
            View roomBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_roombg);
            Drawable roomBackground = this.styles.checkedCornerDrawable(this.context);
            roomBgView.setBackgroundDrawable(roomBackground);
            TextViewPlus roomHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_roomheader);
            this.roomHeader = roomHeaderView;
            TextViewPlus roomErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_roomerror);
            this.roomError = roomErrorView;
            EditTextPlus roomView = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_room);
            this.room = roomView;
            EditTextPlus roomInput = this.room;
            ColorStateList roomHintColor = this.styles.focusColors(this.context);
            roomInput.setHintTextColor(roomHintColor);
            // The access code is only bound when authShowCode is set; otherwise its wrapper is
            // hidden. validateInputs checks the same flag.
            if(GlobalSettings.getInstance().authShowCode) {
               View accessCodeBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodebg);
               Drawable accessCodeBackground = this.styles.checkedCornerDrawable(this.context);
               accessCodeBgView.setBackgroundDrawable(accessCodeBackground);
               TextViewPlus accessCodeHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodeheader);
               this.accessCodeHeader = accessCodeHeaderView;
               TextViewPlus accessCodeErrorView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscodeerror);
               this.accessCodeError = accessCodeErrorView;
               EditTextPlus accessCodeView = (EditTextPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_accesscode);
               this.accessCode = accessCodeView;
               EditTextPlus accessCodeInput = this.accessCode;
               ColorStateList accessCodeHintColor = this.styles.focusColors(this.context);
               accessCodeInput.setHintTextColor(accessCodeHintColor);
            } else {
               this.accessCodeWrapper.setVisibility(8);
            }

            this.arrivalDateWrapper.setVisibility(8);
            EditTextPlus nameField = this.name;
            String lastName = GuestUserInfo.getInstance().sessionToken;
            nameField.setText(lastName);
            EditTextPlus roomField = this.room;
            String roomNumber = GuestUserInfo.getInstance().sessionSecret;
            roomField.setText(roomNumber);
         }
      } else {
         // With authentication off, the whole credentials block is hidden (8 is View.GONE), and
         // name, room and access code stay unbound.
         this.globalUserCredentials.setVisibility(8);
      }

      ButtonPlus submitView = (ButtonPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_submit);
      this.submit = submitView;
      ButtonPlus submitButton = this.submit;
      Drawable submitBackground = this.styles.roundedPressedSelector(this.context);
      submitButton.setBackgroundDrawable(submitBackground);
      ButtonPlus submitTarget = this.submit;
      View.OnClickListener submitListener = new StoreOrderSubmitClickListener(this);
      submitTarget.setOnClickListener(submitListener);
      TextViewPlus dateHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_dateheader);
      this.dateHeader = dateHeaderView;
      TextViewPlus dateView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_date);
      this.date = dateView;
      TextViewPlus dateInput = this.date;
      ColorStateList dateHintColor = this.styles.focusColors(this.context);
      dateInput.setHintTextColor(dateHintColor);
      View dateBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_datebg);
      Drawable dateBackground = this.styles.checkedCornerDrawable(this.context);
      dateBgView.setBackgroundDrawable(dateBackground);
      TextViewPlus timeHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_timeheader);
      this.timeHeader = timeHeaderView;
      TextViewPlus timeView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_time);
      this.time = timeView;
      TextViewPlus timeInput = this.time;
      ColorStateList timeHintColor = this.styles.focusColors(this.context);
      timeInput.setHintTextColor(timeHintColor);
      View timeBgView = this.contentView.findViewById(ResourceIds.storeorderdialog_timebg);
      Drawable timeBackground = this.styles.checkedCornerDrawable(this.context);
      timeBgView.setBackgroundDrawable(timeBackground);
      // Date and time stay empty, showing only their hints, when the cart has no date.
      if(StoreIceActivity.cartManager.orderTime != null) {
         TextViewPlus dateLabel = this.date;
         String dateText = DateUtils.formatDateTimeWithFormat(StoreIceActivity.cartManager.orderTime, this.dateFormat);
         dateLabel.setText(dateText);
         TextViewPlus timeLabel = this.time;
         String timeText = DateUtils.formatDateTimeWithFormat(StoreIceActivity.cartManager.orderTime, this.timeFormat);
         timeLabel.setText(timeText);
      }

      LinearLayout servesContentView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_servescontent);
      this.servesContent = servesContentView;
      LinearLayout cancellationContentView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_cancellationcontent);
      this.cancellationContent = cancellationContentView;
      if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
         TextViewPlus servesHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servesheader);
         this.servesHeader = servesHeaderView;
         TextViewPlus servesQuantityView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servesquantity);
         this.servesQuantity = servesQuantityView;
         TextViewPlus quantityLabel = this.servesQuantity;
         Drawable servesBackground = this.styles.fieldGradientUp(this.context);
         quantityLabel.setBackgroundDrawable(servesBackground);
         TextViewPlus quantityText = this.servesQuantity;
         // The serves counter starts at 1.
         String initialQuantity = NumberFormatter.formatNumber(1L);
         quantityText.setText(initialQuantity);
         ActiveLinearLayout plusQuantityView = (ActiveLinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_plusquantity);
         this.plusQuantity = plusQuantityView;
         ActiveLinearLayout plusButton = this.plusQuantity;
         Drawable plusBackground = this.styles.rightDefaultPressedSelector(this.context);
         plusButton.setBackgroundDrawable(plusBackground);
         ActiveLinearLayout plusTarget = this.plusQuantity;
         View.OnClickListener plusListener = new IncrementClickListener(this);
         plusTarget.setOnClickListener(plusListener);
         ActiveLinearLayout minusQuantityView = (ActiveLinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_minusquantity);
         this.minusQuantity = minusQuantityView;
         ActiveLinearLayout minusButton = this.minusQuantity;
         Drawable minusBackground = this.styles.leftPressedStateDrawable(this.context);
         minusButton.setBackgroundDrawable(minusBackground);
         // The minus control starts dimmed and disabled because the count is already at its
         // starting value of 1.
         this.minusQuantity.setAlpha(0.5F);
         this.minusQuantity.setEnabled(false);
         ActiveLinearLayout minusTarget = this.minusQuantity;
         View.OnClickListener minusListener = new DecrementClickListener(this);
         minusTarget.setOnClickListener(minusListener);
         this.servesContent.setVisibility(0);
      } else {
         this.servesContent.setVisibility(8);
      }

      // Only SPA stores show the cancellation section.
      if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
         TextViewPlus cancellationHeaderView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_cancellationheader);
         this.cancellationHeader = cancellationHeaderView;
         this.cancellationContent.setVisibility(0);
      } else {
         this.cancellationContent.setVisibility(8);
      }

      ButtonPlus viewTermsView = (ButtonPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_viewtermsbutton);
      this.viewTermsButton = viewTermsView;
      ButtonPlus termsButton = this.viewTermsButton;
      Drawable termsBackground = this.styles.transActivatedDrawable(this.context);
      termsButton.setBackgroundDrawable(termsBackground);
      ButtonPlus termsTextButton = this.viewTermsButton;
      int termsTextColor = this.styles.themeColor(this.context, StyleAttrResources.active_text);
      termsTextButton.setTextColor(termsTextColor);
      ButtonPlus termsTarget = this.viewTermsButton;
      View.OnClickListener termsListener = new TermsClickListener(this);
      termsTarget.setOnClickListener(termsListener);
      ListView itemsView = (ListView)this.contentView.findViewById(ResourceIds.storeorderdialog_items);
      this.items = itemsView;
      TextViewPlus totalLabelView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_totallabel);
      this.totalLabel = totalLabelView;
      TextViewPlus totalView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_total);
      this.total = totalView;
      LinearLayout breakdownView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_breakdown);
      this.breakdown = breakdownView;
      TextViewPlus gratuityLabelView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_gratuitylabel);
      this.gratuityLabel = gratuityLabelView;
      TextViewPlus gratuityView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_gratuity);
      this.gratuity = gratuityView;
      TextViewPlus taxLabelView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_taxlabel);
      this.taxLabel = taxLabelView;
      TextViewPlus taxView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_tax);
      this.tax = taxView;
      TextViewPlus serviceFeeLabelView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servicefeelabel);
      this.serviceFeeLabel = serviceFeeLabelView;
      TextViewPlus serviceFeeView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_servicefee);
      this.serviceFee = serviceFeeView;
      LinearLayout contentLayout = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_content);
      this.content = contentLayout;
      LinearLayout innerContentView = (LinearLayout)this.contentView.findViewById(ResourceIds.storeorderdialog_innercontent);
      this.innerContent = innerContentView;
      TextViewPlus confirmationView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_confirmation);
      this.confirmation = confirmationView;
      TextViewPlus confirmationLabel = this.confirmation;
      String confirmationText = StoreIceActivity.storeType.getConfirmationText();
      confirmationLabel.setText(confirmationText);
      TextViewPlus emptyView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_empty);
      this.emptyLabel = emptyView;
      ProgressBar progressView = (ProgressBar)this.contentView.findViewById(ResourceIds.storeorderdialog_progress);
      this.progress = progressView;
      TextViewPlus titleView = (TextViewPlus)this.contentView.findViewById(ResourceIds.storeorderdialog_title);
      this.titleLabel = titleView;
      // Only tablets get a close button. Phones instead style the submit container with the header
      // background.
      if(HttpUtility.isTablet(this.getActivity())) {
         ImageButton closeView = (ImageButton)this.contentView.findViewById(ResourceIds.storeorderdialog_close);
         this.close = closeView;
         ImageButton closeButton = this.close;
         Drawable closeIcon = this.styles.closeIcon(this.context);
         closeButton.setImageDrawable(closeIcon);
         ImageButton closeTarget = this.close;
         View.OnClickListener closeListener = new StoreOrderCloseListener(this);
         closeTarget.setOnClickListener(closeListener);
      } else {
         View submitContainerView = this.contentView.findViewById(ResourceIds.storeorderdialog_submitcontainer);
         Drawable submitContainerBackground = this.styles.headerBarGradient(this.context);
         submitContainerView.setBackgroundDrawable(submitContainerBackground);
      }

      // Totals and the date display are filled after every view they touch has been bound above.
      this.bindOrderTotals();
      this.updateDateDisplay();
      // The cart is static on StoreIceActivity. This listener holds the fragment, so it must be
      // removed in onDestroyView or the cart keeps a destroyed fragment reachable.
      StoreIceActivity.cartManager.addItemChangeListener(this.cartListener);
      // An empty cart hides the order form and shows the empty label instead; 0 is View.VISIBLE.
      if(StoreIceActivity.cartManager.getTotalQuantity() == 0) {
         this.content.setVisibility(8);
         this.emptyLabel.setVisibility(0);
      } else {
         this.emptyLabel.setVisibility(8);
         this.content.setVisibility(0);
      }
   }

   @Override
   protected void populateLabels() {
      if(GlobalSettings.getInstance().smsFieldOn) {
         TextViewPlus smsHeaderView = this.smsHeader;
         String smsHeaderText = LocalizedText.getText("request", "smsHeaderLabel");
         smsHeaderView.setText(smsHeaderText);
         EditTextPlus smsView = this.sms;
         String smsHintText = LocalizedText.getText("request", "smsHintLabel");
         smsView.setHint(smsHintText);
         if(GlobalSettings.getInstance().smsFieldLegacy) {
            TextViewPlus providerHeaderView = this.providerHeader;
            String providerHeaderText = LocalizedText.getText("request", "smsProviderHeaderLabel");
            providerHeaderView.setText(providerHeaderText);
            TextViewPlus providerView = this.provider;
            String providerHintText = LocalizedText.getText("request", "smsProviderHintLabel");
            providerView.setHint(providerHintText);
         }
      }

      if(this.authenticationEnabled) {
         if(this.overrideAuthentication) {
            TextViewPlus nameHeaderView = this.nameHeader;
            String nameHeaderText = LocalizedText.getText("request", "guestFullNameHeaderLabel");
            nameHeaderView.setText(nameHeaderText);
            EditTextPlus nameView = this.name;
            String nameHintText = LocalizedText.getText("request", "guestFullNameHintLabel");
            nameView.setHint(nameHintText);
            TextViewPlus arrivalDateHeaderView = this.arrivalDateHeader;
            String arrivalDateHeaderText = LocalizedText.getText("request", "guestArrivalDateHeaderLabel");
            arrivalDateHeaderView.setText(arrivalDateHeaderText);
         } else {
            TextViewPlus nameHeaderView = this.nameHeader;
            String nameHeaderText = LocalizedText.getText("request", "guestLastNameHeaderLabel");
            nameHeaderView.setText(nameHeaderText);
            EditTextPlus nameView = this.name;
            String nameHintText = LocalizedText.getText("request", "guestLastNameHintLabel");
            nameView.setHint(nameHintText);
            TextViewPlus roomHeaderView = this.roomHeader;
            String roomHeaderText = LocalizedText.getText("request", "guestRoomNumberHeaderLabel");
            roomHeaderView.setText(roomHeaderText);
            EditTextPlus roomView = this.room;
            String roomHintText = LocalizedText.getText("request", "guestRoomNumberHintLabel");
            roomView.setHint(roomHintText);
            if(GlobalSettings.getInstance().authShowCode) {
               TextViewPlus accessCodeHeaderView = this.accessCodeHeader;
               String accessCodeHeaderText = LocalizedText.getText("request", "accessCodeHeaderLabel");
               accessCodeHeaderView.setText(accessCodeHeaderText);
               EditTextPlus accessCodeView = this.accessCode;
               String accessCodeHintText = LocalizedText.getText("request", "accessCodeHintLabel");
               accessCodeView.setHint(accessCodeHintText);
            }
         }
      }

      TextViewPlus titleView = this.titleLabel;
      String titleText = LocalizedText.getText("stores", "cartTitleLabel");
      titleView.setText(titleText);
      ButtonPlus submitView = this.submit;
      String submitText = LocalizedText.getText("stores", "submitOrderLabel");
      submitView.setText(submitText);
      TextViewPlus dateHeaderView = this.dateHeader;
      String dateHeaderText = LocalizedText.getText("stores", "dateHeaderLabel");
      dateHeaderView.setText(dateHeaderText);
      TextViewPlus timeHeaderView = this.timeHeader;
      String timeHeaderText = LocalizedText.getText("stores", "timeHeaderLabel");
      timeHeaderView.setText(timeHeaderText);
      if(StoreIceActivity.storeType.equals(StoreType.DINING)) {
         TextViewPlus servesHeaderView = this.servesHeader;
         String servesText = LocalizedText.getText("stores", "servesLabel");
         servesHeaderView.setText(servesText);
      }

      if(StoreIceActivity.storeType.equals(StoreType.SPA)) {
         TextViewPlus cancellationHeaderView = this.cancellationHeader;
         String cancellationText = LocalizedText.getText("stores", "cancellationPolicyLabel");
         cancellationHeaderView.setText(cancellationText);
      }

      ButtonPlus viewTermsView = this.viewTermsButton;
      String viewTermsText = LocalizedText.getText("stores", "viewTermsLabel");
      viewTermsView.setText(viewTermsText);
      TextViewPlus totalLabelView = this.totalLabel;
      String totalText = LocalizedText.getText("stores", "totalLabel");
      totalLabelView.setText(totalText);
      TextViewPlus gratuityLabelView = this.gratuityLabel;
      String gratuityText = LocalizedText.getText("stores", "gratuityLabel");
      gratuityLabelView.setText(gratuityText);
      TextViewPlus taxLabelView = this.taxLabel;
      String taxText = LocalizedText.getText("stores", "taxLabel");
      taxLabelView.setText(taxText);
      TextViewPlus serviceFeeLabelView = this.serviceFeeLabel;
      String serviceFeeText = LocalizedText.getText("stores", "serviceFeeLabel");
      serviceFeeLabelView.setText(serviceFeeText);
      TextViewPlus emptyView = this.emptyLabel;
      String emptyText = LocalizedText.getText("stores", "emptyOrderText");
      emptyView.setText(emptyText);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // timeFormat is set here because setupViews formats the order time with it. onCreate runs before
      // onCreateView, so it exists by the time the views are built.
      if(GlobalSettings.getInstance().is24Hour()) {
         SimpleDateFormat format24Hour = DateUtils.createDateFormat("H:mm");
         this.timeFormat = format24Hour;
      } else {
         SimpleDateFormat format12Hour = DateUtils.createDateFormat("h:mm a");
         this.timeFormat = format12Hour;
      }

      // Without arguments, overrideAuthentication keeps its default of false.
      if(this.getArguments() != null) {
         boolean override = this.getArguments().getBoolean("overrideAuthentication");
         this.overrideAuthentication = override;
      }

      // authenticationEnabled is copied from the venuePublic setting once per fragment creation.
      boolean venuePublic = GlobalSettings.getInstance().venuePublic;
      this.authenticationEnabled = venuePublic;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.createContentView(inflater, LayoutResources.store_order_dialog_fragment_layout);
      WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
      boolean tablet = HttpUtility.isTablet(this.getActivity());
      if(tablet) {
         // On tablets the dialog size comes from integer resources in dp (unit 1 is
         // COMPLEX_UNIT_DIP). For example, 400 dp at density 2.0 gives 800 px.
         int widthDp = this.getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
         int heightDp = this.getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
         int width = (int)TypedValue.applyDimension(1, (float)widthDp, this.getActivity().getResources().getDisplayMetrics());
         attributes.width = width;
         int height = (int)TypedValue.applyDimension(1, (float)heightDp, this.getActivity().getResources().getDisplayMetrics());
         attributes.height = height;
         attributes.dimAmount = 0.8F;
      } else {
         // On phones the dialog takes the full display size. Unit 0 is COMPLEX_UNIT_PX, so the
         // pixel counts pass through unchanged.
         int widthPixels = this.getActivity().getResources().getDisplayMetrics().widthPixels;
         int heightPixels = this.getActivity().getResources().getDisplayMetrics().heightPixels;
         int width = (int)TypedValue.applyDimension(0, (float)widthPixels, this.getActivity().getResources().getDisplayMetrics());
         attributes.width = width;
         int height = (int)TypedValue.applyDimension(0, (float)heightPixels, this.getActivity().getResources().getDisplayMetrics());
         attributes.height = height;
         attributes.dimAmount = 0.8F;
      }

      Window dialogWindow = this.getDialog().getWindow();
      dialogWindow.setAttributes(attributes);
      Window flagsWindow = this.getDialog().getWindow();
      // Flag 2 is FLAG_DIM_BEHIND, which makes the 0.8 dimAmount take effect.
      flagsWindow.addFlags(2);
      // Touches outside the dialog do not cancel it; it closes only through the close button,
      // submit or closeOnly.
      this.getDialog().setCanceledOnTouchOutside(false);
      // WindowManager.LayoutParams extends ViewGroup.LayoutParams, so the same width and height
      // also size the content view.
      this.contentView.setLayoutParams(attributes);
      return this.contentView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Pairs with the addListener at the end of setupViews.
      StoreIceActivity.cartManager.removeItemChangeListener(this.cartListener);
   }
}
