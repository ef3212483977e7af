/*
 * Signs a user in with a name and password. A tap first runs validate, which marks every empty
 * field and returns false if any is empty; in that case a toast appears and nothing is sent.
 * Otherwise send_login posts both values as JSON to api/Account/Login on a request queue that is
 * created once and kept. A successful answer stores its "Id", opens the next screen and closes
 * this one. A network or server error shows the same toast as an empty field.
 */
package com.org.pioneers.opec.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a student in and stores the server's user id as "userid" in the "userinfo" preferences.
 * Opened by Results with "text" = "result", it goes back to Results; otherwise to Home.
 */
public class Login extends AppCompatActivity {
    EditText user_name,password;
    Button login;
    /**
     * Created by the first send_login and reused on later taps, so repeated attempts share one
     * queue.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        user_name=findViewById(R.id.user_name);
        password=findViewById(R.id.password);
        login=findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validate()){
                    onloginFailed();
                }else {
                    send_login();
                }
            }
        });
    }

    public void onloginFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
    }
    // this validate function used for validate data from user
    public boolean validate(){
        // Both fields are always checked, so an empty name and an empty password get their error
        // marks in the same pass.
        boolean valid=true;
        if(user_name.getText().toString().isEmpty()){
            user_name.setError("enter user name");
            valid=false;
        }else {
            // Clearing the mark removes an error left from an earlier attempt once the field has
            // been filled.
            user_name.setError(null);
        }

        if(password.getText().toString().isEmpty()){
            password.setError("enter password");
            valid=false;
        }else {
            password.setError(null);
        }
        return valid;
    }
    // this send_login sends the user name and password and keeps the returned user id
    public void send_login(){
        if (requestQueue == null) requestQueue= Volley.newRequestQueue(this);
        JSONObject object=new JSONObject();
        try {
            // The JSON keys must match what the server reads; the field text is sent as typed,
            // without trimming.
            object.put("UserName",user_name.getText().toString());
            object.put("Password",password.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, Url.domain+"api/Account/Login", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("userinfo", MODE_PRIVATE).edit();
                    // If the answer has no "Id", getString throws. The catch below then runs, so
                    // nothing is stored and the screen stays open. A numeric Id is stored as its
                    // text.
                    editor.putString("userid",response.getString("Id"));
                    // apply writes to disk in the background, but the new value can already be
                    // read from these preferences by the screen opened next.
                    editor.apply();
                    Bundle extras = getIntent().getExtras();
                    // The extras are null when Login is started without any. Only the exact value
                    // "result" under "text" leads back to Results.
                    boolean from_result = extras != null && "result".equals(extras.getString("text"));
                    Intent i = new Intent(Login.this, from_result ? Results.class : Home.class);
                    startActivity(i);
                    // Finishing takes Login off the back stack, so Back on the next screen does
                    // not return to the sign-in form.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Login.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every kind of failure, such as no connection or an error status, ends in this
                // same message.
                onloginFailed();
            }
        });
        requestQueue.add(request);
    }
}
