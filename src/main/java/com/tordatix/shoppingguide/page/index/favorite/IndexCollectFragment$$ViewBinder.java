/*
 * Copies this screen's layout widgets into the fragment's fields, and clears them again. bind
 * looks up each of 33 view ids in the source view and casts each result to the type of the
 * matching IndexCollectFragment field. unbind sets the same 33 fields back to null. The fragment's
 * ButterKnife.bind and ButterKnife.unbind calls reach this class. A field added to the fragment
 * with @Bind therefore needs a matching lookup pair here and a null assignment in unbind.
 */
package com.tordatix.shoppingguide.page.index.favorite;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app714156.R;

/**
 * T is bounded by IndexCollectFragment so the binder can write the fragment's package-private
 * fields directly. Both classes share a package, which makes that access legal.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by two calls. findRequiredView fails with the description string when the
   * id is absent from source. castView then converts the found View to the field's declared type
   * and fails with the same string on a type mismatch. The lookups run in declaration order, so a
   * failure stops binding at that field and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in its field before
    // the next search overwrites it.
    View view;
    // The quoted text names the target field only for error messages; it does not choose which
    // field is assigned.
    view = finder.findRequiredView(source, R.id.a37, "field 'tvGoodsListTitle'");
    target.tvGoodsListTitle = finder.castView(view, R.id.a37, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, R.id.q6, "field 'linearRightBack'");
    target.linearRightBack = finder.castView(view, R.id.q6, "field 'linearRightBack'");
    view = finder.findRequiredView(source, R.id.nq, "field 'linear_collect_manage'");
    target.linear_collect_manage = finder.castView(view, R.id.nq, "field 'linear_collect_manage'");
    view = finder.findRequiredView(source, R.id.a1v, "field 'tv_collect_manage'");
    target.tv_collect_manage = finder.castView(view, R.id.a1v, "field 'tv_collect_manage'");
    view = finder.findRequiredView(source, R.id.pl, "field 'linear_invalid_base'");
    target.linear_invalid_base = finder.castView(view, R.id.pl, "field 'linear_invalid_base'");
    view = finder.findRequiredView(source, R.id.pm, "field 'linear_invalid_cbx'");
    target.linear_invalid_cbx = finder.castView(view, R.id.pm, "field 'linear_invalid_cbx'");
    // The invalid-items check box is cast to CheckBox here, and the all-items check box further
    // down follows the same pattern.
    view = finder.findRequiredView(source, R.id.bi, "field 'checkbox_collect_invalid'");
    target.checkbox_collect_invalid = finder.castView(view, R.id.bi, "field 'checkbox_collect_invalid'");
    view = finder.findRequiredView(source, R.id.a1u, "field 'tv_collect_invalid_remind'");
    target.tv_collect_invalid_remind = finder.castView(view, R.id.a1u, "field 'tv_collect_invalid_remind'");
    view = finder.findRequiredView(source, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    target.tv_collect_invalid_bracket1 = finder.castView(view, R.id.a1r, "field 'tv_collect_invalid_bracket1'");
    view = finder.findRequiredView(source, R.id.a1t, "field 'tv_collect_invalid_num'");
    target.tv_collect_invalid_num = finder.castView(view, R.id.a1t, "field 'tv_collect_invalid_num'");
    view = finder.findRequiredView(source, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    target.tv_collect_invalid_bracket2 = finder.castView(view, R.id.a1s, "field 'tv_collect_invalid_bracket2'");
    view = finder.findRequiredView(source, R.id.nb, "field 'linear_all_base'");
    target.linear_all_base = finder.castView(view, R.id.nb, "field 'linear_all_base'");
    view = finder.findRequiredView(source, R.id.nc, "field 'linear_all_cbx'");
    target.linear_all_cbx = finder.castView(view, R.id.nc, "field 'linear_all_cbx'");
    view = finder.findRequiredView(source, R.id.bh, "field 'checkbox_collect_all'");
    target.checkbox_collect_all = finder.castView(view, R.id.bh, "field 'checkbox_collect_all'");
    view = finder.findRequiredView(source, R.id.a1q, "field 'tv_collect_all_remind'");
    target.tv_collect_all_remind = finder.castView(view, R.id.a1q, "field 'tv_collect_all_remind'");
    view = finder.findRequiredView(source, R.id.a1n, "field 'tv_collect_all_bracket1'");
    target.tv_collect_all_bracket1 = finder.castView(view, R.id.a1n, "field 'tv_collect_all_bracket1'");
    view = finder.findRequiredView(source, R.id.a1p, "field 'tv_collect_all_num'");
    target.tv_collect_all_num = finder.castView(view, R.id.a1p, "field 'tv_collect_all_num'");
    view = finder.findRequiredView(source, R.id.a1o, "field 'tv_collect_all_bracket2'");
    target.tv_collect_all_bracket2 = finder.castView(view, R.id.a1o, "field 'tv_collect_all_bracket2'");
    view = finder.findRequiredView(source, R.id.np, "field 'linear_collect_delete'");
    target.linear_collect_delete = finder.castView(view, R.id.np, "field 'linear_collect_delete'");
    view = finder.findRequiredView(source, R.id.a03, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.a03, "field 'recyclerGoodsList'");
    // The swipe container is cast to the library type SwipeToLoadLayout, so the layout must use
    // that class for this id.
    view = finder.findRequiredView(source, R.id.a00, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.a00, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.x1, "field 'relativeFloatBtn'");
    target.relativeFloatBtn = finder.castView(view, R.id.x1, "field 'relativeFloatBtn'");
    view = finder.findRequiredView(source, R.id.o_, "field 'linearFloatBtnNum'");
    target.linearFloatBtnNum = finder.castView(view, R.id.o_, "field 'linearFloatBtnNum'");
    view = finder.findRequiredView(source, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumCurrent = finder.castView(view, R.id.a2p, "field 'tvFloatBtnNumCurrent'");
    view = finder.findRequiredView(source, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    target.tvFloatBtnNumTotal = finder.castView(view, R.id.a2q, "field 'tvFloatBtnNumTotal'");
    view = finder.findRequiredView(source, R.id.oa, "field 'linearFloatBtnToTop'");
    target.linearFloatBtnToTop = finder.castView(view, R.id.oa, "field 'linearFloatBtnToTop'");
    view = finder.findRequiredView(source, R.id.qe, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.qe, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.a4g, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.b0, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.b0, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.q9, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.q9, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.ck, "field 'tvLoadingMessage'");
    target.tvLoadingMessage = finder.castView(view, R.id.ck, "field 'tvLoadingMessage'");
    view = finder.findRequiredView(source, R.id.qh, "field 'linear_not_login'");
    target.linear_not_login = finder.castView(view, R.id.qh, "field 'linear_not_login'");
    // btn_to_login is declared as a TextView, so any view at this id that is a TextView or one of
    // its subclasses passes the cast.
    view = finder.findRequiredView(source, R.id.b4, "field 'btn_to_login'");
    target.btn_to_login = finder.castView(view, R.id.b4, "field 'btn_to_login'");
  }

  /**
   * Reverses bind by dropping every widget reference, so the fragment keeps nothing from a
   * destroyed view hierarchy. Any fragment getter called afterwards returns null.
   */
  @Override
  public void unbind(T target) {
    target.tvGoodsListTitle = null;
    target.linearRightBack = null;
    target.linear_collect_manage = null;
    target.tv_collect_manage = null;
    target.linear_invalid_base = null;
    target.linear_invalid_cbx = null;
    target.checkbox_collect_invalid = null;
    target.tv_collect_invalid_remind = null;
    target.tv_collect_invalid_bracket1 = null;
    target.tv_collect_invalid_num = null;
    target.tv_collect_invalid_bracket2 = null;
    target.linear_all_base = null;
    target.linear_all_cbx = null;
    target.checkbox_collect_all = null;
    target.tv_collect_all_remind = null;
    target.tv_collect_all_bracket1 = null;
    target.tv_collect_all_num = null;
    target.tv_collect_all_bracket2 = null;
    target.linear_collect_delete = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.linear_not_login = null;
    target.btn_to_login = null;
  }
}
