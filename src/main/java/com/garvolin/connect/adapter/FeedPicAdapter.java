/*
 * Shows the pictures picked for a feedback form as a grid of square thumbnails, optionally ending
 * in an add-picture cell. The add cell is represented inside picList itself by the string "-1",
 * which setFooterView appends once and removeFooter removes. getRealSize reports the count without
 * it. getItemViewType treats the last position as the add cell whenever a footer view is set, so
 * the caller must keep "-1" at the end of the list. A tap on a thumbnail reports its position to
 * DeletePicListener, and a tap on the add cell calls AddPicListener.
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

public class FeedPicAdapter extends RecyclerView.Adapter {

    private List<String> picList;
    /**
     * Null means there is no add cell and every position is bound as a thumbnail.
     */
    private View footerView;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private Context context;
    private DeletePicListener deletePicListener;
    private AddPicListener addPicListener;

    public FeedPicAdapter(Context context, List<String> picList){
        this.context = context;
        this.picList = picList;
    }

    /**
     * 尾部添加一个
     */
    public void setFooterView(View view) {
        this.footerView = view;
        // The contains check keeps repeated calls from adding a second "-1" entry.
        if(!picList.contains("-1")) {
            picList.add("-1");
        }
        notifyDataSetChanged();
    }

    public void removeFooter(){
        this.footerView =null;
        picList.remove("-1");
        notifyDataSetChanged();
    }

    public int getRealSize(){
       return picList.contains("-1")? picList.size()-1:picList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(footerView == null){
            return TYPE_NORMAL;
        }
        // Only the last position is the add cell, which matches the list only while "-1" is its
        // final element.
        if (position == picList.size()-1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (footerView !=null && viewType == TYPE_FOOTER){
            return new AddPicHolder(footerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_pic,null,false);
        return new FeedPicsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Subtracts 2×17 + 3×10 + 2×15 = 94 dp of fixed spacing from the screen width and divides
        // by four, giving four square cells per row. On a 1080 px screen where 94 dp converts to
        // 282 px, that is (1080 - 282) / 4 = 199 px after integer division.
        int itemWidth = (DpUtil.getScreenW(context) - (DpUtil.dp2px(context,17)*2 + DpUtil.dp2px(context,10)*3 + DpUtil.dp2px(context,15)*2))/4;

        layoutParams.width=itemWidth;
        layoutParams.height=itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder type decides the action: thumbnails report their bound position for
                // deletion, and the add cell asks for a new picture.
                if(holder instanceof FeedPicsHolder){
                    if(deletePicListener!=null){
                        deletePicListener.delete(position);
                    }
                }else {
                    if(addPicListener!=null){
                        addPicListener.addPic();
                    }
                }
            }
        });

        if (holder instanceof FeedPicsHolder){
           String path = picList.get(position);
           ((FeedPicsHolder)holder).bindImageUri(path,position);
        }
    }

    public void setDeletePicListener(DeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    class FeedPicsHolder extends RecyclerView.ViewHolder{

        public ImageView ivMainFeed;
        public ImageView ivDelete;

        public FeedPicsHolder(@NonNull View itemView) {
            super(itemView);
            ivMainFeed = itemView.findViewById(R.id.ivMainFeed);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
        public void bindImageUri(String path,int position){
            // path is read as a local file path. Glide center-crops the image and then rounds its
            // corners by 6 px, in that order, at high load priority.
            File imageFile = new File(path);
            Glide.with(context)
                    .load(imageFile)
                    .priority(Priority.HIGH)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(6)))
                    .into(ivMainFeed);
        }
    }

    class AddPicHolder extends RecyclerView.ViewHolder {

        public AddPicHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface DeletePicListener{
        void delete(int position);
    }

    public interface AddPicListener{
        void addPic();
    }
}
