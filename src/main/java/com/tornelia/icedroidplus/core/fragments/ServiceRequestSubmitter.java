/*
 * Builds and posts the XML for a guest service request, then passes the outcome to the UI thread.
 * It is a Runnable whose run posts the request through HttpUtility.postXmlForResult and returns to
 * the main thread through runOnUiThread. The guest, SMS and language elements come first, followed
 * by fields chosen by the fragment's requestType. The document is posted to icsUrl plus that
 * type's save path. Success queues ConfirmationDisplayTask and failure queues RequestFailureTask,
 * and neither is queued once the fragment has no activity.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

class ServiceRequestSubmitter implements Runnable
{
   final RequestDialogFragment fragment;

   ServiceRequestSubmitter(RequestDialogFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override public void run()
   {
      ResRequestBuilder xml = new ResRequestBuilder();
      xml.addElement("GuestId", fragment.user.guestUserId);
      // When guestEnabled is set, the name and room come from the form fields; otherwise they come
      // from the fragment's user record.
      if (fragment.guestEnabled)
      {
         // ConfirmationDisplayTask reads guestLabel back for the phone confirmation, so the label
         // is set on the main thread ahead of that task's post.
         final String typedName = fragment.nameField.getText().toString();
         // guestLabel is changed through post because it is a view, and this code reaches the UI
         // thread only through post and runOnUiThread.
         fragment.guestLabel.post(new Runnable()
         {
            @Override public void run()
            {
               fragment.guestLabel.setText(typedName);
            }
         });
         // In the override case the room is sent as Unknown, and the arrival date is appended to
         // the name: a value in the form MMMM dd, yyyy is printed again as MMM.dd.yy in
         // parentheses after the typed name.
         if (fragment.overrideAuthentication)
         {
            // Joda's parseDateTime throws IllegalArgumentException if arrivalDateValue does not
            // match the pattern, which ends run before anything is posted.
            DateTime arrivalDate = DateUtils.parseDateTime("MMMM dd, yyyy").parseDateTime(fragment.arrivalDateValue);
            xml.addElement("GuestName", fragment.nameField.getText().toString() + " (" +
               DateUtils.parseDateTime("MMM.dd.yy").print(arrivalDate) + ")");
            xml.addElement("RoomID", "Unknown");
            // The typed name and arrival text are stored on the GuestUserInfo singleton; the other
            // branch stores the name and room in sessionToken and sessionSecret instead.
            GuestUserInfo.getInstance().sessionUrl = fragment.nameField.getText().toString();
            GuestUserInfo.getInstance().sessionName = fragment.arrivalDateField.getText().toString();
         }
         else
         {
            xml.addElement("GuestName", fragment.nameField.getText().toString());
            xml.addElement("RoomID", fragment.roomField.getText().toString());
            GuestUserInfo.getInstance().sessionToken = fragment.nameField.getText().toString();
            GuestUserInfo.getInstance().sessionSecret = fragment.roomField.getText().toString();
         }
      }
      else
      {
         final String userName = fragment.user.guestName;
         fragment.guestLabel.post(new Runnable()
         {
            @Override public void run()
            {
               fragment.guestLabel.setText(userName);
            }
         });
         xml.addElement("GuestName", fragment.user.guestName);
         xml.addElement("RoomID", fragment.user.roomNo);
      }
      // Each SMS value is an empty string unless its GlobalSettings flag is on. IfSmsRequest is 0
      // when HttpUtility.isEmptyResponse reports the phone text empty, and 1 otherwise.
      String sms = GlobalSettings.getInstance().smsFieldOn ? fragment.smsField.getText().toString() : "";
      String carrier = GlobalSettings.getInstance().smsFieldLegacy ? fragment.getSelectedLabel() : "";
      xml.addElement("IfSmsRequest", HttpUtility.isEmptyResponse(sms) ? "0" : "1");
      xml.addElement("SmsPhone", sms);
      xml.addElement("SmsProvider", carrier);
      xml.addElement("LanguageId", Language.getInstance().currentGuid(fragment.context));

      // Every RequestDateTime and startTime is printed with this pattern in UTC, whatever zone the
      // combined date was parsed in.
      DateTimeFormatter resFormatter = DateUtils.parseDateTime("E MMM d H:mm:ss yyyy z").withZoneUTC();
      // The date and time are joined with a space and parsed as one value. With the 24-hour
      // setting on, the time is written like 14:30; with it off, it needs a marker, as in 2:30 PM.
      // This parse runs for every request type, so a value that does not match throws even for
      // types that never send a date.
      DateTime combinedDate = DateUtils.parseDateTime(
         GlobalSettings.getInstance().is24Hour() ? "MMMM dd, yyyy H:mm" : "MMMM dd, yyyy h:mm a")
         .parseDateTime(fragment.dateValue + " " + fragment.timeValue);

      // Each case adds only its own type's fields, and a type with no case here sends only the
      // common elements.
      switch (fragment.requestType)
      {
      case RESTAURANT_RESERVATIONS:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("PeopleNumber", fragment.personsField.getText().toString());
         // The section id comes from the fragment's specialExtra map; PERSONAL_TRAINER and GOLF
         // read the same key.
         xml.addElement("RestaurantId", (String) fragment.specialExtra.get("sectionId"));
         break;
      case CONCIERGE:
         xml.addElement("Phone", fragment.phoneField.getText().toString());
         // pendingValue is the option last chosen in the options picker.
         xml.addElement("RequestType", fragment.pendingValue);
         xml.addElement("Description", fragment.commentField.getText().toString());
         break;
      case TAXI:
      case LUXURY_TRANSPORTATION:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("PickUpAdd", fragment.fromField.getText().toString());
         xml.addElement("Destination", fragment.toField.getText().toString());
         break;
      case RENTAL_CAR:
      case AIRPORT_SHUTTLE:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         break;
      case ENGINEERING:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("item", fragment.pendingValue);
         xml.addElement("Description", fragment.commentField.getText().toString());
         break;
      case ROOM_CLEANING:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("systemFunction", fragment.systemFunction);
         break;
      case TURN_DOWN:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("cleaningTime", "");
         xml.addElement("systemFunction", fragment.systemFunction);
         break;
      case WAKE_UP_CALL:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         // For wake-up calls the chosen option becomes SnoozeTime, and IfSecondCall is always sent
         // as No.
         xml.addElement("SnoozeTime", fragment.pendingValue);
         xml.addElement("IfSecondCall", "No");
         break;
      case VALET_PARKING:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("Ticket", fragment.ticketField.getText().toString());
         break;
      case CUSTOM_VALET:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("MenuId", fragment.menuId);
         xml.addElement("Ticket", fragment.ticketField.getText().toString());
         break;
      case CUSTOM_CONCIERGE:
         xml.addElement("Phone", fragment.phoneField.getText().toString());
         xml.addElement("RequestType", fragment.pendingValue);
         xml.addElement("Description", fragment.commentField.getText().toString());
         xml.addElement("MenuId", fragment.menuId);
         break;
      case PERSONAL_TRAINER:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("Phone", fragment.phoneField.getText().toString());
         xml.addElement("fitnessID", (String) fragment.specialExtra.get("sectionId"));
         break;
      case GOLF:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("Phone", fragment.phoneField.getText().toString());
         xml.addElement("Course", (String) fragment.specialExtra.get("course"));
         xml.addElement("Golfers", fragment.personsField.getText().toString());
         xml.addElement("Type", "Golf");
         xml.addElement("pay", "");
         xml.addElement("RecreationSection", (String) fragment.specialExtra.get("sectionId"));
         xml.addElement("startTime", resFormatter.print(combinedDate));
         break;
      case MISCELLANEOUS:
         xml.addElement("Phone", fragment.phoneField.getText().toString());
         xml.addElement("RequestType", "");
         xml.addElement("Description", fragment.commentField.getText().toString());
         xml.addElement("MenuId", fragment.menuId);
         xml.addElement("Type", fragment.requestTypeName);
         // Each dynamic field becomes an item holding its option name and typed value, and all
         // items are wrapped in RequestTypes.
         xml.openTag("RequestTypes");
         // each option's input field was created with the option's hash as its view id
         for (String option : (List<String>) fragment.miscFields)
         {
            // The lookup is limited to fieldLayout and uses Math.abs of the option's hash code as
            // the view id.
            EditTextPlus field = (EditTextPlus) fragment.fieldLayout.findViewById(Math.abs(option.hashCode()));
            xml.openTag("item");
            xml.addElement("name", option);
            xml.addElement("value", field.getText().toString());
            xml.closeTag("item");
         }
         xml.closeTag("RequestTypes");
         break;
      case RAILWAY:
         xml.addElement("RequestDateTime", resFormatter.print(combinedDate));
         xml.addElement("Departure", fragment.fromField.getText().toString());
         xml.addElement("Arrival", fragment.toField.getText().toString());
         xml.addElement("Passengers", fragment.personsField.getText().toString());
         xml.addElement("phoneLeftNumber", fragment.phoneField.getText().toString());
         break;
      }

      // The target URL is the global icsUrl with the save path of the request type appended; only
      // isSuccess of the result decides what follows.
      if (HttpUtility.postXmlForResult(
         GlobalSettings.getInstance().icsUrl + fragment.requestType.getSaveUrl(), xml.toString()).isSuccess())
      {
         // getActivity returns null once the fragment is detached, and then no UI follow-up is
         // queued.
         if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new ConfirmationDisplayTask(this));
      }
      else
      {
         if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new RequestFailureTask(this));
      }
   }
}
