/*
 * Lazily creates one Volley RequestQueue and passes requests to it; callers reach it through
 * getInstance.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public final class TaskRunner {

    public static TaskRunner instance;
    public final RequestQueue requestQueue;

    public TaskRunner(Context context) {
        // The application context is used so the queue, which lives with the process, keeps no
        // activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so two first calls at once cannot build two queues; later calls ignore their
     * context argument.
     */
    public static synchronized TaskRunner getInstance(Context context) {
        if (instance == null) {
            instance = new TaskRunner(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Volley runs the request on its own threads and posts the listeners back to the main
        // thread.
        requestQueue.add(request);
    }
}
