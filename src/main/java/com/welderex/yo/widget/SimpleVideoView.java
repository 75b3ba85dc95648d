/*
 * Plays a video in place: a cover picture and a play button show until play is pressed, then the
 * VideoView underneath runs. The cover's visibility doubles as state. A visible cover means
 * nothing is loaded, so play loads the URL; a hidden cover means a paused video, so play resumes
 * it. Finishing playback or calling clearVideo brings the cover back, and the full-screen button
 * hands the URL to another app.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;

/**
 * 视频播放：先显示封面与播放按钮，点播放后在原位置播放
 */
public class SimpleVideoView extends FrameLayout implements View.OnClickListener {

    private VideoView mVideoView;
    private ImageView mCoverImg;
    private ImageView mPlayImg;
    private ImageView mFullScreenImg;
    /**
     * Must be set before either button does anything; while it is null, both clicks are ignored.
     */
    private String mVideoUrl;

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.simple_video_view, this);
        mVideoView = findViewById(R.id.video_view);
        mCoverImg = findViewById(R.id.video_cover_img);
        mPlayImg = findViewById(R.id.video_play_img);
        mFullScreenImg = findViewById(R.id.video_full_screen_img);
        mPlayImg.setOnClickListener(this);
        mFullScreenImg.setOnClickListener(this);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Returning to the cover state means the next play loads the video again from the
                // start.
                clearVideo();
            }
        });
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public void setInitPicture(String url) {
        Glide.with(getContext()).load(url).into(mCoverImg);
    }

    public void setInitPicture(Drawable drawable) {
        mCoverImg.setImageDrawable(drawable);
    }

    public void hideFullScreenButton() {
        mFullScreenImg.setVisibility(GONE);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void pause() {
        mVideoView.pause();
        // Only the play button comes back. The cover stays hidden, so the next press resumes
        // playback rather than reloading.
        mPlayImg.setVisibility(VISIBLE);
    }

    public void clearVideo() {
        // Stops the player, so a later start needs a fresh setVideoURI, which the visible cover
        // brings about in onClick.
        mVideoView.stopPlayback();
        mCoverImg.setVisibility(VISIBLE);
        mPlayImg.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mVideoUrl == null) return;
        if (v.getId() == R.id.video_full_screen_img) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(mVideoUrl), "video/*");
            getContext().startActivity(intent);
        } else {
            if (mCoverImg.getVisibility() == VISIBLE) {
                // Runs only on the first play or after a clear, so a paused video keeps its
                // position.
                mVideoView.setVideoURI(Uri.parse(mVideoUrl));
            }
            mCoverImg.setVisibility(GONE);
            mPlayImg.setVisibility(GONE);
            mVideoView.start();
        }
    }
}
