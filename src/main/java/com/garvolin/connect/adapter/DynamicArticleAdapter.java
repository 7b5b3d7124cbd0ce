/*
 * Shows the pictures picked for a new post as a grid of square cells, with an optional add-picture
 * cell at the end. picList holds local file paths. When a footer view is set, the string "-1" is
 * appended as a marker, so the list size, and with it getItemCount, includes the add cell;
 * removeFooter takes the marker out again. When a footer view exists, getItemViewType marks the
 * last position as the footer, and onCreateViewHolder wraps that same view in an AddPicHolder. All
 * other cells inflate item_feed_pic. A tap on a picture's delete icon reports its position, and a
 * tap on the add cell calls addPic.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

import java.io.File;
import java.util.List;

public class DynamicArticleAdapter extends RecyclerView.Adapter {

    private List<String> picList;
    private Context context;
    /**
     * The single footer view instance, wrapped by each AddPicHolder; null means there is no add
     * cell.
     */
    private View mFooterView;
    private AddPicListener addPicListener;
    private DeletePicListener deletePicListener;

    /**
     * 分类
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public DynamicArticleAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    /**
     * The marker is added only once, so calling this again does not create a second add cell. It
     * changes the caller's list.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        if (!picList.contains("-1")){
            picList.add("-1");
        }
        notifyDataSetChanged();
    }

    public void removeFooter(){
        // Clears the footer view and drops the "-1" sentinel from picList.
        mFooterView=null;
        picList.remove("-1");
        notifyDataSetChanged();
    }

    /**
     * The number of real pictures: for [a.jpg, b.jpg, "-1"] it returns 2.
     */
    public int getRealSize(){
        if (picList.contains("-1")){
            return picList.size()-1;
        }else{
            return picList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null){
            return TYPE_NORMAL;
        }

        // The footer is taken to be the last entry, which is where setFooterView appends the
        // marker.
        if (position == picList.size()-1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new AddPicHolder(mFooterView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_pic, null, false);
        return new DynamicArticleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //屏幕宽度 减去 RecyclerView layout_marginLeft+layout_marginEnd
        //再减去 3个item的两个中间分隔 剩下的长度 /3 就是正方形边长
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, if the screen is 1080px and dp2px gives 180 for 60dp and 90 for 30dp, w is
        // 810 and each side is 270px.
        int w = (DpUtil.getScreenW(context) - DpUtil.dp2px(context, 60) - DpUtil.dp2px(context, 30));
        params.height = params.width = w / 3;

        // Applied to both cell types, so the add cell is the same square as the pictures.
        holder.itemView.setLayoutParams(params);

        if (holder instanceof DynamicArticleHolder) {
            ((DynamicArticleHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deletePicListener != null) {
                        // Reports the position captured when this cell was bound.
                        deletePicListener.delete(position);
                    }
                }
            });
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts to a tap on the whole cell. Picture cells react only
                // through their delete icon.
                if (!(holder instanceof DynamicArticleHolder)) {
                    if (addPicListener != null) {
                        addPicListener.addPic();
                    }
                }

            }
        });


        if (holder instanceof DynamicArticleHolder) {
            // Entries bound here are treated as file paths on disk.
            String path = picList.get(position);

            ((DynamicArticleHolder) holder).bindImageUri(path, position);

        }


    }

    public void setDeletePicListener(DeletePicListener listener) {
        deletePicListener = listener;
    }

    public void setAddPicListener(AddPicListener listener) {
        addPicListener = listener;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    class DynamicArticleHolder extends RecyclerView.ViewHolder {
        public ImageView ivMainFeed;
        public ImageView ivDelete;

        public DynamicArticleHolder(@NonNull View itemView) {
            super(itemView);
            ivMainFeed = itemView.findViewById(R.id.ivMainFeed);
            ivDelete = itemView.findViewById(R.id.ivDelete);

        }

        public void bindImageUri(String path, int pos) {
            // Loads from a File, so the entry must be a local file path. The image is loaded at
            // high priority, centre-cropped to the square, then given rounded corners with a
            // 6-pixel radius.
            File file = new File(path);

            Glide.with(context)
                    .load(file)
                    .priority(Priority.HIGH)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(6)))
                    .into(ivMainFeed);
        }
    }

    public interface DeletePicListener {
        void delete(int position);
    }

    public interface AddPicListener {
        void addPic();
    }

    class AddPicHolder extends RecyclerView.ViewHolder {

        public AddPicHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
