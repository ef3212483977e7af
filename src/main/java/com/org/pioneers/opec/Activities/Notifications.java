/*
 * Shows two lists on one screen. onCreate makes a single request queue and then sends two
 * independent GET requests: one for the stored user's notifications and one for the public ones.
 * Each answer builds its own model list and sets a fresh adapter on its own RecyclerView, so the
 * order in which they arrive does not matter. The user id is read from the "userinfo" preferences
 * that Login writes. A failed request leaves its list empty, with no message.
 */
package com.org.pioneers.opec.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Controller.Notify_Recycler;
import com.org.pioneers.opec.Activities.Controller.pubNotify_Recycler;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.Activities.Models.notify_model;
import com.org.pioneers.opec.Activities.Models.publicnotify_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored user's notifications and, below them, the public ones.
 */
public class Notifications extends AppCompatActivity {
    Toolbar toolbar;
    RequestQueue requestQueue;
    /**
     * Replaced with a new list each time its answer arrives; it is null until then.
     */
    ArrayList<notify_model> notifications;
    ArrayList<publicnotify_model> public_notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        toolbar=findViewById(R.id.notify_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow162);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new Home on top of the stack, and this screen stays below it.
                Intent i=new Intent(Notifications.this,Home.class);
                startActivity(i);
            }
        });
        // The queue must exist before either method runs, because both add their requests to it.
        requestQueue = Volley.newRequestQueue(this);
        user_notifications();
        public_notifications();
    }
    // this user_notifications for put (body date img) of the user's notifications in recycler
    public void user_notifications(){
        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // With no stored id, the literal "e" becomes the path segment, and whatever the server
        // answers for it is shown.
        String userid = prefs.getString("userid", "e");
        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, Url.domain+"api/Notification/"+userid+"/GetNotifications", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The capacity is the number of entries received, but entries that fail to parse
                // are not added.
                notifications=new ArrayList<notify_model>(response.length());
                for(int i=0;i<response.length();i++){
                    try {
                        JSONObject jsonObject=(JSONObject) response.get(i);
                        notify_model model=new notify_model();
                        model.setBody(jsonObject.getString("Body"));
                        model.setDate(jsonObject.getString("Date"));
                        // The image path arrives without the host, so Url.domain is prefixed here.
                        // The adapter therefore gets a full address.
                        model.setImg(Url.domain+jsonObject.getString("Img"));
                        notifications.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The RecyclerView gets its layout manager and adapter only when an answer
                // arrives. Until then it shows nothing.
                RecyclerView recyclerView=findViewById(R.id.notify_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(Notifications.this));
                recyclerView.setAdapter(new Notify_Recycler(notifications,Notifications.this));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(request);
    }
    // this public_notifications for put (body date) of the public notifications in recycler
    public void public_notifications(){
        // No user id is involved here; every user gets the same list.
        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, Url.domain+"api/Notification/GetPublicNotifications", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                public_notifications=new ArrayList<publicnotify_model>(response.length());
                for(int i=0;i<response.length();i++){
                    try {
                        JSONObject jsonObject=(JSONObject) response.get(i);
                        publicnotify_model model=new publicnotify_model();
                        model.setBody(jsonObject.getString("Body"));
                        model.setDate(jsonObject.getString("Date"));
                        public_notifications.add(model);
                    } catch (JSONException e) {
                        // As with the personal list, a bad entry is skipped and the rest are still
                        // shown.
                        e.printStackTrace();
                    }
                }
                // Fills the second RecyclerView, separate from the personal one, so neither answer
                // overwrites the other.
                RecyclerView recyclerView=findViewById(R.id.pubnotify_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(Notifications.this));
                recyclerView.setAdapter(new pubNotify_Recycler(public_notifications,Notifications.this));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(request);
    }
}
