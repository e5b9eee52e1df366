/*
 * Contract for loading the flash-sale rounds.
 */
package com.tordatix.shoppingguide.page.index.ddq.presenter;

public interface DdqPresenter {
    void loadData();
}
