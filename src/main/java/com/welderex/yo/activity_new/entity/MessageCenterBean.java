/*
 * Holds one message entry: content, send-time text, a numeric type and an unread count. Gson reads
 * content, time and unread from the snake_case keys given in @SerializedName, while type maps by
 * its own field name. Serializable lets the object be put in an Intent or Bundle.
 */
package com.welderex.yo.activity_new.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageCenterBean implements Serializable {
    @SerializedName("message_content")
    private String messageContent;
    @SerializedName("send_time_text")
    private String sendTimeText;
    private int type;
    @SerializedName("no_read")
    private int noRead;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSendTimeText() {
        return sendTimeText;
    }

    public void setSendTimeText(String sendTimeText) {
        this.sendTimeText = sendTimeText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }
}
