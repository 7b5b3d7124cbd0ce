/*
 * Shows a sedentary reminder whose themed OK button simply dismisses it. It also offers a static
 * helper that plays the icon_horning.svga asset in any SVGAImageView. The helper does not use the
 * dialog instance: the caller passes its own context and view, and the animation starts only after
 * asynchronous parsing completes.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogSedentaryBinding;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

public class SedentaryDialog extends BaseDialogFragment<DialogSedentaryBinding> implements View.OnClickListener {

    public SedentaryDialog() {
    }

    /**
     * Sets mContext, which initView reads for the button background, theme drawable and text
     * color.
     */
    public SedentaryDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected DialogSedentaryBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSedentaryBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The OK button uses the app's theme drawable in its selected state with white text, like
        // the OK buttons of the other fragment dialogs.
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setSelected(true);
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        // OK dismisses through this anonymous listener, not through the class's own onClick.
        binding.btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Loads icon_horning.svga from the app assets into the given view. It is static, so it needs
     * no dialog instance. Parsing is asynchronous, and the drawable is set and played only in
     * onComplete.
     */
    public static void startLocalAnim(Context context, SVGAImageView svgaImageView) {
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("icon_horning.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                // The view receives the drawable and starts playing before the scale type and
                // callback are set. FIT_XY stretches the frames to the view's bounds whatever
                // their aspect ratio.
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
                drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                // These callbacks only write log lines under the "wsz" tag. Step progress is
                // ignored.
                svgaImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                        Log.d("wsz", "pause");
                    }

                    @Override
                    public void onFinished() {
                        Log.d("wsz", "onFinished");
                    }

                    @Override
                    public void onRepeat() {
                        Log.d("wsz", "rep");
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {
                // When parsing fails, the view keeps whatever image it already had, and only a log
                // line is written.
                Log.d("wsz", "error");

            }
        }, new SVGAParser.PlayCallback() {
            // This play callback receives the decoded file list but does nothing with it.
            @Override
            public void onPlay(@NotNull List<? extends File> list) {
            }
        });
    }

}
