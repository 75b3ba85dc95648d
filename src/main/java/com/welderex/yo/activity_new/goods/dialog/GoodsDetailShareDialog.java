/*
 * Shows a bottom sheet for sharing a goods item, built from one layout that holds three panels.
 * The type argument chooses the visible panel: 1 shows the share panel, 2 the WX_OPEN panel, and
 * any other value the poster panel, which loads the image at imagePath. Each tap dismisses the
 * dialog and reports one ShareType to the listener set with setOnShareClickListener. The poster
 * image size is worked out after the first layout pass, when the action bar below it has a
 * measured height.
 */
package com.welderex.yo.activity_new.goods.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welderex.yo.R;

import io.reactivex.disposables.Disposable;

public class GoodsDetailShareDialog extends DialogFragment implements View.OnClickListener {

    private LinearLayout llWx, llCircle, llPoster;
    private LinearLayout llWxOpen;
    private LinearLayout llWxPoster, llCirclePoster, llSave;
    private LinearLayout llSharePoster;
    private ImageView ivClosePoster, ivPoster;
    private TextView tvCancel, tvCancel1;

    /**
     * Roots of the three panels; onViewCreated makes exactly one of them visible.
     */
    private View mShareView;
    private View mOpenWxView;
    private View mSharePosterView;

    private Disposable disposable;
    private OnShareClickListener mClickListener;
    /**
     * Created inside the posted runnable and used only there to re-constrain the poster image.
     */
    private ConstraintSet constraintSet;

    private int type;

    /**
     * One value per action button; WX, WXCIRCLE and POSTER come from the share panel, WX_OPEN from
     * the second panel, and the POSTER_ values from the poster panel.
     */
    public enum ShareType {
        WX, WXCIRCLE, POSTER, WX_OPEN, POSTER_WX, POSTER_WXCIRCLE, POSTER_SAVE
    }

