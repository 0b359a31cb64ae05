/*
 * Plays a video from a URL argument in a dialog with its own controls. onCreate reads the "url"
 * and "isWelcomeVideo" arguments. setupViews styles the views and attaches the prepared, error and
 * completion listeners and the play, restart and close handlers, which all share this fragment's
 * package-private fields. Playback starts once the video is prepared, and a VideoProgressTask then
 * drives the seek bar and time text.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

public class VideoDialogFragment extends BaseDialogFragment {

    private ImageButton closeButton;

    VideoView videoView;

    SeekBar progressSeekBar;

    Button playButton;

    TextViewPlus currentTimeText;

    LinearLayout restartLayout;

    ProgressBar loadingProgress;

    /**
     * Set from the "isWelcomeVideo" argument. When true, VideoPreparedListener calls
     * recordWelcomeVideoPlayed.
     */
    boolean isWelcomeVideo;

    /**
     * Set by VideoErrorListener after its first alert, and no shown code clears it, so errors
     * raise at most one alert per fragment instance.
     */
    boolean errorShown;

    private String videoUrl;

    public VideoDialogFragment() {
    }

    /**
     * Saves the video and guest user ids under two preference keys. It then reports the play on a
     * new thread through PlayVideoRunnable, so the network post does not block the caller.
     */
    final void recordWelcomeVideoPlayed() {
        PreferenceStore.setStringPreference(this.context, "welcomeVideoID", GuestUserInfo.getInstance().homeVideoId);
        PreferenceStore.setStringPreference(this.context, "welcomeVideoUser", GuestUserInfo.getInstance().guestUserId);
        (new Thread(new PlayVideoRunnable(this))).start();
    }

    @Override
    protected void setupViews() {
        this.contentView.findViewById(ResourceIds.videodialog_header).setBackgroundDrawable(this.styles.headerBarGradient(this.context));
        this.contentView.findViewById(ResourceIds.videodialog_restartbutton).setBackgroundDrawable(this.styles.roundedPressedSelector(this.context));
        this.progressSeekBar = (SeekBar) this.contentView.findViewById(ResourceIds.videodialog_progress);
        this.progressSeekBar.setProgressDrawable(this.styles.progressLayer(this.context));
        // Disabled so the user cannot drag it; only the progress task and the restart and
        // completion listeners move it. With a max of 100 the value is a percentage, and 100 means
        // finished.
        this.progressSeekBar.setEnabled(false);
        this.progressSeekBar.setProgress(0);
        this.progressSeekBar.setMax(100);
        this.loadingProgress = (ProgressBar) this.contentView.findViewById(ResourceIds.videodialog_loadingprogress);
        this.videoView = (VideoView) this.contentView.findViewById(ResourceIds.videodialog_video);
        // videoUrl comes from the arguments read in onCreate and stays null if there were none.
        this.videoView.setVideoURI(Uri.parse(this.videoUrl));
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnErrorListener(new VideoErrorListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.playButton = (Button) this.contentView.findViewById(ResourceIds.videodialog_play);
        this.playButton.setBackgroundDrawable(this.styles.playIconTinted(this.context));
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.restartLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.videodialog_restart);
        this.restartLayout.setOnClickListener(new RestartClickListener(this));
        this.currentTimeText = (TextViewPlus) this.contentView.findViewById(ResourceIds.videodialog_currenttime);
        this.closeButton = (ImageButton) this.contentView.findViewById(ResourceIds.videodialog_close);
        this.closeButton.setImageDrawable(this.styles.closeIcon(this.context));
        this.closeButton.setOnClickListener(new VideoCloseClickListener(this));
    }

    @Override
    protected void populateLabels() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.isWelcomeVideo = this.getArguments().getBoolean("isWelcomeVideo");
            this.videoUrl = this.getArguments().getString("url");
            Logger.debug("VideoDialogFragment", "playing: " + this.videoUrl);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.video_dialog_fragment_layout);
        // A transparent window background leaves only the layout's own drawing visible.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this.contentView;
    }
}
