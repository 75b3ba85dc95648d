/*
 * Each broadcast this receiver gets creates a WeChat open SDK API object for the given context and
 * registers the app id from SPMobileConstants, whatever the intent's action.
 */
package com.welderex.yo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welderex.yo.common.SPMobileConstants;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(SPMobileConstants.pluginWeixinAppid);
    }
}
