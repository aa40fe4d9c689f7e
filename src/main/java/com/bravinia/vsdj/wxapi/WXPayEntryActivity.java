/*
 * Follows the same flow as the sign-in entry: it hands its intent to the shared WeChat API,
 * finishes at once, and passes on only pay results.
 */
package com.bravinia.vsdj.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.event.CountEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay calls back here (the SDK finds it as applicationId + ".wxapi.WXPayEntryActivity").
 * The pay result's code goes out as a CountEvent: 0 is paid, anything else is cancelled or failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EsportsApplication.wxApi.handleIntent(getIntent(), this);
        // Closed right away so the screen does not stay on the back stack after the result is
        // handled.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of any other command type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is posted unchanged, so the listener decides what each code means. Nothing
            // is shown to the user here.
            EventBus.getDefault().post(new CountEvent(resp.errCode));
        }
    }
}
