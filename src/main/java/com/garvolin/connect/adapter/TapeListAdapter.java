/*
 * Lists recordings followed by one extra footer row, and plays at most one recording at a time.
 * getItemViewType returns a layout resource id, the footer layout for the position just past the
 * list, and onCreateViewHolder inflates that id directly. currentPlayer and currentView together
 * track the recording that is playing. A tap calls stopCurrent to release any existing player
 * before it creates a new one, and completion of the current player stops it the same way.
 * hasMore, set through setHasMore, decides whether the footer shows a loading state or is hidden.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.view.VoicePlayingView;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class TapeListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TapeBean> tapeBeanList;
    /**
     * Starts true, so the footer shows "loading" until a caller says otherwise. Changing it does
     * not rebind the footer by itself.
     */
    private boolean hasMore = true;
    /**
     * Non-null only while a recording plays. It is set and cleared together with currentView,
     * which is why stopCurrent can call currentView without checking it.
     */
    private MediaPlayer currentPlayer;
    private VoicePlayingView currentView;


    public TapeListAdapter(Context context, List<TapeBean> tapeBeanList) {
        this.context = context;
        this.tapeBeanList = tapeBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // 会多出一个footView
        if (position == tapeBeanList.size()) {
            // For example, with 3 recordings, positions 0 to 2 use item_tape and position 3 uses
            // the footer.
            return R.layout.footer_view;
        }
        return R.layout.item_tape;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // The view type is the layout id, so comparing it with the footer layout picks the holder
        // class.
        if (viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        }
        return new TapeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TapeHolder) {
            TapeBean tapeBean = tapeBeanList.get(position);
            ((TapeHolder) holder).tvTapeLength.setText(tapeBean.recordingDuration);
            ((TapeHolder) holder).tvTime.setText(tapeBean.recordUrlTime);

            ((TapeHolder) holder).rlTapeDes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 停止列表中其他录音的播放
                    stopCurrent();
                    // MediaPlayer.create returns null when the source cannot be prepared; such a
                    // recording is not played.
                    final MediaPlayer mediaPlayer = android.media.MediaPlayer.create(context, Uri.parse(tapeBean.path));
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Both fields are assigned only after create succeeded, so a failed source
                    // leaves no current player behind.
                    currentPlayer = mediaPlayer;
                    currentView = ((TapeHolder) holder).voicePlayingView;

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(android.media.MediaPlayer mp) {
                            // Stops only when the finished player is still the current one, so a
                            // newer recording started since then keeps playing.
                            if (mp == currentPlayer) {
                                stopCurrent();
                            }
                        }
                    });
                    // The completion listener is registered before start, so even a very short
                    // clip reaches stopCurrent.
                    mediaPlayer.start();

                    ((TapeHolder) holder).voicePlayingView.startPlaying();

                }
            });

        } else if (holder instanceof FooterHolder) {
            // The footer text and progress bar are updated in both branches. When there is no more
            // data, the whole footer item is also set to GONE.
            if (hasMore) {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.Loading));
                ((FooterHolder) holder).progressLoad.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.NoMoreData));
                ((FooterHolder) holder).progressLoad.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releasing the player frees its resources. Nulling it makes repeated calls do nothing, and
     * the row's playing animation is stopped as well.
     */
    private void stopCurrent() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
            currentView.stopPlaying();
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size for the footer, so an empty list still yields a count
        // of 1.
        return tapeBeanList.size() + 1;
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public TextView tvMoreData;
        public ProgressBar progressLoad;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            tvMoreData = itemView.findViewById(R.id.tvMoreData);
            progressLoad = itemView.findViewById(R.id.progressLoad);
            // 设置宽度
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Forces the footer's inner llFoot to the full screen width and a height of 40 dp,
            // rather than using its XML size.
            layoutParams.width = DpUtil.getScreenW(itemView.getContext());
            layoutParams.height = DpUtil.dp2px(itemView.getContext(), 40);
            itemView.findViewById(R.id.llFoot).setLayoutParams(layoutParams);
        }
    }

    static class TapeHolder extends RecyclerView.ViewHolder {
        public VoicePlayingView voicePlayingView;
        public RelativeLayout rlTapeDes;
        public TextView tvTapeLength;
        public TextView tvTime;

        public TapeHolder(@NonNull View itemView) {
            super(itemView);
            voicePlayingView = itemView.findViewById(R.id.voicePlayingView);
            rlTapeDes = itemView.findViewById(R.id.rlTapeDes);
            tvTapeLength = itemView.findViewById(R.id.tvTapeLength);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Only stores the flag; the footer shows it after the caller notifies the adapter.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
