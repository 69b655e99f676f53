package jobs.entry

import java.io.FileDescriptor
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// The test host's JVM keeps java.io closed to Robolectric, which takes a closed file descriptor's number by
// reflection (the surefire flag --add-opens=java.base/java.io=ALL-UNNAMED would open it): a descriptor the app's
// libraries close (the crop screen's output file) is closed here through java.io's own stream instead.
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
class ShadowHostFiles {
    companion object {
        @JvmStatic
        @Implementation
        fun closeAndSignalBlockedThreads(fd: FileDescriptor?) {
            if (fd != null && fd.valid()) FileOutputStream(fd).close()
        }
    }
}
