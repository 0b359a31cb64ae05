/*
 * Shows a modal dialog that requests a door opening and plays the returned key audio. setupViews
 * binds the views, starts the unlock animation and launches OpenDoorTask, which fills unlockResult
 * and calls playAudio on success. playAudio writes the audio bytes to a cache file and prepares a
 * MediaPlayer asynchronously. AudioPreparedListener starts it, and AudioCompletionListener counts
 * plays through playCount, replaying until five, then deleting the file and dismissing. onDismiss
 * releases the player.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.BinaryServiceResponse;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class RoomKeyUnlockDialogFragment extends BaseDialogFragment {
    private ImageButton closeButton;
    private ImageView imageView;
    ProgressBar progressBar;
    TextViewPlus errorText;
    private TextViewPlus descriptionText;
    LinearLayout contentLayout;
    /**
     * Set by OpenDoorTask on the background thread before its result reaches the UI thread; its
     * data bytes are the audio that playAudio writes out.
     */
    BinaryServiceResponse unlockResult;
    MediaPlayer mediaPlayer;
    /**
     * Number of finished plays of the current audio; AudioCompletionListener resets it to 0 after
     * the fifth.
     */
    int playCount = 0;

    private void openDoor() {
        // Runs on the shared thread pool, so the request does not queue behind other AsyncTasks on
        // the default serial executor.
        new OpenDoorTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Writes the received key audio to a temporary file and plays it.
    final void playAudio() {
        // Skipped when the dialog is no longer attached, since the cache directory comes from the
        // activity.
        if (getActivity() != null) {
            try {
                File file = File.createTempFile("openways_key_audio", ".mp3", getActivity().getCacheDir());
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    outputStream.write(this.unlockResult.data);
                } finally {
                    outputStream.close();
                }
                FileInputStream inputStream = new FileInputStream(file);
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // setDataSource with a FileDescriptor leaves the descriptor to the caller, who
                    // may close it once the call returns, which is why the stream is closed
                    // straight after.
                    this.mediaPlayer.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
                // Both listeners are registered before prepareAsync, so the prepared callback
                // cannot arrive without a handler.
                this.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, file));
                this.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
                this.mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setupViews() {
        this.closeButton = (ImageButton) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_close);
        this.closeButton.setOnClickListener(new RoomKeyUnlockCloseListener(this));
        this.imageView = (ImageView) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_image);
        this.imageView.setBackgroundDrawable(this.styles.roomKeyUnlockAnimation(this.context));
        ((AnimationDrawable) this.imageView.getBackground()).start();
        this.progressBar = (ProgressBar) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_progress);
        this.progressBar.setVisibility(View.VISIBLE);
        this.errorText = (TextViewPlus) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_error);
        this.errorText.setVisibility(View.GONE);
        this.descriptionText = (TextViewPlus) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_description);
        this.contentLayout = (LinearLayout) this.contentView.findViewById(ResourceIds.roomkeyunlockdialog_content);
        this.contentLayout.setVisibility(View.GONE);
        // Must come last: OpenDoorTask.onPreExecute runs inside this call and uses progressBar and
        // contentLayout.
        openDoor();
    }

    @Override
    protected void populateLabels() {
        this.descriptionText.setText(LocalizedText.getText("roomkey", "instructions"));
        this.errorText.setText(LocalizedText.getText("roomkey", "errorOpenDoorGeneric"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, LayoutResources.room_key_unlock_dialog_fragment_layout);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.9f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the window do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        this.contentView.setLayoutParams(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this.contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
        }
    }
}
