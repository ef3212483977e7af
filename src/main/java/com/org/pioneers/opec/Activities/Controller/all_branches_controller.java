/*
 * Lists branches, each row showing a title followed by mobile, phone and supervisor name lines.
 * Each of those lines is prefixed with a string-resource label and " : ". The caller supplies the
 * Context, which is used to read those labels, and the list, which is read by position when
 * binding. A click listener can be stored through setListener; its interface declares a callback
 * that takes a row position.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.all_branch_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

public class all_branches_controller extends RecyclerView.Adapter<all_branches_controller.VHolder> {

    private Context context;
    private ArrayList<all_branch_model> Branch_List;
    OnItemClickListener listener;

    public all_branches_controller(Context context, ArrayList<all_branch_model> list) {
        this.context = context;
        Branch_List = list;
    }


    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.branch_rec, parent, false);
        return new VHolder(view);
    }
    public void setListener(OnItemClickListener listener)
    {
        this.listener=listener;
    }
    @Override
    public void onBindViewHolder(final VHolder holder, int position) {


        all_branch_model branch = Branch_List.get(position);

        holder.title.setText(branch.getTitle());
        // Labels come from the adapter's context resources, so they follow that context's
        // configuration. A mobile value of 0100 becomes "<mobile label> : 0100". A null model
        // value is concatenated as the text "null".
        holder.mobile.setText(context.getResources().getString(R.string.mobile)+" : "+branch.getMobile());
        holder.phone.setText(context.getResources().getString(R.string.phone)+" : "+branch.getPhone());
        holder.supervisor_name.setText(context.getResources().getString(R.string.supervisor_name)+" : "+branch.getSupervisor_name());


    }

    @Override
    public int getItemCount() {
        return Branch_List.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
      TextView title,mobile,phone,supervisor_name;
        public VHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            mobile=itemView.findViewById(R.id.mobile);
            phone=itemView.findViewById(R.id.phone);
            supervisor_name=itemView.findViewById(R.id.SupervisorName);



        }
    }


    public interface OnItemClickListener {
        void click1(int position);
    }
}