    /**
     * Stores no image path, so it is meant for types 1 and 2.
     */
    public static GoodsDetailShareDialog newInstance(int type) {
        Bundle args = new Bundle();
        // Stored as a boxed Integer; Bundle.getInt in onViewCreated still reads it, since the same
        // key holds an Integer.
        args.putSerializable("type", type);
        GoodsDetailShareDialog fragment = new GoodsDetailShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsDetailShareDialog newInstance(int type, String posterPath) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("imagePath", posterPath);
        GoodsDetailShareDialog fragment = new GoodsDetailShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_detail_share, container, false);
        // All three panels are looked up whatever the type, because onViewCreated attaches click
        // listeners to every one of them.
        initShareView(v);
        initOpenWxView(v);
        initSharePosterView(v);
        return v;
    }

    private void initShareView(View v) {
        mShareView = v.findViewById(R.id.view_share);
        llWx = (LinearLayout) v.findViewById(R.id.ll_wx);
        llCircle = (LinearLayout) v.findViewById(R.id.ll_circle);
        llPoster = (LinearLayout) v.findViewById(R.id.ll_poster);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
    }

    private void initOpenWxView(View v) {
        mOpenWxView = v.findViewById(R.id.view_open_wx);
        llWxOpen = (LinearLayout) v.findViewById(R.id.ll_wx_open);
        tvCancel1 = (TextView) v.findViewById(R.id.tv_cancel1);
    }

    private void initSharePosterView(View v) {
        mSharePosterView = v.findViewById(R.id.view_share_poster);
        ivPoster = (ImageView) v.findViewById(R.id.iv_poster);
        llSharePoster = (LinearLayout) v.findViewById(R.id.ll_share_poster);
        llWxPoster = (LinearLayout) v.findViewById(R.id.ll_wx_poster);
        llCirclePoster = (LinearLayout) v.findViewById(R.id.ll_circle_poster);
        llSave = (LinearLayout) v.findViewById(R.id.ll_save);
        ivClosePoster = (ImageView) v.findViewById(R.id.iv_close_poster);

        // Posting defers the sizing until after layout, so getMeasuredHeight below returns the
        // real height of the poster action bar.
        llSharePoster.post(new Runnable() {
            @Override
            public void run() {
                constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) mSharePosterView);
                // Clearing drops every constraint the layout file gave the poster, so it can be
                // pinned to the sides of the parent and placed under the close button.
                constraintSet.clear(R.id.iv_poster);
                constraintSet.connect(R.id.iv_poster, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.connect(R.id.iv_poster, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraintSet.connect(R.id.iv_poster, ConstraintSet.TOP, R.id.iv_close_poster, ConstraintSet.BOTTOM);
                // Width to height stays 9:16, so setting only one side fixes the other.
                constraintSet.setDimensionRatio(R.id.iv_poster, "9:16");
                // Space left for the poster is the app screen height minus the status bar and the
                // action bar. Example: width 1080 and free height 1500 give a ratio of 0.72, so
                // height becomes 1230 and width follows at about 692. With free height 1700 the
                // ratio is about 0.635, so width becomes 0.77 of the screen width, 831, and height
                // follows at about 1477.
                int height = ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight() - llSharePoster.getMeasuredHeight();
                float screenRatio = ScreenUtils.getAppScreenWidth() / (float)height;
                // wide free area: size the poster by height, otherwise by width
                if(screenRatio > 0.65f) {
                    constraintSet.constrainHeight(R.id.iv_poster, (int) (height * 0.82f));
                } else {
                    constraintSet.constrainWidth(R.id.iv_poster, (int) (ScreenUtils.getScreenWidth() * 0.77f));
                }
                constraintSet.applyTo((ConstraintLayout) mSharePosterView);
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A missing type falls back to 1, the share panel.
        type = getArguments().getInt("type", 1);
        if (type == 1) {
            mShareView.setVisibility(View.VISIBLE);
            mOpenWxView.setVisibility(View.GONE);
            mSharePosterView.setVisibility(View.GONE);
        } else if (type == 2) {
            mShareView.setVisibility(View.GONE);
            mOpenWxView.setVisibility(View.VISIBLE);
            mSharePosterView.setVisibility(View.GONE);
        } else {
            String imagePath = getArguments().getString("imagePath");
            mShareView.setVisibility(View.GONE);
            mOpenWxView.setVisibility(View.GONE);
            mSharePosterView.setVisibility(View.VISIBLE);
            // The poster is drawn with 6dp rounded corners, and the placeholder shows until the
            // image at the path has loaded.
            Glide.with(getContext()).asDrawable().load(imagePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(6)))).placeholder(R.drawable.default_share_poster).into(ivPoster);
        }
        llWx.setOnClickListener(this);
        llCircle.setOnClickListener(this);
        llPoster.setOnClickListener(this);
        llWxOpen.setOnClickListener(this);
        llWxPoster.setOnClickListener(this);
        llCirclePoster.setOnClickListener(this);
        llSave.setOnClickListener(this);
        ivClosePoster.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCancel1.setOnClickListener(this);
    }

    public void setOnShareClickListener(OnShareClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Slides in with the bottom animation, fills the width at the bottom edge and dims the
        // rest of the screen at 0.8.
        params.windowAnimations = R.style.BottomDialogAnimation;
        params.dimAmount = 0.8f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, the cancel and close buttons included.
        if(mClickListener == null) return;
        // Dismissing before the switch means each share action closes the sheet before the
        // listener runs.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_wx:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.WX);
                break;
            case R.id.ll_circle:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.WXCIRCLE);
                break;
            case R.id.ll_poster:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.POSTER);
                break;
            case R.id.tv_cancel:
            // The share panel and the WX_OPEN panel each have their own cancel button, and both
            // only close the sheet.
            case R.id.tv_cancel1:
                dismiss();
                break;
            case R.id.ll_wx_open:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.WX_OPEN);
                break;
            case R.id.ll_wx_poster:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.POSTER_WX);
                break;
            case R.id.ll_circle_poster:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.POSTER_WXCIRCLE);
                break;
            case R.id.ll_save:
                mClickListener.onShareClick(GoodsDetailShareDialog.ShareType.POSTER_SAVE);
                break;
            case R.id.iv_close_poster:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen action after the sheet has been dismissed; cancel and close taps never
     * reach it.
     */
    public interface OnShareClickListener {
        void onShareClick(GoodsDetailShareDialog.ShareType type);
    }

}
