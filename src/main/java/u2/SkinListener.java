/*
 * A separate error listener type for the old skins list; its behaviour is SkinErrorCallback's.
 */
package u2;

import android.content.Context;

import callback.SkinErrorCallback;

/** Error listener of the old skins list: the same Toast as {@link SkinErrorCallback}. */
public final class SkinListener extends SkinErrorCallback {

    public SkinListener(Context context) {
        super(context);
    }
}
