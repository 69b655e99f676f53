/*
 * Inflates a map screen whose root is a MapTouchInterceptor and resolves a ConstraintLayout
 * container, two FloatingButtons and a FragmentContainerView. inflate hands the view to bind. bind
 * checks the four children in order and casts the root last. Callers get typed handles but no
 * listeners or fragments, since binding only looks views up.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.map.mapView.MapTouchInterceptor;
import com.obsazo.taxi.rides.core.ui.button.FloatingButton;

/**
 * Привязка разметки карты с плавающими кнопками и контейнером фрагмента.
 */
public final class MapContainerBinding implements ViewBinding {
    /**
     * Returned by getRoot as MapTouchInterceptor. bind casts the inflated view to this type after
     * the children are found, so the layout's root must be of this class.
     */
    private final MapTouchInterceptor root;

    public final ConstraintLayout container;

    public final FloatingButton zoomInButton;

    public final FloatingButton zoomOutButton;

    /**
     * Only the container view is bound here. Whatever fragment it hosts is reached through a
     * FragmentManager, not through this binding.
     */
    public final FragmentContainerView mapFragment;

    private MapContainerBinding(MapTouchInterceptor root, ConstraintLayout container,
                                FloatingButton zoomInButton, FloatingButton zoomOutButton,
                                FragmentContainerView mapFragment) {
        this.root = root;
        this.container = container;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.mapFragment = mapFragment;
    }

    @Override
    public MapTouchInterceptor getRoot() {
        return root;
    }

    @NonNull
    public static MapContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false, so parent is used for LayoutParams only. When attachToParent is
        // true the view is added by hand and parent must not be null.
        View view = inflater.inflate(2131558634, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static MapContainerBinding bind(@NonNull View view) {
        int id;
        // Lookups run in a fixed order with id updated first, so a failure reports the exact
        // child. If zoomOutButton is absent, for example, container and zoomInButton are found,
        // missing names zoomOutButton, and mapFragment is never searched.
        id = 2131362361;
        ConstraintLayout container = ViewBindings.findChildViewById(view, 2131362361);
        if (container == null) return missing(view, id);

        id = 2131362864;
        FloatingButton zoomInButton = ViewBindings.findChildViewById(view, 2131362864);
        if (zoomInButton == null) return missing(view, id);

        id = 2131362865;
        FloatingButton zoomOutButton = ViewBindings.findChildViewById(view, 2131362865);
        if (zoomOutButton == null) return missing(view, id);

        id = 2131362866;
        FragmentContainerView mapFragment = ViewBindings.findChildViewById(view, 2131362866);
        if (mapFragment == null) return missing(view, id);

        return new MapContainerBinding((MapTouchInterceptor) view, container, zoomInButton,
                zoomOutButton, mapFragment);
    }

    /**
     * Always throws NullPointerException with the resource name of id. The return type lets bind
     * return its result.
     */
    private static MapContainerBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
