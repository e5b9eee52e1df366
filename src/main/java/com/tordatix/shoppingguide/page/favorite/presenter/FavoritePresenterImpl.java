/*
 * Drives the favorites screen for the logged-in user through FavoriteView. init wires the list and
 * every click once, loadData checks login and fetches the list, and a delete sends the checked
 * ids, whose answer replaces the list. Both paths share request, which numbers each call so that
 * only the newest answer updates the views. Manage mode shows the check and delete bars and marks
 * the adapter checkable.
 */
package com.tordatix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.reflect.TypeToken;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.model.NormGoodsBean;
import com.tordatix.shoppingguide.page.favorite.FavoriteView;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.tordatix.shoppingguide.util.common.LoginUtil;

import java.lang.reflect.Type;
import java.util.List;

public class FavoritePresenterImpl implements FavoritePresenter {
    /**
     * Gson target type for the data member: a list of goods.
     */
    private static final Type GOODS_LIST = new TypeToken<List<NormGoodsBean>>() {
    }.getType();
    private final FavoriteView view;
    /**
     * Keeps its items between loads, and each answer replaces them.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /** Requests sent so far: only the latest one's answer is shown. */
    private int requests;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getGoodsListRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListRecycler().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips manage mode, using the adapter's checkable state as the current mode.
                setManaging(!adapter.isCheckable());
            }
        });
        view.getCollectInvalidCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument tells the two boxes apart: true for the invalid box here,
                // false for the all box below.
                adapter.checkAll(true, view.getCollectInvalidCheckBox().isChecked());
            }
        });
        view.getCollectAllCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.checkAll(false, view.getCollectAllCheckBox().isChecked());
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends nothing while no item is checked. The checked ids travel as one
                // comma-joined, encoded parameter, and the answer is taken as the new list.
                if (!adapter.getCheckedIds().isEmpty()) {
                    request("favorite/delete?user=" + Uri.encode(LoginUtil.getUserName(view.getHostActivity()))
                            + "&ids=" + Uri.encode(TextUtils.join(",", adapter.getCheckedIds())));
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying uses the first-load type, so the loading part shows again.
                loadData(70002);
            }
        });
        view.getNotLoginLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    private void setManaging(boolean managing) {
        adapter.setCheckable(managing);
        view.getCollectManageText().setText(managing ? R.string.collect_done : R.string.collect_manage);
        // One visibility value for all three bottom bars keeps them in step with manage mode.
        int bottom = managing ? View.VISIBLE : View.GONE;
        view.getInvalidBaseLayout().setVisibility(bottom);
        view.getAllBaseLayout().setVisibility(bottom);
        view.getCollectDeleteLayout().setVisibility(bottom);
    }

    /** 70002: the first load, with the loading part; 70001: a pull, whose refresh ends with the answer. */
    @Override
    public void loadData(int type) {
        // Without a login only the prompt shows, and refreshing is stopped so a pull that started
        // this load does not keep spinning.
        if (!LoginUtil.isLoggedIn(view.getHostActivity())) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getCollectManageLayout().setVisibility(View.GONE);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setVisibility(View.VISIBLE);
        view.getCollectManageLayout().setVisibility(View.VISIBLE);
        if (type == 70002) {
            view.getLoadingMessageText().setText(R.string.collect_loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The user name is URL-encoded because it goes into the query string.
        request("favorite?user=" + Uri.encode(LoginUtil.getUserName(view.getHostActivity())));
    }

    private void request(String path) {
        // Hides any earlier error before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Each call takes the next number. Two quick loads get 1 and then 2, so when the answer
        // for 1 arrives, requests is already 2 and that answer is dropped.
        final int request = ++requests;
        ApiClient.get(path, GOODS_LIST, new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goods) {
                if (request != requests) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // The list is shown before the counts are taken from the same answer.
                adapter.setGoods(goods);
                int invalid = 0;
                for (NormGoodsBean bean : goods) {
                    if (bean.isInvalid()) {
                        invalid++;
                    }
                }
                view.getCollectInvalidNumText().setText(String.valueOf(invalid));
                view.getCollectAllNumText().setText(String.valueOf(goods.size()));
                // Both boxes are cleared because the list they referred to has been replaced.
                view.getCollectInvalidCheckBox().setChecked(false);
                view.getCollectAllCheckBox().setChecked(false);
            }

            @Override
            public void onError(String message) {
                if (request != requests) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
