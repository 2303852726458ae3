/*
 * Keeps one Vector of items in static fields, so all callers share it; constructing an instance
 * empties the shared list, and removal drops the first element equal to the string.
 */
package unnamed;

import java.util.Vector;

public final class ItemStore {

    private static Vector backup = null;

    public static Vector items = new Vector();


    /**
     * Clears the static lists, so each new instance resets items for every caller.
     */
    public ItemStore() {
        clearAll();
    }

    private static void clearAll() {
        if (backup == null) {
            backup = new Vector();
        }
        backup.removeAllElements();
        if (items == null) {
            items = new Vector();
        }
        items.removeAllElements();
    }

    public static void addItem(Object obj) {
        items.addElement(obj);
    }

    public static Vector getItems() {
        return items;
    }

    public static void removeItem(String s) {
        items.removeElement(s);
    }
}
