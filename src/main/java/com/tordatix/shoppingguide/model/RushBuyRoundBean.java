/*
 * Flash-sale round read from JSON by Gson.
 */
package com.tordatix.shoppingguide.model;

import java.io.Serializable;

/**
 * A flash-sale round; status 0 over, 1 on, 2 coming.
 */
public class RushBuyRoundBean implements Serializable {
    private String id;
    private String round_show;
    /**
     * Used as an index into the ddq_round_states array, and a value of 1 picks the page that is
     * opened first.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
