/*
 * Holds one search-history entry: its text plus two UI flags. del can be read back, while
 * enableEdit can only be set because this class has no getter for it.
 */
package com.welderex.yo.activity_new.entity;

/**
 * 搜索记录
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class SearchRecordBean {
    private String content;
    private boolean del;
    private boolean enableEdit;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }
}
