/*
 * Goods item filled by Gson from the server's JSON, so the snake_case field names must match the
 * JSON keys.
 */
package com.tordatix.shoppingguide.model;

public class NormGoodsBean {
    private String id;
    private String title;
    private double price;
    private double original_price;
    private double coupon;
    private int sales;
    private String url;
    /**
     * The favorites screen counts items with this flag to show how many are invalid.
     */
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
