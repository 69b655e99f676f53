// Stand-in for the Webim support-chat SDK (ru.webim.android.sdk), which no registry serves: only the
// members the app calls. Without the Webim service the session is local: the visitor's messages are
// kept in memory and handed to the message tracker, and no operator ever joins.
package ru.webim.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

public final class Webim {
    private Webim() {
    }

    public enum PushSystem { FCM, NONE }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    /** Webim pushes are never delivered without the service, so no data is a Webim push. */
    public static WebimPushNotification parseFcmPushNotification(String data) {
        return null;
    }

    public static final class SessionBuilder {
        public enum WebimLogVerbosityLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

        public interface WebimLog {
            void log(String message);
        }

        public interface FatalErrorHandler {
            void onError(WebimError error);
        }

        private String accountName;
        private String location;
        private WebimLog logger;

        public SessionBuilder setAppVersion(String appVersion) { return this; }
        public SessionBuilder setContext(Context context) { return this; }
        public SessionBuilder setAccountName(String accountName) { this.accountName = accountName; return this; }
        public SessionBuilder setLocation(String location) { this.location = location; return this; }
        public SessionBuilder setPushSystem(PushSystem pushSystem) { return this; }
        public SessionBuilder setLogger(WebimLog logger, WebimLogVerbosityLevel level) { this.logger = logger; return this; }
        public SessionBuilder setVisitorDataPreferences(SharedPreferences preferences) { return this; }
        public SessionBuilder setErrorHandler(FatalErrorHandler handler) { return this; }
        public SessionBuilder setVisitorFieldsJson(JsonObject fields) { return this; }
        public SessionBuilder setPrechatFields(String fields) { return this; }

        public WebimSession build() {
            if (logger != null) logger.log("Local Webim session for account " + accountName + ", location " + location);
            return new WebimSession();
        }
    }
}
