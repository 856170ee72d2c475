package com.qualelin.merchant.ui.activity.home.fragment;

import com.qualelin.merchant.base.BaseFragment;
import com.qualelin.merchant.presenter.HomePresenter;
import com.qualelin.merchant.presenter.contract.HomeContract$View;

/**
 * The type argument fixes the presenter as HomePresenter; the class declares no members.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract$View {
}
