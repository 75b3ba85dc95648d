package com.welderex.yo.utils;

/**
 * 输入校验
 */
public class SPValidate {

    /** 密码: 6-16 位, 只能是字母, 数字和下划线 */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("^\\w{6,16}$");
    }
}
