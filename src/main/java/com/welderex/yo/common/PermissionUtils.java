/*
 * Turns Android permission strings into short display names, joined in first-seen order, for
 * permission explanation dialogs.
 */
package com.welderex.yo.common;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限名称 (用于权限说明对话框)
 */
public class PermissionUtils {

    /**
     * 返回权限的中文名称, 多个权限用"、"连接, 相同名称只出现一次
     */
    public static String getPermissionName(String... permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.CAMERA:
                    name = "相机";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = "存储";
                    break;
                default:
                    // Other permissions fall back to the text after the last dot, so
                    // android.permission.RECORD_AUDIO becomes RECORD_AUDIO. A string with no dot
                    // is kept whole, because lastIndexOf returns -1.
                    name = permission.substring(permission.lastIndexOf('.') + 1);
                    break;
            }
            // Read and write storage both map to 存储, so a request for both lists it once.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(name);
        }
        return builder.toString();
    }
}
