/*
 * Receives WeChat's replies: the activity starts, hands its intent to the shared WeChat API in
 * EsportsApplication, which calls onReq or onResp, and then closes. Only a successful sign-in
 * answer is passed on, as a TokenEvent carrying its code.
 */
package com.bravinia.vsdj.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.event.TokenEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here (by its SDK's convention, <package>.wxapi.WXEntryActivity). The code of a
 * granted sign-in goes to the login screens as a TokenEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EsportsApplication.wxApi.handleIntent(getIntent(), this);
        // Finished inside onCreate so this screen does not stay in the back stack.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied sign-ins, and replies of any other kind, post nothing, so listeners
        // only ever receive a code from a granted sign-in.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new TokenEvent(((SendAuth.Resp) resp).code));
        }
    }
}
