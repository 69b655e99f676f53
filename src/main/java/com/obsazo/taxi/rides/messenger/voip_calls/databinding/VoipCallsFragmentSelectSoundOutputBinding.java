/*
 * Wraps a layout whose root is a BottomSheetView and exposes its single RecyclerView as a final
 * field. Both inflate overloads delegate to bind, which either returns a complete instance or
 * throws with the name of the missing view.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsFragmentSelectSoundOutputBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final RecyclerView selectSoundOutputRecyclerviewDeviceList;

    private VoipCallsFragmentSelectSoundOutputBinding(
            @NonNull BottomSheetView rootView,
            @NonNull RecyclerView selectSoundOutputRecyclerviewDeviceList) {
        this.rootView = rootView;
        this.selectSoundOutputRecyclerviewDeviceList = selectSoundOutputRecyclerviewDeviceList;
    }

    @NonNull
    @Override
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipCallsFragmentSelectSoundOutputBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipCallsFragmentSelectSoundOutputBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.voip_calls_fragment_select_sound_output, parent, false);
        // parent must not be null when attaching, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipCallsFragmentSelectSoundOutputBinding bind(@NonNull View rootView) {
        // Only one ID is looked up, so on failure id can only be the device-list ID.
        int id;
        missingId:
        {
            id = R.id.select_sound_output_recyclerview_device_list;
            RecyclerView selectSoundOutputRecyclerviewDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (selectSoundOutputRecyclerviewDeviceList != null) {
                // The cast ties this binding to a BottomSheetView root. Inflating a layout with
                // another root class throws ClassCastException here.
                return new VoipCallsFragmentSelectSoundOutputBinding((BottomSheetView) rootView,
                        selectSoundOutputRecyclerviewDeviceList);
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message is
        // readable.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
