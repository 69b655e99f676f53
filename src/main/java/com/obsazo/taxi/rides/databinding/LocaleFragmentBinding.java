/*
 * Wraps an inflated locale_fragment layout so callers reach its list, progress bar and toolbar
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which resolves the three children once, and the private constructor only stores what bind found.
 * The binding keeps references and nothing else, so one instance can be held for as long as its
 * root view lives.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/locale_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LocaleFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final ProgressBar localeProgress;

    @NonNull
    public final MaterialToolbar localeToolbar;

    /**
     * Called only from bind after every lookup has returned a view, so none of the stored fields
     * can be null.
     */
    private LocaleFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView contentList, @NonNull ProgressBar localeProgress, @NonNull MaterialToolbar localeToolbar) {
        this.rootView = rootView;
        this.contentList = contentList;
        this.localeProgress = localeProgress;
        this.localeToolbar = localeToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocaleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocaleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root; parent
        // only supplies layout params here, and attaching is done below by addView.
        View root = inflater.inflate(R.layout.locale_fragment, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocaleFragmentBinding bind(@NonNull View rootView) {
        // Assigned inside each lookup call, so after a break it still holds the id whose search
        // came back null.
        int id;
        missingId: {
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id = R.id.content_list);
            if (contentList == null) {
                break missingId;
            }

            ProgressBar localeProgress = ViewBindings.findChildViewById(rootView, id = R.id.locale_progress);
            if (localeProgress == null) {
                break missingId;
            }

            MaterialToolbar localeToolbar = ViewBindings.findChildViewById(rootView, id = R.id.locale_toolbar);
            if (localeToolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a ConstraintLayout,
            // even after all three children were found.
            return new LocaleFragmentBinding((ConstraintLayout) rootView, contentList, localeProgress, localeToolbar);
        }
        // Turns the numeric id into its resource name for the message, so a missing toolbar is
        // reported by the locale_toolbar entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
