/*
 * Tests StoreCartManager in two ways: totals built from a store's fee and tax settings, and the
 * menu time picked for a given day. The first test sets the static StoreIceActivity.orderService
 * before it builds the cart, since the expected fees come from that store's fields. The second
 * test hands the cart its menuTimes list directly.
 */
package com.tornelia.icedroidplus.core.utility;

import static org.junit.Assert.assertEquals;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreInfo;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.model.StoreType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cart totals from the store's settings, and the menu time chosen for a day.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCartManagerTest {
	/**
	 * Empty image sizes, so that each parsed item still gets a full Images object.
	 */
	private static final String IMAGES = "\"Images\":{\"original\":\"\",\"x_large\":\"\",\"large\":\"\",\"medium\":\"\",\"small\":\"\"}";

	@Test
	public void totalsAddGratuityFeeAndTax() {
		// 10 % tax; a 15 % taxable service fee; a flat 2.00 gratuity that is not taxed.
		StoreIceActivity.orderService = StoreInfo.parse("{\"StoreName\":\"Dining\",\"StoreTitle\":\"In-Room Dining\","
				+ "\"NotifyGroup\":\"\",\"LeadTime\":30,\"TaxRate\":\"10\",\"ServiceFeeSign\":\"%\",\"ServiceFeeValue\":\"15\","
				+ "\"ServiceFeeTaxable\":1,\"GratuiteSign\":\"$\",\"GratuiteValue\":\"2.00\",\"GratuiteTaxable\":0}");
		// Each burger costs 10.00 and carries 0.80 of its own Taxes.
		StoreItem burger = StoreItem.parse("{\"ItemId\":\"7\",\"ItemName\":\"Burger\",\"ItemDescription\":\"\",\"Price\":\"10.00\","
				+ "\"LeadTime\":\"\",\"DiningCategory\":\"Mains\",\"Taxes\":\"0.80\",\"Minimum\":\"\",\"IfNurtrional\":\"0\","
				+ "\"Calories\":\"\",\"Fat\":\"\",\"Carbs\":\"\"," + IMAGES + "}", StoreType.DINING);
		// The quantity is set before addItem, so the cart counts two units of one item.
		burger.quantity = 2;

		StoreCartManager cart = new StoreCartManager(RuntimeEnvironment.getApplication(), StoreType.DINING);
		cart.orderTime = DateUtils.now();
		cart.addItem(burger);

		assertEquals(2, cart.getTotalQuantity());
		assertEquals("20.00", cart.getSubtotal().amountString());
		assertEquals("2.00", cart.getGratuity().amountString());
		assertEquals("3.00", cart.getDeliveryFee().amountString());
		// 1.90 equals the two burgers' own tax (2 × 0.80 = 1.60) plus 10 % of the taxable 3.00 fee
		// (0.30). The untaxed 2.00 gratuity adds no tax.
		assertEquals("1.90", cart.getTax().amountString());
		// 20.00 subtotal + 2.00 gratuity + 3.00 fee + 1.90 tax = 26.90.
		assertEquals("26.90", cart.getTotal().amountString());

		// Clearing must bring the count and the subtotal back to zero.
		cart.clearCart();
		assertEquals(0, cart.getTotalQuantity());
		assertEquals("0.00", cart.getSubtotal().amountString());
	}

	@Test
	public void weekdayMenuTimeWinsOverDaily() {
		StoreMenuTime daily = StoreMenuTime.parse("{\"Period\":\"DAILY\",\"StartTime\":\"07:00 AM\",\"EndTime\":\"10:00 PM\"}");
		StoreMenuTime sunday = StoreMenuTime.parse("{\"Period\":\"SUNDAY\",\"StartTime\":\"10:00 AM\",\"EndTime\":\"02:00 PM\"}");
		StoreCartManager cart = new StoreCartManager(RuntimeEnvironment.getApplication(), StoreType.DINING);
		cart.menuTimes = Arrays.asList(daily, sunday);

		// Day 7 falls on the SUNDAY entry and gets its 10:00 AM, not the DAILY start. Day 3 has no
		// entry of its own, so it falls back to DAILY. The expected DAILY string has no leading
		// zero, unlike the 07:00 AM that was parsed.
		assertEquals("10:00 AM", cart.findMenuTime(DateUtils.now().withDayOfWeek(7)).startTime);
		assertEquals("7:00 AM", cart.findMenuTime(DateUtils.now().withDayOfWeek(3)).startTime);
	}
}
