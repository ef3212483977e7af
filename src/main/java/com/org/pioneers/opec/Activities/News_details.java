/*
 * Shows one news item in full. onCreate sets up the toolbar arrow and the three views, then reads
 * the item's id and passes it to get_news. get_news fetches api/Notification/GetNews/{id} and,
 * once the answer arrives, fills the title, the description as plain text and the image. A missing
 * key or a failed request ends in a toast, and any fields already set stay filled.
 */
package com.org.pioneers.opec.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one news item whole: the id comes from Home in the extra "id".
 */
public class News_details extends AppCompatActivity {
    Toolbar toolbar;
    TextView title,desc;
    ImageView img;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        toolbar=findViewById(R.id.details_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow162);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });
        title=findViewById(R.id.details_title);
        desc=findViewById(R.id.details_desc);
        img=findViewById(R.id.details_img);

        // The starting intent must carry extras. A missing "id" key reads as 0, and that id is
        // still requested.
        get_news(getIntent().getExtras().getInt("id"));
    }
    // this get_news for put (title img body) of one news item
    public void get_news(int id){
        // A new queue is made on each call. The views must already be looked up, because the
        // answer writes straight into them.
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET, Url.domain+"api/Notification/GetNews/"+id, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The keys "name", "descrip" and "imge" are read exactly as the server names
                    // them.
                    title.setText(response.getString("name"));
                    // The whole text, HTML reduced to plain text.
                    desc.setText(Html.fromHtml(response.getString("descrip")).toString());
                    // The server sends the image path without the host, so Url.domain is put in
                    // front of it.
                    Picasso.with(News_details.this).load(Url.domain+response.getString("imge")).error(R.drawable.iconopec).into(img);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fields are set in order, so a missing "descrip" leaves the title set and the
                    // text and image empty, while a missing "name" leaves everything empty.
                    Toast.makeText(News_details.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the request error's own text, for example for no connection or an error
                // status.
                Toast.makeText(News_details.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }
}
