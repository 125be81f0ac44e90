/*
 * Part of the server stand-in (see SdkServer): orders. Every order stays unpaid until a test's
 * own call marks it paid (SdkServer.markPaid) or, for a vendor order, the vendor stand-in took its
 * payment (OPPOSdk.sPaid set by a test); nothing here takes money.
 */
package com.dorvolin.stub.server;

import com.dorvolin.channel.OPPOSdk;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderRoutes {

    static class Order {
        final Map<String, String> params;
        volatile boolean paid;
        volatile boolean notified;

        Order(Map<String, String> params) {
            this.params = params;
        }
    }

    final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** When set, a partner order is paid on this h5 page instead of by the channel. */
    volatile String h5PayUrl;
    private int nextSn = 1;

    static OrderRoutes install(SdkServer server, AccountRoutes accounts) {
        OrderRoutes r = new OrderRoutes();
        server.route("index", "po", p -> {
            accounts.session(p);
            String sn = r.create(p);
            // The page as set, nothing added: the SDK appends its signed params, and every param
            // on the page's query but ct and ac must be one that the sign covers.
            return new JSONObject().put("order_sn", sn).put("h5_url", r.h5PayUrl == null ? "" : r.h5PayUrl);
        });
        server.route("index", "payOrder", p -> {
            accounts.session(p);
            return new JSONObject().put("order_sn", r.create(p));
        });
        // The cashier page: what the buyer is asked to pay.
        server.route("index", "web", p -> new JSONObject().put("cp_trade_sn", p.get("cp_trade_sn"))
                .put("goods_name", p.get("goods_name")).put("money", p.get("money")));
        server.route("index", "query", p -> {
            Order order = r.find(p);
            // The vendor's server confirms a vendor order that its cashier took.
            if (!order.paid && !OPPOSdk.sPaidOrders.contains(p.get("order_sn"))) {
                throw new SdkServer.Fail(-1, "订单未支付");
            }
            return new JSONObject().put("order_sn", p.get("order_sn")).put("money", order.params.get("money"));
        });
        server.route("index", "zfhd", p -> {
            r.find(p).notified = true;
            return new JSONObject().put("order_sn", p.get("order_sn"));
        });
        return r;
    }

    private synchronized String create(Map<String, String> p) throws SdkServer.Fail {
        try {
            if (Double.parseDouble(p.get("money")) <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException | NullPointerException e) {
            throw new SdkServer.Fail(-1002, "金额错误");
        }
        String sn = "SN" + System.currentTimeMillis() + (nextSn++);
        Map<String, String> params = new ConcurrentHashMap<>(p);
        params.put("order_sn", sn);
        orders.put(sn, new Order(params));
        return sn;
    }

    Order find(Map<String, String> p) throws SdkServer.Fail {
        Order order = p.get("order_sn") == null ? null : orders.get(p.get("order_sn"));
        if (order == null) {
            throw new SdkServer.Fail(-1010, "订单不存在");
        }
        return order;
    }
}
