/*
 * Adds nothing to SkinErrorCallback; its name only marks which list's request it serves.
 */
package callback;

import android.content.Context;

/** Error listener of the new maps list: the same Toast as {@link SkinErrorCallback}. */
public final class MapErrorCallback extends SkinErrorCallback {

    public MapErrorCallback(Context context) {
        super(context);
    }
}
