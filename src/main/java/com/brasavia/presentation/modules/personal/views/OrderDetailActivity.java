/*
 * Shows one order passed in the intent's "bundle" extra under "order_info", filling the bound
 * views from that OrderInfoModel. The order container opens either a course page through the
 * router or the live room app, depending on the order type. For unpaid orders a pay button
 * launches PrePayActivity for a result, and a returned code 804 is passed back to this screen's
 * caller before it closes.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.common.utils.Utils;
import com.brasavia.presentation.databinding.ActivityOrderDetailBinding;
import com.brasavia.presentation.modules.personal.models.OrderInfoModel;
import com.brasavia.presentation.modules.personal.vms.OrderDetailVm;
import com.brasavia.presentation.modules.webview.views.PrePayActivity;
import com.fenbevel.router.RouterManager;

public class OrderDetailActivity extends BaseActivity<OrderDetailVm, ActivityOrderDetailBinding>{
    /**
     * Set from the intent in both beforeSetContentView and initView; the click handlers read it
     * later, so it must be filled before they run.
     */
    OrderInfoModel mOrderInfo;
    @Override
    protected void initVms() {
        viewModel = new OrderDetailVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setOrderDetailVm(viewModel);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        //仅仅在 setContentView()之前调用
        mOrderInfo = (OrderInfoModel)getIntent().getBundleExtra("bundle").getSerializable("order_info");
    }

    @Override
    protected void initView() {
        super.initView();
        // Both reads expect the intent to carry the "bundle" extra; without it the call on a null
        // Bundle throws.
        mOrderInfo = (OrderInfoModel) getIntent().getBundleExtra("bundle").getSerializable("order_info");
        // Comparing with tag.equals means a null tag throws here. Tags "11" and "21" switch the
        // hint to the paid wording; any other tag keeps the layout's default hint.
        if (mOrderInfo.tag.equals("11") || mOrderInfo.tag.equals("21")){
            viewDatabinding.tvPaySumHint.setText("已付款：");
        }
        viewDatabinding.tvSumInfoPay.setText("￥" + mOrderInfo.money);
        // An empty or null site keeps the layout's default name text.
        if (mOrderInfo.site != null && !"".equals(mOrderInfo.site))
            viewDatabinding.tvName.setText(mOrderInfo.site);
        viewDatabinding.tvOrderInfoName.setText(mOrderInfo.name);
        viewDatabinding.tvOrderNum.setText("订单编号：" + mOrderInfo.order_num);
        viewDatabinding.tvOrderCreateTime.setText("下单时间：" + mOrderInfo.created_at);
        if (mOrderInfo.img != null && !"".equals(mOrderInfo.img))
            ImageLoadUtil.loadImageFromUrl(this,mOrderInfo.img,viewDatabinding.ivOrderInfoThumbnail);
        // Must run after mOrderInfo is read, since bindEvent branches on its tag and expire
        // fields.
        bindEvent();
        LinearLayout detaillayout = (LinearLayout)findViewById(R.id.ll_order_info_container);
        detaillayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle data = new Bundle();
                // class_id is parsed before the type check, so a non-numeric id throws
                // NumberFormatException even for type 3.
                data.putInt("id", Integer.parseInt(mOrderInfo.class_id));
                String tag = "teacher";
                // Type 1 routes with "micro_course" and 2 with "excellent_course"; 3 opens the
                // live room and skips routing; any other type keeps "teacher". For example, type
                // "2" sends tag "excellent_course" with the order name as title.
                if (Integer.valueOf(mOrderInfo.type)==1)
                    tag = "micro_course";
                else if (Integer.valueOf(mOrderInfo.type)==2)
                    tag = "excellent_course";
                else if (Integer.valueOf(mOrderInfo.type)==3) {
                    Utils.showLiveroomApp(OrderDetailActivity.this, Integer.parseInt(mOrderInfo.class_id), 0, 0);
                    return;
                }

                data.putString("tag", tag);
                data.putString("title", mOrderInfo.name);
                RouterManager.getService(OrderDetailActivity.this).toCourseInfoActivity(data);
            }
        });

    }

    private void bindEvent() {
        // Only tag "10" shows the button; expire == 1 shows it disabled with the expired text, any
        // other value leaves it enabled.
        if (mOrderInfo.tag.equals("10")) {
            viewDatabinding.btnInfoPay.setVisibility(View.VISIBLE);
            if (mOrderInfo.expire == 1) {
                viewDatabinding.btnInfoPay.setText("订单失效");
                viewDatabinding.btnInfoPay.setEnabled(false);
            } else {
                viewDatabinding.btnInfoPay.setText("付款");
                viewDatabinding.btnInfoPay.setEnabled(true);
            }

        } else {
            viewDatabinding.btnInfoPay.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. orderId goes in as an int and
        // the other fields as strings.
        viewDatabinding.btnInfoPay.setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("id", mOrderInfo.class_id);
            data.putString("type", mOrderInfo.type);
            data.putString("body", mOrderInfo.name);
            data.putString("money", mOrderInfo.money);
            data.putString("pic", mOrderInfo.img);
            data.putString("orderNum", mOrderInfo.order_num);
            data.putInt("orderId", mOrderInfo.id);
            Intent intent = new Intent(this, PrePayActivity.class);
            intent.putExtra("bundle",data);
            // Request code 201 is the one onActivityResult checks.
            startActivityForResult(intent,201);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 804 is handled, by returning the same code to this screen's caller and
        // finishing; any other result leaves the screen open.
        if (requestCode == 201) {
            switch (resultCode){
                case 804:
                    setResult(804);
                    finish();
                    break;

            }
        }
    }
}
