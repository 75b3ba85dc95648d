/*
 * Lets a logged-in user enter an inviter's code, look the inviter up, and bind to that inviter
 * after confirming in a dialog. Edits to the code field trigger getInvitation, which fills the
 * inline avatar and name and the dialog views and enables the confirm button. That button shows
 * the dialog, and the dialog's confirm calls confirmInvitationPeople. On success the shared login
 * user gets inviteStatus 1 before finish runs, because the overridden finish logs the user out
 * while that status is still 0, so leaving by the back arrow or any other finish call without
 * binding ends the session.
 */
package com.welderex.yo.activity.person.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.SPMainActivity;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.person.SPInvitation;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.CircularImage;

public class SPInvitationCodeActivity extends SPBaseActivity {
    @BindView(R.id.et_invitation_code)
    EditText mEtInvitationCode;
    @BindView(R.id.btn_invitation_confirm)
    Button mInvitationConfirmBtn;
    @BindView(R.id.civ_invitation_avatar)
    CircularImage mAvatar;
    @BindView(R.id.tv_invitation_name)
    TextView mName;
    private Dialog dialog;
    private CircularImage dialogAvatar;
    private TextView dialogName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // Binding happens before init() so any setup that touches the @BindView fields sees them
        // populated.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initSubViews() {
        // Building the dialog here means dialog, dialogAvatar and dialogName exist before
        // getInvitation fills them or the confirm button shows the dialog.
        initDialog();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // This watcher is the only caller of getInvitation, so typing is the sole way the inviter
        // lookup starts.
        mEtInvitationCode.addTextChangedListener(textWatcherDone);
    }

    /**
     * Only afterTextChanged does work; the before and during callbacks are left empty.
     */
    private TextWatcher textWatcherDone = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            // Look up the inviter once the code has at least 8 characters
            if (mEtInvitationCode.getText().length() != 0 && mEtInvitationCode.getText().length() >= 8) {
                getInvitation();
            } else {
                // Below 8 characters, for example after deleting one from an 8-character code, the
                // confirm button is disabled and the previously shown inviter is hidden.
                mInvitationConfirmBtn.setEnabled(false);
                mAvatar.setVisibility(View.GONE);
                mName.setVisibility(View.GONE);
            }
        }
    };



    private void initDialog() {
        dialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the dialog becomes its container through setContentView
        // below.
        View view = inflater.inflate(R.layout.invitation_people_dialog, null);
        dialogAvatar = view.findViewById(R.id.civ_invitation_dialog_avatar);
        dialogName = view.findViewById(R.id.tv_invitation_dialog_name);
        // Close only dismisses; the entered code and any inviter already shown stay as they are.
        view.findViewById(R.id.tv_invitation_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_invitation_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding reads the code text again at this moment rather than reusing anything
                // stored by the lookup.
                confirmInvitationPeople();
            }
        });

        dialog.setContentView(view);
    }

    @OnClick({R.id.btn_invitation_confirm, R.id.iv_invitation_back})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_invitation_confirm:
                // The lookup callbacks enable this button only when an inviter was returned, and
                // by then the dialog holds that inviter's name and avatar.
                dialog.show();
                break;
            case R.id.iv_invitation_back:
                // Goes through the overridden finish, so leaving here without a bound inviter logs
                // the user out.
                finish();
                break;
        }
    }

    private void getInvitation() {
        // The trimmed code is sent, and results arrive on the listeners; a null result is treated
        // the same as an unknown code.
        SPUserRequest.getInvitationData(mEtInvitationCode.getText().toString().trim(), new SPSuccessListener() {
            @Override
            public void onResponse(String reason, Object result) {
                if (result != null) {
                    mInvitationConfirmBtn.setEnabled(true);
                    SPInvitation invitation = (SPInvitation) result;
                    mAvatar.setVisibility(View.VISIBLE);
                    mName.setVisibility(View.VISIBLE);
                    mName.setText(invitation.getNickName());
                    dialogName.setText(invitation.getNickName());
                    // The same head picture URL is loaded into both the inline avatar and the
                    // dialog avatar, with the default avatar as placeholder while it loads.
                    Glide.with(SPInvitationCodeActivity.this)
                            .load(SPUtils.getImageUrl(invitation.getHeadPic()))
                            .fitCenter()
                            .placeholder(R.drawable.personal_icon_default_avatar)
                            .into(mAvatar);
                    Glide.with(SPInvitationCodeActivity.this)
                            .load(SPUtils.getImageUrl(invitation.getHeadPic()))
                            .fitCenter()
                            .placeholder(R.drawable.personal_icon_default_avatar)
                            .into(dialogAvatar);
                } else {
                    showFailedToast("无此邀请码");
                    mInvitationConfirmBtn.setEnabled(false);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String reason, int errorCode) {
                // A request failure also hides the inline inviter, whereas the null-result branch
                // above only disables the button.
                showFailedToast("无此邀请码");
                mInvitationConfirmBtn.setEnabled(false);
                mAvatar.setVisibility(View.GONE);
                mName.setVisibility(View.GONE);
            }
        });
    }

    private void confirmInvitationPeople() {
        SPUserRequest.confirmInvitationPeopleData(mEtInvitationCode.getText().toString().trim(), new SPSuccessListener() {
            @Override
            public void onResponse(String reason, Object result) {
                showSuccessToast("绑定成功");
                SPUser user = SPMobileApplication.getInstance().getLoginUser();
                // Status 1 has to be stored before finish below; otherwise the overridden finish
                // would still see 0 and log the newly bound user out.
                user.setInviteStatus(1);
                SPMobileApplication.getInstance().setLoginUser(user);
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(SPInvitationCodeActivity.this, SPMainActivity.class);
                // SPMainActivity receives the home index under selectIndex and invitation_mark set
                // to true.
                intent.putExtra("selectIndex", SPMainActivity.INDEX_HOME);
                intent.putExtra("invitation_mark", true);
                startActivity(intent);
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String reason, int errorCode) {
                // On failure the dialog stays open, so confirm can be pressed again.
                showFailedToast("邀请人绑定失败");
            }
        });
    }

    @Override
    public void finish() {
        // Runs before the activity closes; the logout request is asynchronous, so its callbacks
        // may fire after this activity has finished.
        noInvitationPeopleLogout();
        super.finish();
    }

    public void noInvitationPeopleLogout() {
        final SPUser user = SPMobileApplication.getInstance().getLoginUser();
        // A missing login user or any status other than 0 skips logout; after a successful bind,
        // for example, the status is 1 and finish just closes.
        if (user != null && user.getInviteStatus() == 0) {
            SPUserRequest.logout(new SPSuccessListener() {
                @Override
                public void onResponse(String reason, Object result) {
                    // The success path broadcasts the login change and also wipes the saved
                    // search, name and code values and the address; the failure path broadcasts
                    // and exits login but leaves those saved values in place.
                    SPInvitationCodeActivity.this.sendBroadcast(new Intent("com.welderex.yo.login_change"));
                    SPInvitationCodeActivity.this.clearInfo();
                }
            }, new SPFailuredListener(this) {
                @Override
                public void onResponse(String reason, int errorCode) {
                    SPInvitationCodeActivity.this.sendBroadcast(new Intent("com.welderex.yo.login_change"));
                    SPMobileApplication.getInstance().exitLogin();
                }
            });
        }
    }

    private void clearInfo() {
        SPMobileApplication.getInstance().exitLogin();
        // Blank strings overwrite the saved values rather than removing the keys.
        SPSaveData.putValue(this, "search_key", "");
        SPSaveData.putValue(this, "name_key", "");
        SPSaveData.putValue(this, "code_key", "");
        // A placeholder address with empty id and district is saved in place of the user's
        // address, so the stored address slot stays filled.
        SPConsigneeAddress address = new SPConsigneeAddress();
        address.setAddress("请选择地址");
        address.setAddressID("");
        address.setDistrict("");
        SPSaveData.saveAddress(this, address);
    }
}
