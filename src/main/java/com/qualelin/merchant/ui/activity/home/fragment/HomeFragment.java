package com.qualelin.merchant.ui.activity.home.fragment;

import com.qualelin.merchant.base.BaseFragment;
import com.qualelin.merchant.presenter.HomePresenter;
import com.qualelin.merchant.presenter.contract.HomeContract;

/**
 * The type argument fixes the presenter as HomePresenter; the class declares no members, so it is
 * abstract.
 */
public abstract class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
}
