/*
 * A plain data holder for one selectable tag. It has a fixed id and title from the constructor, a
 * key and value pair set afterwards, and a checked flag that callers toggle.
 */
package com.welderex.yo.widget.tagview;

/**
 * 标签数据；key/value 为规格组名与规格项
 */
public class Tag {

    /**
     * Set once in the constructor; neither id nor title has a setter.
     */
    private int id;
    private String title;
    private String key;
    private String value;
    /**
     * False for a new tag, and setChecked is the only way to change it.
     */
    private boolean checked;
    private final boolean enabled = true;
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }
}
