/*
 * Abstract failure callback whose handleResponse sends errors to the subclass's onResponse, first
 * opening the login page when the code counts as an expired token and a view controller was
 * supplied.
 */
package com.welderex.yo.http.base;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPIViewController;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.utils.SPUtils;

public abstract class SPFailuredListener {
    private SPIViewController viewController;
    
    
    public SPFailuredListener(){}
    public SPFailuredListener(SPIViewController viewController){
        this.viewController = viewController;
    }
    
    public SPIViewController getViewController() {
        return viewController;
    }
    
    public abstract void onResponse(String errorMsg, int errorCode);
    
    
    public void handleResponse(String errorMsg, int errorCode){
        if(SPUtils.isTokenExpire(errorCode)){ //token过期
            // Without a controller, the expired-token case passes the caller's message through
            // unchanged; with one, the login redirect runs first and the localized timeout string
            // replaces errorMsg.
            if(this.viewController != null){
                this.viewController.gotoLoginPage("other");
                onResponse(SPMobileApplication.getInstance().getString(R.string.login_time_out), errorCode);
            }else{
                onResponse(errorMsg, errorCode);
            }
        }else{
            onResponse(errorMsg, errorCode);
        }
    }

}
