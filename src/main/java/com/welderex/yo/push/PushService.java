/*
 * Subclasses JPush's JCommonService without overrides, so inherited behavior runs unchanged.
 */
package com.welderex.yo.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    //此服务用于极光推送后台运行
}
