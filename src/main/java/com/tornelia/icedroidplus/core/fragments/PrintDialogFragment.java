/*
 * Dialog that sends a picture to a nearby printer in steps. Creating the view sizes the dialog and
 * starts a location request; PrintLocationListener stores the location and runs PrinterSearchTask,
 * which fills the printer list. Choosing a printer shows the email form, and the print button
 * validates the email and runs PrintJobTask. The location, search and print outcomes are shown
 * through showMessage2. Views, picture, location, printers and chosen printer are package-level
 * fields that the helper classes read and write directly.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Picture;
import android.location.Location;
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
import android.widget.TextView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.BlankInfo;
import com.tornelia.icedroidplus.core.global.support.EmailValidator;
import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.location.LocationResultCallback;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class PrintDialogFragment extends BaseDialogFragment
{

  /**
   * The no-argument form leaves picture null; the other constructor supplies the picture that
   * PrintJobTask later renders and uploads.
   */
  public PrintDialogFragment()
  {
    // The listener is made in the constructor so it already exists when onCreateView passes it to
    // the location request.
    locationListener = new PrintLocationListener(this);
  }

  public PrintDialogFragment(Picture image)
  {
    locationListener = new PrintLocationListener(this);
    picture = image;
  }

  /**
   * Final state of the dialog: progress, list, email form and buttons are hidden and only the
   * message with a close button shows. The print button uses INVISIBLE while the others use GONE,
   * so it still takes its place in the layout.
   */
  final void showMessage2(String message)
  {
    progressBar.setVisibility(View.GONE);
    printerList.setVisibility(View.GONE);
    emailLayout.setVisibility(View.GONE);
    backButton.setVisibility(View.GONE);
    printButton.setVisibility(View.INVISIBLE);
    messageText.setText(message);
    closeButton.setVisibility(View.VISIBLE);
    messageLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Uses the thread pool executor instead of AsyncTask's default serial one, so the search does
   * not queue behind other AsyncTasks.
   */
  final void searchPrinters()
  {
    (new PrinterSearchTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
  }

  /**
   * Same executor choice as searchPrinters; PrintClickListener calls this only after validateEmail
   * returns true.
   */
  final void submitPrint()
  {
    (new PrintJobTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
  }

  /**
   * Fails on empty input or a malformed address and shows the localized error under the field;
   * EmailErrorFocusListener hides it again when the field regains focus.
   */
  final boolean validateEmail()
  {
    if (EmailValidator.isEmpty((TextView)emailInput) || !EmailValidator.isValidEmail(emailInput))
    {
      emailError.setText(LocalizedText.getText("printer", "printerOnUserEmailInvalidText"));
      emailError.setVisibility(View.VISIBLE);
      return false;
    } else
    {
      return true;
    }
  }

  /**
   * Reads every view out of contentView, applies the style drawables and wires the listeners; the
   * listeners and tasks use the fields assigned here, so they must be set before any of them runs.
   */
  protected void setupViews()
  {
    contentView.findViewById(ResourceIds.printdialog_header).setBackgroundDrawable(styles.headerBarGradient(context));
    closeButton = (ImageButton)contentView.findViewById(ResourceIds.printdialog_close);
    closeButton.setImageDrawable(styles.closeIcon(context));
    backButton = (ImageButton)contentView.findViewById(ResourceIds.printdialog_back);
    backButton.setImageDrawable(styles.navBackIcon(context));
    printButton = (ButtonPlus)contentView.findViewById(ResourceIds.printdialog_print);
    printButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
    progressBar = (ProgressBar)contentView.findViewById(ResourceIds.printdialog_progress);
    printerList = (ListView)contentView.findViewById(ResourceIds.printdialog_printerlist);
    printerList.setSelector(styles.checkedOverlay(context));
    emailLayout = (LinearLayout)contentView.findViewById(ResourceIds.printdialog_emaillayout);
    emailHeader = (TextViewPlus)contentView.findViewById(ResourceIds.printdialog_emailheader);
    emailInput = (EditTextPlus)contentView.findViewById(ResourceIds.printdialog_emailaddress);
    emailInput.setBackgroundDrawable(styles.checkedCornerDrawable(context));
    emailInput.setHintTextColor(styles.focusColors(context));
    emailError = (TextViewPlus)contentView.findViewById(ResourceIds.printdialog_emailerror);
    messageLayout = (LinearLayout)contentView.findViewById(ResourceIds.printdialog_messageLayout);
    messageText = (TextViewPlus)contentView.findViewById(ResourceIds.printdialog_message);
    closeButton.setOnClickListener(new PrintDialogCloseListener(this));
    backButton.setOnClickListener(new PrintDialogBackListener(this));
    printerList.setOnItemClickListener(new PrinterItemClickListener(this));
    printButton.setOnClickListener(new PrintClickListener(this));
    emailInput.setOnFocusChangeListener(new EmailErrorFocusListener(this));
  }

  protected void populateLabels()
  {
    emailHeader.setText(LocalizedText.getText("printer", "printerOnUserEmailLabel"));
    printButton.setText(LocalizedText.getText("printer", "printerOnPrintButtonLabel"));
    emailInput.setHint(LocalizedText.getText("printer", "printerOnUserEmailHint"));
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.createContentView(layoutInflater, LayoutResources.print_dialog_fragment_layout);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // Width and height are integer resources in dp converted to pixels, e.g. 400 dp at density 2.0
    // gives 800 px; the int cast drops any fraction.
    params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getActivity().getResources().getInteger(IntegerResources.print_dialog_width), getActivity().getResources().getDisplayMetrics());
    params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getActivity().getResources().getInteger(IntegerResources.print_dialog_height), getActivity().getResources().getDisplayMetrics());
    // Dims the content behind the dialog to 80 percent; FLAG_DIM_BEHIND is what makes dimAmount
    // take effect.
    params.dimAmount = 0.8F;
    getDialog().getWindow().setAttributes(params);
    getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getDialog().setCanceledOnTouchOutside(true);
    // The same window params object serves as the content view's layout params, so the content
    // takes the dialog's pixel size.
    contentView.setLayoutParams(params);
    // Starts the flow: the result arrives in PrintLocationListener, which either searches for
    // printers or shows the location error.
    GeofenceLocationManager.getInstance().startLocationRequest(getActivity(), locationListener);
    return contentView;
  }

  private LocationResultCallback locationListener;
  private LinearLayout messageLayout;
  private TextViewPlus messageText;
  private TextViewPlus emailHeader;
  ImageButton closeButton;
  ImageButton backButton;
  ButtonPlus printButton;
  ProgressBar progressBar;
  ListView printerList;
  LinearLayout emailLayout;
  EditTextPlus emailInput;
  TextViewPlus emailError;
  /**
   * Printer tapped in the list, set by PrinterItemClickListener; its first field is sent as the
   * job destination.
   */
  BlankInfo selectedPrinter;
  Picture picture;
  /**
   * Set by PrintLocationListener before PrinterSearchTask runs; the search reads latitude and
   * longitude from it.
   */
  Location location;
  /**
   * Printers parsed by PrinterSearchTask; list positions match the adapter rows, so
   * PrinterItemClickListener indexes it by click position.
   */
  List printers;
}
