package app.camera.torch;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;

import app.camera.request.FlashModeRequestBuilder;

import java.util.List;

/**
 * Works around devices on which the torch is closed after an image capture.
 */
public class TorchWorkaround {

    /**
     * Looked up once per instance; on devices without this quirk, hasTorchRequest always returns
     * false.
     */
    private final boolean torchQuirkPresent =
            DeviceQuirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;

    /** Copies the given config and adds an option that turns the flash off. */
    public CaptureConfig withTorchOff(CaptureConfig settings) {
        // Only the template type, surfaces and implementation options are carried over; other
        // fields of the given config are not copied.
        CaptureConfig.Builder settingsBuilder = new CaptureConfig.Builder();
        settingsBuilder.setTemplateType(settings.getTemplateType());
        for (DeferrableSurface surface : settings.getSurfaces()) {
            settingsBuilder.addSurface(surface);
        }

        settingsBuilder.addImplementationOptions(settings.getImplementationOptions());

        FlashModeRequestBuilder flashModeRequestBuilder = new FlashModeRequestBuilder();
        flashModeRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        // Added after the copied options, so the flash-off setting goes in last.
        settingsBuilder.addImplementationOptions(flashModeRequestBuilder.build());

        return settingsBuilder.build();
    }

    /** True when the quirk is present, the flag is set and a request uses the torch flash mode. */
    public boolean hasTorchRequest(List requests, boolean isPhysicallyAlive) {
        // Skips the scan entirely when either condition fails.
        if (!torchQuirkPresent || !isPhysicallyAlive) {
            return false;
        }
        // Unchecked cast: every element must be a CaptureRequest or the loop throws
        // ClassCastException. An empty list yields false.
        for (CaptureRequest request : (List<CaptureRequest>) requests) {
            Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            // The null check must come before unboxing; a request without FLASH_MODE is skipped.
            if (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                return true;
            }
        }
        return false;
    }
}
