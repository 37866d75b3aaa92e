/*
 * Checks two order rules that the stub server and the order list keep. An unpaid order placed long
 * ago shows as lapsed, with its pay button disabled. A paid order is refused when cancelled: its
 * row stays in the list and buyerDelete stays 0.
 */
package com.brasavia.presentation.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.personal.views.MyOrderActivity;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.OrderArea;
import com.brasavia.stubserver.Seed;
import com.brasavia.stubserver.Store;

import org.junit.Before;
import org.junit.Test;

/**
 * The order states the order jobs rest on: an unpaid order lapses after a while, a paid one
 * cannot be cancelled.
 */
public class OrderStatesTest extends AsTeacher {

    private HomeArea.Course course;

    /**
     * Seeds one seller and the 函数专题 course that both tests order.
     */
    @Before
    public void setUp() throws Exception {
        Store.User seller = new Store.User();
        seller.userType = 1;
        seller.realname = "李老师";
        store.addUser(seller);
        course = Seed.course(store, seller.id, "函数专题", "", "9.90");
    }

    @Test
    public void aLapsedOrderCanNoLongerBePaid() throws Exception {
        OrderArea.Order order = Orders.order(store, teacher, course, 0);
        // Moves placedAt 31 minutes back (31 × 60,000 ms = 1,860,000 ms) before the list opens, so
        // the order is already aged when the list loads it.
        order.placedAt -= 31 * 60_000L;
        Button pay = Orders.row(Orders.myOrders(), "函数专题").findViewById(R.id.btn_pay_order);
        assertEquals("订单失效", pay.getText().toString());
        assertFalse(pay.isEnabled());
    }

    @Test
    public void aPaidOrderCannotBeCancelled() throws Exception {
        OrderArea.Order order = Orders.order(store, teacher, course, 1);
        MyOrderActivity screen = Orders.myOrders();
        screen.getViewDatabinding().tvHasPay.performClick();
        View row = Orders.row(screen, "函数专题");
        // A paid row has no pay button at all.
        assertEquals(View.GONE, row.findViewById(R.id.btn_pay_order).getVisibility());

        Orders.shownTab(screen).getViewDatabinding().getVm().deletePrevOrder(order.orderNum, order.type);
        // The refusal shows as this text, and neither the server flag nor the row changes.
        Screens.waitForText(screen, "已付款的订单不能取消");
        assertEquals(0, order.buyerDelete);
        assertTrue(Screens.texts(Orders.shownList(screen)).contains("函数专题"));
    }
}
