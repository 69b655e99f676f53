// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.client;

public enum ClientState { DISCONNECTED, CONNECTING, CONNECTED, LOGGING_IN, LOGGED_IN, RECONNECTING }
