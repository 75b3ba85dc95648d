/*
 * App version record read from JSON through its key map: an int version number, a log text, a
 * mandatory flag and a URL, all read-only.
 */
package com.welderex.yo.model;

/**
 * 应用版本信息
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPAppData implements SPModel {
    private int appInVersion;
    private String log;
    private boolean must;
    private String url;

    @Override
    public String[] replaceKeyFromPropertyName() {
        // The must field reads the is_must key. The other keys equal their property name or its
        // snake_case form.
        return new String[]{
                "appInVersion", "app_in_version",
                "log", "log",
                "must", "is_must",
                "url", "url"
        };
    }

    public int getAppInVersion() {
        return appInVersion;
    }

    public String getLog() {
        return log;
    }

    public boolean isMust() {
        return must;
    }

    public String getUrl() {
        return url;
    }
}
