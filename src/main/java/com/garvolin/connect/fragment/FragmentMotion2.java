/*
 * Shows step 2 of 4 of the motion-control tutorial, the head-shake gesture, as a demo video with
 * text. The idle view displays a first-frame background extracted once from MyApplication.media2
 * and cached in MyApplication.bitmap2. onViewCreated picks the play icon by product and wires the
 * listeners. onResume reloads MyApplication.videoPath2, and onPause stops playback and returns to
 * the idle state.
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
import com.garvolin.connect.databinding.FragmentMotionControl2Binding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

import java.io.IOException;

public class FragmentMotion2 extends BaseFragment<FragmentMotionControl2Binding> {
    private String videoPath;
    private Drawable firstFrameDrawable;

    @Override
    protected FragmentMotionControl2Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMotionControl2Binding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPath = MyApplication.videoPath2;
        // The play-icon color follows the connected product: ARC II Sport, ARC II Gaming, or the
        // default.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_ee0034);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_7b47af);
        } else {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_a78e5b);
        }
        try {
            // Extraction happens only while the shared bitmap is null, using the sync frame
            // nearest to 1 microsecond.
            if (MyApplication.bitmap2 == null) {
                MyApplication.bitmap2 = MyApplication.media2.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            firstFrameDrawable = new BitmapDrawable(getResources(), MyApplication.bitmap2);
            binding.videoView.setBackground(firstFrameDrawable);
            // The retriever is released right after the frame has been used.
            MyApplication.media2.release();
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
                // The 200 ms delay keeps the still frame visible until playback has started, then
                // removes it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoView.setBackground(null);
                    }
                }, 200);
            }
        });

        // Fills the step string with "2" and "4"; the extra spaces separate the function and
        // action labels.
        String stepCurToAll = String.format(getString(R.string.CurToAll), "2", "4");
        binding.tvMotionStepCurToAll.setText(stepCurToAll);
        binding.tvMotionFunction.setText(getString(R.string.ShakeHeadFunction) + " ");
        binding.tvMotionAction.setText(" " + getString(R.string.ShakeHeadAction) + getString(R.string.ActionTwice));
    }

    @Override
    public void onResume() {
        super.onResume();
        // setVideoPath must run again on each resume because onPause's stopPlayback drops the
        // loaded video.
        binding.videoView.setBackground(firstFrameDrawable);
        binding.videoView.setVideoPath(videoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops and the idle frame and play button come back whenever the page is left.
        binding.videoView.stopPlayback();
        binding.videoView.setBackground(firstFrameDrawable);
        binding.ivPlay.setVisibility(View.VISIBLE);
    }
}
