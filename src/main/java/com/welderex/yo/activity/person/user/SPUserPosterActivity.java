/*
 * Shows the logged-in user's poster, and lets the user share it or save it to the device. initData
 * asks SPUserRequest for the poster path and stores it in posterBg, then refreshView loads the
 * user's name, head picture and poster image. A share icon added to the title bar opens a share
 * panel for the poster's full URL, and a long press on the poster asks for confirmation before
 * saving. Saving runs in stages: clickOk starts Task, which downloads the image into the bitmap
 * field off the main thread; onPostExecute then posts a message to handler, and handler writes the
 * JPEG under the DCIM camera folder.
 */
package com.welderex.yo.activity.person.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SPUserPosterActivity extends SPBaseActivity implements SPConfirmDialog.ConfirmDialogListener {

    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.poster_img)
    ImageView posterImg;

    /**
     * Null until initSubViews creates it and adds it to the title bar; initEvent attaches the
     * share click to it.
     */
    private ImageView posterImageView;    //右上角分享按钮

    /**
     * Holds the poster path returned by the server; every use turns it into a full URL with
     * SPUtils.getTotalUrl.
     */
    private String posterBg = "";
    /**
     * Written by Task on a background thread and read by handler afterwards; it stays null if the
     * download fails.
     */
    private Bitmap bitmap;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:

                    // The target folder is DCIM/Camera under external storage; SavaImage creates
                    // the last folder of the path if it is missing.
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + Environment.DIRECTORY_DCIM
                            + File.separator + "Camera" + File.separator;
                    SavaImage(bitmap, path);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, true, "我的海报");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_poster);
        ButterKnife.bind(this);

        // The QQ and Weixin app ids and secrets from SPMobileConstants are registered here, before
        // any share panel can be opened.
        UMShareAPI.get(this);
        // QQ、微信 appid appsecret
        PlatformConfig.setQQZone(SPMobileConstants.pluginQQAppid, SPMobileConstants.pluginQQSecret);
        PlatformConfig.setWeixin(SPMobileConstants.pluginWeixinAppid, SPMobileConstants.pluginWeixinSecret);

        super.init();
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void initSubViews() {
        // The share icon is appended to the base title bar layout. It is pinned to the right with
        // a right margin of 70 pixels (setMargins takes pixels) and fills the bar's height.
        FrameLayout layoutBase = findViewById(R.id.titlebar_normal_layout);
        posterImageView = new ImageView(SPUserPosterActivity.this);
        posterImageView.setImageResource(R.drawable.icon_share);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl.gravity= Gravity.RIGHT;
        fl.setMargins(0, 0, 70, 0);
        layoutBase.addView(posterImageView, fl);
    }

    @Override
    public void initEvent() {
        posterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        posterImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Saving is offered only after posterBg has been loaded. Returning false leaves
                // the long click unconsumed.
                if (!SPStringUtils.isEmpty(posterBg))
                    showConfirmDialog("保存图片?", "提醒", SPUserPosterActivity.this, 1);
                return false;
            }
        });

    }

    @Override
    public void initData() {
        SPUserRequest.getPosterQrCode(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // The response is cast to String. refreshView runs only on success, so on failure
                // the name and images keep their layout defaults.
                posterBg = (String) response;
                refreshView();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int err) {
                showFailedToast(msg);
            }
        });

    }

    private void refreshView() {

        SPUser user = SPMobileApplication.getInstance().getLoginUser();

        String name = "";
        // The nickname wins when set; otherwise the mobile number is used. For example, an empty
        // nickname with mobile "13800000000" shows the number. If both are empty, name stays "".
        if (!SPStringUtils.isEmpty(user.getMobile())
                || !SPStringUtils.isEmpty(user.getNickName()))
            name = !SPStringUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getMobile();
        String content = "我是【" + name + "】";
        SpannableString sp = new SpannableString(content);
        // The span runs from index 2 to the end, so the first two characters keep the default
        // color and the bracketed name is red. For example, with name "Ann" the content has length
        // 7, and the span 2..7 covers the opening bracket, "Ann" and the closing bracket.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_text_45)), 2, content.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNameTv.setText(sp);
        // The head image is loaded from SPMobileConstants.KEY_HEAD_PIC, with the default head
        // drawable shown until it arrives.
        Glide.with(SPUserPosterActivity.this).load(SPMobileConstants.KEY_HEAD_PIC)
                .fitCenter().placeholder(R.drawable.person_default_head).into(userHeadImg);
        Glide.with(SPUserPosterActivity.this).load(SPUtils.getTotalUrl(posterBg))
                .fitCenter().placeholder(R.drawable.default_goods_icon).into(posterImg);
    }

    @Override
    public void clickOk(int type) {
        switch (type) {
            case 1:
                Task task = new Task();
                // This only starts the background download; the file is written later, when
                // handler receives Task's message.
                task.execute(SPUtils.getTotalUrl(posterBg));
                break;
            default:
                break;
        }
    }

    private class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // Runs off the main thread. GetImageInputStream returns null on any exception, and
            // that null is stored as it is.
            bitmap = GetImageInputStream(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute already runs on the main thread; the message sends the save through
            // handler's 0x123 branch.
            Message msg = new Message();
            msg.what = 0x123;
            handler.sendMessage(msg);
        }
    }

    public Bitmap GetImageInputStream(String str) {
        URL imageurl = null;
        Bitmap bitmap = null;
        try {
            imageurl = new URL(str);
            // Only a 6000 ms connect timeout is set; reading uses the connection's default
            // timeout.
            HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存
            InputStream is = conn.getInputStream();
            // decodeStream returns null if the bytes do not decode to an image; any exception also
            // ends with null being returned.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void SavaImage(Bitmap bitmap, String path) {
        // mkdir creates only the final folder of the path, so its parent folders must already
        // exist.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            // The file is named after the current time in milliseconds plus ".jpg", so saves made
            // in different milliseconds do not overwrite each other.
            String picPath = path +  "/"+System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(picPath);
            // The inner finally closes the stream even if compress throws; the outer catch then
            // shows the failure toast. Quality 100 is the highest JPEG quality.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }

            // Broadcasts a media-scanner request for the new file so that gallery apps can list
            // it.
            Intent localIntent = new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri localUri = Uri.fromFile(new File(picPath));
            localIntent.setData(localUri);
            this.sendBroadcast(localIntent);

            showToast("保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        }


    }

    /**
     * 分享
     */
    private void share() {
        // The panel offers the four SHARE_MEDIA targets listed below and shares the poster image
        // by its full URL; results go to umShareListener.
        ShareAction shareAction = new ShareAction(this);
        UMImage image = new UMImage(this, SPUtils.getTotalUrl(posterBg));
        shareAction.withMedia(image);

        shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setCallback(umShareListener);
        shareAction.open();
    }

    //在Activity中的回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI so it can complete share flows started by
        // share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this activity's UMShareAPI resources after the base class teardown.
        UMShareAPI.get(this).release();
    }

    //在Activity中的回调
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        //分享失败时的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only failures are shown, as a toast with the throwable's message; start, success and
            // cancel do nothing.
            showToast(t.getMessage());
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
