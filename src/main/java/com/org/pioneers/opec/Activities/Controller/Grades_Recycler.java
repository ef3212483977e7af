/*
 * Binds a list of grade rows to a RecyclerView, each row showing subject name, student degree and
 * maximum degree in three text views. Row 0 is treated as a column header and drawn bold, and
 * every other row uses the default typeface. The caller must therefore put its header item first
 * in the list.
 */
package com.org.pioneers.opec.Activities.Controller;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.grade_Model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

public class Grades_Recycler extends RecyclerView.Adapter<Grades_Recycler.VHolder> {
    Context context;
    /**
     * This is the caller's list itself, not a copy. Rows are read from it by position on each
     * bind, and its size is read again on each count.
     */
    ArrayList<grade_Model> List;


    public Grades_Recycler(ArrayList<grade_Model> list, Context context) {
        this.List = list;
        this.context = context;
    }


    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grades_vieshape, parent, false);
        return new VHolder(view);
    }


    @Override
    public void onBindViewHolder(final VHolder holder, int position) {
       // The header is chosen by position, not by item content, so whatever item sits first in the
       // list is drawn bold.
       if(position==0){
            holder.Sub_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.Degree.setTypeface(Typeface.DEFAULT_BOLD);
            holder.Max_degree.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            // A reused header row goes back to the normal typeface.
            holder.Sub_name.setTypeface(Typeface.DEFAULT);
            holder.Degree.setTypeface(Typeface.DEFAULT);
            holder.Max_degree.setTypeface(Typeface.DEFAULT);
        }
        
        grade_Model grade = List.get(position);

        holder.Sub_name.setText(grade.getSubject_name());
        holder.Degree.setText(grade.getStudent_degree());
        holder.Max_degree.setText(grade.getMax_degree());

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView Sub_name,Degree,Max_degree;

        public VHolder(View itemView) {

            super(itemView);
            Sub_name = itemView.findViewById(R.id.sub_name);
            Degree=itemView.findViewById(R.id.sub_degree);
            Max_degree=itemView.findViewById(R.id.sub__max_degree);
        }
    }
}
