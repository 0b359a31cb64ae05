/*
 * Keeps the cart for one store type: the chosen items, the order time with its lead-time offset,
 * the party size, and listeners told of each change. Adding the first item either sets the order
 * time directly (SPA) or opens a date/time dialog whose callback, ItemDateTimeSelectionListener,
 * adds the item later by writing into this object's package-private fields. Menu-time lookups
 * prefer an entry for the order's weekday over a DAILY one. The money getters derive subtotal,
 * gratuity, delivery fee, tax and total from the items and the static
 * StoreIceActivity.orderService, and submitOrder serializes all of it into an XML request posted
 * to the store type's save-order URL.
 */
package com.tornelia.icedroidplus.core.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.fragments.StoreDateTimeDialogFragment;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.domain.Money;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.model.WeekDay;
import com.tornelia.icedroidplus.core.StringResources;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreCartManager {
    private StoreType storeType;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Assigned from outside; read by getCurrentMenuTime and findMenuTime, and by the DINING dialog
     * setup in addItem.
     */
    public List menuTimes;
    public int numPeople = 1;
    /**
     * Null means no time chosen yet; addItem uses that to decide whether to ask for one, and
     * removeItem resets it to null when the cart empties.
     */
    public DateTime orderTime;
    /**
     * Largest lead time, in minutes, among the items added so far; it only grows, and clearCart
     * and removeItem leave it unchanged.
     */
    public int leadTime = 0;
    /**
     * Package-private so ItemDateTimeSelectionListener can append the item after the dialog
     * returns.
     */
    List items;

    /**
     * Notified in insertion order by notifyItemChanged.
     */
    private List itemListeners = new ArrayList();

    /**
     * Chosen once in the constructor from the 24-hour setting; ItemDateTimeSelectionListener
     * parses the dialog's date and time with it.
     */
    DateTimeFormatter timeFormatter;

    /**
     * The constructor does not check the context's type, but addItem later casts it to Activity
     * when it must show the dialog.
     */
    public StoreCartManager(Context ctx, StoreType type) {
        context = ctx;
        storeType = type;
        items = new ArrayList();
        preferences = ctx.getSharedPreferences(ctx.getString(StringResources.general_preferences), Context.MODE_PRIVATE);

        timeFormatter = GlobalSettings.getInstance().is24Hour() ?
                DateUtils.parseDateTime("MMMM dd, yyyy H:mm") :
                DateUtils.parseDateTime("MMMM dd, yyyy h:mm a");
    }

    /**
     * Three paths: an existing order time is shifted and the item added at once; a first SPA item
     * gets a time computed from now; any other first item waits for the date/time dialog and is
     * added only in its callback. Each add ends in notifyItemChanged(item, true).
     */
    public void addItem(StoreItem item) {
        Logger.debug("IceStoreCartManager", "adding " + item.quantity + " item(s) to the " + storeType.name() + " store: " + item.itemName);
        if (orderTime == null) {
            if (storeType.equals(StoreType.SPA)) {
                orderTime = DateUtils.now().plusMinutes(leadTime);
                if (item.leadTime > leadTime) {
                    // Moves the time from the old offset to the larger one. Example: leadTime 15
                    // gives now+15; an item needing 45 gives now+15-15+45 = now+45, and leadTime
                    // becomes 45.
                    orderTime = orderTime.minusMinutes(leadTime).plusMinutes(item.leadTime);
                    leadTime = item.leadTime;
                }
                items.add(item);
                notifyItemChanged(item, true);
            } else {
                // The dialog is given the larger of the cart's and the item's lead time, plus a
                // start/end window taken from the menu time for DINING or from the item itself for
                // the other types.
                Bundle args = new Bundle();
                args.putInt("leadTime", item.leadTime > leadTime ? item.leadTime : leadTime);

                switch (storeType) {
                    case DINING:
                        // DINING needs menuTimes to hold an entry for today or a DAILY one;
                        // findMenuTime returns null otherwise, and the next line reads its fields.
                        StoreMenuTime menuTime = findMenuTime(DateUtils.now());
                        args.putString("startTime", menuTime.startTime);
                        args.putString("endTime", menuTime.endTime);
                        break;
                    case LAUNDRY_VALET:
                    case REQUEST_ITEM:
                    case SPA:
                    case CUSTOM:
                        args.putString("startTime", item.startTime);
                        args.putString("endTime", item.endTime);
                        break;
                }

                StoreDateTimeDialogFragment dialog = new StoreDateTimeDialogFragment();
                dialog.setArguments(args);
                // The item is not in the cart yet when addItem returns; callers must wait for
                // onItemChanged.
                dialog.setDateTimeListener(new ItemDateTimeSelectionListener(this, item));
                // Requires the context passed to the constructor to be an Activity.
                dialog.show(((Activity)context).getFragmentManager(), dialog.getTag());
            }
        } else {
            // Same shift as the SPA branch: a larger item lead time pushes the existing order time
            // later by the difference, e.g. 12:30 with leadTime 15 becomes 13:00 for a 45-minute
            // item.
            if (item.leadTime > leadTime) {
                orderTime = orderTime.minusMinutes(leadTime).plusMinutes(item.leadTime);
                leadTime = item.leadTime;
            }
            items.add(item);
            notifyItemChanged(item, true);
        }
    }

    /**
     * Resets the items and party size and sends a null item with added=false; orderTime and
     * leadTime keep their values.
     */
    public void clearCart() {
        items.clear();
        numPeople = 1;
        notifyItemChanged(null, false);
    }

    /**
     * Sums the quantity of each item rather than counting entries, e.g. quantities 3 and 1 give 4.
     */
    public int getTotalQuantity() {
        int totalQuantity = 0;
        for (int i = 0; i< items.size(); i++) {
            StoreItem item = (StoreItem) items.get(i);
            totalQuantity += item.quantity;
        }
        return totalQuantity;
    }

    /**
     * Returns the live list, so edits made through it skip the leadTime update and the listeners.
     */
    public List getItems() {
        return items;
    }

    /**
     * Only DINING carts with a chosen time are checked; every other case returns true. An entry
     * for the order's weekday decides at once; otherwise the result of the DAILY entries stands,
     * and with neither the answer is true.
     */
    public boolean isOrderableDuring(List menuTimes) {
        if (orderTime != null && storeType.equals(StoreType.DINING) ) {
            WeekDay weekDay = WeekDay.fromCalendarValue(orderTime.getDayOfWeek());
            Iterator i = menuTimes.iterator();

            boolean foundAllTimes = true;

            while (i.hasNext()) {
                StoreMenuTime menuTime = (StoreMenuTime) i.next();
                // A later DAILY entry overwrites the result of an earlier one.
                if (menuTime.period.equals("DAILY")) {
                    foundAllTimes = isWithinMenuTime(menuTime);
                }
                if (weekDay.getCode().equals(menuTime.period)) {
                    return isWithinMenuTime(menuTime);
                }
            }
            return foundAllTimes;
        } else {
            return true;
        }
    }

    /**
     * Both ends count as inside. Example: window 11:00 AM to 2:30 PM, order at 2:30 PM on the same
     * day gives true through the isEqual(endDate) test.
     */
    public boolean isWithinMenuTime(StoreMenuTime menuTime) {
        Logger.debug("IceStoreCartManager", "order date: " + DateUtils.formatDateTime(orderTime));
        DateTimeFormatter parser = DateUtils.parseDateTime("h:m a");

        // Menu times are parsed as 12-hour clock strings such as "h:m a", on the order's day.
        DateTime startDate = parser.parseDateTime(menuTime.startTime).withDate(orderTime.getYear(), orderTime.getMonthOfYear(), orderTime.getDayOfMonth());
        Logger.debug("IceStoreCartManager", "start date: " + DateUtils.formatDateTime(startDate));

        DateTime endDate = parser.parseDateTime(menuTime.endTime).withDate(orderTime.getYear(), orderTime.getMonthOfYear(), orderTime.getDayOfMonth());
        Logger.debug("IceStoreCartManager", "end date: " + DateUtils.formatDateTime(endDate));
        return orderTime.isEqual(startDate)
                || (orderTime.isAfter(startDate) && orderTime.isBefore(endDate))
                || orderTime.isEqual(endDate);
    }

    /**
     * Selection rule shared with findMenuTime and findMenuTimeIn: the first entry whose period
     * equals the weekday code wins at once; else the last DAILY entry; else null, which includes
     * an empty or unset menuTimes.
     */
    public StoreMenuTime getCurrentMenuTime() {
        StoreMenuTime currentTime = null;
        if (menuTimes != null && menuTimes.size() > 0) {
            DateTime now = DateUtils.now();
            // Uses the order's weekday when a time is chosen, otherwise today's.
            WeekDay weekDay = WeekDay.fromCalendarValue((orderTime != null ? orderTime : now).getDayOfWeek());
            Iterator i = menuTimes.iterator();

            while (i.hasNext()) {
                StoreMenuTime menuTime = (StoreMenuTime) i.next();
                if (menuTime.period.equals("DAILY")) {
                    currentTime = menuTime;
                }
                if (weekDay.getCode().equals(menuTime.period)) {
                    return menuTime;
                }
            }
        }
        return currentTime;
    }

    /**
     * Same rule as getCurrentMenuTime, but for the weekday of the given date. Example: entries
     * [DAILY, MON] give MON on a Monday and DAILY on a Tuesday.
     */
    public StoreMenuTime findMenuTime(DateTime date) {
        StoreMenuTime currentTime = null;
        if (menuTimes != null && menuTimes.size() > 0) {
            WeekDay weekDay = WeekDay.fromCalendarValue(date.getDayOfWeek());
            Iterator i = menuTimes.iterator();

            while (i.hasNext()) {
                StoreMenuTime menuTime = (StoreMenuTime) i.next();
                if (menuTime.period.equals("DAILY")) {
                    currentTime = menuTime;
                }
                if (weekDay.getCode().equals(menuTime.period)) {
                    return menuTime;
                }
            }
        }
        return currentTime;
    }

    /**
     * Same rule as getCurrentMenuTime, applied to the list passed in instead of the menuTimes
     * field.
     */
    public StoreMenuTime findMenuTimeIn(List menuTimes) {
        StoreMenuTime currentTime = null;
        if (menuTimes != null && menuTimes.size() > 0) {
            DateTime now = DateUtils.now();
            WeekDay weekDay = WeekDay.fromCalendarValue((orderTime != null ? orderTime : now).getDayOfWeek());
            Iterator i = menuTimes.iterator();

            while (i.hasNext()) {
                StoreMenuTime menuTime = (StoreMenuTime) i.next();
                if (menuTime.period.equals("DAILY")) {
                    currentTime = menuTime;
                }
                if (weekDay.getCode().equals(menuTime.period)) {
                    return menuTime;
                }
            }
        }
        return currentTime;
    }

    /**
     * Moves a chosen order time forward to now plus leadTime when it has fallen behind; later
     * times stay. Example: leadTime 30, order 12:10, now 12:00 gives 12:30.
     */
    public void adjustOrderTime() {
        if (orderTime != null) {
            DateTime now = DateUtils.now().plusMinutes(leadTime);
            if (now.isAfter(orderTime)) {
                orderTime = now;
            }
        }
    }

    public void addItemChangeListener(ItemChangeListener listener) {
        itemListeners.add(listener);
    }

    public void removeItemChangeListener(ItemChangeListener listener) {
        itemListeners.remove(listener);
    }

    /**
     * Runs every listener on the caller's thread; a listener that adds or removes listeners during
     * the loop makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public void notifyItemChanged(StoreItem item, boolean added) {
        Iterator i = itemListeners.iterator();
        while(i.hasNext()) {
            ItemChangeListener listener = (ItemChangeListener) i.next();
            listener.onItemChanged(item, added);
        }
    }

    /**
     * List.remove drops only the first element equal to the item; the listeners are notified even
     * when nothing matched.
     */
    public void removeItem(StoreItem item) {
        Logger.debug("IceStoreCartManager", "removing item from the " + storeType.name() + " store: " + item.itemName);
        items.remove(item);
        // An empty cart forgets its order time, so the next addItem computes a time or shows the
        // dialog again.
        if (items.size() == 0) {
            orderTime = null;
        }
        notifyItemChanged(item, false);
    }

    /**
     * Subtotal plus gratuity, tax and delivery fee; getTax calls getGratuity and getDeliveryFee
     * again, so those are computed twice. Each add returns the new amount, which is stored back
     * into the accumulator.
     */
    public Money getTotal() {
        Iterator i = items.iterator();
        Money total = new Money();
        while (i.hasNext()) {
            total.amount = total.add(((StoreItem)i.next()).getTotalPrice());
        }
        total.amount = total.add(getGratuity());
        total.amount = total.add(getTax());
        total.amount = total.add(getDeliveryFee());

        return total;
    }

    public Money getSubtotal() {
        Iterator i = items.iterator();
        Money subtotal = new Money();
        while (i.hasNext()) {
            StoreItem item = (StoreItem) i.next();
            subtotal.amount = subtotal.add(item.getTotalPrice());
        }
        return subtotal;
    }

    /**
     * Item taxes, plus tax on the gratuity and on the delivery fee when orderService flags them
     * taxable. Needs StoreIceActivity.orderService to be set, like every money getter here.
     */
    public Money getTax() {
        Iterator i = items.iterator();
        Money totalTax = new Money();
        while (i.hasNext()) {
            totalTax.amount = totalTax.add(((StoreItem) i.next()).getTotalTax());
        }

        if (StoreIceActivity.orderService.gratuityTaxable) {
            totalTax.amount = totalTax.add(getGratuity().multiply(StoreIceActivity.orderService.taxRate));
        }
        if (StoreIceActivity.orderService.serviceFeeTaxable) {
            totalTax.amount = totalTax.add(getDeliveryFee().multiply(StoreIceActivity.orderService.taxRate));
        }

        return totalTax;
    }

    /**
     * For the "%" sign the sum of item prices is multiplied by gratuityValue; for any other sign
     * gratuityValue's amount is used as a flat value, even on an empty cart.
     */
    public Money getGratuity() {
        Money gratuity = new Money();
        if (StoreIceActivity.orderService.gratuitySign.equals("%")) {
            Iterator i = items.iterator();
            while (i.hasNext()) {
                gratuity.amount = gratuity.add(((StoreItem) i.next()).getTotalPrice());
            }
            gratuity.amount = gratuity.multiply(StoreIceActivity.orderService.gratuityValue);
        } else {
            gratuity.amount = StoreIceActivity.orderService.gratuityValue.amount;
        }
        return gratuity;
    }

    public Money getDeliveryFee() {
        Money deliveryFee = new Money();
        // As with gratuity: "%" multiplies serviceFeeValue by the subtotal, and any other sign
        // uses the value as a flat fee.
        if (StoreIceActivity.orderService.serviceFeeSign.equals("%")) {
            deliveryFee.amount = StoreIceActivity.orderService.serviceFeeValue.multiply(getSubtotal());
        } else {
            deliveryFee.amount = deliveryFee.add(StoreIceActivity.orderService.serviceFeeValue);
        }
        return deliveryFee;
    }

    /**
     * Builds the request in a fixed element order: guest and SMS fields, the money totals, then a
     * list whose tag and fields depend on the store type, and last the order time. Returns
     * getResult() of the response to the POST.
     */
    public boolean submitOrder(String guestName, String roomNumber,
                               String mobilePhone, String smsProvider) {
        // Order time is printed in UTC with this pattern for the RequestDateTime element.
        DateTimeFormatter inputDateFormatter = DateUtils.parseDateTime("E MMM d H:mm:ss yyyy z").withZoneUTC();

        ResRequestBuilder xml = new ResRequestBuilder();
        xml.addElement("GuestId", GuestUserInfo.getInstance().guestUserId);
        xml.addElement("GuestName", guestName);
        xml.addElement("RoomNumber", roomNumber);
        // "1" asks for an SMS whenever HttpUtility does not treat the phone string as empty.
        xml.addElement("IfSmsRequest", HttpUtility.isEmptyResponse(mobilePhone) ? "0" : "1");
        xml.addElement("SmsPhone", mobilePhone);
        xml.addElement("SmsProvider", smsProvider);
        xml.addElement("IfPreRequest", "");
        xml.addElement("LanguageId", Language.getInstance().currentGuid(context));
        xml.addElement("SubTotal", getSubtotal().amountString());
        xml.addElement("Gratuity", getGratuity().amountString());
        xml.addElement("DeliveryFee", getDeliveryFee().amountString());
        xml.addElement("Tax", getTax().amountString());
        xml.addElement("TotalPrice", getTotal().amountString());

        Iterator i;
        switch (storeType) {
            case DINING:
                xml.addElement("NumPeople", Integer.toString(numPeople));
                xml.openTag("diningList");

                i = items.iterator();
                while (i.hasNext()) {
                    StoreItem item = (StoreItem) i.next();
                    xml.openTag("selectedItemData");
                    xml.addElement("ItemId", item.itemId);
                    xml.addElement("ItemName", item.itemName);
                    xml.addElement("ItemNum", Integer.toString(item.quantity));
                    xml.addElement("Price", item.price.amountString());
                    xml.addElement("Tax", item.tax.amountString());
                    xml.addElement("subMenuId", item.alternateName);
                    xml.addElement("topMenuId", item.unit);
                    xml.addElement("instruction", item.notes);
                    xml.addElement("Upsell", item.enabled ? "true" : "false");
                    xml.addElement("selectedUpgradeId", "");
                    xml.addElement("selectedUpgradeName", "");
                    xml.addElement("selectedUpgradePrice", "");
                    // DINING sends every enabled modifier, nested to any depth, through
                    // appendModifiers, unlike the other types below.
                    appendModifiers(item.options, xml);
                    xml.closeTag("selectedItemData");
                }

                xml.closeTag("diningList");
                break;
            case REQUEST_ITEM:
                xml.openTag("reqItemList");

                i = items.iterator();
                while (i.hasNext()) {
                    StoreItem item = (StoreItem) i.next();
                    xml.openTag("selectedItemData");
                    xml.addElement("ItemId", item.itemId);
                    xml.addElement("ItemNum", Integer.toString(item.quantity));
                    xml.addElement("instruction", item.notes);
                    xml.closeTag("selectedItemData");
                }

                xml.closeTag("reqItemList");
                break;
            case LAUNDRY_VALET:
                xml.openTag("laundryList");

                i = items.iterator();
                while (i.hasNext()) {
                    StoreItem item = (StoreItem) i.next();
                    xml.openTag("selectedItemData");
                    xml.addElement("ItemId", item.itemId);
                    xml.addElement("ItemNum", Integer.toString(item.quantity));
                    xml.addElement("instruction", item.notes);
                    xml.addElement("selectedUpgradeId", item.getDefaultUpgradeId());

                    xml.openTag("OptionSetList");
                    Iterator opi = item.options.iterator();
                    while (opi.hasNext()) {
                        OptionSet optionSet = (OptionSet) opi.next();
                        Iterator omi = optionSet.modifiers.iterator();
                        while (omi.hasNext()) {
                            OptionSetModifier modifier = (OptionSetModifier) omi.next();
                            // Only the first enabled modifier of each option set is sent; the
                            // break skips the rest of that set.
                            if (modifier.enabled) {
                                xml.openTag("selectedOptionData");
                                xml.addElement("selectedOption", optionSet.title);
                                xml.addElement("selectedContent", modifier.itemName);
                                xml.addElement("selectedOptionPrice", modifier.price.amountString());
                                xml.closeTag("selectedOptionData");
                                break;
                            }
                        }
                    }

                    xml.closeTag("OptionSetList");
                    xml.closeTag("selectedItemData");
                }

                xml.closeTag("laundryList");
                break;
            case SPA:
                // SPA alone sends the Integrate flag from orderService, as "1" or "0".
                xml.addElement("Integrate", StoreIceActivity.orderService.integrate ? "1" : "0");
                xml.openTag("spaList");

                i = items.iterator();
                while (i.hasNext()) {
                    StoreItem item = (StoreItem) i.next();

                    xml.openTag("selectedItemData");
                    xml.addElement("ItemId", item.itemId);
                    xml.addElement("ItemNum", Integer.toString(item.quantity));
                    xml.addElement("instruction", item.notes);
                    xml.addElement("spaDate", item.code);
                    xml.addElement("spaTime", item.label);
                    xml.addElement("subMenuId", item.alternateName);
                    xml.addElement("topMenuId", item.unit);
                    xml.addElement("ReservationId", item.remarks);
                    xml.addElement("selectedUpgradeId", item.getDefaultUpgradeId());

                    xml.openTag("OptionSetList");
                    Iterator opi = item.options.iterator();
                    while (opi.hasNext()) {
                        OptionSet optionSet = (OptionSet) opi.next();
                        Iterator omi = optionSet.modifiers.iterator();
                        while (omi.hasNext()) {
                            OptionSetModifier modifier = (OptionSetModifier) omi.next();
                            if (modifier.enabled) {
                                xml.openTag("selectedOptionData");
                                xml.addElement("selectedOption", optionSet.title);
                                xml.addElement("selectedContent", modifier.itemName);
                                xml.addElement("selectedOptionPrice", modifier.price.amountString());
                                xml.closeTag("selectedOptionData");
                                break;
                            }
                        }
                    }

                    xml.closeTag("OptionSetList");
                    xml.closeTag("selectedItemData");
                }

                xml.closeTag("spaList");
                break;
            case CUSTOM:
                // CUSTOM sends the main menu id held statically by StoreIceActivity.
                xml.addElement("MainMenuId", StoreIceActivity.menuId);
                xml.openTag("StoreList");

                i = items.iterator();
                while (i.hasNext()) {
                    StoreItem item = (StoreItem) i.next();

                    xml.openTag("selectedItemData");
                    xml.addElement("ItemId", item.itemId);
                    xml.addElement("ItemNum", Integer.toString(item.quantity));
                    xml.addElement("instruction", item.notes);
                    xml.addElement("selectedUpgradeId", item.getDefaultUpgradeId());

                    xml.openTag("OptionSetList");
                    Iterator omi;
                    Iterator opi = item.options.iterator();
                    while (opi.hasNext()) {
                        OptionSet optionSet = (OptionSet) opi.next();
                        omi = optionSet.modifiers.iterator();
                        while (omi.hasNext()) {
                            OptionSetModifier modifier = (OptionSetModifier) omi.next();
                            if (modifier.enabled) {
                                xml.openTag("selectedOptionData");
                                xml.addElement("selectedOption", optionSet.title);
                                xml.addElement("selectedContent", modifier.itemName);
                                xml.addElement("selectedOptionPrice", modifier.price.amountString());
                                xml.closeTag("selectedOptionData");
                                break;
                            }
                        }
                    }

                    xml.closeTag("OptionSetList");
                    xml.closeTag("selectedItemData");
                }

                xml.closeTag("StoreList");
                break;
        }

        // Appended after the item list, so it is the last element of the request.
        xml.addElement("RequestDateTime", inputDateFormatter.print(orderTime));

        // The path comes from the store type, so each type posts to its own save-order endpoint.
        String url = GlobalSettings.getInstance().icsUrl + storeType.getSaveOrderUrl();
        return HttpUtility.postXmlForResult(url, xml.toString()).getResult();
    }

    /**
     * Writes one ModifierList per call, even when the list is empty, and calls itself for each
     * enabled modifier's own option sets, so the XML nests as deep as the modifier tree.
     */
    private void appendModifiers(List options, ResRequestBuilder xml) {
        xml.openTag("ModifierList");

        Iterator i = options.iterator();
        while (i.hasNext()) {
            OptionSet modGroup = (OptionSet) i.next();
            boolean started = false;
            Iterator m = modGroup.modifiers.iterator();
            while (m.hasNext()) {
                OptionSetModifier modifier = (OptionSetModifier) m.next();
                if (modifier.enabled) {
                    // The group header is opened lazily at its first enabled modifier, so a group
                    // with none enabled writes nothing at all.
                    if (!started) {
                        xml.openTag("ModifierGroup");
                        xml.addElement("ModGrpId", modGroup.optionSetId);
                        xml.addElement("Title", modGroup.title);
                        xml.openTag("Modifiers");
                        started = true;
                    }

                    xml.openTag("ModifierInfo");
                    xml.addElement("ItemId", modifier.itemId);
                    xml.addElement("ItemName", modifier.itemName);
                    xml.addElement("Price", modifier.price.amountString());
                    xml.addElement("Tax", modifier.tax.amountString());

                    // Recursion nests a full ModifierList inside this ModifierInfo before it is
                    // closed.
                    appendModifiers(modifier.optionSets, xml);

                    xml.closeTag("ModifierInfo");
                }
            }

            // Closes only what the lazy open above started, keeping the tags balanced.
            if (started) {
                xml.closeTag("Modifiers");
                xml.closeTag("ModifierGroup");
            }
        }

        xml.closeTag("ModifierList");
    }
}
