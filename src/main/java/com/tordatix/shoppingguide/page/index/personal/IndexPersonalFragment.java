/*
 * Runs the personal page: inflates its layout, binds its views, routes taps to a presenter, and
 * exposes the bound views through PersonalView so the presenter can fill them. onCreateView binds
 * the views after the base class returns the layout. initData then registers click listeners,
 * initialises the presenter, ties the title bar to scrolling, marks the page prepared and tries
 * lazyLoad. Each time the page becomes visible while active, onVisible notifies the presenter,
 * loads personal data once, checks login once and records the page view. Views are released in
 * onDestroyView, so the getters return null outside that window.
 */
package com.tordatix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.tordatix.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.page.personal.setting.UserSettingActivity;
import com.tordatix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tordatix.shoppingguide.ui.widget.NotifyingScrollView;
import com.tordatix.shoppingguide.util.TitleBarUtil;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.common.LoginUtil;
import com.tordatix.shoppingguide.util.statistics.PageStatistics;

/**
 * 我的 Fragment
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, PersonalView {
    /**
     * Guards redirectIfNotLoggedIn so the login check runs at most once per fragment instance,
     * whatever its result.
     */
    private boolean hasCheckedLogin = false;
    /**
     * Set after the first loadPersonalData call in onVisible; later visible passes only call
     * presenter.onVisible.
     */
    private boolean hasLoadedPersonalData = false;

    @Bind(R.id.r8)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.r9)
    LinearLayout linear_personal_to_setting;// 设置
    @Bind(R.id.yh)
    NotifyingScrollView scrollPersonal;// 顶部下滑监听
    @Bind(R.id.hc)
    ImageView img_personal_user_logo;// 用户 头像
    @Bind(R.id.a4y)
    TextView tv_personal_login_register;// 登录
    @Bind(R.id.a50)
    TextView tv_personal_user_name;// 用户 名称
    @Bind(R.id.r4)
    LinearLayout linear_personal_save_money_base;// 节省 金额
    @Bind(R.id.a4z)
    TextView tv_personal_save_money_value;// 节省 金额 具体数值
    @Bind(R.id.u8)
    LinearLayout linearToMyOrder;// 我的 订单
    @Bind(R.id.u7)
    LinearLayout linearToMyCar;// 我的 购物车
    @Bind(R.id.r0)
    LinearLayout linear_personal_favorite;// 我的 收藏
    @Bind(R.id.r1)
    LinearLayout linearPersonalFoot;// 我的 足迹
    @Bind(R.id.r7)
    LinearLayout linearPersonalSuggestion;// 意见反馈
    @Bind(R.id.r5)
    LinearLayout linearPersonalService;// 联系客服
    @Bind(R.id.r2)
    LinearLayout linear_personal_help;// 新手帮助
    @Bind(R.id.r6)
    LinearLayout linearPersonalShare;// 分享软件
    @Bind(R.id.r_)
    LinearLayout linearPersonalUpdateOld;// 版本更新
    @Bind(R.id.us)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.a55)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.a53)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.a51)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.ra)
    LinearLayout linearPersonalUpdatePro;// 版本更新 Pro
    @Bind(R.id.ut)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.a56)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.a54)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.a52)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.o3)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.a4w)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.qx)
    LinearLayout linearPersonalAboutUs;// 关于我们

    /**
     * Created in initPresenter with this fragment as its view; onVisible checks it for null, while
     * initData and lazyLoad use it directly.
     */
    private PersonalPresenter presenter;

    /**
     * Returns the activity field held by the base fragment rather than getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * True for every key code except back; the KeyEvent argument is not examined.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent keyEvent) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * super.onCreateView supplies the layout root; binding has to follow it because every lookup
     * searches that view, and a missing or mistyped view throws here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    /**
     * Inflated with attachToRoot false, so the view is not added to container here; the result is
     * stored in the base class's rootView.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bz, container, false);
    }

    /**
     * 实例化
     */
    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Reads bound view fields, so it only works once ButterKnife.bind in onCreateView has run.
     * Each view registered here needs a matching case in onClick and the reverse; display-only
     * views get no listener.
     */
    @Override
    protected void initData() {
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // presenter.init runs before isPrepared is set, so the lazyLoad call at the end cannot
        // reach loadData on a presenter that has not been initialised.
        presenter.init();
        // 页面初始化 配置头部顶部布局策略
        setupScrollListener();
        // isPrepared is set last so lazyLoad's check passes only after listeners, presenter and
        // scroll handling are in place; if the page is not visible yet, the call below returns
        // without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared means initData has finished, and isVisible is kept by
        // the base class; if either is false nothing is loaded.
        if (!(isVisible && isPrepared)) {
            return;
        }
        // Any exception from loadData is logged and swallowed, so a failed load leaves the page as
        // it is instead of crashing the host activity.
        try {
            presenter.loadData();
            isVisible = true;
        } catch (Exception e) {
            AppLog.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * TitleBar 随滚动处理
     */
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scroll, int x, int y, int oldx, int oldy) {
                // Passes the new and previous vertical offsets together with the title layout, so
                // TitleBarUtil can update the title bar from the scroll position on every scroll
                // step.
                TitleBarUtil.updateOnScroll(getActivity(), y, oldy, linear_personal_title_base);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Settings opens directly; order and cart go to onShoppingItemClick and the other rows to
        // onPersonalItemClick, each with a fixed code the presenter interprets. Share and both
        // update rows have their own presenter methods, and any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.r9:// 设置
                openSettings();
                break;
            case R.id.u8:// 我的 订单
                presenter.onShoppingItemClick(30002);
                break;
            case R.id.u7:// 我的 购物车
                presenter.onShoppingItemClick(30001);
                break;
            case R.id.r0:// 我的 收藏
                presenter.onPersonalItemClick(20005);
                break;
            case R.id.r1:// 我的 足迹
                presenter.onPersonalItemClick(20006);
                break;
            case R.id.r7:// 意见反馈
                presenter.onPersonalItemClick(20007);
                break;
            case R.id.r5:// 联系客服
                presenter.onPersonalItemClick(20008);
                break;
            case R.id.r2:// 新手帮助
                presenter.onPersonalItemClick(20010);
                break;
            case R.id.qx:// 关于我们
                presenter.onPersonalItemClick(20009);
                break;
            case R.id.r6:// 分享软件
                presenter.onShareClick();
                break;
            case R.id.r_:// 版本更新
                presenter.onUpdateOldClick();
                break;
            case R.id.ra:// 版本更新 Pro
                presenter.onUpdateProClick();
                break;
            default:
                break;
        }
    }

    /**
     * 未登录时跳转登录页，只检测一次
     */
    private void redirectIfNotLoggedIn() {
        // Both branches set the flag, so a logged-out user is sent to login only on the first
        // visible pass and is not redirected again later. If activity is null the redirect is
        // skipped but still marked as done, so it is never retried.
        if (!hasCheckedLogin) {
            if (!LoginUtil.isLoggedIn(getActivity())) {
                if (activity != null) {
                    Intent loginIntent = new Intent(activity, UserLoginActivity.class);
                    activity.startActivity(loginIntent);
                }
                hasCheckedLogin = true;
            } else {
                hasCheckedLogin = true;
            }
        }
    }

    /**
     * 打开 设置 页面
     */
    private void openSettings() {
        // getActivity() is used without a null check, so this must only run while the fragment is
        // attached, as it does when reached from a click.
        Intent set = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(set);
    }

    /**
     * Empty body: new intents delivered to this fragment have no effect.
     */
    @Override
    public void onNewIntent(Intent data) {
    }

    /**
     * 获取当前带参的 子页面
     *
     * @param tag tag
     * @return 新实例
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // Stores the tag under the key "tag"; nothing in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isActive comes from the base class; when it is false, the whole visible-pass handling,
        // including the login check and statistics, is skipped.
        if (isActive) {
            AppLog.debug("IndexPersonalFragment-onVisible->");
            if (presenter != null) {
                presenter.onVisible();
                // presenter.onVisible runs on every visible pass but loadPersonalData only on the
                // first; because the flag is set inside the null check, a pass with no presenter
                // yet leaves the first load pending.
                if (!hasLoadedPersonalData) {
                    presenter.loadPersonalData();
                    hasLoadedPersonalData = true;
                }
            }
            // Runs after data loading has started, so the page begins loading even when the user
            // is then sent to login.
            redirectIfNotLoggedIn();
            // Records the page with an empty name on every active visible pass.
            PageStatistics.recordPage(getActivity(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
            AppLog.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isActive) {
        }
        AppLog.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so code that runs after this, such as a late
        // presenter callback, gets null from the PersonalView getters.
        ButterKnife.unbind(this);
    }

    /**
     * Each getter returns its bound field directly, which is null before bind and after
     * onDestroyView.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public TextView getVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameLayoutPro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

}
