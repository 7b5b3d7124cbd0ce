/*
 * Shows step 1 of 4 of a motion-control tutorial, the nod gesture, as a demo video with text. The
 * idle view displays the clip's first frame as a background; it is extracted once from
 * MyApplication.media1 and cached in MyApplication.bitmap1. onViewCreated picks the play icon and
 * wires the listeners. onResume restores the frame and reloads MyApplication.videoPath1, and
 * onPause stops playback and returns to the idle state.
 */
package com.garvolin.connect.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.databinding.FragmentMotionControl1Binding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

import java.io.File;
import java.io.IOException;

public class FragmentMotion1 extends BaseFragment<FragmentMotionControl1Binding> {
    private String videoPath;
    private Drawable firstFrameDrawable;

    @Override
    protected FragmentMotionControl1Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMotionControl1Binding.inflate(inflater, container, false);
    }

    /**
     * Resolves fileName inside the app-specific external files directory; it needs the fragment to
     * be attached to an activity.
     */
    public File getVideoFile(String fileName) {
        String absolutePath = getActivity().getExternalFilesDir(null).getAbsolutePath();
        return new File(absolutePath, fileName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPath = MyApplication.videoPath1;
        // The play-button color depends on the connected product: one icon for ARC II Sport,
        // another for ARC II Gaming, and a third for everything else.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_ee0034);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_7b47af);
        } else {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_a78e5b);
        }
        try {
            // The frame is extracted only while the shared bitmap is null, so later instances
            // reuse it. The time argument is in microseconds, so 1 asks for the sync frame closest
            // to the start.
            if (MyApplication.bitmap1 == null) {
                MyApplication.bitmap1 = MyApplication.media1.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            firstFrameDrawable = new BitmapDrawable(getResources(), MyApplication.bitmap1);
            binding.videoView.setBackground(firstFrameDrawable);
            // The shared retriever is released once the frame has been taken.
            MyApplication.media1.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivPlay.setVisibility(View.VISIBLE);
            }
        });
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivPlay.setVisibility(View.GONE);
                binding.videoView.start();
                Handler handler = new Handler();
                // Clearing the background 200 ms after start keeps the still frame covering the
                // view while playback begins.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoView.setBackground(null);
                    }
                }, 200);
            }
        });
        // Fills the step string's two arguments with "1" and "4". The trailing space after the
        // function text and the leading space before the action text separate the two adjacent
        // labels.
        String stepCurToAll = String.format(getString(R.string.CurToAll), "1", "4");
        binding.tvMotionStepCurToAll.setText(stepCurToAll);
        binding.tvMotionFunction.setText(getString(R.string.NodHeadFunction) + " ");
        binding.tvMotionAction.setText(" " + getString(R.string.NodHeadAction) + getString(R.string.ActionTwice));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restores the still frame and sets the path again, since onPause's
        // stopPlayback drops the loaded video.
        binding.videoView.setBackground(firstFrameDrawable);
        binding.videoView.setVideoPath(videoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping playback and restoring both the frame and the play button leave the view as it
        // was before the first tap.
        binding.videoView.stopPlayback();
        binding.videoView.setBackground(firstFrameDrawable);
        binding.ivPlay.setVisibility(View.VISIBLE);
    }
}
