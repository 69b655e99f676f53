/*
 * Holds typed references to the camera layout: a ConstraintLayout root containing a PreviewView, a
 * mask ImageView, top and bottom FrameLayout bars, and the close, switch camera, flash, wide and
 * take picture controls. bind finds these nine views in field order, so only a layout that has all
 * of them yields an instance. The inflate overloads create the hierarchy and hand it to bind.
 * Nothing here starts a camera; the PreviewView is only exposed as a field.
 */
package com.obsazo.taxi.rides.feature.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_camera.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cameraButtonSwitchCamera and cameraButtonClose are typed as View, so bind checks only that
     * views with these ids exist, not their class.
     */
    @NonNull
    public final View cameraButtonSwitchCamera;

    @NonNull
    public final MaterialButton cameraButtonSwitchFlash;

    @NonNull
    public final MaterialButton cameraButtonSwitchWide;

    @NonNull
    public final View cameraButtonClose;

    @NonNull
    public final ImageView cameraButtonTakePicture;

    @NonNull
    public final ImageView cameraImageviewMask;

    /**
     * PreviewView comes from androidx.camera.view, so this binding needs the CameraX view library
     * on the classpath.
     */
    @NonNull
    public final PreviewView cameraPreviewview;

    @NonNull
    public final FrameLayout cameraViewBottomBar;

    @NonNull
    public final FrameLayout cameraViewTopBar;

    private FeaturesCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View cameraButtonSwitchCamera, @NonNull MaterialButton cameraButtonSwitchFlash, @NonNull MaterialButton cameraButtonSwitchWide, @NonNull View cameraButtonClose, @NonNull ImageView cameraButtonTakePicture, @NonNull ImageView cameraImageviewMask, @NonNull PreviewView cameraPreviewview, @NonNull FrameLayout cameraViewBottomBar, @NonNull FrameLayout cameraViewTopBar) {
        this.rootView = rootView;
        this.cameraButtonSwitchCamera = cameraButtonSwitchCamera;
        this.cameraButtonSwitchFlash = cameraButtonSwitchFlash;
        this.cameraButtonSwitchWide = cameraButtonSwitchWide;
        this.cameraButtonClose = cameraButtonClose;
        this.cameraButtonTakePicture = cameraButtonTakePicture;
        this.cameraImageviewMask = cameraImageviewMask;
        this.cameraPreviewview = cameraPreviewview;
        this.cameraViewBottomBar = cameraViewBottomBar;
        this.cameraViewTopBar = cameraViewTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false makes the inflater build LayoutParams from parent,
        // while the explicit addView below controls attaching.
        View root = inflater.inflate(R.layout.features_camera, parent, false);
        if (attachToParent) {
            // Appends the root as the last child of parent. A null parent with attachToParent true
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null. If camera_previewview and
            // camera_view_top_bar are both missing, id ends as camera_previewview, because the
            // later lookup never runs.
            View cameraButtonSwitchCamera = ViewBindings.findChildViewById(rootView, id = R.id.camera_button_switch_camera);
            if (cameraButtonSwitchCamera == null) {
                break missingId;
            }

            MaterialButton cameraButtonSwitchFlash = ViewBindings.findChildViewById(rootView, id = R.id.camera_button_switch_flash);
            if (cameraButtonSwitchFlash == null) {
                break missingId;
            }

            MaterialButton cameraButtonSwitchWide = ViewBindings.findChildViewById(rootView, id = R.id.camera_button_switch_wide);
            if (cameraButtonSwitchWide == null) {
                break missingId;
            }

            View cameraButtonClose = ViewBindings.findChildViewById(rootView, id = R.id.camera_button_close);
            if (cameraButtonClose == null) {
                break missingId;
            }

            ImageView cameraButtonTakePicture = ViewBindings.findChildViewById(rootView, id = R.id.camera_button_take_picture);
            if (cameraButtonTakePicture == null) {
                break missingId;
            }

            ImageView cameraImageviewMask = ViewBindings.findChildViewById(rootView, id = R.id.camera_imageview_mask);
            if (cameraImageviewMask == null) {
                break missingId;
            }

            // A view of a different class under camera_previewview throws ClassCastException at
            // this assignment instead of breaking out.
            PreviewView cameraPreviewview = ViewBindings.findChildViewById(rootView, id = R.id.camera_previewview);
            if (cameraPreviewview == null) {
                break missingId;
            }

            FrameLayout cameraViewBottomBar = ViewBindings.findChildViewById(rootView, id = R.id.camera_view_bottom_bar);
            if (cameraViewBottomBar == null) {
                break missingId;
            }

            FrameLayout cameraViewTopBar = ViewBindings.findChildViewById(rootView, id = R.id.camera_view_top_bar);
            if (cameraViewTopBar == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all nine lookups succeed.
            return new FeaturesCameraBinding((ConstraintLayout) rootView, cameraButtonSwitchCamera, cameraButtonSwitchFlash, cameraButtonSwitchWide, cameraButtonClose, cameraButtonTakePicture, cameraImageviewMask, cameraPreviewview, cameraViewBottomBar, cameraViewTopBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, for example one ending in
        // :id/camera_view_top_bar when only that bar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
