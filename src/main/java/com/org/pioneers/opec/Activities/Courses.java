/*
 * Shows the course list in the same way as the branch screen. It opens a loading dialog, sends one
 * Volley GET for a JSON array, and parses each object into an all_dept_model with id, name,
 * description, hour count and cost. The RecyclerView gets its layout manager and
 * all_departs_controller adapter only inside the success callback; an error closes the dialog and
 * shows a toast. This activity registers no click listener on the adapter.
 */
package com.org.pioneers.opec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Controller.all_departs_controller;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.Activities.Models.all_dept_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Courses extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    all_departs_controller all_departs_controller;
    RequestQueue requestQueue;
    /**
     * Null until the first response arrives; then it holds one model per object that parsed fully.
     */
    ArrayList<all_dept_model> courses;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);

        // Dismissed once the answer or an error arrives.
        progressDialog = new ProgressDialog(Courses.this, R.style.Theme_AppCompat_DayNight_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        toolbar=findViewById(R.id.dept_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow162);
        // Starts a new Home on top instead of finishing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Courses.this,Home.class);
                startActivity(i);
            }
        });


        all_courses();
    }

    public void all_courses(){
        // A new queue is built on each call to all_courses.
        requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, Url.domain+"api/Notification/allcourses", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Sized to the array; an empty array gives an empty list and an adapter with no
                // rows.
                courses=new ArrayList<all_dept_model>(response.length());
                for(int i=0;i<response.length();i++){
                    // A missing key or a wrong type throws before add, so only that course is
                    // skipped and the loop continues.
                    try {
                        JSONObject jsonObject=(JSONObject) response.get(i);
                        all_dept_model model=new all_dept_model();
                        model.setId(jsonObject.getInt("Id"));
                        model.setName(jsonObject.getString("Name"));
                        model.setDesc(jsonObject.getString("CourseDeacription"));
                        // Hour count and cost are read with getString, so numeric JSON values
                        // arrive as their text form.
                        model.setHour(jsonObject.getString("CountOfHour"));
                        model.setCost(jsonObject.getString("Cost"));
                        courses.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Closed before the views are set up; the error listener closes it on the other
                // path.
                progressDialog.dismiss();
                // The adapter is attached only here, so after an error the list stays without an
                // adapter.
                recyclerView=findViewById(R.id.depart_recyclerView);
                all_departs_controller=new all_departs_controller(Courses.this,courses);
                LinearLayoutManager manager=new LinearLayoutManager(Courses.this,LinearLayoutManager.VERTICAL,false);
                recyclerView.setLayoutManager(manager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(all_departs_controller);

            }
        }, new Response.ErrorListener() {
            // An error closes the loading dialog and is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Courses.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }
}
