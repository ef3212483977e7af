/*
 * Shows the list of branches. On creation it opens a loading dialog, then fetches a JSON array
 * from the server with Volley and turns each object into an all_branch_model. The RecyclerView
 * gets its layout manager, animator and all_branches_controller adapter only inside the success
 * callback, so the screen stays empty until then. An error closes the dialog and shows a toast.
 * The activity registers itself as the adapter's click listener, and the toolbar arrow starts
 * Home.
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
import com.org.pioneers.opec.Activities.Controller.all_branches_controller;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.Activities.Models.all_branch_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Branches extends AppCompatActivity implements all_branches_controller.OnItemClickListener {
    RecyclerView recyclerView;
    Toolbar toolbar;
    all_branches_controller all_branches_controller;
    RequestQueue requestQueue;
    /**
     * Stays null until the first response arrives, then holds the branches in response order.
     */
    ArrayList<all_branch_model> branches;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);

        // Shown before the request starts and dismissed once the answer or an error arrives.
        progressDialog = new ProgressDialog(Branches.this, R.style.Theme_AppCompat_DayNight_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        toolbar=findViewById(R.id.branches_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow162);
        // Starts a new Home instead of finishing this one, so this screen stays below it on the
        // back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Branches.this,Home.class);
                startActivity(i);
            }
        });
        all_branches();
    }
    // this all_branches method for appear all branches in recycler
    public void all_branches(){
        // A fresh queue is made on every call rather than reusing the field's earlier value.
        requestQueue = Volley.newRequestQueue(this);
        // Volley delivers both callbacks on the main thread, which is why they can touch views
        // directly.
        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, Url.domain+"api/Notification/allbranches", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // With an empty array the list stays empty and the adapter shows no rows.
                branches=new ArrayList<all_branch_model>(response.length());
                for(int i=0;i<response.length();i++){
                    // A missing key or wrong type throws before add, so only that branch is
                    // dropped and the loop goes on; e.g. 5 objects with one lacking Phone give 4
                    // rows.
                    try {
                        JSONObject jsonObject=(JSONObject) response.get(i);
                        all_branch_model model=new all_branch_model();
                        model.setId(jsonObject.getInt("Id"));
                        model.setTitle(jsonObject.getString("Name"));
                        model.setMobile(jsonObject.getString("Mobile"));
                        model.setPhone(jsonObject.getString("Phone"));
                        model.setSupervisor_name(jsonObject.getString("SupervisorName"));
                        branches.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed here and in the error listener, so the dialog closes whichever way the
                // request ends.
                progressDialog.dismiss();
                recyclerView=findViewById(R.id.branches_recyclerView);
                all_branches_controller=new all_branches_controller(Branches.this,branches);
                LinearLayoutManager manager=new LinearLayoutManager(Branches.this,LinearLayoutManager.VERTICAL,false);
                recyclerView.setLayoutManager(manager);
                // Row taps are routed to this activity's click1.
                all_branches_controller.setListener(Branches.this);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(all_branches_controller);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Branches.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }

    @Override
    public void click1(int pos) {

    }
}
