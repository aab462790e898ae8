/*
 * Unlike the IronSource SDK, which plays a loaded rewarded video, this call does nothing.
 */
package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource mediation SDK, which cannot be had here: it takes the one call the
 * coins screen makes and shows no video.
 */
public final class IronSource {

    public static void showRewardedVideo(String placementName) {
    }
}
