/*
 * A separate error listener type for the old maps list; its behaviour is SkinErrorCallback's.
 */
package u2;

import android.content.Context;

import callback.SkinErrorCallback;

/** Error listener of the old maps list: the same Toast as {@link SkinErrorCallback}. */
public final class MapListener extends SkinErrorCallback {

    public MapListener(Context context) {
        super(context);
    }
}
