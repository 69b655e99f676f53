/*
 * Contract that maps a Glide Resource to another for given output dimensions; as a Key, it also
 * feeds cache keys.
 */
package app.image.config;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**变换一个 {@link Resource}. */
public interface Transformation2 extends Key {

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
