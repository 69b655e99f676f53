// Stand-in for Room's RxJava 3 helper (androidx.room:room-rxjava3), which no registry reachable here
// serves: the generated DAO code's createSingle, running the query when the Single is subscribed to.
package androidx.room;

import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    /** A query result that is null fails the Single, as Room reports an empty result. */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
