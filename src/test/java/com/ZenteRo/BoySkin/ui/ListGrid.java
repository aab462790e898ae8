/*
 * Helpers for the Robolectric list-screen tests. open builds the screen and waits for data, and
 * names lays out the grid to read row text. search and await wait for the row count a query should
 * leave, and tap clicks a row and returns the intent it started. waitForImage advances the main
 * looper until a row's image is set. Every row read goes through row, which needs the grid laid
 * out first.
 */
package com.ZenteRo.BoySkin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import support.Tests;

/** Shared steps of the list-screen tests: open a screen, read its grid, search in it, tap a row. */
public final class ListGrid {

    /** Starts the screen and waits until its grid has an adapter (the data server must run). */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume, which starts its data load.
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Polls until an adapter is set, which the screens do once their data is parsed.
        Tests.waitFor(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    public static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Lays the grid out and returns the names its rows show, in order. */
    public static List<String> names(Activity activity) {
        RecyclerView grid = grid(activity);
        // Exact 1000 by 3000 pixel specs give the grid a fixed size, so it binds rows without a
        // window.
        int w = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        grid.measure(w, h);
        grid.layout(0, 0, 1000, 3000);
        List<String> names = new ArrayList<>();
        // Only rows that fit in 3000 pixels get view holders, so a longer list fails in row for
        // later positions.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(grid, i).findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    /** Types the query into the search field and waits until the grid holds `count` rows. */
    public static List<String> search(Activity activity, String query, int count) {
        ((EditText) activity.findViewById(R.id.edt_search_text)).setText(query);
        // The new rows are read through await, which waits for the expected count before laying
        // the grid out.
        return await(activity, count);
    }

    /** Waits until a search has left `count` rows in the grid and returns their names. */
    public static List<String> await(Activity activity, int count) {
        Tests.waitFor(() -> grid(activity).getAdapter().getItemCount() == count);
        return names(activity);
    }

    /** Taps the row at the position and returns the screen it opened. */
    public static Intent tap(Activity activity, int position) {
        // Lays the grid out first so the row's view holder exists.
        names(activity);
        row(grid(activity), position).findViewById(R.id.linearLayout).performClick();
        // Robolectric records started intents; this returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the row's image has arrived (Picasso batches its results after 200 ms). */
    public static void waitForImage(Activity activity, int position) {
        names(activity);
        ImageView image = row(grid(activity), position).findViewById(R.id.imageView);
        Tests.waitFor(() -> {
            // Each poll advances the main looper 250 ms, past the 200 ms batching delay, so queued
            // image results are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
    }

    private static View row(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition is null for a row that has not been laid out, so
        // callers lay the grid out beforehand.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
