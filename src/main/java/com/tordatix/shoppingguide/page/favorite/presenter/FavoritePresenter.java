/*
 * Contract for the favorites presenter: init once, then load.
 */
package com.tordatix.shoppingguide.page.favorite.presenter;

public interface FavoritePresenter {
    void init();

    void loadData(int type);
}
