/*
 * Lets a signed-in student pick a course and a year, then shows that course's grades for that
 * year. Control runs as a chain of Volley GET requests. onCreate loads the student's courses into
 * one spinner, and picking a course loads its years into a second spinner. Picking a year reveals
 * a button, and the button fetches the grades and hands them to Grades_Recycler. The student id is
 * read from the userinfo preferences before each request, and onResume opens Login when it is
 * absent.
 */
package com.org.pioneers.opec.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.org.pioneers.opec.Activities.Controller.Grades_Recycler;
import com.org.pioneers.opec.Activities.Models.Url;
import com.org.pioneers.opec.Activities.Models.courses_model;
import com.org.pioneers.opec.Activities.Models.grade_Model;
import com.org.pioneers.opec.Activities.Models.year_model;
import com.org.pioneers.opec.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Results extends AppCompatActivity {
    Spinner spinner;
    ArrayList<courses_model> arrayList;
    RequestQueue requestQueue;
    RecyclerView recyclerView;
    Toolbar toolbar;
    Grades_Recycler grades_recycler;
    ArrayList<grade_Model> Grade_List;
    Spinner year_spinner;
    ArrayList<year_model> year_models;
    ProgressDialog progressDialog;
    Button show_result;
    /**
     * These fields are static, so the last selection outlives this activity instance and is shared
     * by every instance. year is written by the year spinner and read only when the button is
     * clicked.
     */
    public static  int year,course_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        year_spinner = findViewById(R.id.year_spinner);
        show_result = findViewById(R.id.show_result);
        toolbar = findViewById(R.id.result_toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow16);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This runs even when no user is stored. The Login redirect happens in onResume, which
        // follows onCreate, so this first request can go out with the placeholder id.
        getCourses();

    }

    public void getCourses(){
        SharedPreferences sharedPreferences = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // "e" is the placeholder when no id is stored, and it goes into the URL path unchanged,
        // giving .../api/Studnet/e/Courses.
        String userid = sharedPreferences.getString("userid", "e");
        // A new queue is made on each call. getYears and getGrades reuse it and only create their
        // own if it is still null.
        requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Method.GET, Url.domain + "api/Studnet/" + userid + "/Courses", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray response) {
                // A fresh list is built per response. The spinner adapter and the selection
                // listener both read this field, so spinner positions match indexes here.
                arrayList = new ArrayList<courses_model>(response.length());


                for (int i = 0; i < response.length(); i++) {
                    // The try sits inside the loop, so a row missing Id or Name is logged and
                    // skipped while later rows are still added. For example, three rows with a bad
                    // second one give two courses, and the third moves to spinner position 1.
                    try {
                        courses_model course_model = new courses_model();
                        JSONObject object = (JSONObject) response.get(i);
                        course_model.setId(object.getInt("Id"));
                        course_model.setName(object.getString("Name"));
                        arrayList.add(course_model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                spinner = findViewById(R.id.result_spinner);
                SpinnerAdapter s = new SpinnerAdapter(Results.this, R.layout.spinner_view_shape, R.id.spinner_txt, arrayList);
                s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(s);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // i is the spinner position, and it is valid for arrayList because the
                        // adapter was built from that same list.
                        course_id = arrayList.get(i).getId();
                        // A new dialog on every selection; the year filter response and error
                        // handlers dismiss it.
                        progressDialog = new ProgressDialog(Results.this, R.style.Theme_AppCompat_DayNight_Dialog);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        // Hidden until this course's years arrive, so it can't show another course's grades.
                        show_result.setVisibility(View.GONE);
                        // The id is passed as an argument, so the year request and its button
                        // handler keep this course even if the static field changes later.
                        getYears(course_id);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure there is only a toast. The course spinner is never filled, so no year
                // or grade request can follow.
                Toast.makeText(Results.this, ""+error.toString(), Toast.LENGTH_LONG).show();

            }
        });
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Fetches the years available for one course and wires up the year spinner. The parameter
     * hides the static course_id for everything inside this method.
     */
    private void getYears(final int course_id) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("userid","e");
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Method.GET, Url.domain + "api/Studnet/" + userid + "/Course/" + course_id + "/GetFilters", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                year_models = new ArrayList<>(response.length());
                // As with courses, a bad row is logged and skipped, so year_models can hold fewer
                // entries than the response.
                for (int i = 0; i <response.length() ; i++) {
                    try {
                        year_model year_model = new year_model();
                        JSONObject object = (JSONObject) response.get(i);
                        year_model.setYear(object.getInt("Filter"));
                        year_models.add(year_model);
                    } catch (JSONException e) {
                        Log.d("* error 1",e.getMessage());
                        e.printStackTrace();
                    }
                }
                // This relies on the course selection handler having created and shown the dialog
                // before this request was sent.
                progressDialog.dismiss();
                SpinnerAdapter2 s = new SpinnerAdapter2(Results.this, R.layout.spinner_view_shape2, R.id.spinner_txt2, year_models);
                s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                year_spinner.setAdapter(s);

                year_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a year only stores it and shows the button. The value is read
                        // when the button is clicked, not here.
                        year = year_models.get(i).getYear();
                        show_result.setVisibility(View.VISIBLE);
                        // setOnClickListener replaces any previous handler, so after repeated year
                        // picks the button still has exactly one.
                        show_result.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               getGrades(course_id,year);
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and only a log line is written. The button stays
                // hidden from the course selection, so no grades can be requested for this course.
                progressDialog.dismiss();
                Log.d("* error 2",""+error.getMessage());
            }
        });
        requestQueue.add(jsonArrayRequest);

    }

    /**
     * Requests one course/year result object and rebuilds the grade table from its Subjectes
     * array.
     */
    public void getGrades(int course_id, int year) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        SharedPreferences sharedPreferences = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("userid", "e");
        // The path is .../api/Studnet/{userid}/Course/{course_id}/{year}; for example, course 7
        // and year 3 give .../Course/7/3.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, Url.domain + "api/Studnet/" + userid + "/Course/" + course_id + "/" + year, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // One try covers the whole parse, so a bad subject stops the loop. Rows before it
                // stay in the list after the header, later rows are dropped, and a toast shows the
                // error.
                try {
                    JSONArray array = response.getJSONArray("Subjectes");

                    Grade_List = new ArrayList<grade_Model>(array.length());
                    // Header row shown in bold by the adapter
                    grade_Model header = new grade_Model();
                    header.setSubject_name("اسم المادة");
                    header.setStudent_degree("الدرجة");
                    header.setMax_degree("الدرجة العظمي");
                    // The header must be added before any subject, because Grades_Recycler styles
                    // position 0 as the header.
                    Grade_List.add(header);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        grade_Model grade = new grade_Model();
                        grade.setSubject_name(object.getString("SubjectName"));
                        grade.setMax_degree(object.getString("MaxDegree"));
                        grade.setStudent_degree(object.getString("Grade"));
                        Grade_List.add(grade);

                    }
                    Log.d("error status 1 ", "done");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("error status 1 ",e.toString());
                    Toast.makeText(Results.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                }
                // The adapter, layout manager and animator are rebuilt on every response, so each
                // click replaces the previous table rather than adding to it.
                recyclerView = findViewById(R.id.result_recycler);
                grades_recycler = new Grades_Recycler(Grade_List, Results.this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Results.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(grades_recycler);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Results.this, ""+error.toString(), Toast.LENGTH_LONG).show();
                Log.d("error status 2 ",error.toString());
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Adapter for the course spinner: each row is built from the groupid layout, with the course
     * name written into its spinner_txt view.
     */
    public class SpinnerAdapter extends ArrayAdapter<courses_model> {
        Activity context;
        int groupid;
        ArrayList<courses_model> list;
        LayoutInflater inflater;

        public SpinnerAdapter(Activity context, int groupid, int id, ArrayList<courses_model>
                list) {
            super(context, id, list);
            this.list = list;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.groupid = groupid;

        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            View itemView = inflater.inflate(groupid, parent, false);
            TextView spi_txt = itemView.findViewById(R.id.spinner_txt);
            spi_txt.setText(list.get(position).getName());
            return itemView;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows come from getView, so the open list uses the same layout as the closed
            // spinner.
            return getView(position, convertView, parent);
        }
    }
    /**
     * Works like SpinnerAdapter but for years, which are written into spinner_txt2 of its own
     * layout.
     */
    public class SpinnerAdapter2 extends ArrayAdapter<year_model> {
        Activity context;
        int groupid;
        ArrayList<year_model> list;
        LayoutInflater inflater;

        public SpinnerAdapter2(Activity context, int groupid, int id, ArrayList<year_model>
                list) {
            super(context, id, list);
            this.list = list;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.groupid = groupid;

        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            View itemView = inflater.inflate(groupid, parent, false);
            TextView spi_txt = itemView.findViewById(R.id.spinner_txt2);
            // Concatenating with an empty string turns the int year into text, so 3 shows as "3"
            // instead of being passed to setText(int) as a resource id.
            spi_txt.setText(""+list.get(position).getYear());
            return itemView;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }

    /**
     * Runs after onCreate and on every return to this screen. When no userid is stored ("e"),
     * Login is started with text=result in its extras. This activity is not finished, so it stays
     * on the back stack beneath Login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        String userid = sharedPreferences.getString("userid", "e");
        if (userid.equals("e")) {
            Intent maintent = new Intent(Results.this, Login.class);
            Bundle bundle = new Bundle();
            bundle.putString("text", "result");
            maintent.putExtras(bundle);
            startActivity(maintent);
        }
    }
}
