/*
 * Shows one in-site message, identified by the "rec_id" intent extra. onCreate sets the title
 * before super.onCreate, inflates the layout, binds the four text views and calls super.init last,
 * so the views exist before any data fills them. initSubViews reads the id, and initData requests
 * the message details with it. On success the result is cast to SPMessageForType and shown; on
 * failure the error is toasted and the screen closes.
 */
package com.welderex.yo.activity.person.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPMessageForType;

/**
 *   站内信消息详情
 */
public class SPMessageDetailActivity extends SPBaseActivity {

    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_type)
    TextView messageType;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_content)
    TextView messageContent;

    /**
     * Stays empty when there is no intent; becomes null when the intent lacks the "rec_id" extra.
     */
    private String recId = "";

    @Override
    public void initSubViews() {
        if (getIntent() != null) {
            recId = getIntent().getStringExtra("rec_id");
        }
    }

    @Override
    public void initData() {
        SPUserRequest.getMessageDetails(recId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // The cast assumes the success listener always delivers an SPMessageForType for
                // this request.
                SPMessageForType messageForType = (SPMessageForType) obj;
                refreshView(messageForType);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int code) {
                showFailedToast(msg);
                // Closes the screen because there is no message to show.
                finish();
            }
        });
    }

    private void refreshView(SPMessageForType mft) {
        messageTitle.setText(mft.getMessage_title());
        // The type line is fixed text and is not read from the message.
        messageType.setText("类型：通知消息");
        messageTime.setText(mft.getSend_time_text());
        messageContent.setText(mft.getMessage_content());
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, true, "消息详情");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding must come after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        super.init();
    }

}
