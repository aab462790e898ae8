/*
 * Base for the name searches: performFiltering builds the matching list off the main thread and
 * publishResults passes it to the subclass's show. The full list given to the constructor is only
 * read, never changed, so every new query starts again from the whole list.
 */
package browse;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps the items of a full list whose name contains the query, ignoring case; an empty query
 * keeps every item. The result is always a new list, handed to {@link #show(ArrayList)} on the
 * main thread. Built on a null list (no adapter yet) it does nothing.
 */
public abstract class NameFilter<T> extends Filter {

    private final ArrayList<T> allItems;

    protected NameFilter(ArrayList<T> allItems) {
        this.allItems = allItems;
    }

    /** The name the query is matched against. */
    protected abstract String nameOf(T item);

    /** Makes the adapter show the filtered list. */
    protected abstract void show(ArrayList<T> items);

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        FilterResults results = new FilterResults();
        // With no list, results.values stays null, which publishResults takes as nothing to show.
        if (allItems == null) {
            return results;
        }
        // A null query becomes "", and every name contains "", so all items are kept. Locale.ROOT
        // makes lowercasing the same on every device, so for example "Steve" matches "TEV".
        String needle = query == null ? "" : query.toString().toLowerCase(Locale.ROOT);
        ArrayList<T> found = new ArrayList<>();
        for (T item : allItems) {
            if (nameOf(item).toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(item);
            }
        }
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence query, FilterResults results) {
        if (results.values != null) {
            show((ArrayList<T>) results.values);
        }
    }
}
