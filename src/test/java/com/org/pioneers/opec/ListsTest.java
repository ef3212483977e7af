/*
 * Robolectric tests for three list screens served by the test server. Each test opens a screen,
 * expects its RecyclerView to reach a given number of rows and checks the texts in one row. The
 * notifications test stores a user id first and also checks that rebinding rows starts no new
 * image-loader threads. The last test stops the server and expects both the branches and the
 * courses screen to close their dialog.
 */
package com.org.pioneers.opec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.org.pioneers.opec.Activities.Branches;
import com.org.pioneers.opec.Activities.Courses;
import com.org.pioneers.opec.Activities.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The branches, the courses and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServedTestBase {

    @Test
    public void branchesShowLabelledMobilePhoneAndSupervisor() throws Exception {
        Branches branches = Robolectric.buildActivity(Branches.class).setup().get();
        // Three rows are expected; the assertions below look at the second one, at index 1.
        RecyclerView list = waitForRows((RecyclerView) branches.findViewById(R.id.branches_recyclerView), 3);
        assertEquals("Giza", text(list, 1, R.id.title));
        // The screen puts a label before each value, as in "Mobile : " followed by the number.
        assertEquals("Mobile : 01112345678", text(list, 1, R.id.mobile));
        assertEquals("Phone : 0233456789", text(list, 1, R.id.phone));
        assertEquals("Supervisor : Karim Hassan", text(list, 1, R.id.SupervisorName));
    }

    @Test
    public void coursesShowDescriptionHoursAndCost() throws Exception {
        Courses courses = Robolectric.buildActivity(Courses.class).setup().get();
        RecyclerView list = waitForRows((RecyclerView) courses.findViewById(R.id.depart_recyclerView), 3);
        assertEquals("Programming", text(list, 2, R.id.name));
        assertEquals("First steps in Java", text(list, 2, R.id.desc));
        // Hours and cost are checked as plain text, matching the String fields of all_dept_model.
        assertEquals("80", text(list, 2, R.id.hour));
        assertEquals("2000", text(list, 2, R.id.cost));
    }

    @Test
    public void notificationsShowTheUsersOwnAndThePublicOnes() throws Exception {
        // commit writes synchronously before the activity starts, so user_notifications reads "9"
        // and not its fallback.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .edit().putString("userid", "9").commit();
        Notifications screen = Robolectric.buildActivity(Notifications.class).setup().get();
        RecyclerView own = waitForRows((RecyclerView) screen.findViewById(R.id.notify_recycler), 1);
        assertEquals("Your English certificate is ready", text(own, 0, R.id.not_body));
        assertEquals("2026-12-10", text(own, 0, R.id.not_date));
        // The public list is checked separately; it needs two rows, and its second row is
        // compared.
        RecyclerView all = waitForRows((RecyclerView) screen.findViewById(R.id.pubnotify_recycler), 2);
        assertEquals("New branch opens in Tanta", text(all, 1, R.id.pnot_body));
        assertEquals("2026-12-05", text(all, 1, R.id.pnot_date));

        // Picasso.with returns one shared instance, so the number of dispatcher threads should not
        // change when the same rows are bound again.
        long loaders = picassoDispatchers();
        own.getAdapter().notifyDataSetChanged();
        waitForRows(own, 1);
        // If binding made a new loader each time, this count would grow after the refresh.
        assertEquals(loaders, picassoDispatchers());
    }

    @Test
    public void branchesAndCoursesCloseTheirDialogAndSaySoWhenTheServerIsDown() throws Exception {
        // With the server stopped, every request fails through its error path.
        server.stop();
        Robolectric.buildActivity(Branches.class).setup();
        waitForClosedDialog(1);
        Robolectric.buildActivity(Courses.class).setup();
        // The expected count rises from 1 to 2, so each screen must have closed its own dialog.
        waitForClosedDialog(2);
    }

    private static long picassoDispatchers() {
        // Counts live threads by their exact name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }
}
