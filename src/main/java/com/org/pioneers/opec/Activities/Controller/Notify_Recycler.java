/*
 * Shows notifications as rows of body text, date and an image loaded from the model's image
 * address. Rows are inflated in onCreateViewHolder, filled by position in onBindViewHolder, and
 * counted from the caller's list. Images load through Picasso. The first adapter constructed
 * builds a static instance with an OkHttp downloader, and later adapters keep using it.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.org.pioneers.opec.Activities.Models.notify_model;
import com.org.pioneers.opec.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class Notify_Recycler extends RecyclerView.Adapter<Notify_Recycler.Holder> {
    Context context;
    ArrayList<notify_model> List;
    // One image loader, backed by one OkHttp client, shared by every bind and every list.
    static Picasso picasso;

    public Notify_Recycler(ArrayList<notify_model> list, Context context) {
        this.List = list;
        this.context = context;
        // The instance is built only while the static field is still null. Only the first
        // constructor's context goes into the builder; later adapters' contexts are not used for
        // it.
        if (picasso == null) {
            OkHttpClient client = new OkHttpClient();
            picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_vie_shape, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        notify_model notifyModel = List.get(position);
        holder.Body.setText(notifyModel.getBody());
        holder.Date.setText(notifyModel.getDate());
       // Picasso.with returns the library's default singleton, which is separate from the static
       // OkHttp-backed instance used below.
       Picasso.with(context).load(notifyModel.getImg()).into(holder.imageView);
        // The one OkHttp-backed Picasso instance also loads into the same ImageView and falls
        // back to R.drawable.iconopec if the load fails.
        picasso.load(notifyModel.getImg())
                .error(R.drawable.iconopec)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView Body, Date;
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            Body = itemView.findViewById(R.id.not_body);
            Date = itemView.findViewById(R.id.not_date);
            imageView = itemView.findViewById(R.id.imagee);
        }
    }
}
