/*
 * Shows the favourites list inside the home page and hands its widgets to a favourites presenter.
 * The fragment creates a FavoritePresenterImpl with itself as the view. The presenter reaches the
 * list, swipe layout, loading, error, not-logged-in and manage/select/delete widgets through the
 * FavoriteView getters. Loads are requested with a numeric code at setup, whenever the fragment
 * becomes visible while active, and on each pull-to-refresh. On becoming visible while active it
 * also opens the login screen, once per instance, if the user is not logged in.
 */
package com.tordatix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.favorite.FavoriteView;
import com.tordatix.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.tordatix.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.common.LoginUtil;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;

/**
 * 首页收藏页碎片
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, FavoriteView {

    @Bind(R.id.a37)
    TextView tvGoodsListTitle;

    @Bind(R.id.q6)
    LinearLayout linearRightBack;

    @Bind(R.id.nq)
    LinearLayout linear_collect_manage;
    @Bind(R.id.a1v)
    TextView tv_collect_manage;

    @Bind(R.id.pl)
    LinearLayout linear_invalid_base;
    @Bind(R.id.pm)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.bi)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.a1u)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.a1r)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.a1t)
    TextView tv_collect_invalid_num;
    @Bind(R.id.a1s)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.nb)
    LinearLayout linear_all_base;
    @Bind(R.id.nc)
    LinearLayout linear_all_cbx;
    @Bind(R.id.bh)
    CheckBox checkbox_collect_all;
    @Bind(R.id.a1q)
    TextView tv_collect_all_remind;
    @Bind(R.id.a1n)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.a1p)
    TextView tv_collect_all_num;
    @Bind(R.id.a1o)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.np)
    LinearLayout linear_collect_delete;


    @Bind(R.id.a03)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.a00)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.x1)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.o_)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.a2p)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.a2q)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.oa)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.qe)
    LinearLayout linearErrorReload;
    @Bind(R.id.a4g)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.b0)
    Button btnErrorReload;

    @Bind(R.id.q9)
    LinearLayout linearLoading;
    @Bind(R.id.ck)
    TextView tvLoadingMessage;

    @Bind(R.id.qh)
    LinearLayout linear_not_login;
    @Bind(R.id.b4)
    TextView btn_to_login;

    protected d.h.b_2 pageHelper;
    /**
     * 收藏页表现层
     */
    private FavoritePresenter presenter;

    // 列表标题
    private String title = "Title";
    /**
     * Set true after the first login check whatever its result, so checkLoginState opens the login
     * screen at most once per fragment instance.
     */
    private boolean loginChecked = false;

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached, as getActivity does.
        return getActivity();
    }

    @Override
    public RecyclerView getGoodsListRecycler() {
        // These getters expose bound widgets to the presenter. They return null before
        // onCreateView binds and after onDestroyView unbinds.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * 碎片创建视图，并绑定控件
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view returned by the base class, so it runs after super; the
        // bound fields stay null until this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * 内部方法：检查用户登录状态
     * 如果用户登录状态为“未登录”，打开登录页
     */
    private void checkLoginState() {
        // The flag is tested first, so later visibility changes skip the login lookup entirely.
        if (!loginChecked) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                // Launched through the host activity, so this assumes the fragment is attached
                // when called.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        // Leaves unless the fragment is both visible and marked prepared; initData sets isPrepared
        // just before it calls here.
        if (!isVisible || !isPrepared) {
            return;
        }
        try {
            isVisible = true;
        } catch (Exception e) {
            AppLog.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isActive from the base class gates the reload, the login check and the page record. An
        // inactive fragment that becomes visible gets only the base behaviour.
        if (isActive) {
            // Same load code as pull-to-refresh. The presenter must already exist from
            // initPresenter, or this throws a NullPointerException.
            presenter.loadData(70001);
            AppLog.debug("IndexCollectFragment-onVisible->");
            checkLoginState();

            // Records a page view with an empty page name.
            PageStatistics.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
            AppLog.debug("IndexCollectFragment-onInvisible->");
        }
    }

    @Override
    protected void initData() {
        // Marked prepared first so the guard in lazyLoad, called at the end, can pass.
        isPrepared = true;
        // 设置刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Replaces the default "Title" value with an empty string before showing it.
        title = "";
        tvGoodsListTitle.setText(title);
        // The presenter is initialised before the first load. That load passes 70002, while the
        // visibility and refresh loads pass 70001.
        presenter.init();
        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because attachToRoot is false; the result is
        // kept in the base class field rootView.
        rootView = inflater.inflate(R.layout.bq, container, false);
        pageHelper = new d.h.b_2();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the FavoriteView, which is how the presenter gets at the widgets
        // through the getters.
        presenter = new FavoritePresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh triggers the same load as onVisible; this listener is registered in
        // initData.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field after the base view teardown. The fragment instance can outlive
        // its view, and this keeps it from holding stale widgets.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the two ids are the ones bound to btnErrorReload
        // and btn_to_login.
        switch (v.getId()) {
            case R.id.b0:   // 数据加载错误后-重新加载

                break;

            case R.id.b4:   // 用户未登录-去登陆

                break;

        }
    }

    //------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public LinearLayout getCollectManageLayout() {
        // The manage, select and delete widgets reach the presenter the same way as the list and
        // status widgets above.
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCollectInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getCollectInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getCollectInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getCollectAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }


    //------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("IndexCollectFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isActive) {
        }
        AppLog.debug("IndexCollectFragment-onResume->");
    }

    //------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 碎片实例化
     *
     * @param tag 页面标签
     * @return 页面
     */
    public static IndexCollectFragment newInstance(String tag) {
        // The tag goes into the argument bundle under the key "tag". Android restores fragment
        // arguments when it recreates the fragment, which a constructor parameter would not
        // survive.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
