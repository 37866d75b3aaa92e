/*
 * Drives the teacher's order screens against the stub server's store. Orders are put straight into
 * the store's order table, then each test opens My Orders from the personal tab and acts through
 * the list, the detail, the course page or the pay screen. Orders.order adds the very object it
 * returns to the table, so a test reads what the server changed (payWay, pay, buyerDelete) off its
 * own reference once the app has acted. setUp must run first, because most orders buy the seller's
 * course it adds.
 */
package com.brasavia.presentation.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.personal.views.MyOrderActivity;
import com.brasavia.presentation.modules.personal.views.OrderDetailActivity;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;
import com.brasavia.stubserver.HomeArea;
import com.brasavia.stubserver.OrderArea;
import com.brasavia.stubserver.Seed;
import com.brasavia.stubserver.Store;
import com.fenbevel.router.RouterManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The teacher's orders, their detail, paying with WeChat or Alipay (neither app is on
 * the device, so the SDKs answer as they do then and the order stays unpaid) and cancelling.
 */
public class OrderJobsTest extends AsTeacher {

    /**
     * The account the bought courses belong to; its realname is what the rows and the detail show
     * as the other party.
     */
    Store.User seller;
    /**
     * The default course, 函数专题 at 9.90; its id and money feed the URL and price checks.
     */
    HomeArea.Course course;

    /**
     * The seller is added before the course is seeded, because the course takes seller.id as its
     * owner.
     */
    @Before
    public void setUp() throws Exception {
        seller = new Store.User();
        seller.userType = 1;
        seller.schoolid = 1;
        seller.realname = "李老师";
        store.addUser(seller);
        course = course(seller.id, "函数专题", "9.90");
    }

    /**
     * Passes money as text such as "9.90" and an empty string as Seed.course's fourth argument.
     */
    HomeArea.Course course(int owner, String name, String money) {
        return Seed.course(store, owner, name, "", money);
    }

    /**
     * Pay 0 leaves the order unpaid and 1 makes it paid.
     */
    OrderArea.Order order(int buyer, HomeArea.Course course, int pay) {
        return Orders.order(store, buyer, course, pay);
    }

    /** The pay screen, from the unpaid order's detail. */
    PrePayActivity payFromDetail(OrderArea.Order order) throws Exception {
        // Takes the real path: the row opens the detail, whose pay button starts the pay screen
        // for a result with request code 201, and that same intent builds PrePayActivity, so the
        // screen gets exactly what the app handed over.
        MyOrderActivity screen = Orders.myOrders();
        Orders.row(screen, order.name).performClick();
        OrderDetailActivity detail = Screens.startNext(OrderDetailActivity.class);
        detail.getViewDatabinding().btnInfoPay.performClick();
        ShadowActivity.IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(201, pay.requestCode);
        return Screens.start(PrePayActivity.class, pay.intent);
    }

    @Test
    public void eachTabListsTheOrdersOfItsSideAndState() throws Exception {
        // Three orders spread over the tabs: the teacher's unpaid one, the teacher's paid one, and
        // one the teacher sells to a student.
        order(teacher, course, 0);
        order(teacher, course("几何专题", "5.00"), 1);
        Store.User student = new Store.User();
        student.realname = "张同学";
        store.addUser(student);
        // course(teacher, ...) makes the teacher the owner, so this order belongs only on the
        // seller tab.
        order(student.id, course(teacher, "我的代数课", "12.00"), 1);
        MyOrderActivity screen = Orders.myOrders();

        View unpaid = Orders.row(screen, "函数专题");
        // An unpaid row shows the seller's name, the price with a ￥ prefix and a 付款 button.
        assertTrue(Screens.texts(unpaid).containsAll(List.of("李老师", "￥9.90", "付款")));
        assertFalse(Screens.texts(Orders.shownList(screen)).contains("几何专题"));
        // The paid tab must show the paid order and drop the unpaid one; checking both catches a
        // tab that lists everything.
        screen.getViewDatabinding().tvHasPay.performClick();
        assertNotNull(Orders.row(screen, "几何专题"));
        assertFalse(Screens.texts(Orders.shownList(screen)).contains("函数专题"));
        screen.getViewDatabinding().tvMySeller.performClick();
        assertNotNull(Orders.row(screen, "我的代数课"));
    }

    /**
     * Shorthand for a course owned by seller, usable only after setUp has set seller.
     */
    private HomeArea.Course course(String name, String money) {
        return course(seller.id, name, money);
    }

