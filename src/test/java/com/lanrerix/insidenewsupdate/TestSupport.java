/*
 * Gives the Robolectric tests three helpers. settle drains AsyncTask's serial executor and then
 * the main looper, so background work and its onPostExecute have both run. status opens DBAdapter
 * and reads the first column of the first row of a table. SiteServer is a JDK HttpServer on
 * loopback port 80 that serves generated PNGs and OK replies and logs each request, and it must be
 * closed to free the port for the next one.
 */
package com.lanrerix.insidenewsupdate;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;

import com.lanrerix.inu.adapter.DBAdapter;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** Shared by the tests: waiting for AsyncTasks, and the news site's servers on loopback. */
final class TestSupport {

    private TestSupport() {
    }

    /** Waits until every AsyncTask queued so far has run, then runs their onPostExecute. */
    static void settle() throws Exception {
        // The barrier does nothing and is queued behind every task already on the serial executor,
        // which runs tasks one at a time in order, so get() returning means every earlier
        // doInBackground has finished.
        FutureTask<Void> barrier = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        // Throws TimeoutException if the tasks queued ahead take longer than 30 seconds.
        barrier.get(30, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, which Robolectric runs only when idled here,
        // so this must come after the barrier.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The status row of one of DBAdapter's tables, read as the app reads it. */
    static String status(Function<DBAdapter, Cursor> table) {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        Cursor cursor = table.apply(db);
        // Only column 0 of the first row is read; an empty table makes moveToFirst return false
        // and getString then throws.
        cursor.moveToFirst();
        String status = cursor.getString(0);
        db.close();
        return status;
    }

    /** A real PNG of the given size. */
    static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The news site on 127.0.0.1:80, where stubs/hosts points portal.example: pictures under
     * /Banner-Pics/ (PNG_WIDTH x PNG_HEIGHT, 404 for missing.png) and the app server's gcm.php,
     * which answers OK. Each request is kept as "path body".
     */
    static final class SiteServer implements AutoCloseable {
        static final int PNG_WIDTH = 7, PNG_HEIGHT = 5;
        final List<String> requests = new CopyOnWriteArrayList<String>();
        private final HttpServer server;

        SiteServer() throws Exception {
            final byte[] png = png(PNG_WIDTH, PNG_HEIGHT);
            // Binding to port 80 fails if another server still holds it; a backlog of 0 takes the
            // system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // The body is read fully before replying, so a POST to gcm.php is logged as its
                // path, a space and the form body, and a GET as the path and a trailing space.
                requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                // missing.png is checked first, so /Banner-Pics/missing.png gets the empty body,
                // and any path outside /Banner-Pics/ gets OK.
                byte[] body = path.endsWith("missing.png") ? new byte[0]
                        : path.startsWith("/Banner-Pics/") ? png : "OK".getBytes("UTF-8");
                // An empty body means 404 with length -1, which tells HttpServer that no body
                // follows; otherwise it sends 200 with the exact length.
                exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            server.start();
        }

        /** Requests whose path starts with prefix; other tests' picture fetches may arrive too. */
        long count(String prefix) {
            // Matches the logged "path body" strings by prefix, so count("/Banner-Pics/") counts
            // every picture fetch, missing.png included.
            return requests.stream().filter(r -> r.startsWith(prefix)).count();
        }

        @Override
        public void close() {
            // A delay of 0 stops at once and releases port 80.
            server.stop(0);
        }
    }
}
