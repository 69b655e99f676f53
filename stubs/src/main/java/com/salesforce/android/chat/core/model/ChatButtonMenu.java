// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core.model;

/** Buttons an agent or a bot offers to choose from. */
public final class ChatButtonMenu {
    public static final class Button {
        private final int index;
        private final String label;

        public Button(int index, String label) { this.index = index; this.label = label; }

        public int getIndex() { return index; }
        public String getLabel() { return label; }
    }

    private final Button[] buttons;

    public ChatButtonMenu(Button[] buttons) { this.buttons = buttons; }

    public Button[] getButtons() { return buttons; }
}
