package app.di.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.feature.camera.ui.CameraFlowFragment

/**
 * Находит поднятый компонент, который аннотирован аннотацией [ComponentScope] и
 * который поднят в холдере, что была найдена повыше по дереву фрагментов.
 */
fun Fragment.findComponent(): CameraComponent {
	var fragmentWithComponent = parentFragment
	// The search starts at the parent, so a CameraFlowFragment calling this on itself finds its
	// own ancestors, never itself.
	while (fragmentWithComponent != null && fragmentWithComponent !is CameraFlowFragment) {
		fragmentWithComponent = fragmentWithComponent.parentFragment
	}
	if (fragmentWithComponent is CameraFlowFragment) {
		// The holder must already be stored in this fragment's ViewModelStore, because this call
		// cannot pass a component in.
		return ViewModelProvider(fragmentWithComponent)[CameraComponentHolder::class.java].component
	}
	throw IllegalStateException("Can not find component for $this")
}
