package com.welderex.yo.activity.common;

/**
 * A screen that can send the user to the login page, e.g. when the token has expired.
 */
public interface SPIViewController {

    void gotoLoginPage();

    void gotoLoginPage(String from);
}
