/*
 * Immutable value pairing an attempt counter with a flag telling whether a message has been
 * displayed. Neither field changes after construction, so every update goes through copy, which
 * builds a fresh instance. equals and hashCode compare both fields, so two states with the same
 * counter and flag act as the same key in sets and maps.
 */
package app.messaging.state;

public final class MessageHandlingState {
    
    private final int attemptNumber;
    private final boolean messageDisplayed;

    public MessageHandlingState(int attemptNumber, boolean messageDisplayed) {
        this.attemptNumber = attemptNumber;
        this.messageDisplayed = messageDisplayed;
    }

    // Для полей, чьи биты выставлены в flags, берутся текущие значения из state.
    public static MessageHandlingState copy(MessageHandlingState state, int attemptNumber, boolean messageDisplayed, int flags, Object any) {
        // Bit 1 keeps the counter and bit 2 keeps the flag. For example, with state (3, false),
        // copy(state, 0, true, 1, null) yields (3, true), and flags 3 returns a copy equal to
        // state.
        return state.copy((flags & 1) != 0 ? state.attemptNumber : attemptNumber, (flags & 2) != 0 ? state.messageDisplayed : messageDisplayed);
    }

    public final MessageHandlingState copy(int attemptNumber, boolean messageDisplayed) {
        return new MessageHandlingState(attemptNumber, messageDisplayed);
    }

    public final int getAttemptNumber() {
        return this.attemptNumber;
    }

    public final boolean isMessageDisplayed() {
        return this.messageDisplayed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageHandlingState)) {
            return false;
        }
        MessageHandlingState messageHandlingState = (MessageHandlingState) obj;
        if (this.attemptNumber != messageHandlingState.attemptNumber) {
            return false;
        }
        return this.messageDisplayed == messageHandlingState.messageDisplayed;
    }

    @Override
    public int hashCode() {
        // For (2, true) this gives 2 * 31 + 1231 = 1293, because Boolean.hashCode(true) is 1231.
        return (Integer.hashCode(this.attemptNumber) * 31) + Boolean.hashCode(this.messageDisplayed);
    }

    @Override
    public String toString() {
        return "MessageHandlingState(attemptNumber=" + this.attemptNumber + ", isMessageDisplayed=" + this.messageDisplayed + ")";
    }
}
