/*
 * Robolectric tests for the start screen, the Home news list, the news details screen and the
 * drawer. Expected texts come either from fixed strings or from the stub data file, read by
 * server_news. The tests check the timing of Splash, how the list shortens and opens items, how
 * the details screen fills its views, what happens when the server is down, the drawer targets and
 * the exit dialog.
 */
package com.org.pioneers.opec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Branches;
import com.org.pioneers.opec.Activities.Contact_us;
import com.org.pioneers.opec.Activities.Courses;
import com.org.pioneers.opec.Activities.Home;
import com.org.pioneers.opec.Activities.News_details;
import com.org.pioneers.opec.Activities.Notifications;
import com.org.pioneers.opec.Activities.Results;
import com.org.pioneers.opec.Activities.Splash;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the news list, a news item's details and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ServedTestBase {

    @Test
    public void splashOpensHomeAfterTheLogo() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After half of the 2000 ms delay, no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After another 1000 ms the delayed task has run and started Home.
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeListsNewsCutTo100AndARowOpensItsDetails() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView list = waitForRows((RecyclerView) home.findViewById(R.id.home_recyclerView), 3);
        assertEquals("New term starts", text(list, 0, R.id.news_title));
        String whole = Html.fromHtml(server_news(0)).toString();
        // The first item's description has its HTML removed and is cut to its first 100
        // characters.
        assertEquals(whole.substring(0, 100), text(list, 0, R.id.news_desc));
        // The second item is shorter than 100 characters, so it appears whole, apart from
        // surrounding spaces.
        assertEquals("Results of the autumn exams can be seen in the app.", text(list, 1, R.id.news_desc).trim());

        // Tapping the second row must start News_details with that item's id, 12, in the "id"
        // extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(News_details.class.getName(), details.getComponent().getClassName());
        assertEquals(12, details.getExtras().getInt("id"));
    }

    @Test
    public void homeClosesItsDialogAndSaysSoWhenTheNewsCannotBeHad() throws Exception {
        // With the server stopped, Home's news request fails and its dialog must close.
        server.stop();
        Robolectric.buildActivity(Home.class).setup();
        waitForClosedDialog(1);
    }

    @Test
    public void detailsShowTheWholeItemAndTheArrowGoesBack() throws Exception {
        // Id 11 is the first news item, so its title and full text are compared with entry 0 of
        // the stub data.
        Intent intent = new Intent().putExtra("id", 11);
        News_details details = Robolectric.buildActivity(News_details.class, intent).setup().get();
        TextView title = details.findViewById(R.id.details_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("New term starts", title.getText().toString());
        assertEquals(Html.fromHtml(server_news(0)).toString(),
                ((TextView) details.findViewById(R.id.details_desc)).getText().toString());

        ((Toolbar) details.findViewById(R.id.details_toolbar)).getChildAt(1).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackAsksFirst() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.homenavigation);
        // The two arrays are paired by index: each menu entry must start the screen at the same
        // position.
        int[] entries = {R.id.news_icon, R.id.branch_icon, R.id.depart_icon, R.id.contact_icon, R.id.notific_icon, R.id.result};
        Class<?>[] screens = {Home.class, Branches.class, Courses.class, Contact_us.class, Notifications.class, Results.class};
        for (int i = 0; i < entries.length; i++) {
            drawer.getMenu().performIdentifierAction(entries[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.onBackPressed();
        // Back does not leave at once; it shows a dialog and the activity stays open.
        assertTrue(!home.isFinishing() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the launcher's home screen and finishes Home.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    private static String server_news(int i) throws Exception {
        // The path is relative, so the tests must run with the project folder as the working
        // directory.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8))
                .getJSONArray("news").getJSONObject(i).getString("descrip");
    }
}
