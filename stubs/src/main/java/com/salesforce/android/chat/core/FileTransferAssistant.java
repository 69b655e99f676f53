// Stand-in for the Salesforce Chat SDK (com.salesforce.android.chat), which no registry serves: only the
// members the app calls. There is no chat service behind it: a session starts, waits in the queue and ends
// with no agents available.
package com.salesforce.android.chat.core;

import com.salesforce.android.service.common.utilities.control.Async;

/** Handed out when an agent asks for a file; the upload needs a chat service, so it fails here. */
public final class FileTransferAssistant {
    public Async<Object> uploadFile(byte[] bytes, String mimeType) {
        return Async.ofError(new IllegalStateException("No support chat service to upload to"));
    }
}
