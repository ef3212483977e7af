/*
 * Shows public notifications as rows of body text and date, with no image. onCreateViewHolder
 * inflates the row layout, and the holder finds both text views once. onBindViewHolder copies the
 * model's body and date at the bound position, and getItemCount follows the caller's list size.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.publicnotify_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

public class pubNotify_Recycler extends RecyclerView.Adapter<pubNotify_Recycler.Holder> {
    Context context;
    ArrayList<publicnotify_model> List;

    public pubNotify_Recycler(ArrayList<publicnotify_model> list, Context context) {
        this.List = list;
        this.context = context;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publicnotify_vie_shape, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The caller's list is read directly, so additions to it only appear after the adapter is
        // notified or reattached.
        publicnotify_model notifyModel = List.get(position);
        holder.Body.setText(notifyModel.getBody());
        holder.Date.setText(notifyModel.getDate());
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView Body, Date;

        public Holder(View itemView) {
            super(itemView);
            Body = itemView.findViewById(R.id.pnot_body);
            Date = itemView.findViewById(R.id.pnot_date);
        }
    }
}