    @Test
    public void theDetailOfAnUnpaidOrderOffersToPayIt() throws Exception {
        OrderArea.Order order = order(teacher, course, 0);
        MyOrderActivity screen = Orders.myOrders();
        Orders.row(screen, "函数专题").performClick();
        OrderDetailActivity detail = Screens.startNext(OrderDetailActivity.class);

        assertEquals("订单编号：" + order.orderNum, detail.getViewDatabinding().tvOrderNum.getText().toString());
        assertEquals("李老师", detail.getViewDatabinding().tvName.getText().toString());
        assertEquals("付款", detail.getViewDatabinding().btnInfoPay.getText().toString());
        assertEquals(View.VISIBLE, detail.getViewDatabinding().btnInfoPay.getVisibility());
        // the goods open the course's page
        detail.getViewDatabinding().llOrderInfoContainer.performClick();
        CourseInfoActivity page = Screens.startNext(CourseInfoActivity.class);
        String url = shadowOf((WebView) page.getViewDatabinding().flWebviewContainer.getView()).getLastLoadedUrl();
        // The trailing & makes the id a whole query value: for course id 1, a URL with id=12
        // contains ?id=1 but not ?id=1&.
        assertTrue(url, url.contains("/coursePreview.html?id=" + course.id + "&"));
    }

    @Test
    public void withoutWeChatThePayScreenAsksToInstallIt() throws Exception {
        OrderArea.Order order = order(teacher, course, 0);
        PrePayActivity pay = payFromDetail(order);
        assertTrue(pay.getViewDatabinding().rbWeixin.isChecked());
        pay.getViewDatabinding().btnPay.performClick();
        Screens.waitForText(pay, "请先安装微信");

        // payWay staying null shows the server was never asked to pay; the missing app stopped it
        // first.
        assertEquals("no payment was asked for", null, order.payWay);
        assertEquals(0, order.pay);
    }

    @Test
    public void anAlipayPaymentTheSdkFailsLeavesTheOrderUnpaid() throws Exception {
        OrderArea.Order order = order(teacher, course, 0);
        PrePayActivity pay = payFromDetail(order);
        pay.getViewDatabinding().rlAlipay.performClick();
        assertFalse(pay.getViewDatabinding().rbWeixin.isChecked());
        // the Alipay SDK turns away a payment that comes within seconds of its start
        Screens.idle(3000);
        pay.getViewDatabinding().btnPay.performClick();
        Screens.waitForText(pay, "支付失败");

        // Unlike the WeChat case, the server was asked for an Alipay payment, yet pay stays 0
        // after the SDK's failure.
        assertEquals("alipay", order.payWay);
        assertEquals(0, order.pay);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anOrderPlacedFromTheCoursePageStaysUnpaidAfterTheSdksAnswer() throws Exception {
        course.isPublish = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.id);
        bundle.putString("tag", "excellent_course");
        bundle.putString("title", course.name);
        RouterManager.getService(RuntimeEnvironment.getApplication()).toCourseInfoActivity(bundle);
        CourseInfoActivity page = Screens.startNext(CourseInfoActivity.class);
        // Calls getPayOrder on the page's Shishuo8JsIf directly with the course's id, type, name
        // and money; the page then starts the pay screen for a result, whose intent builds
        // PrePayActivity.
        page.new Shishuo8JsIf().getPayOrder(String.valueOf(course.id), OrderArea.COURSE, course.name, course.money, "");
        PrePayActivity pay = Screens.start(PrePayActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
        assertEquals("￥9.90", pay.getViewDatabinding().tvOrderPrice.getText().toString());
        pay.getViewDatabinding().rlAlipay.performClick();
        Screens.idle(3000);
        pay.getViewDatabinding().btnPay.performClick();
        Screens.waitForText(pay, "支付失败");

        // No order was seeded here, so the table's first row is the one the app placed; buyer,
        // seller and money tie it to the teacher and the course.
        OrderArea.Order placed = OrderArea.tables(store).orders.get(0);
        assertEquals(teacher, placed.buyerId);
        assertEquals(seller.id, placed.sellerId);
        assertEquals("9.90", placed.money);
        assertEquals(0, placed.pay);
    }

    @Test
    public void aCancelledOrderLeavesTheListAndTheServerKeepsItAsCancelled() throws Exception {
        OrderArea.Order order = order(teacher, course, 0);
        MyOrderActivity screen = Orders.myOrders();
        // Only waits until the row has loaded, so the cancel acts on a loaded list.
        Orders.row(screen, "函数专题");
        Orders.shownTab(screen).getViewDatabinding().getVm().deletePrevOrder(order.orderNum, order.type);
        Screens.waitUntil(() -> !Screens.texts(Orders.shownList(screen)).contains("函数专题"));

        // With its only order gone, the list shows just the empty text 暂无数据.
        assertEquals(List.of("暂无数据"), Screens.texts(Orders.shownList(screen)));
        // The server keeps the order and flags it deleted for the buyer only.
        assertEquals(1, order.buyerDelete);
        assertEquals(0, order.sellerDelete);
    }
}
