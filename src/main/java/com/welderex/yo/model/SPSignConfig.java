package com.welderex.yo.model;

import java.io.Serializable;

/**
 * 积分签到配置
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPSignConfig implements Serializable {
}
