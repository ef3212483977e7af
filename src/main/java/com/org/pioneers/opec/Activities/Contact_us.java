/*
 * Shows a contact form with name, phone and message fields and an animated logo. Pressing send
 * runs validate. If any field is empty, a toast is shown and the button stays usable. Otherwise
 * the button is disabled and a dialog shows for three seconds; then onsendSuccess re-enables the
 * button and send_mes posts the three texts as JSON, with the reply or any error shown in a toast.
 */
package com.org.pioneers.opec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Contact_us extends AppCompatActivity {

    Animation righttoleft;
    ImageView logo;
    Toolbar toolbar;
    EditText phone,name,message;
    Button send;
    RequestQueue requestQueue;
    /**
     * Logo animation length in milliseconds, 6000 = 6 s; setDuration applies it over whatever
     * duration the animation resource declares.
     */
    private final int anim_DISPLAY_LENGTH = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        toolbar=findViewById(R.id.contact_toolbar);

        toolbar.setNavigationIcon(R.drawable.arrow162);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Contact_us.this,Home.class);
                startActivity(i);
            }
        });


        phone=findViewById(R.id.ph_num) ;
        name=findViewById(R.id.name) ;
        message=findViewById(R.id.message) ;
        send=findViewById(R.id.send) ;
        logo=findViewById(R.id.logo) ;
        righttoleft = AnimationUtils.loadAnimation(getBaseContext(), R.anim.righttoleft);
        righttoleft.setDuration(anim_DISPLAY_LENGTH);
        logo.setAnimation(righttoleft);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send_correct();
            }
        });


    }
    // this send_correct function to validate data is correct and show loading
    public void send_correct(){

        if(!validate()){
            onsendFailed();
        }else {
            // Disabled so further taps cannot start more sends while the dialog is up;
            // onsendSuccess turns it back on.
            send.setEnabled(false);
            // Local and final so the delayed Runnable can reach it and dismiss it.
            final ProgressDialog progressDialog = new ProgressDialog(Contact_us.this, R.style.Theme_AppCompat_DayNight_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Authenticating...");
            progressDialog.show();
            // The Handler is made on the click's thread and runs the Runnable there after 3000 ms;
            // the request itself starts only then, inside onsendSuccess.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            onsendSuccess();
                            progressDialog.dismiss();
                        }
                    }, 3000);
        }
    }

    /**
     * Runs from the delayed Runnable and re-enables send before the request is queued, so another
     * send can start while the first is still in flight.
     */
    public void onsendSuccess(){
        send.setEnabled(true);
        send_mes();
    }
    /**
     * Failure path of send_correct: a toast, and the button is left enabled.
     */
    public void onsendFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
        send.setEnabled(true);
    }
    // this validate function used for validate data from user
    public boolean validate(){
        // Starts true, and each empty field turns it false. The three checks don't stop early, so
        // a filled name with empty phone and message returns false and marks both of those fields,
        // not the name.
        boolean valid=true;
        String name_str=name.getText().toString();
        String pho=phone.getText().toString();
        String messag=message.getText().toString();
        if(name_str.isEmpty()){
            name.setError("enter name");
            valid=false;
        }else {
            // Clears an error left from an earlier failed attempt.
            name.setError(null);
        }

        if(pho.isEmpty()){
            phone.setError("enter phone");
            valid=false;
        }else {
            phone.setError(null);
        }

        if(messag.isEmpty()){
            message.setError("enter message");
            valid=false;
        }else {
            message.setError(null);
        }

        return valid;
    }
    // this send_mes for send data the server  
    public void send_mes(){
        // Created on the first send and reused on later ones.
        if (requestQueue == null) requestQueue= Volley.newRequestQueue(this);
        // The body takes the fields' text as it is when the delay ends, not at the moment of the
        // tap.
        JSONObject object=new JSONObject();
        try {
            object.put("name ",name.getText().toString());
            object.put("pone ",phone.getText().toString());
            object.put("messag",message.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "jsonobject ::"+e.toString(), Toast.LENGTH_SHORT).show();
        }
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, Url.domain+"api/Notification/savemessages", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Reads the reply text under the key Respose; if that key is absent, getString
                    // throws and the exception text is toasted instead.
                    String res=response.getString("Respose");
                    Toast.makeText(Contact_us.this, res, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Contact_us.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only toasted; the form keeps its text, so the user can send again.
                Toast.makeText(Contact_us.this, ""+error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }
}
