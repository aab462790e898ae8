/*
 * Concatenates a name and a suffix onto a path builder and returns the combined string.
 */
package l1;

/** Joins path parts for the old map screen's world folder. */
public final class AdRequestHelper {

    /**
     * Appends into base itself, so a reused builder keeps its earlier parts; "w/" + "A" + "/"
     * gives "w/A/".
     */
    public static String joinPath(StringBuilder base, String name, String suffix) {
        return base.append(name).append(suffix).toString();
    }
}
