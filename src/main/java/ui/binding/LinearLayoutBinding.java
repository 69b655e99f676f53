/*
 * Wraps a LinearLayout root in a binding whose container field is that same root. inflate()
 * creates the linear_layout layout. The other bindings here also use bind() to wrap their nested
 * content view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import photocheck.screens.LayoutIds;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLayoutBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent. The root is attached only by the addView
        // below.
        View root = inflater.inflate(LayoutIds.linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so a null root is the only missing-view case it reports.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the container.
        LinearLayout container = (LinearLayout) rootView;
        // Both casts throw ClassCastException if rootView is not a LinearLayout, for example when
        // another binding's content view has a different type.
        return new LinearLayoutBinding((LinearLayout) rootView, container);
    }
}
