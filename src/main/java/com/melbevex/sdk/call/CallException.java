package com.melbevex.sdk.call;

import callerror.CallError;

/**
 * Checked exception carrying a CallError alongside its message.
 */
public class CallException extends Exception {

        private CallError reason;

        /**
         * Creates a call exception with the given reason
         */
        public CallException(CallError reason, String s) {
                super(s);
                this.reason = reason;
        }
}
