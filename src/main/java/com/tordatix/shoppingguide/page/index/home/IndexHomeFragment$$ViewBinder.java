package com.tordatix.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app714156.R;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.u3, "field 'linearTitleSearchBac'" );
        target.linearTitleSearchBac = (LinearLayout) finder.castView(view, R.id.u3, "field 'linearTitleSearchBac'");
        view = (View) finder.findRequiredView(source, R.id.a7a, "field 'tvTitleSearchDesc'" );
        target.tvTitleSearchDesc = (TextView) finder.castView(view, R.id.a7a, "field 'tvTitleSearchDesc'");

        view = (View) finder.findRequiredView(source, R.id.u0, "field 'linearTitleFoot'" );
        target.linearTitleFoot = (LinearLayout) finder.castView(view, R.id.u0, "field 'linearTitleFoot'");
        view = (View) finder.findRequiredView(source, R.id.ub, "field 'linearTodayDeploy'" );
        target.linearTodayDeploy = (LinearLayout) finder.castView(view, R.id.ub, "field 'linearTodayDeploy'");
        view = (View) finder.findRequiredView(source, R.id.a06, "field 'tab'" );
        target.tab = (FrameLayout) finder.castView(view, R.id.a06, "field 'tab'");
        view = (View) finder.findRequiredView(source, R.id.tt, "field 'linearTab'" );
        target.linearTab = (LinearLayout) finder.castView(view, R.id.tt, "field 'linearTab'");
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'linear_tab_pick'" );
        target.linear_tab_pick = (LinearLayout) finder.castView(view, R.id.tv, "field 'linear_tab_pick'");
        view = (View) finder.findRequiredView(source, R.id.a8e, "field 'tv_tab_pick'" );
        target.tv_tab_pick = (TextView) finder.castView(view, R.id.a8e, "field 'tv_tab_pick'");


        view = (View) finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'" );
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.qe, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'" );
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
        view = (View) finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'" );
        target.btnErrorReload = (Button) finder.castView(view, R.id.b0, "field 'btnErrorReload'");

        view = (View) finder.findRequiredView(source, R.id.ob, "field 'linearFloatClose'" );
        target.linearFloatClose = (LinearLayout) finder.castView(view, R.id.ob, "field 'linearFloatClose'");
        view = (View) finder.findRequiredView(source, R.id.fv, "field 'imageFloatContent'" );
        target.imageFloatContent = (ImageView) finder.castView(view, R.id.fv, "field 'imageFloatContent'");
        view = (View) finder.findRequiredView(source, R.id.a9t, "field 'viewCutLineIndicator'" );
        target.viewCutLineIndicator = view;
    }

    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
