/*
 * Receives WeChat payment results through the shared IWXAPI. It shows a toast for the outcome,
 * posts PaySuccessEvent or PayCancelEvent on RxBus for those two outcomes, writes the message into
 * the hint view and closes itself half a second later. Responses that are not payment responses
 * show only their numeric type.
 */
package com.brasavia.presentation.dayanjoy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.brasavia.presentation.common.rxevents.PayCancelEvent;
import com.brasavia.presentation.common.rxevents.PaySuccessEvent;
import com.brasavia.presentation.common.utils.ManageLog;
import com.brasavia.presentation.common.utils.wechat.WxHelper;
import com.brasavia.presentation.dayanjoy.R;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * The hint text view from the layout; its postDelayed also schedules the finish.
     */
    private TextView mTvHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        mTvHint=(TextView)findViewById(R.id.tv_hint);
        try {
            WxHelper.getInstance().mIWXAPI.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxHelper.getInstance().mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseresp) {
        // 0 means no string resource was chosen. It stays 0 only for non-payment responses, which
        // leaves the hint text unchanged.
        int result = 0;
        ManageLog.Action("weixin pay---baseresp.getType = "+baseresp.getType()
                +",errStr="+baseresp.errStr
                +",openid="+baseresp.openId);
       if(baseresp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){

           switch (baseresp.errCode){
               case BaseResp.ErrCode.ERR_OK:
                   result = R.string.errcode_success_pay;
                   Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                   // Only success and user cancel are posted on the bus; denial, unsupported and
                   // unknown codes produce a toast alone.
                   RxBus.get().post(new PaySuccessEvent());
                   break;
               case BaseResp.ErrCode.ERR_USER_CANCEL:
                   result = R.string.errcode_cancel_pay;
                   Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                   RxBus.get().post(new PayCancelEvent());
                   break;
               case BaseResp.ErrCode.ERR_AUTH_DENIED:
                   result = R.string.errcode_deny;
                   Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                   break;
               case BaseResp.ErrCode.ERR_UNSUPPORT:
                   result = R.string.errcode_unsupported;
                   Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                   break;
               default:
                   result = R.string.errcode_unknown;
                   Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                   break;

           }
       }else{
           // Shows the response type followed by "==="; for example, a type of 1 shows "1===".
           Toast.makeText(this, baseresp.getType()+"===", Toast.LENGTH_LONG).show();
       }
        // 0 is no string resource
        if (result != 0) {
            mTvHint.setText(result);
        }
        // Runs finish on the main thread after 500 ms so the hint stays visible briefly. This
        // happens for every response type.
        mTvHint.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
