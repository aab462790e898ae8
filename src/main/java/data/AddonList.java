/*
 * A static holder, so the list and detail screens share one list without passing it around. It
 * starts null, and AddonRepository's constructor and AddonsFilter set it.
 */
package data;

import java.util.ArrayList;

import model.AddonItem;

/**
 * The add-ons the old add-on list shows right now; DetailBehaviorActivity reads the tapped one by
 * position.
 */
public class AddonList {
    public static ArrayList<AddonItem> items;
}
