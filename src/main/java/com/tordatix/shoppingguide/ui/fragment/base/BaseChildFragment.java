package com.tordatix.shoppingguide.ui.fragment.base;

/**
 * Base of the fragments that a screen's tab or pager hosts.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
