package com.brasavia.stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: orders. An order is placed for a course, micro course or
 * live room at the price this server holds for it, the owner being the seller; asking to pay it
 * hands out the parameters the WeChat or Alipay SDK takes; the buyer or seller may cancel an
 * unpaid order (it leaves their lists). Payment itself is the payment provider's business: no
 * call here sets an order paid (the app's report of a payment records the way only), so an order
 * stays unpaid unless test code sets {@link Order#pay}. An unpaid order lapses {@link #MINUTES}
 * minutes after it was placed.
 */
public final class OrderArea implements Area {

    /** Goods types, as the app reads them (OrderDetailActivity): 1 micro course, 2 course, 3 live room. */
    public static final String COURSE = "2";
    public static final String LIVE = "3";
    public static final String MICRO = "1";

    static final int MINUTES = 30;

    /** The merchant accounts this server takes payments with. */
    static final String WX_APPID = "wxstubmerchant01";
    static final String WX_MCH_ID = "1000000001";
    static final String ALIPAY_APPID = "2016000000000001";

    public static final class Order {
        public int id;
        public String orderNum;
        public String type;
        public String classId;
        public int buyerId;
        public int sellerId;
        public String schoolid;
        public String name;
        public String img = "";
        public String money;
        /** 1: paid (the provider's word only). */
        public int pay;
        /** The way the buyer last reported paying: 1 WeChat, 2 Alipay, 0 none. */
        public int way;
        /** The provider last asked for ("weixin" / "alipay"), and its prepay id. */
        public String payWay;
        public String prepayId;
        public int buyerDelete;
        public int sellerDelete;
        public long placedAt;
        public String createdAt;
        public String updatedAt;
    }

    /** The area's tables, in the store; lock the store around any use. */
    public static final class Tables {
        public final List<Order> orders = new ArrayList<>();
    }

    public static Tables tables(Store store) {
        return store.table(Tables.class, Tables::new);
    }

    private Store store;

    @Override
    public void register(StubServer server) {
        this.store = server.store();
        server.get("online/order/selectOrderByUser", true, this::list);
        server.post("online/order/PlaceOrder", true, this::place);
        server.post("online/order/mobile/placeOrder", true, this::prepay);
        server.post("online/order/updateMobilePay", true, this::reportPayment);
        server.post("Orders/mobile/delorder", true, this::cancel);
    }

    /**
     * Query userid, page, limit, payStatus (0 unpaid, 1 paid), buyType (1 bought, 2 sold):
     * data{count,page,page_count,list}, newest first, without the orders the user cancelled.
     */
    private Object list(Call call) {
        Store.User user = self(call, "userid");
        boolean bought = call.intParam("buyType", 1) == 1;
        int pay = call.intParam("payStatus", 0);
        List<Order> found = new ArrayList<>();
        synchronized (store) {
            List<Order> orders = tables(store).orders;
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                boolean mine = bought ? order.buyerId == user.id && order.buyerDelete == 0
                        : order.sellerId == user.id && order.sellerDelete == 0;
                if (mine && order.pay == pay) {
                    found.add(order);
                }
            }
            int limit = Math.max(1, call.intParam("limit", PersonalArea.DEFAULT_LIMIT));
            int page = Math.max(1, call.intParam("page", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                rows.add(rowJson(found.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", found.size());
            data.put("page", page);
            data.put("page_count", (found.size() + limit - 1) / limit);
            data.put("list", rows);
            return data;
        }
    }

    /**
     * Form buyerid, classid (the goods' id), type, name, money, schoolid, img: a new unpaid order
     * at the goods' own price, sold by their owner.
     */
    private Object place(Call call) {
        Store.User buyer = self(call, "buyerid");
        String type = call.required("type", "商品类型不能为空");
        int goodsId = call.intParam("classid", -1);
        synchronized (store) {
            Order order = new Order();
            if (COURSE.equals(type)) {
                HomeArea.Course course = null;
                for (HomeArea.Course c : HomeArea.tables(store).courses) {
                    course = c.id == goodsId ? c : course;
                }
                if (course == null || course.isPublish != 1) {
                    throw Fail.business("商品不存在");
                }
                order.sellerId = course.userId;
                order.money = course.money;
            } else if (MICRO.equals(type)) {
                MicroArea.Micro micro = MicroArea.rows(store).get(goodsId);
                if (micro == null || micro.isPublish != 1) {
                    throw Fail.business("商品不存在");
                }
                order.sellerId = micro.userId;
                order.money = micro.money;
            } else if (LIVE.equals(type)) {
                PersonalArea.Liveroom room = null;
                for (PersonalArea.Liveroom r : PersonalArea.tables(store).liverooms) {
                    room = r.id == goodsId ? r : room;
                }
                if (room == null || room.isPublish != 1) {
                    throw Fail.business("商品不存在");
                }
                order.sellerId = room.userId;
                order.money = room.money;
            } else {
                throw Fail.business("不支持的商品类型");
            }
            order.id = store.nextId("order");
            order.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%06d", order.id);
            order.type = type;
            order.classId = String.valueOf(goodsId);
            order.buyerId = buyer.id;
            order.schoolid = call.param("schoolid") == null ? String.valueOf(buyer.schoolid) : call.param("schoolid");
            order.name = call.param("name") == null ? "" : call.param("name");
            order.img = call.param("img") == null ? "" : call.param("img");
            order.placedAt = System.currentTimeMillis();
            order.createdAt = Store.now();
            order.updatedAt = order.createdAt;
            tables(store).orders.add(order);

            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", order.id);
            json.put("orderNum", order.orderNum);
            json.put("type", order.type);
            json.put("classId", order.classId);
            json.put("buyerId", String.valueOf(order.buyerId));
            json.put("sellerId", String.valueOf(order.sellerId));
            json.put("name", order.name);
            json.put("img", order.img);
            json.put("pay", order.pay);
            json.put("money", order.money);
            json.put("createdAt", order.createdAt);
            json.put("updatedAt", order.updatedAt);
            return json;
        }
    }

    /**
     * Form ordernum, pay ("weixin" / "alipay"): what the provider's SDK takes to pay the buyer's
     * unpaid, unlapsed order: appid, mch_id, prepay_id, nonce_str for WeChat; for Alipay the order
     * string (html). The order is not paid by this.
     */
    private Object prepay(Call call) {
        Store.User buyer = call.requireUser();
        String way = call.required("pay", "请选择支付方式");
        if (!way.equals("weixin") && !way.equals("alipay")) {
            throw Fail.business("不支持的支付方式");
        }
        synchronized (store) {
            Order order = order(call.param("ordernum"));
            if (order.buyerId != buyer.id) {
                throw Fail.business("订单不存在");
            }
            if (order.pay == 1) {
                throw Fail.business("订单已支付");
            }
            if (expired(order)) {
                throw Fail.business("订单已失效");
            }
            order.payWay = way;
            order.prepayId = "wx" + Store.randomCode("0123456789abcdef", 30);
            order.updatedAt = Store.now();
            Map<String, Object> data = new LinkedHashMap<>();
            if (way.equals("weixin")) {
                data.put("appid", WX_APPID);
                data.put("mch_id", WX_MCH_ID);
                data.put("prepay_id", order.prepayId);
                data.put("nonce_str", Store.randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 32));
            } else {
                String content = "{\"out_trade_no\":\"" + order.orderNum + "\",\"total_amount\":\"" + order.money
                        + "\",\"subject\":\"" + order.name.replace("\"", "'") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                data.put("html", "app_id=" + ALIPAY_APPID
                        + "&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                        + "&timestamp=" + URLEncoder.encode(order.updatedAt, StandardCharsets.UTF_8)
                        + "&version=1.0");
            }
            return data;
        }
    }

    /**
     * Form orderNum, way: the buyer reports having paid the order this way (0 when placing it
     * failed). Only the way is kept: whether it is paid is the provider's word.
     */
    private Object reportPayment(Call call) {
        Store.User buyer = call.requireUser();
        synchronized (store) {
            Order order = order(call.param("orderNum"));
            if (order.buyerId != buyer.id) {
                throw Fail.business("订单不存在");
            }
            order.way = call.intParam("way", 0);
            order.updatedAt = Store.now();
        }
        return null;
    }

    /**
     * Form orderNum, userid, type (the goods type): the buyer or seller cancels an unpaid order,
     * which then leaves that user's lists. A paid order stays.
     */
    private Object cancel(Call call) {
        Store.User user = self(call, "userid");
        synchronized (store) {
            Order order = order(call.param("orderNum"));
            if (order.buyerId != user.id && order.sellerId != user.id) {
                throw Fail.business("订单不存在");
            }
            if (order.pay == 1) {
                throw Fail.business("已付款的订单不能取消");
            }
            if (order.buyerId == user.id) {
                order.buyerDelete = 1;
            }
            if (order.sellerId == user.id) {
                order.sellerDelete = 1;
            }
            order.updatedAt = Store.now();
        }
        return null;
    }

    private Map<String, Object> rowJson(Order order) {
        Store.User seller = store.userById(order.sellerId);
        Store.User buyer = store.userById(order.buyerId);
        boolean expired = expired(order);
        long left = MINUTES - (System.currentTimeMillis() - order.placedAt) / 60_000;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", order.id);
        json.put("type", Integer.parseInt(order.type));
        json.put("seller_id", String.valueOf(order.sellerId));
        json.put("buyer_id", String.valueOf(order.buyerId));
        json.put("schoolid", order.schoolid);
        json.put("class_id", order.classId);
        json.put("img", order.img);
        json.put("name", order.name);
        json.put("money", order.money);
        json.put("pay", order.pay);
        json.put("way", order.way);
        json.put("minute", order.pay == 0 && !expired ? Math.max(0, left) : 0);
        json.put("expire", expired ? 1 : 0);
        json.put("order_num", order.orderNum);
        json.put("seller_delete", order.sellerDelete);
        json.put("buyer_delete", order.buyerDelete);
        json.put("created_at", order.createdAt);
        json.put("updated_at", order.updatedAt);
        json.put("typeName", COURSE.equals(order.type) ? "课程" : MICRO.equals(order.type) ? "微课" : "直播");
        json.put("selName", seller == null ? "" : seller.realname);
        json.put("buyName", buyer == null ? "" : buyer.realname);
        json.put("payName", order.pay == 1 ? "已付款" : "未付款");
        json.put("wayName", order.way == 1 ? "微信" : order.way == 2 ? "支付宝" : "");
        json.put("expireName", expired ? "已失效" : "");
        return json;
    }

    // --- helpers (the store is locked by the caller) ---

    private Order order(String orderNum) {
        for (Order order : tables(store).orders) {
            if (order.orderNum.equals(orderNum)) {
                return order;
            }
        }
        throw Fail.business("订单不存在");
    }

    private static boolean expired(Order order) {
        return order.pay == 0 && System.currentTimeMillis() - order.placedAt > MINUTES * 60_000L;
    }

    /** The token's user, who must be the one the parameter names (when sent). */
    private static Store.User self(Call call, String param) {
        Store.User user = call.requireUser();
        String id = call.param(param);
        if (id != null && !id.equals(String.valueOf(user.id))) {
            throw Fail.business("无权查看其他用户的订单");
        }
        return user;
    }
}
