/*
 * Turns a list of news items into rows of R.layout.home_news_rec. onCreateViewHolder inflates a
 * row and VHolder finds its three views once. onBindViewHolder then fills those views from the
 * item at that position and gives the row a click handler. That handler passes the row's current
 * position to whatever listener setListener stored last. getItemCount reads the list's size, so
 * rows and data stay matched.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.home_news_model;
import com.org.pioneers.opec.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists news items: title, the shortened text and the image, which falls back to
 * R.drawable.iconopec when it can't be loaded. A tap on a row reports its position.
 */
public class home_news_controller extends RecyclerView.Adapter<home_news_controller.VHolder> {

    private Context context;
    /**
     * The list passed to the constructor is stored as it is, not copied, so later changes to it
     * show only after a notify call on this adapter.
     */
    private ArrayList<home_news_model> News_List;
    OnItemClickListener listener;

    public home_news_controller(Context context, ArrayList<home_news_model> list) {
        this.context = context;
        News_List = list;
    }


    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself; attaching it here
        // as well would fail when the row is added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_rec, parent, false);
        return new VHolder(view);
    }
    /**
     * Keeps a single row-click callback; a later call replaces the earlier one.
     */
    public void setListener(OnItemClickListener listener)
    {
        this.listener=listener;
    }
    @Override
    public void onBindViewHolder(final VHolder holder, int position) {

        home_news_model parentNewsModel = News_List.get(position);

        holder.title.setText(parentNewsModel.getTitle());
        holder.desc.setText(parentNewsModel.getDesc());
        // The image address comes as given from the model. If loading fails, the drawable shown is
        // the fallback named in the class comment.
        Picasso.with(context).load(parentNewsModel.getImg()).error(R.drawable.iconopec).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, so a row that moved
                // after binding reports where it is now. setListener must have been called before
                // the first tap.
                listener.click1(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return News_List.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView title,desc;
        ImageView img;
        public VHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, and each later bind reuses the stored views.
            title=itemView.findViewById(R.id.news_title);
            desc=itemView.findViewById(R.id.news_desc);
            img=itemView.findViewById(R.id.news_img);
        }
    }


    /**
     * Row-click callback that carries the adapter position.
     */
    public interface OnItemClickListener {
        void click1(int position);
    }
}
