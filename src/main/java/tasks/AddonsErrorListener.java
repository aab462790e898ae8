/*
 * Gives the add-on lists their own error listener type; all behaviour comes from
 * SkinErrorCallback.
 */
package tasks;

import android.content.Context;

import callback.SkinErrorCallback;

/** Error listener of both add-on lists: the same Toast as {@link SkinErrorCallback}. */
public final class AddonsErrorListener extends SkinErrorCallback {

    public AddonsErrorListener(Context context) {
        super(context);
    }
}
