/*
 * Shows a local video file in a dialog with a transparent window background, a VideoView and a
 * MediaController. After construction, setData starts playback and show displays the dialog. Taps
 * on the video toggle pause and play, and the play icon is shown whenever playback is paused or
 * has finished.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;

import java.io.File;

public class VideoPlayerView extends Dialog implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Kept for the error toast in setData and for the resource lookups in the completion and
     * prepared callbacks.
     */
    private Context context;
    private View rootView;
    private ImageView ivPlay;
    private VideoView videoView;
    private MediaController mediaController;

    public VideoPlayerView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * The MediaController is wired both ways: the view hosts the controller, and the controller
     * drives the view through setMediaPlayer. The prepared and completion callbacks land on this
     * dialog.
     */
    private void init(Context contexts) {
        rootView = getLayoutInflater().inflate(R.layout.dialog_videoview, null);
        videoView = rootView.findViewById(R.id.videoview_dialog);
        ivPlay = rootView.findViewById(R.id.iv_dialog_play);
        // Only the video view is registered with this click listener, so the id check in onClick
        // matches every click that reaches it.
        videoView.setOnClickListener(this);
        mediaController = new MediaController(contexts);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        setContentView(rootView);
        Window window = getWindow();
        // A transparent background, so only the inflated layout shows and not the default dialog
        // background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * A null file throws in getAbsolutePath, and that exception is caught here and reported as a
     * short toast instead of failing. Playback starts at once, so calling show is a separate step.
     */
    public void setData(File file) {
        try {
            videoView.setVideoPath(file.getAbsolutePath());
            // Hidden because playback begins right away; onClick and onCompletion show it again.
            ivPlay.setVisibility(View.GONE);
            videoView.start();
            videoView.requestFocus();
        } catch (Exception e) {
            Toast.makeText(context, "播放出现错误", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ignore rapid repeated clicks
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.videoview_dialog) {
            // Pausing shows the play icon and resuming hides it, keeping the icon in step with the
            // paused state.
            if (videoView.isPlaying()) {
                ivPlay.setVisibility(View.VISIBLE);
                videoView.pause();
                videoView.requestFocus();
            } else {
                ivPlay.setVisibility(View.GONE);
                videoView.start();
                videoView.requestFocus();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the last frame the play icon reappears, and the next tap takes the start branch in
        // onClick to play again.
        videoView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        ivPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }
}
