/*
 * Inflates a course row layout for each holder and fills its four text views from the model at the
 * bound position. The item count comes from the caller's list. A listener set through setListener
 * is kept in a field, and its interface takes a row position.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.all_dept_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

/**
 * Lists courses with name, description, hours and cost, each shown as the model returns it,
 * with no label.
 */
public class all_departs_controller extends RecyclerView.Adapter<all_departs_controller.VHolder> {

    private Context context;
    private ArrayList<all_dept_model> Course_List;
    OnItemClickListener listener;

    public all_departs_controller(Context context, ArrayList<all_dept_model> list) {
        this.context = context;
        Course_List = list;
    }


    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.departs_rec, parent, false);
        return new VHolder(view);
    }
    public void setListener(OnItemClickListener listener)
    {
        this.listener=listener;
    }
    @Override
    public void onBindViewHolder(final VHolder holder, int position) {


        // Position must be below Course_List.size(). getItemCount reports that same size, so binds
        // stay in range as long as the list is not changed without notifying the adapter.
        all_dept_model course = Course_List.get(position);

        holder.name.setText(course.getName());
        holder.desc.setText(course.getDesc());
        holder.hour.setText(course.getHour());
        holder.cost.setText(course.getCost());


    }

    @Override
    public int getItemCount() {
        return Course_List.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once when the holder is created, so binding does no view
         * searches.
         */
        TextView name,desc,hour,cost;
        public VHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            desc=itemView.findViewById(R.id.desc);
            hour=itemView.findViewById(R.id.hour);
            cost=itemView.findViewById(R.id.cost);



        }
    }


    public interface OnItemClickListener {
        void click1(int position);
    }
}
