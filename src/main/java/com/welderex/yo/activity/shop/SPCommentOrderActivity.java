/*
 * Posts a review for one ordered item, made up of a star rating, required text, up to five
 * pictures and an anonymous flag. The item comes from the "comment" Serializable extra. Pictures
 * are picked from the gallery or taken with the camera behind runtime permission checks. Gallery
 * images are copied into the cache directory and camera shots are written to a file in the
 * external cache, so every entry in mPics is a local file path. commitComment sends all fields and
 * pictures as one multipart request through Retrofit and RxJava, and a response with status 1
 * broadcasts a change and closes the screen.
 */
package com.welderex.yo.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.adapter.ApplyCommentServiceAdapter;
import com.welderex.yo.model.SPCommentData;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.widget.ChoosePhotoDialog;
import com.welderex.yo.widget.NoScrollGridView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 评价商品：评分、内容、最多5张图片、匿名
 */
@RuntimePermissions
public class SPCommentOrderActivity extends SPBaseActivity {

    /**
     * Request codes that tell onActivityResult whether a gallery pick or a camera shot came back.
     */
    private static final int REQUEST_PHOTO = 201;
    private static final int REQUEST_CAMERA = 202;
    /**
     * Once mPics reaches this size, the add button is hidden.
     */
    private static final int MAX_PIC = 5;

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_goods_name)
    TextView goodsNameTv;
    @BindView(R.id.rating_goods)
    RatingBar goodsRank;
    @BindView(R.id.comment_edtv)
    EditText contentEdtv;
    @BindView(R.id.pic_grid)
    NoScrollGridView picGrid;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.cb_anonymous)
    CheckBox anonymousCb;

    private SPCommentData mCommentData;
    /**
     * Local file paths of the chosen pictures, in upload order. The list is given to the adapter
     * at creation, and each add is followed by notifyDataSetChanged.
     */
    private List<String> mPics = new ArrayList<>();
    private ApplyCommentServiceAdapter mPicAdapter;
    /**
     * Target file of the most recent camera launch. It is read when the camera result returns.
     */
    private File mCameraFile;
    /**
     * Subscription of the submit request, disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_order;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInit();
    }

    @Override
    public void initSubViews() {
        titleBar.setTitle("发表评价");
        // The extra must be present, because the goods name and the order, goods and record ids
        // used in the upload all come from it.
        mCommentData = (SPCommentData) getIntent().getSerializableExtra("comment");
        goodsNameTv.setText(mCommentData.getGoodsName());
        // Whenever the adapter calls addPic, the add button is shown again, whatever the current
        // count.
        mPicAdapter = new ApplyCommentServiceAdapter(this, mPics, new ApplyCommentServiceAdapter.AddPicOnclick() {
            @Override
            public void addPic(int position) {
                addImg.setVisibility(View.VISIBLE);
            }
        });
        picGrid.setAdapter(mPicAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    /**
     * Dispatches on the clicked view's id. The add button builds a dialog offering gallery or
     * camera, and the submit button starts the upload.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_img:
                ChoosePhotoDialog dialog = new ChoosePhotoDialog(this);
                dialog.setPhotoDialogLister(new ChoosePhotoDialog.PhotoDialogLister() {
                    @Override
                    public void choosePhoto() {
                        // Both dialog choices go through the dispatcher, which calls openPhotos or
                        // useCamera only once access is granted.
                        SPCommentOrderActivityPermissionsDispatcher.openPhotosWithPermissionCheck(SPCommentOrderActivity.this);
                    }

                    @Override
                    public void takePhoto() {
                        SPCommentOrderActivityPermissionsDispatcher.useCameraWithPermissionCheck(SPCommentOrderActivity.this);
                    }

                    @Override
                    public void caacle() {
                    }
                });
                break;
            case R.id.submit_btn:
                commitComment();
                break;
        }
    }

    /**
     * Opens the system gallery picker. The chosen image's URI comes back to onActivityResult under
     * REQUEST_PHOTO.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhotos() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * Creates a uniquely named file in the external cache and asks the camera app to write into
     * it. From Android N a FileProvider content URI is used, because a plain file URI can't be
     * passed to another app there, and the write flag lets the camera app write to that URI.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void useCamera() {
        mCameraFile = new File(getExternalCacheDir(), "comment_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.welderex.yo.fileprovider", mCameraFile)
                : Uri.fromFile(mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Both storage dialogs name the write permission as the one to explain.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationaleForStorage(PermissionRequest request) {
        showRationaleForPermissionDialog(request, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onDeniedForStorage() {
        showFailedToast(getString(R.string.permission_denied_tips, "存储"));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgainForStorage() {
        showNeverAskForPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationaleForCamera(PermissionRequest request) {
        showRationaleForPermissionDialog(request, Manifest.permission.CAMERA);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onDeniedForCamera() {
        showFailedToast(getString(R.string.permission_denied_tips, "相机"));
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgainForCamera() {
        showNeverAskForPermissionDialog(Manifest.permission.CAMERA);
    }

    /**
     * Results must be forwarded here so the dispatcher can run the action or the denial handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SPCommentOrderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and shots are dropped without a message.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Copies the picked image into the app cache in 8 KB chunks, so the upload works from a
        // plain file path rather than a content URI. Any read or write error shows a toast and
        // adds nothing to the list.
        if (requestCode == REQUEST_PHOTO && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "comment_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                addPic(file.getAbsolutePath());
            } catch (Exception e) {
                showFailedToast("图片读取失败");
            }
        } else if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            // The camera writes straight into mCameraFile, so its path is added as it is.
            addPic(mCameraFile.getAbsolutePath());
        }
    }

    /**
     * Adds one path, refreshes the grid and hides the add button at MAX_PIC. With 4 pictures the
     * button stays visible, and adding the fifth hides it.
     */
    private void addPic(String path) {
        mPics.add(path);
        mPicAdapter.notifyDataSetChanged();
        addImg.setVisibility(mPics.size() < MAX_PIC ? View.VISIBLE : View.GONE);
    }

    /**
     * The trimmed text must be non-empty. The rating is cast to int, so 3.5 stars are sent as 3.
     */
    private void commitComment() {
        String content = contentEdtv.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入评价内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A multipart body needs at least one part, so the fields go as parts beside the pictures.
        Map<String, RequestBody> imgs = new HashMap<>();
        // Name/value pairs laid out flat: even indexes hold field names and odd indexes their
        // values, and each pair is sent as a text/plain part. is_anonymous is 1 when the box is
        // checked and 0 otherwise.
        Object[] fields = {"order_id", mCommentData.getOrderId(), "goods_id", mCommentData.getGoodsId(), "rec_id", mCommentData.getRecId(),
                "goods_rank", (int) goodsRank.getRating(), "content", content, "is_anonymous", anonymousCb.isChecked() ? 1 : 0};
        for (int i = 0; i < fields.length; i += 2) {
            imgs.put((String) fields[i], RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fields[i + 1])));
        }
        for (int i = 0; i < mPics.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(mPics.get(i)));
            // The key carries the filename into the part header. Picture 0 becomes the part
            // comment_img[0] with filename 0.jpg.
            imgs.put("comment_img[" + i + "]\"; filename=\"" + i + ".jpg", body);
        }
        showLoadingSmallToast();
        // Runs the request on the IO scheduler and delivers the callbacks on the main thread,
        // where the views are updated.
        RetrofitManager.getInstance().getApiService().commitComment(params, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponseBean response) {
                        hideLoadingSmallToast();
                        // Only status 1 counts as success. Any other status shows the server
                        // message and keeps the screen open.
                        if (response.getStatus() == 1) {
                            showSuccessToast(response.getMsg());
                            sendBroadcast(new Intent("com.welderex.yos.comment_change"));
                            finish();
                        } else {
                            showFailedToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingSmallToast();
                        // A network or parsing error shows the exception message and keeps the
                        // entered review on screen.
                        showFailedToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending submit so its callbacks don't run after the screen is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
