/*
 * Wraps the driver app's order-related server calls as static helpers that hand each request to
 * the shared client from Global.getHttpTools() and return at once. The reply reaches the supplied
 * HttpCallback later, tagged with the integer code passed as the last argument, so one callback
 * can tell the calls apart. Offline orders use a parameterless GET, and every other call POSTs a
 * small map of strings.
 */
package com.selletec.driver.ui.activity.order;

import com.android.volley.ext.HttpCallback;
import com.selletec.driver.config.Global;

import java.util.HashMap;
import java.util.Map;

public class OrderUtils {



    /**
     * 加载离线单
     * */
    public static void loadOfflineOrders(HttpCallback callback){
        // The null map means the request carries no parameters.
        Global.getHttpTools().get("http://www.driver-app.example/interest/app/offline.do", null, callback, 1036);
    }

    /**
     * 加载周边订单
     * */
    public static void loadNearbyOrders(HttpCallback callback,double lat,double lng){
        Map<String,String> map = new HashMap<>();
        // Coordinates are sent as decimal strings from String.valueOf, so a latitude of 31.23 goes
        // out as "31.23".
        map.put("lat", String.valueOf(lat));
        map.put("lng",String.valueOf(lng));
        Global.getHttpTools().post("http://www.driver-app.example/interest/app/circumOrder.do", map, callback, 1028);
    }

    /**
     *抢单
     * */
    public static void grabOrder(HttpCallback callback,String orderId){
        Map<String,String> map = new HashMap<>();
        // Grab, cancel and complete all send this same one-field body holding only the order id,
        // and differ just in endpoint and request code.
        map.put("orderId",orderId);
        Global.getHttpTools().post("http://www.driver-app.example/interest/app/fightOrder.do",map,callback,1010);
    }

    /**
     * 申请取消单
     * */
    public static void cancelOrder(HttpCallback callback,String orderId){
        Map<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        Global.getHttpTools().post("http://www.driver-app.example/interest/app/cencelOrder.do",map,callback,1021);
    }

    /**
     *  完成订单
     * */
    public static void completeOrder(HttpCallback callback,String orderId){
        Map<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        Global.getHttpTools().post("http://www.driver-app.example/interest/app/completeOrder.do",map,callback,1029);
    }

    /**
     * 获取商家单信息
     * */
    public static void loadBusinessSingleOrder(HttpCallback callback,String billId){
        Map<String, String> map = new HashMap<>();
        // The key here is billId, not orderId, so callers pass the business bill's id.
        map.put("billId", billId);
        Global.getHttpTools().post("http://www.driver-app.example/interest/app/businessSingleOrder.do", map, callback, 1033);
    }

}
