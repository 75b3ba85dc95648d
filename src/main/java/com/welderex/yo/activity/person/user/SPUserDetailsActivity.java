/*
 * Shows the logged-in user's profile and withdrawal accounts, and lets the user edit them.
 * initData fills the views from the application's login user, and refreshData fetches the cash
 * config to fill the real-name and bank-card labels. Edits made in child screens come back through
 * onActivityResult, keyed by request code, and are kept only in views and fields until the save
 * button sends them with updateUserInfo. The avatar path runs from the photo dialog through the
 * generated permission checks into openPhotos, which starts the gallery or the camera; the picture
 * then goes to the crop action (code 103), is read back from desUri, saved to disk and uploaded. A
 * receiver, registered in onCreate and unregistered in onDestroy, marks Alipay as bound when the
 * withdraw_change broadcast arrives.
 */
package com.welderex.yo.activity.person.user;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.person.catipal.SPBindAliActivity;
import com.welderex.yo.activity.person.catipal.SPBindCardActivity;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPCapitalRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPCash;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.GlideApp;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.PhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SPUserDetailsActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult switches on; the crop step uses the literal 103 and the
     * storage request uses 101, so a new code must not reuse either value.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_GENDER = 257;
    private static final int REQUEST_CODE_NICK = 258;
    private static final int REQUEST_CODE_MOBILE = 259;
    private static final int REQUEST_CODE_BIND_WX = 260;

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.head_mimgv)
    RoundImageView headImage;
    @BindView(R.id.nickname_txtv)
    TextView nickName;
    @BindView(R.id.sex_txtv)
    TextView sexTxt;
    @BindView(R.id.birth_txtv)
    TextView birthTxtv;
    @BindView(R.id.phone_num_txt)
    TextView phoneNumTxt;
    @BindView(R.id.tv_bind_wx_txt)
    TextView bindWxTxt;
    @BindView(R.id.nickname_rl)
    RelativeLayout nicknameRl;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.birth_rl)
    RelativeLayout birthRl;
    @BindView(R.id.modify_pwd_rl) //更改登录密码
    RelativeLayout modifyPwdRl;
    @BindView(R.id.set_pwd_rl) //设置支付密码
    RelativeLayout setPwdRl;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_bind_wx) //绑定微信
    RelativeLayout bindWxRl;
    @BindView(R.id.tv_real_name_txt)
    TextView realNameStateTv;
    @BindView(R.id.rl_real_name)
    RelativeLayout realNameRl;
    @BindView(R.id.tv_bind_card_txt)
    TextView mBindCardStateTv;
    @BindView(R.id.tv_bind_wx_pay_txt)
    TextView mBindWxStateTv;
    @BindView(R.id.tv_bind_alipay_txt)
    TextView mBindAlipayStateTv;
    /**
     * Login user, read again from the application in initData and after each successful
     * refreshData; updateUserInfo changes this object in place.
     */
    private SPUser mUser = null;
    /**
     * Gender labels indexed by the numeric sex code (0, 1, 2 as in sexToIndex); filled in
     * initData, and the gender row and the gender result both index into it.
     */
    private String[] sexA = null;
    /**
     * Directory where saveImage writes head.jpg before upload; after a successful upload,
     * KEY_HEAD_PIC points into it.
     */
    private String imageDataPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    private Uri imageUri;
    /**
     * Set by saveImage only after a successful write; the upload step returns early while it is
     * null.
     */
    private File headFile;
    /**
     * Fixed file URI that the crop activity writes to (EXTRA_OUTPUT) and that the result with code
     * 103 reads back.
     */
    private Uri desUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headimg.jpg"));
    /**
     * Gender code as a string, as sent by updateUserInfo; taken from the user in initData or from
     * the index the gender screen returns.
     */
    private String strSex;
    /**
     * Birthday holder; created in initData only when a login user exists, seeds the date picker
     * and is updated by it.
     */
    private Calendar calendar;
    /**
     * Withdrawal config from the last successful getCashConfig; null until then, and the bind
     * handlers check for that.
     */
    private SPCash spCash;
    /**
     * Chosen avatar source, 1 for camera and 2 for gallery; openPhotos reads it because the camera
     * path also ends in openPhotos.
     */
    private int type = 0;
    private WithdrawChangeReceiver mReceiver;
    private UMShareAPI mShareAPI;

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_spuser_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UMeng API is used for WeChat authorization when binding the WeChat withdrawal
        // account.
        mShareAPI = UMShareAPI.get(this);

        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WithdrawChangeReceiver.ACTION);
        mReceiver = new WithdrawChangeReceiver();
        registerReceiver(mReceiver, filter);
        newInit();
    }

    @Override
    public void initSubViews() {
        mTitleBar.setTitle(getString(R.string.person_user_info));
    }

    @Override
    public void initEvent() {
        headImage.setOnClickListener(this);
        phoneRl.setOnClickListener(this);
        nicknameRl.setOnClickListener(this);
        sexRl.setOnClickListener(this);
        birthRl.setOnClickListener(this);
        modifyPwdRl.setOnClickListener(this);
        setPwdRl.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        bindWxRl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the cash config on each return to this screen, so the states changed in the
        // bind or real-name screens show up.
        refreshData();
    }

    @Override
    public void initData() {
        // Starts the async config fetch first; the fields below are filled from the cached login
        // user right away.
        refreshData();
        sexA = getResources().getStringArray(R.array.user_sex_name);
        mUser = SPMobileApplication.getInstance().getLoginUser();
        if (mUser != null) {
            phoneNumTxt.setText(mUser.getMobile());
            nickName.setText(mUser.getNickName());
            // An empty WeChat ID shows the not-filled label instead of an empty text.
            if (SPStringUtils.isEmpty(mUser.getWx())) {
                bindWxTxt.setText("未填写");
            } else {
                bindWxTxt.setText(mUser.getWx());
            }

            // A state of 1 means bound; any other value shows the unbound label.
            if (mUser.getCashWxState() == 1) {
                mBindWxStateTv.setText("已绑定");
            } else {
                mBindWxStateTv.setText("未绑定");
            }
            if (mUser.getCashAlipayState() == 1) {
                mBindAlipayStateTv.setText("已绑定");
            } else {
                mBindAlipayStateTv.setText("未绑定");
            }
            strSex = mUser.getSex();
            // A null or non-numeric sex falls back to index 0; for example, "2" selects sexA[2].
            sexTxt.setText(sexA[stringToInt(mUser.getSex(), 0)]);
            try {
                calendar = Calendar.getInstance();
                // Birthday is stored in Unix seconds; null becomes "0", which leaves the calendar
                // at the current time. For example, 946684800 times 1000 gives the millisecond
                // value for 2000-01-01 00:00 UTC.
                long birthday = Long.parseLong(mUser.getBirthday() == null ? "0" : mUser.getBirthday());
                if (birthday != 0) {
                    calendar.setTimeInMillis(birthday * 1000);
                }
                // Calendar months are zero-based, so 1 is added for display.
                birthTxtv.setText(getString(R.string.user_age_format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String url = mUser.getHeadPic();
            if (!SPStringUtils.isEmpty(url)) {
                // The resolved URL is stored in the shared static field, and Glide loads the image
                // from there; with no picture, the field is cleared to empty.
                SPMobileConstants.KEY_HEAD_PIC = SPUtils.getImageUrl(url);
                GlideApp.with(this).load(SPMobileConstants.KEY_HEAD_PIC).placeholder(R.drawable.default_goods_icon).into(headImage);
            } else {
                headImage.setImageResource(R.drawable.default_goods_icon);
                SPMobileConstants.KEY_HEAD_PIC = "";
            }
        }

    }

    //刷新数据
    private void refreshData() {

        // On success, caches spCash, rereads the login user and updates the real-name and
        // bank-card labels; on failure, only shows a toast.
        SPCapitalRequest.getCashConfig(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object mObj) {
                spCash = (SPCash) mObj;
                mUser = SPMobileApplication.getInstance().getLoginUser();
                // The labels are updated only when the bound view field is present.
                if (realNameStateTv != null) {
                    realNameStateTv.setText(mUser.getXinfu_is_auth() == 0 ? "未认证" : "已认证");
                    // The real-name row stays clickable only while the user is unauthenticated
                    // (state 0).
                    realNameRl.setEnabled(mUser.getXinfu_is_auth() == 0);
                    // Shows the last four digits between the prefix and suffix labels; for
                    // example, "6222001234567890" gives "7890". An empty card number shows the
                    // unbound label.
                    mBindCardStateTv.setText(!TextUtils.isEmpty(spCash.getBank_card()) ? "尾号" + spCash.getBank_card().substring(spCash.getBank_card().length() - 4) + "银行卡" : "未绑定");
                }

            }

        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    /**
     * Returns defValue on any exception, including null input, because Integer.parseInt(null)
     * throws NumberFormatException.
     */
    private int stringToInt(String number, int defValue) {
        int nValue = defValue;
        try {
            nValue = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nValue;
    }

    /**
     * Handles the rows wired in initEvent; editors that return a value use startActivityForResult
     * with their request code, while the password screens are started without a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_mimgv:
                selectImage();
                break;
            case R.id.nickname_rl:
                Intent nickNameIntent = new Intent(this, SPChangeNickNameActivity.class);
                // The current value goes out under "value", the same key that onActivityResult
                // reads back for the nickname, mobile and WeChat results.
                nickNameIntent.putExtra("value", mUser.getNickName());
                startActivityForResult(nickNameIntent, REQUEST_CODE_NICK);
                break;
            case R.id.phone_rl:
                Intent mobileIntent = new Intent(this, SPChangeMobileActivity.class);
                mobileIntent.putExtra("value", phoneNumTxt.getText());
                startActivityForResult(mobileIntent, REQUEST_CODE_MOBILE);
                break;
            case R.id.sex_rl:
                Intent sexIntent = new Intent(this, SPUserGenderActivity.class);
                sexIntent.putExtra("data", sexA);
                // The shown label is mapped back to its code, so the gender screen can preselect
                // the current choice.
                sexIntent.putExtra("defaultIndex", sexToIndex(sexTxt.getText().toString()));
                startActivityForResult(sexIntent, REQUEST_CODE_GENDER);
                break;
            case R.id.birth_rl:
                // Picking a date changes only local state; nothing is sent until the save button
                // is pressed.
                showDateDialog();
                break;
            case R.id.modify_pwd_rl:
                Intent modifyIntent = new Intent(this, SPModifyPasswordActivity.class);
                startActivity(modifyIntent);
                break;
            case R.id.set_pwd_rl:
                Intent payIntent = new Intent(this, SPPayPwdActivity.class);
                payIntent.putExtra("value", phoneNumTxt.getText());
                startActivity(payIntent);
                break;
            case R.id.rl_bind_wx: //绑定微信
                Intent bindWxIntent = new Intent(this, SPBindWxActivity.class);
                bindWxIntent.putExtra("value", bindWxTxt.getText().toString().trim());
                startActivityForResult(bindWxIntent, REQUEST_CODE_BIND_WX);
                break;
            case R.id.btn_save:
                updateUserInfo();
                break;
        }
    }

    @OnClick({R.id.rl_real_name, R.id.rl_bind_card, R.id.rl_bind_wx_pay, R.id.rl_bind_alipay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_real_name://实名认证
                // Asks for a real-name auth URL; status > 0 with a non-empty result.data opens it
                // in a web view, and otherwise the server message is shown.
                SPUserRequest.webAuth(new SPSuccessListener() {
                    @Override
                    public void onResponse(String msg, Object mObj) {
                        JSONObject mainobj = (JSONObject) mObj;
                        if (mainobj.optInt("status") > 0 ) {
                            JSONObject obj = mainobj.optJSONObject("result");
                            String auth_url = obj.optString("data");
                            if (!TextUtils.isEmpty(auth_url)) {
                                startWebViewActivity(auth_url, "实名认证", true);
                            }
                        } else {
                            showToast(msg);
                        }
                    }
                }, new SPFailuredListener() {
                    @Override
                    public void onResponse(String msg, int errorCode) {
                        showToast(msg);
                    }
                });

                break;
            case R.id.rl_bind_wx_pay: //绑定微信提现账户

                // Without a cached config there is no openid to check, so this tap only refetches,
                // and the user has to tap again.
                if (spCash == null) {
                    refreshData();
                    break;
                }
                // An empty openid means no WeChat withdrawal account exists; binding goes through
                // WeChat authorization, and umAuthListener.onComplete passes the user map to
                // bindWithdraw.
                if (SPStringUtils.isEmpty(spCash.getOpenid())) {
                    SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                    if (!mShareAPI.isInstall(this, media)) {
                        showToast("请先安装微信!");
                        return;
                    }
                    mShareAPI.getPlatformInfo(this, media, umAuthListener);
                } else {
                    showToast("您已绑定微信");
                }
                break;
            case R.id.rl_bind_card:

                // A bank card can be bound only after real-name auth, that is, when the state is
                // not 0.
                if (mUser.getXinfu_is_auth() == 0) {
                    showToast("请先完成实人认证");
                } else {
                    Intent bindCardIntent = new Intent(this, SPBindCardActivity.class);
                    // Prefills the bind screen only once the config has loaded; otherwise the
                    // screen opens with no extras.
                    if (spCash != null) {
                        bindCardIntent.putExtra("realname", spCash.getRealname());
                        bindCardIntent.putExtra("bank_name", spCash.getBank_name());
                        bindCardIntent.putExtra("bank_card", spCash.getBank_card());
                    }
                    startActivity(bindCardIntent);
                }
                break;

            case R.id.rl_bind_alipay:
                Intent bindAliIntent = new Intent(this, SPBindAliActivity.class);
                if (spCash != null) {
                    // The extra keys here ("realName", "cashAli") differ in spelling from the
                    // bank-card keys ("realname").
                    bindAliIntent.putExtra("realName", spCash.getRealname());
                    bindAliIntent.putExtra("cashAli", spCash.getCashAlipay());
                }
                startActivity(bindAliIntent);
                break;
        }

    }

    /**
     * Sets type before the permission checks run, so openPhotos later knows which source to start.
     */
    private void selectImage() {
        PhotoDialog mDialog = new PhotoDialog(SPUserDetailsActivity.this, getString(R.string.user_head_title));
        mDialog.setPhotoDialogLister(new PhotoDialog.PhotoDialogLister() {
            @Override
            public void takePhoto() {
                type = 1;
                // Camera path: asks for CAMERA first; useCamera then asks for storage, and
                // openPhotos, with type 1, starts the camera.
                SPUserDetailsActivityPermissionsDispatcher.useCameraWithPermissionCheck(SPUserDetailsActivity.this);
            }

            @Override
            public void choosePhoto() {
                type = 2;
                SPUserDetailsActivityPermissionsDispatcher.openPhotosWithPermissionCheck(SPUserDetailsActivity.this);
            }
        });
    }

    /**
     * Maps the female label to 2, the male label to 1 and anything else to 0; it compares literal
     * labels, so they have to match the strings in R.array.user_sex_name.
     */
    private int sexToIndex(String sex) {
        return sex.equals("女") ? 2 : (sex.equals("男") ? 1 : 0);
    }

    /**
     * Seeds the picker from calendar; a selection updates calendar and the label only.
     */
    private void showDateDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(year, month, day);
                // The picker's month is zero-based, like Calendar's, so 1 is added for display.
                birthTxtv.setText(getString(R.string.user_age_format, year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Each branch acts only on RESULT_OK; editor results update view text, photo results feed the
     * crop step, and the crop result is read, saved and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        switch (requestCode) {
            case REQUEST_CODE_GENDER:
                if (resultCode == Activity.RESULT_OK) {
                    int index = data.getIntExtra("index", 0);
                    // Stores the index as a string, for example index 2 becomes "2", the same form
                    // initData reads from the user.
                    strSex = "" + index;
                    sexTxt.setText(sexA[index]);
                }
                break;
            case REQUEST_CODE_NICK:
                if (resultCode == Activity.RESULT_OK) {
                    nickName.setText(data.getStringExtra("value"));
                }
                break;
            case REQUEST_CODE_MOBILE:
                if (resultCode == Activity.RESULT_OK) {
                    phoneNumTxt.setText(data.getStringExtra("value"));
                }
                break;
            case REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the picked image's URI, which goes straight to the crop
                    // step.
                    shearPhoto(data.getData());
                }
                break;
            case REQUEST_CODE_BIND_WX: //绑定微信
                if (resultCode == Activity.RESULT_OK) {
                    bindWxTxt.setText(data.getStringExtra("value"));
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(Environment.getExternalStorageDirectory(), "head.jpg");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri imageUri = FileProvider.getUriForFile(this, "com.welderex.yo.fileprovider", file);
                        shearPhoto(imageUri);
                    } else {
                        shearPhoto(Uri.fromFile(file));
                    }
                }
                break;
            // Result of the crop action started by shearPhoto.
            case 103:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                try {
                    // 读取裁剪后的图片，缺少存储权限时先申请
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        int permission = PackageManager.PERMISSION_GRANTED;
                        for (String str : storagePermissions) {
                            permission = checkSelfPermission(str);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                // Requests storage with code 101 and stops here;
                                // onRequestPermissionsResult passes that code to the dispatcher.
                                requestPermissions(storagePermissions, 101);
                                return;
                            }
                        }
                    }
                    // Any exception here leaves bitmap null, so nothing is saved or uploaded.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), desUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // headFile is set only if this write succeeds; a failed write keeps the
                    // earlier value.
                    saveImage(bitmap);
                    if (headFile == null) {
                        return;
                    }
                    SPUserRequest.uploadHeadPic(headFile, new SPSuccessListener() {
                        @Override
                        public void onResponse(String msg, Object mObj) {
                            showSuccessToast(msg);
                            // On success, the shared head-picture field points to the local saved
                            // file, and the view shows it from there.
                            SPMobileConstants.KEY_HEAD_PIC = imageDataPath + "/head.jpg";
                            headImage.setImageURI(SPUtils.getImageUri(SPUserDetailsActivity.this, SPMobileConstants.KEY_HEAD_PIC));
                        }
                    }, new SPFailuredListener(SPUserDetailsActivity.this) {
                        @Override
                        public void onResponse(String msg, int errorCode) {
                            showFailedToast(msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to head.jpg in imageDataPath, replacing any earlier
     * file, then sets headFile and asks the media scanner to index it. If storage is not mounted,
     * it only shows a toast.
     */
    private void saveImage(Bitmap bitmap) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fileOutputStream;
            File file = new File(imageDataPath);
            // The result is ignored; a directory that already exists is fine.
            file.mkdirs();
            String filePath = imageDataPath + "/head.jpg";
            try {
                fileOutputStream = new FileOutputStream(filePath);
                if (fileOutputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    headFile = new File(filePath);
                    // The media scanner broadcast makes the saved file visible to gallery apps.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(headFile));
                    sendBroadcast(scannerIntent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast("SD存储卡不可用");
        }
    }

    /**
     * Starts the system crop action with a 1:1 aspect and a 150×150 output written to desUri;
     * return-data is false, so the image comes back through that file and not in the result
     * intent. The result arrives with code 103.
     */
    private void shearPhoto(Uri uri) {
        Intent shearIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the URI is a content URI, so the crop app needs a read grant to
            // open it.
            shearIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shearIntent.setDataAndType(uri, "image/*");
        shearIntent.putExtra("crop", "true");
        shearIntent.putExtra("aspectX", 1);
        shearIntent.putExtra("aspectY", 1);
        shearIntent.putExtra("outputX", 150);
        shearIntent.putExtra("outputY", 150);
        shearIntent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        shearIntent.putExtra("return-data", false);
        startActivityForResult(shearIntent, 103);
    }

    /**
     * newUser is only another reference to mUser, so the login user object is changed before the
     * server answers; on success, a login-change broadcast is sent and the screen closes.
     */
    private void updateUserInfo() {
        String nickName = this.nickName.getText().toString();
        String sex = strSex;
        // The birthday is sent as the label text with its spaces removed, not as the seconds value
        // that initData read.
        String birthday = birthTxtv.getText().toString().replace(" ", "");
        SPUser newUser = mUser;
        newUser.setNickName(nickName);
        newUser.setSex(sex);
        newUser.setBirthday(birthday);
        SPUserRequest.updateUserInfo(newUser, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                showSuccessToast(msg);
                sendBroadcast(new Intent("com.welderex.yo.login_change"));
                finish();
            }
        }, new SPFailuredListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    //绑定微信提现
    private void bindWithdraw(Map<String, String> resultMap) {
        // Sends type 1 with the openid and the screen_name (as nick_name) from the WeChat auth
        // map; on success, it refetches the config so the next tap sees the new openid.
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("openid", resultMap.get("openid"));
        params.put("nick_name", resultMap.get("screen_name"));

        SPCapitalRequest.addCard(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object mObj) {
                showSuccessToast(msg);
                refreshData();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * An inner, non-static class, so it can reach the Alipay label; any action other than ACTION
     * is ignored.
     */
    class WithdrawChangeReceiver extends BroadcastReceiver {

        static final String ACTION = "withdraw_change";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION.equals(action)) {
                mBindAlipayStateTv.setText("已绑定");
            }
        }
    }

    /**
     * Receives the UMeng WeChat authorization result; onComplete passes the user-info map to
     * bindWithdraw, and onStart does nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            bindWithdraw(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showToast("取消授权");
        }
    };

    /**
     * Runs once the storage permissions are granted; type 2 opens the gallery picker, and any
     * other type starts the camera, writing to external head.jpg.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhotos() {
        if (type == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), "head.jpg");
            try {
                // Deletes and recreates the file so the camera writes into an empty file; an
                // IOException here is only logged, and the flow goes on.
                if (file.exists()) file.delete();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // The FileProvider authority string must match the provider declared in the
                // manifest, or getUriForFile throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.welderex.yo.fileprovider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
            } catch (Exception e) {
                // If no URI can be built, the camera is not started.
                e.printStackTrace();
                return;
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void useCamera() {
        SPUserDetailsActivityPermissionsDispatcher.openPhotosWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again method for the request.
        SPUserDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationaleForStorage(PermissionRequest request) {
        // Both storage permissions share one rationale dialog, keyed by the read permission.
        showRationaleForPermissionDialog(request, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationaleForCamera(PermissionRequest request) {
        showRationaleForPermissionDialog(request, Manifest.permission.CAMERA);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onDeniedForStorage() {
        SPUserDetailsActivityPermissionsDispatcher.openPhotosWithPermissionCheck(this);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onDeniedForCamera() {
        SPUserDetailsActivityPermissionsDispatcher.useCameraWithPermissionCheck(this);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgainForStorage() {
        showNeverAskForPermissionDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgainForCamera() {
        showNeverAskForPermissionDialog(Manifest.permission.CAMERA);
    }


}
