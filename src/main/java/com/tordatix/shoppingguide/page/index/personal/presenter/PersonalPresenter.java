/*
 * Calls the personal screen makes on its presenter: setup, visibility refresh, data loading and
 * click handlers.
 */
package com.tordatix.shoppingguide.page.index.personal.presenter;

public interface PersonalPresenter {
    void init();

    void onVisible();

    void loadData();

    void loadPersonalData();

    void onShoppingItemClick(int code);

    void onPersonalItemClick(int code);

    void onShareClick();

    void onUpdateOldClick();

    void onUpdateProClick();
}
