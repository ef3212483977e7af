/*
 * Main screen. It sets up a navigation drawer toggled from the toolbar, shows a loading dialog,
 * and fetches the news list into home_news_model rows with shortened plain-text descriptions.
 * Tapping a row opens News_details with that item's id, and drawer items start the other screens
 * or log out. Logout posts the stored user id; on a reply that contains Response, it resets the
 * stored id to e and starts Splash. Back asks for confirmation before sending the user to the
 * launcher and finishing.
 */
package com.org.pioneers.opec.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Controller.home_news_controller;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.Activities.Models.home_news_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,home_news_controller.OnItemClickListener {
    RecyclerView recyclerView;
    home_news_controller home_news_recycler;
    RequestQueue requestQueue;
    /**
     * click1 indexes this list with adapter positions, so it must stay the same list that was
     * handed to the adapter.
     */
    ArrayList<home_news_model> News;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar=findViewById(R.id.hometoolbar);
        drawerLayout=findViewById(R.id.home_drawer);
        navigationView=findViewById(R.id.homenavigation);
        navigationView.setNavigationItemSelectedListener(this);
        // The same string resource serves as both the open and close description; syncState draws
        // the icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);

        // Dismissed once the news or an error arrives.
        progressDialog = new ProgressDialog(Home.this, R.style.Theme_AppCompat_DayNight_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        home_news();
    }
    // this home_news for put (title img body) for project in recycler
    public void home_news(){
        // A new queue is made on each call; logout reuses this field when it is set, or makes its
        // own.
        requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET, Url.domain+"api/Notification/GetAllnews", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                News=new ArrayList<home_news_model>(response.length());
                for(int i=0;i<response.length();i++){
                    try {
                        JSONObject jsonObject=(JSONObject) response.get(i);
                        home_news_model model=new home_news_model();
                        model.setId(jsonObject.getInt("id"));
                        model.setTitle(jsonObject.getString("name"));
                        // descrip holds HTML: fromHtml drops the tags, and text longer than 100
                        // characters is cut to its first 100. For example, a 250-character body
                        // keeps characters 0 to 99, while a body of 100 or fewer is kept whole.
                        if (Html.fromHtml(jsonObject.getString("descrip")).toString().length()>100) {
                            model.setDesc(Html.fromHtml(jsonObject.getString("descrip")).toString().substring(0,100));
                        }else {
                            model.setDesc(Html.fromHtml(jsonObject.getString("descrip")).toString());
                        }
                        // The image value is appended to Url.domain to form the full address.
                        model.setImg(Url.domain+jsonObject.getString("imge"));
                        News.add(model);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                progressDialog.dismiss();
                recyclerView=findViewById(R.id.home_recyclerView);
                home_news_recycler=new home_news_controller(Home.this,News);
                LinearLayoutManager manager=new LinearLayoutManager(Home.this,LinearLayoutManager.VERTICAL,false);
                recyclerView.setLayoutManager(manager);
                // Row taps call click1 with the tapped position.
                home_news_recycler.setListener(Home.this);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(home_news_recycler);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Home.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent i;
        // Every case returns false, so the tapped item is not shown as selected; the news item
        // starts another Home on top of this one.
        switch (item.getItemId()) {
            case R.id.news_icon:
                i = new Intent(this, Home.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.branch_icon:
                i = new Intent(this, Branches.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.depart_icon:
                i = new Intent(this, Courses.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.contact_icon:
                i = new Intent(this, Contact_us.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.notific_icon:
                i = new Intent(this, Notifications.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.result:
                i = new Intent(this, Results.class);
                startActivity(i);
                drawerLayout.closeDrawers();
                return false;
            case R.id.logout_icon:
                // Logout runs asynchronously, so the drawer closes before the request ends.
                logout();
                drawerLayout.closeDrawers();
                return false;
            default:
                return false;
        }
    }
    // this logout for logout user from app and edit sharedpreference after logout
    public void logout(){
        if (requestQueue == null) requestQueue= Volley.newRequestQueue(this);
        SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // "e" is both the default when no id is stored and the value written on logout, so both
        // cases post the same path.
        String restoredText = prefs.getString("userid", "e");
        // POST with no body; the id travels in the URL path.
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, Url.domain+"api/Account/Logout/"+restoredText, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The value is unused; only its presence matters, since a missing key throws
                    // and skips the reset and the start of Splash below.
                    response.getString("Response");
                    SharedPreferences preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so Splash already sees "e".
                    editor.putString("userid","e");
                    editor.apply();
                    Intent i =new Intent(Home.this,Splash.class);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Home.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the stored id is kept and no screen change happens.
                Toast.makeText(Home.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }
    // if user press button back and show alert
    @Override
    public void onBackPressed() {
        // dialog message
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("خروج")
                .setMessage("هل أنت متأكد ؟")
                .setPositiveButton("نعم",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // ACTION_MAIN with CATEGORY_HOME brings up the launcher, and
                                // finish then closes this activity; the negative button only
                                // dismisses the dialog.
                                Intent i = new Intent(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_HOME);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                            }
                        })
                .setNegativeButton("لا",null).show();
    }
   //this click function for open news details page
    @Override
    public void click1(int pos) {
        // pos is the adapter position; the matching model's id is the only extra, under the key
        // id.
        Intent in=new Intent(this,News_details.class);
        Bundle data=new Bundle();
        data.putInt("id",News.get(pos).getId());
        in.putExtras(data);
        startActivity(in);
    }
}
