package com.org.pioneers.opec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.org.pioneers.opec.Activities.Models.Url;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Starts the stub server on a free port for each test, points Url.domain at it, and runs the main
 * looper until the app's answers have arrived.
 */
public abstract class ServedTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        Url.domain = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with short sleeps for the network, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the newest dialog is closed and the count of toasts shown so far is toasts. */
    public static void waitForClosedDialog(int toasts) throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && ShadowToast.shownToastCount() == toasts);
    }

    /** Waits for the list's adapter to hold count rows, then lays the list out. */
    public static RecyclerView waitForRows(RecyclerView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The text of view id in the list's row at position. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
