package com.org.pioneers.opec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Home;
import com.org.pioneers.opec.Activities.Login;
import com.org.pioneers.opec.Activities.Models.courses_model;
import com.org.pioneers.opec.Activities.Results;
import com.org.pioneers.opec.Activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A student's login, results and logout. */
@RunWith(RobolectricTestRunner.class)
public class StudentTest extends ServedTestBase {
    private final SharedPreferences userinfo =
            RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

    @Test
    public void wrongPasswordStoresNothingAndTheRightOneGoesBackToResults() throws Exception {
        Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("text", "result")).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText("ahmed");
        ((EditText) login.findViewById(R.id.password)).setText("laila456");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(userinfo.contains("userid"));

        ((EditText) login.findViewById(R.id.password)).setText("ahmed123");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> userinfo.contains("userid"));
        assertEquals("7", userinfo.getString("userid", "e"));
        assertEquals(Results.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resultsWithoutAUserOpenLogin() {
        Results results = Robolectric.buildActivity(Results.class).setup().get();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals("result", next.getStringExtra("text"));
    }

    @Test
    public void resultsGoFromCourseToYearToTheStudentsGrades() throws Exception {
        userinfo.edit().putString("userid", "7").commit();
        Results results = Robolectric.buildActivity(Results.class).setup().get();
        assertNull(shadowOf(results).getNextStartedActivity());
        Spinner courses = results.findViewById(R.id.result_spinner);
        Spinner years = results.findViewById(R.id.year_spinner);
        View show = results.findViewById(R.id.show_result);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2);
        assertEquals(3, ((courses_model) courses.getAdapter().getItem(1)).getId());
        waitFor(() -> show.getVisibility() == View.VISIBLE);
        assertEquals(2, years.getAdapter().getCount());

        years.setSelection(1);
        waitFor(() -> Results.year == 2026);
        show.performClick();
        RecyclerView grades = waitForRows((RecyclerView) results.findViewById(R.id.result_recycler), 2);
        TextView header = grades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sub_name);
        assertEquals(Typeface.BOLD, header.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals("Taxes", text(grades, 1, R.id.sub_name));
        assertEquals("67", text(grades, 1, R.id.sub_degree));
        assertEquals("100", text(grades, 1, R.id.sub__max_degree));
    }

    @Test
    public void resultsCloseTheDialogForACourseWithoutYearsAndWhenTheServerIsDown() throws Exception {
        userinfo.edit().putString("userid", "9").commit();
        Results results = Robolectric.buildActivity(Results.class).setup().get();
        Spinner courses = results.findViewById(R.id.result_spinner);
        waitFor(() -> results.findViewById(R.id.show_result).getVisibility() == View.VISIBLE);
        courses.setSelection(1);
        waitFor(() -> Results.course_id == 3);
        waitForClosedDialog(0);

        server.stop();
        courses.setSelection(0);
        waitFor(() -> Results.course_id == 2);
        waitForClosedDialog(0);
    }

    @Test
    public void logoutForgetsTheUserAndOpensSplashButAnUnknownIdIsKept() throws Exception {
        userinfo.edit().putString("userid", "70").commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.homenavigation);
        drawer.getMenu().performIdentifierAction(R.id.logout_icon, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("70", userinfo.getString("userid", "e"));
        assertNull(shadowOf(home).getNextStartedActivity());

        userinfo.edit().putString("userid", "7").commit();
        drawer.getMenu().performIdentifierAction(R.id.logout_icon, 0);
        waitFor(() -> "e".equals(userinfo.getString("userid", null)));
        assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
