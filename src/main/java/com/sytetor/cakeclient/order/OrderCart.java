/*
 * Keeps the shopping cart as a two-level map from product id to price-size id to OrderCake, where
 * each entry's amount counts units of that size. Items enter through addCake, which builds an
 * entry from a Cake and a PriceSize, or through addOrderCake, which stores a given entry. They
 * leave through removeCake or removeOrderCake, each taking off one unit and dropping entries and
 * product maps that reach zero. getCakes flattens the map for display, for getActivityTotal and
 * for toJson, and getInstance supplies one shared cart.
 */
package com.sytetor.cakeclient.order;

import com.google.gson.Gson;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.entity.PriceSize;
import com.sytetor.cakeclient.utils.DecimalCalc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart keyed by product id, then by price-size id. Each OrderCake's amount is its quantity.
 * totalPrice and totalAmount are running sums that every add and remove updates; they are not
 * recomputed from the entries.
 */
public class OrderCart {

    private String controllerName = "OrderController";

    //map<productId,<priceSizeId,OrderCake>>
    private Map<String, Map<String, OrderCake>> cakeMaps;

    //产品总价
    private double totalPrice;
    //商品总数
    private int totalAmount;

    private static OrderCart instance;

    /**
     * Creates the shared cart on first call. The constructor is public, so carts made with new
     * hold separate state.
     */
    public static OrderCart getInstance() {
        if (instance == null)
            instance = new OrderCart();
        return instance;
    }

