/*
 * Shows step 3 of a four-step motion guide as a video behind a play button. Its first frame is
 * extracted once, cached on MyApplication as bitmap3, and set as the VideoView background, so a
 * still covers the view until play is tapped and again after each pause. onResume loads the video
 * path and onPause stops playback, so the video starts from the beginning after every resume.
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
import com.garvolin.connect.databinding.FragmentMotionControl3Binding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

import java.io.IOException;

public class FragmentMotion3 extends BaseFragment<FragmentMotionControl3Binding> {

    private String videoPath;
    private Drawable firstFrameDrawable;

    @Override
    protected FragmentMotionControl3Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMotionControl3Binding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPath = MyApplication.videoPath3;

        // Picks the play icon variant by the connected product id; any id other than the two
        // checked gets the last icon.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_ee0034);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_7b47af);
        } else {
            binding.ivPlay.setImageResource(R.mipmap.icon_play_big_a78e5b);
        }

        try {
            // getFrameAtTime takes microseconds, so 1 asks for the sync frame nearest the start;
            // caching the bitmap on MyApplication lets later views of this fragment skip
            // extraction.
            if (MyApplication.bitmap3 == null) {
                MyApplication.bitmap3 = MyApplication.media3.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            firstFrameDrawable = new BitmapDrawable(getResources(), MyApplication.bitmap3);
            binding.videoView.setBackground(firstFrameDrawable);
            MyApplication.media3.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                binding.ivPlay.setVisibility(View.VISIBLE);
            }
        });

        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.ivPlay.setVisibility(View.GONE);
                binding.videoView.start();
                // Clears the still 200 ms after start. VideoView draws its background over the
                // video surface, so the video stays hidden until this runs, and the delay keeps
                // the still up while playback begins.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoView.setBackground(null);
                    }
                }, 200);
            }
        });

        String curToAll = String.format(getString(R.string.CurToAll), "3", "4");
        binding.tvMotionStepCurToAll.setText(curToAll);
        binding.tvMotionFunction.setText(getString(R.string.TurnLeftHeadFunction) + " ");
        binding.tvMotionAction.setText(" " + getString(R.string.TurnLeftHeadAction));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.setBackground(firstFrameDrawable);
        // The path is set on every resume because onPause calls stopPlayback, which releases the
        // player; without this a later start would have nothing loaded.
        binding.videoView.setVideoPath(videoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.stopPlayback();
        binding.videoView.setBackground(firstFrameDrawable);
        binding.ivPlay.setVisibility(View.VISIBLE);
    }
}
