/*
 * Inflates a LinearLayout screen with a list, an embedded header sub-layout, a loader view, a
 * progress bar and two texts, and resolves them into final fields. bind finds each child by ID in
 * order and wraps the header view with AvatarProfileBinding.bind. The root itself fills two
 * fields. Any absent child ends binding through missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

/**
 * Привязка разметки со списком, вложенной привязкой, загрузчиком и текстами.
 */
public final class LoaderListBinding implements ViewBinding {
    /**
     * Holds the same object as contentLayout, because bind passes one LinearLayout reference for
     * both constructor arguments. getRoot and contentLayout are therefore interchangeable.
     */
    private final LinearLayout root;

    public final RecyclerView list;

    /**
     * A nested binding rather than a view. It is built by AvatarProfileBinding.bind from the child
     * found under its ID.
     */
    public final AvatarProfileBinding header;

    public final LinearLayout contentLayout;

    /**
     * LoaderView and ProgressBar are separate children with separate IDs, and both must be present
     * for bind to succeed.
     */
    public final LoaderView loader;

    public final ProgressBar progress;

    public final TextView titleText;

    public final TextView subtitleText;

    private LoaderListBinding(LinearLayout root, RecyclerView list, AvatarProfileBinding header,
                              LinearLayout contentLayout, LoaderView loader, ProgressBar progress,
                              TextView titleText, TextView subtitleText) {
        this.root = root;
        this.list = list;
        this.header = header;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoaderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoaderListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated without attaching so parent only supplies LayoutParams. attachToParent=true
        // requires a non-null parent for the addView that follows.
        View view = inflater.inflate(2131558631, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LoaderListBinding bind(@NonNull View view) {
        int id;
        id = 2131362800;
        RecyclerView list = ViewBindings.findChildViewById(view, 2131362800);
        if (list == null) return missing(view, id);

        id = 2131363025;
        // bind checks here only that the header's root view exists. The children inside it are
        // resolved by the nested bind call on the next line.
        View headerRoot = ViewBindings.findChildViewById(view, 2131363025);
        if (headerRoot == null) return missing(view, id);
        AvatarProfileBinding header = AvatarProfileBinding.bind(headerRoot);

        // Корневой LinearLayout одновременно служит контейнером содержимого
        LinearLayout contentLayout = (LinearLayout) view;

        // The root cast above runs before this lookup. If the root is not a LinearLayout,
        // ClassCastException is thrown and the loader, progress and texts are never checked. Once
        // the cast passes, each remaining child can still fail through missing.
        id = 2131363555;
        LoaderView loader = ViewBindings.findChildViewById(view, 2131363555);
        if (loader == null) return missing(view, id);

        id = 2131363556;
        ProgressBar progress = ViewBindings.findChildViewById(view, 2131363556);
        if (progress == null) return missing(view, id);

        id = 2131363557;
        TextView titleText = ViewBindings.findChildViewById(view, 2131363557);
        if (titleText == null) return missing(view, id);

        id = 2131363862;
        TextView subtitleText = ViewBindings.findChildViewById(view, 2131363862);
        if (subtitleText == null) return missing(view, id);

        // contentLayout appears twice because the constructor's first parameter becomes root and
        // its fourth becomes the contentLayout field.
        return new LoaderListBinding(contentLayout, list, header, contentLayout, loader,
                progress, titleText, subtitleText);
    }

    /**
     * Resolves id to a resource name for the message and always throws NullPointerException. It
     * never returns a binding.
     */
    private static LoaderListBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