    public OrderCart() {
        cakeMaps = new HashMap<String, Map<String, OrderCake>>();
        totalPrice = 0;
        totalAmount = 0;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * 获取选择的蛋糕
     */
    public List<OrderCake> getCakes() {
        // The list is new, but its OrderCake objects are the ones stored in the map, so changing
        // one changes the cart. The order follows HashMap iteration and is not fixed.
        List<OrderCake> cakeList = new ArrayList<OrderCake>();
        if (!cakeMaps.isEmpty()) {
            System.out.println("mCakeMaps  is not empty");
            for (Map<String, OrderCake> map : cakeMaps.values()) {
                cakeList.addAll(map.values());
            }
        }
        return cakeList;
    }

    /**
     * A new entry always starts at amount 1, and its id is set to the price-size id, which is the
     * inner map key that addOrderCake and removeOrderCake use.
     */
    private OrderCake createOrderCake(Cake cake, PriceSize priceSize) {
        String productId = cake.getId();
        String priceSizeId = priceSize.getId();
        OrderCake orderCake = new OrderCake();
        orderCake.setAmount(1);

        // The first picture is used; a null or empty picture array gives an empty picture string.
        if (cake.getPics() != null && cake.getPics().length != 0) {
            orderCake.setPic(cake.getPics()[0]);
        } else {
            orderCake.setPic("");
        }
        orderCake.setProduct_id(productId);
        orderCake.setShop_id(cake.getShop_id());
        orderCake.setShop_name(cake.getShop_name());
        orderCake.setName(cake.getName());
        orderCake.setPrice(priceSize.getPrice());
        orderCake.setOrigin_price(priceSize.getOrigin_price());
        orderCake.setId(priceSizeId);
        orderCake.setUnit(priceSize.getUnit());
        orderCake.setActivity_price(priceSize.getActivity_price());
        return orderCake;
    }

    /**
     * 增加蛋糕
     */
    public int addCake(Cake cake, PriceSize priceSize) {
        //先判断productMap是否存在productId对应的购物车集合
        String productId = cake.getId();
        String priceSizeId = priceSize.getId();
        Map<String, OrderCake> cakeMap = cakeMaps.get(productId);

        // A fresh entry is built on every call but is stored only when this size is new. Otherwise
        // the stored entry is incremented and the fresh one is dropped.
        OrderCake orderCake = createOrderCake(cake, priceSize);

        if (cakeMap == null) { //购物车还没有该产品
            //初始化产品购物车Map
            cakeMap = new HashMap<String, OrderCake>();
            cakeMap.put(priceSizeId, orderCake);
            cakeMaps.put(productId, cakeMap);
        } else {
            OrderCake oc1 = cakeMap.get(priceSizeId);
            if (oc1 == null) {    //购物车有这个产品，但是没有这个规格的产品
                cakeMap.put(priceSizeId, orderCake);
            } else { //购物车有这个产品，并且有这个规格的产品
                orderCake = cakeMap.get(priceSizeId);
                orderCake.setAmount(orderCake.getAmount() + 1);
            }
        }
        // Each call adds exactly one unit and one size price. Adding the same size twice to an
        // empty cart gives an entry amount of 2, a totalAmount of 2, and 2 as the second call's
        // return value.
        totalPrice = DecimalCalc.addStrings(Double.toString(totalPrice), priceSize.getPrice());
        totalAmount++;
        return orderCake.getAmount();
    }

    /**
     * Unlike addCake, a new entry counts its whole amount: an entry with amount 3 and price 10
     * adds 3 to totalAmount and 30 to totalPrice, and is stored as the same object. Passing an
     * entry for a size already present adds one unit to the stored entry, whatever the passed
     * amount is.
     */
    public int addOrderCake(OrderCake orderCake) {
        //先判断productMap是否存在productId对应的购物车集合
        String productId = orderCake.getProduct_id();
        String priceSizeId = orderCake.getId();
        Map<String, OrderCake> cakeMap = cakeMaps.get(productId);


        if (cakeMap == null) { //购物车还没有该产品
            //初始化产品购物车Map
            cakeMap = new HashMap<String, OrderCake>();
            cakeMap.put(priceSizeId, orderCake);
            cakeMaps.put(productId, cakeMap);
            double cakeTotal = DecimalCalc.multiplyStrings(orderCake.getPrice(), orderCake.getAmount() + "");
            totalPrice = DecimalCalc.addStrings(Double.toString(totalPrice), cakeTotal + "");
            totalAmount += orderCake.getAmount();
        } else {
            OrderCake oc1 = cakeMap.get(priceSizeId);
            if (oc1 == null) {    //购物车有这个产品，但是没有这个规格的产品
                cakeMap.put(priceSizeId, orderCake);
                double cakeTotal = DecimalCalc.multiplyStrings(orderCake.getPrice(), orderCake.getAmount() + "");
                totalPrice = DecimalCalc.addStrings(Double.toString(totalPrice), cakeTotal + "");
                totalAmount += orderCake.getAmount();
            } else { //购物车有这个产品，并且有这个规格的产品
                // The passed entry is ignored here; the stored one is incremented, and its price
                // is added once.
                orderCake = cakeMap.get(priceSizeId);
                orderCake.setAmount(orderCake.getAmount() + 1);
                totalPrice = DecimalCalc.addStrings(Double.toString(totalPrice), orderCake.getPrice());
                totalAmount++;
            }
        }
        return orderCake.getAmount();
    }


    /**
     * Decrements the passed object itself rather than a looked-up entry, so callers pass the
     * instance held in the cart, such as one from getCakes. The totals drop by one unit and one
     * price.
     */
    public int removeOrderCake(OrderCake orderCake) {
        String productId = orderCake.getProduct_id();
        String priceSizeId = orderCake.getId();
        int amount = orderCake.getAmount();
        orderCake.setAmount(amount - 1);
        totalPrice = DecimalCalc.subtractStrings(Double.toString(totalPrice), orderCake.getPrice());
        totalAmount--;
        int amountLeft;
        if (amount - 1 == 0) {    //如果蛋糕amount为0，就把map移除
            // When the product is not in the cart, only the passed entry and the totals change.
            if (cakeMaps.get(productId) != null) {
                cakeMaps.get(productId).remove(priceSizeId);
                if (cakeMaps.get(productId).isEmpty())
                    cakeMaps.remove(productId);
            }
            amountLeft = 0;

        } else {
            amountLeft = orderCake.getAmount();
        }
        return amountLeft;
    }

    /**
     * 删除蛋糕
     */
    public int removeCake(Cake cake, PriceSize priceSize) {
        String productId = cake.getId();
        String priceSizeId = priceSize.getId();

        Map<String, OrderCake> cakeMap = cakeMaps.get(productId);

        // An absent product or size returns 0 and leaves the totals untouched.
        if (cakeMap == null)
            return 0;
        //删除蛋糕
        OrderCake orderCake = cakeMap.get(priceSizeId);

        if (orderCake == null)
            return 0;
        // One unit is taken off: an entry with amount 2 returns 1, and an entry with amount 1 is
        // removed and returns 0.
        int amount = orderCake.getAmount();
        orderCake.setAmount(amount - 1);
        totalPrice = DecimalCalc.subtractStrings(Double.toString(totalPrice), orderCake.getPrice());
        totalAmount--;
        int amountLeft;
        if (amount - 1 == 0) {    //如果蛋糕amount为0，就把map移除
            cakeMap.remove(priceSizeId);
            // Empty product maps are removed so that isEmpty reports an empty cart.
            if (cakeMap.isEmpty())
                cakeMaps.remove(productId);
            amountLeft = 0;

        } else {
            amountLeft = orderCake.getAmount();
        }
        return amountLeft;
    }

    /**
     * Reports the stored amount for this product and size, or 0 when either is absent, without
     * changing the cart.
     */
    public int getCakeAmount(Cake cake, PriceSize priceSize) {
        String productId = cake.getId();
        String priceSizeId = priceSize.getId();

        Map<String, OrderCake> cakeMap = cakeMaps.get(productId);

        if (cakeMap == null) {
            return 0;
        }
        OrderCake orderCake = cakeMap.get(priceSizeId);
        if (orderCake == null) {
            return 0;
        }

        return orderCake.getAmount();
    }

    /**
     * 清除蛋糕
     */
    public void clear() {
        // Resets both running sums along with the maps so that the sums match the now-empty cart.
        this.cakeMaps.clear();
        totalPrice = 0;
        totalAmount = 0;
    }

    //返回总活动价
    public String getActivityTotal() {
        // Recomputed from the entries on each call rather than kept as a running sum: activity
        // price times amount for each entry, summed. An empty cart returns "0.0".
        double activityTotal = 0;
        for (OrderCake orderCake : this.getCakes()) {
            double cakeActivityTotal = DecimalCalc.multiplyStrings(orderCake.getActivity_price(), orderCake.getAmount() + "");
            activityTotal = DecimalCalc.addStrings(Double.toString(activityTotal), Double.toString(cakeActivityTotal));
        }
        return activityTotal + "";
    }


    /**
     * True only when no product maps remain, which relies on both remove methods dropping product
     * maps that become empty.
     */
    public boolean isEmpty() {
        return cakeMaps.isEmpty();
    }

    public String toJson() {
        // Serialises the flattened entry list, so the JSON is an array of OrderCake objects with
        // no product grouping and no totals.
        Gson gson = new Gson();
        String result = gson.toJson(this.getCakes());
        System.out.println("order json --------------------> " + result);
        return result;
    }


}
