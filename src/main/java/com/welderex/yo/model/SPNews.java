/*
 * News entry read from JSON through its key map, with time taken from publish_time as a String.
 * compareTo orders entries by that String, largest first.
 */
package com.welderex.yo.model;

/**
 * 新闻（按发布时间新的在前）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPNews implements SPModel,Comparable<SPNews> {
    private String articleId;
    private String title;
    private String thumb;
    private String description;
    private String catName;
    private String time;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "articleId", "article_id",
                "title", "title",
                "thumb", "thumb",
                "description", "description",
                "catName", "cat_name",
                "time", "publish_time"
        };
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getCatName() {
        return catName;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int compareTo(SPNews o) {
        // The operands are swapped to reverse the natural order. Comparison is character by
        // character, so "3" sorts ahead of "20" here. A null time on either side throws
        // NullPointerException.
        return o.time.compareTo(time);
    }
}
