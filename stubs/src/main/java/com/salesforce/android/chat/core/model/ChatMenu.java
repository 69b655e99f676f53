// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** A menu a bot offers to choose from. */
public final class ChatMenu {
    public static final class MenuItem {
        private final int index;
        private final String label;

        public MenuItem(int index, String label) { this.index = index; this.label = label; }

        public int getIndex() { return index; }
        public String getLabel() { return label; }
    }

    private final java.util.List<MenuItem> menuItems;

    public ChatMenu(java.util.List<MenuItem> menuItems) { this.menuItems = menuItems; }

    public java.util.List<MenuItem> getMenuItems() { return menuItems; }
}
