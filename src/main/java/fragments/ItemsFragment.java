/*
 * Base of the home tabs. onViewCreated sets up a grid with the subclass's column count and wires
 * the see-all button. It then loads the data document through the shared Volley queue, or from a
 * bundled asset when there is no connection. Both paths end in show, which has the subclass's
 * createAdapter parse the text and sets the result on the grid. Failures become long Toasts.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import callback.SkinErrorCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import network.LoadRequest;
import network.TaskRunner;

import org.json.JSONException;

/**
 * A home tab: a grid filled from the data document (server when connected, else the bundled
 * asset) and a "see all" button that opens the tab's full list.
 */
public abstract class ItemsFragment extends Fragment {

    /**
     * Span count of the GridLayoutManager; 3 gives three cells per row.
     */
    public final int columns;
    /**
     * Activity class the see-all button starts, with no extras.
     */
    public final Class<?> listScreen;
    /**
     * Assigned in onViewCreated before either load starts, so show always finds it set.
     */
    public RecyclerView recyclerView;

    protected ItemsFragment(int layoutId, int columns, Class<?> listScreen) {
        super(layoutId);
        this.columns = columns;
        this.listScreen = listScreen;
    }

    /** Parses the tab's array out of the data document and returns its adapter. */
    protected abstract RecyclerView.Adapter createAdapter(String json) throws JSONException;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        view.findViewById(R.id.btnSeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), listScreen));
            }
        });

        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Online only with an active network that is both connected and available; a null active
        // network counts as offline and the asset is used.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            LoadRequest request = new LoadRequest(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A response can arrive after the fragment is detached; skipping it then
                    // avoids requireActivity and requireContext, which throw when not attached.
                    if (isAdded()) show(response);
                }
            }, new SkinErrorCallback(requireContext()) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same guard for errors, since the Toast needs the fragment still attached.
                    if (isAdded()) super.onErrorResponse(error);
                }
            });
            // TaskRunner keeps the application context, so the queue does not hold this fragment's
            // activity.
            TaskRunner.getInstance(requireContext()).addToRequestQueue(request);
        } else {
            try {
                // Offline fallback; the asset text goes through the same createAdapter as a server
                // response.
                InputStream is = requireContext().getAssets().open("skin_craft.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Reads 8 KB chunks until read returns -1, so the whole asset is in memory before
                // parsing.
                while ((n = is.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                is.close();
                // Decoded as UTF-8 whatever the platform default charset is.
                show(out.toString("UTF-8"));
            } catch (IOException e) {
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void show(String json) {
        // One malformed entry fails the whole parse, so the grid keeps its previous adapter, or
        // none, and a Toast shows the error.
        try {
            recyclerView.setAdapter(createAdapter(json));
        } catch (JSONException e) {
            Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
