/*
 * Contract for one round's goods list and its position bar.
 */
package com.tordatix.shoppingguide.page.index.ddq.presenter;

public interface DdqListPresenter {
    void initData();

    void loadData(int type);

    void updatePosition(int position);
}
