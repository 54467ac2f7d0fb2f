/*
 * Receives WeChat SDK callbacks: both the launching intent and any later one are passed to
 * handleIntent with this activity as the handler, which routes results to onReq and onResp. A
 * response from a mini-program launch posts a newly constructed ZSPayEntity on the event bus.
 * Every response, of any type, closes the activity.
 */
package com.telvito.qyyz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvito.qyyz.entity.ZSPayEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import eventbus.EventBusHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false );
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent; unlike in onCreate, a failure here
        // is not caught.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        //根据响应类型处理
        int result = baseResp.getType();
        switch (result) {
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享回调

                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM://小程序回调
                EventBusHelper.getDefault().post(new ZSPayEntity());
                break;
            default:
                break;
        }
        // Finishing after every response keeps this activity from staying on screen once the SDK
        // result has been handled.
        finish();
    }
}
