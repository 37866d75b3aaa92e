/*
 * Shows orders under two toggles, buy/sell and paid/unpaid, which together pick one of four order
 * fragments. Each click callback from the binding changes one flag through switchBtnStatus, which
 * also restyles both toggle groups. switchFragment then turns the two flags into a list index, and
 * switchContent hides the shown fragment and adds or shows the chosen one. initView must run
 * before any click, because it builds the list and adds the first fragment.
 */
package com.brasavia.presentation.modules.personal.views;

import android.graphics.Color;
import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.base.BaseFragment;
import com.brasavia.presentation.databinding.ActivityMyOrderBinding;
import com.brasavia.presentation.modules.main.handlers.MyOrderHandler;
import com.brasavia.presentation.modules.personal.vms.MyOrderVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderVm, ActivityMyOrderBinding> implements MyOrderHandler {
    /**
     * Holds four fragments whose positions are reached only through the index computed in
     * switchFragment.
     */
    private List<BaseFragment> mBaseFragments;
    private BaseFragment currentFragment;
    /**
     * These starting values (buy, unpaid) match index 0, the fragment that initView shows first,
     * so the flags and the visible fragment agree from the start.
     */
    private boolean isBuy = true;
    private boolean isPay = false;


    @Override
    protected void initVms() {
        viewModel = new MyOrderVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
        viewDatabinding.setHandler(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list is created only when it is null, so a later call keeps the same fragment
        // instances.
        if (mBaseFragments == null) {
            // 顺序：买入未付款、买入已付款、卖出未付款、卖出已付款，与 switchFragment 的下标对应
            mBaseFragments = new ArrayList<>();
            mBaseFragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_BUY_NO_PAY));
            mBaseFragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_BUY_PAY));
            mBaseFragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_SELLER_NO_PAY));
            mBaseFragments.add(MyOrderFragment.newInstance(MyOrderFragment.TYPE_SELLER_PAY));
        }

        // The first fragment is added directly rather than through switchContent, since no
        // fragment is shown yet that could be hidden.
        currentFragment = mBaseFragments.get(0);
        fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment).commit();
        switchBtnStatus(R.id.tv_my_buy);

    }

    private void switchContent(BaseFragment from, BaseFragment to) {
        // Choosing the fragment that is already shown does nothing, so clicking the active toggle
        // again commits no transaction.
        if (currentFragment != to) {
            currentFragment = to;
            //判断是否添加过
            if (!to.isAdded()) { // 先判断是否被add过
                fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                // 隐藏当前的fragment，add下一个到Activity中
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();

            }

        }
    }

    private void switchFragment() {
        // Buy fragments take indices 0 and 1 and sell fragments 2 and 3; paid adds 1. For example,
        // sell and paid gives 0 + 2 + 1 = 3.
        int index = 0;
        if (!isBuy) {
            index += 2;
        }
        if (isPay) {
            index += 1;
        }
        switchContent(currentFragment, mBaseFragments.get(index));
    }

    /**
     * Each call changes at most one flag, and an unmatched id changes none, but both toggle groups
     * are still redrawn from the current flags.
     */
    private void switchBtnStatus(int id) {
        if (id == R.id.tv_my_buy) {
            isBuy = true;
        } else if (id == R.id.tv_my_seller) {
            isBuy = false;
        } else if (id == R.id.tv_has_pay) {
            isPay = true;
        } else if (id == R.id.tv_no_pay) {
            isPay = false;
        }

        if (isBuy) {
            viewDatabinding.tvMyBuy.setTextColor(Color.parseColor("#ffffff"));
            viewDatabinding.tvMyBuy.setBackgroundResource(R.drawable.bg_corner_blue_left);
            viewDatabinding.tvMySeller.setTextColor(Color.parseColor("#333333"));
            viewDatabinding.tvMySeller.setBackgroundResource(R.drawable.bg_corner_white_right);
        } else {
            viewDatabinding.tvMyBuy.setTextColor(Color.parseColor("#333333"));
            viewDatabinding.tvMyBuy.setBackgroundResource(R.drawable.bg_corner_white_left);
            viewDatabinding.tvMySeller.setTextColor(Color.parseColor("#ffffff"));
            viewDatabinding.tvMySeller.setBackgroundResource(R.drawable.bg_corner_blue_right);
        }
        // The selected pay tab gets the blue text and its visible bottom bar, while the other
        // tab's bar is hidden.
        if (isPay) {
            viewDatabinding.tvNoPay.setTextColor(Color.parseColor("#333333"));
            viewDatabinding.llNoPayBottom.setVisibility(View.GONE);
            viewDatabinding.tvHasPay.setTextColor(Color.parseColor("#06a8f0"));
            viewDatabinding.llPayBottom.setVisibility(View.VISIBLE);
        } else {
            viewDatabinding.tvNoPay.setTextColor(Color.parseColor("#06a8f0"));
            viewDatabinding.llNoPayBottom.setVisibility(View.VISIBLE);
            viewDatabinding.tvHasPay.setTextColor(Color.parseColor("#333333"));
            viewDatabinding.llPayBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Each handler updates the flags before it calls switchFragment, because the index is read
     * from those flags.
     */
    @Override
    public void onClickBuy() {
        switchBtnStatus(R.id.tv_my_buy);
        switchFragment();
    }

    @Override
    public void onClickSeller() {
        switchBtnStatus(R.id.tv_my_seller);
        switchFragment();
    }

    @Override
    public void onClickPay() {
        switchBtnStatus(R.id.tv_has_pay);
        switchFragment();
    }

    @Override
    public void onClickNoPay() {
        switchBtnStatus(R.id.tv_no_pay);
        switchFragment();
    }


}
