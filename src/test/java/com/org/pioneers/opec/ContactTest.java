/*
 * Robolectric tests for the contact form, run against the server object provided by
 * ServedTestBase. The first test leaves two fields empty and expects an error mark on each, the
 * failure toast and no message at the server. The second fills every field and expects one message
 * with the typed values and a toast with the server's reply.
 */
package com.org.pioneers.opec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.org.pioneers.opec.Activities.Contact_us;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The contact form. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends ServedTestBase {

    @Test
    public void emptyFieldsAreFlaggedAndNothingIsSent() throws Exception {
        // setup runs create, start and resume, so the form is ready for input.
        Contact_us contact = Robolectric.buildActivity(Contact_us.class).setup().get();
        ((EditText) contact.findViewById(R.id.name)).setText("Omar");
        contact.findViewById(R.id.send).performClick();
        // The main looper first runs everything posted within four seconds. The short real sleep
        // then gives any background request time to go out, and a final idle delivers its result.
        // An empty server afterwards means nothing was sent, not that it was still on its way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The filled field has no error mark; only the two empty ones are flagged.
        assertEquals(null, ((EditText) contact.findViewById(R.id.name)).getError());
        assertEquals("enter phone", ((EditText) contact.findViewById(R.id.ph_num)).getError().toString());
        assertEquals("enter message", ((EditText) contact.findViewById(R.id.message)).getError().toString());
        // The contact form's failure toast uses the same text as the one on the login screen.
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void filledFieldsReachTheServerAndItsAnswerIsToasted() throws Exception {
        Contact_us contact = Robolectric.buildActivity(Contact_us.class).setup().get();
        ((EditText) contact.findViewById(R.id.name)).setText("Omar");
        ((EditText) contact.findViewById(R.id.ph_num)).setText("0100");
        ((EditText) contact.findViewById(R.id.message)).setText("When does Java start?");
        contact.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Passes once the latest toast carries the server's reply, which names the sender.
        waitFor(() -> "Message received, thank you Omar".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.messages.size());
        // The keys are spelled exactly as the form sends them, including the trailing space in
        // "pone ".
        assertEquals("0100", server.messages.get(0).getString("pone "));
        assertEquals("When does Java start?", server.messages.get(0).getString("messag"));
    }
}
