/*
 * Same Toast as SkinErrorCallback, under a name for the More screen's request.
 */
package callback;

import android.content.Context;

/** Error listener of the More list: the same Toast as {@link SkinErrorCallback}. */
public final class MoreErrorListener extends SkinErrorCallback {

    public MoreErrorListener(Context context) {
        super(context);
    }
}
