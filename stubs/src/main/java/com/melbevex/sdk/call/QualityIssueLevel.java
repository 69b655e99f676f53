// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.call;

/** How bad a call-quality issue is, worst first. */
public enum QualityIssueLevel { CRITICAL, MAJOR, MINOR, NONE }
