package com.brasavia.presentation.courses;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.personal.views.MyOrderActivity;
import com.brasavia.presentation.modules.personal.views.MyOrderFragment;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.OrderArea;
import com.brasavia.stubserver.Store;
import com.easyrecyclerview.EasyRecyclerView;

/** Test glue for the order screens: orders on the server, and the order list. */
final class Orders {
    private Orders() {
    }

    /** An order as the server keeps it; pay 1 stands for the payment provider's confirmation. */
    static OrderArea.Order order(Store store, int buyer, HomeArea.Course course, int pay) {
        synchronized (store) {
            OrderArea.Order order = new OrderArea.Order();
            order.id = store.nextId("order");
            order.orderNum = "20180724" + String.format("%06d", order.id);
            order.type = OrderArea.COURSE;
            order.classId = String.valueOf(course.id);
            order.buyerId = buyer;
            order.sellerId = course.userId;
            order.name = course.name;
            order.money = course.money;
            order.pay = pay;
            order.placedAt = System.currentTimeMillis();
            order.createdAt = Store.now();
            OrderArea.tables(store).orders.add(order);
            return order;
        }
    }

    /** My orders, from the personal tab. */
    static MyOrderActivity myOrders() throws Exception {
        Screens.personalTab().rlOrder.performClick();
        return Screens.startNext(MyOrderActivity.class);
    }

    /** The tab shown now. */
    static MyOrderFragment shownTab(MyOrderActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderFragment && fragment.isVisible()) {
                return (MyOrderFragment) fragment;
            }
        }
        throw new AssertionError("no order list shown");
    }

    static EasyRecyclerView shownList(MyOrderActivity screen) {
        return shownTab(screen).getViewDatabinding().recycleviewMaterial;
    }

    /** The row of the shown list that names the order, once it is there. */
    static View row(MyOrderActivity screen, String name) throws InterruptedException {
        Screens.waitUntil(() -> Screens.row(shownList(screen).getRecyclerView(), name) != null);
        return Screens.row(shownList(screen).getRecyclerView(), name);
    }
}
