// Stand-in, for now, for Retrofit's RxJava 3 call adapter (com.squareup.retrofit2:adapter-rxjava3:2.11.0,
// which Maven Central serves but the build does not have yet): delete this file once the pom has it. Only
// what the app's Retrofit interfaces return (Single, Observable, Maybe, Completable), run synchronously on
// the subscribing thread like the library's create().
package retrofit2.adapter.rxjava3;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJava3CallAdapterFactory extends CallAdapter.Factory {

    private RxJava3CallAdapterFactory() {
    }

    public static RxJava3CallAdapterFactory create() {
        return new RxJava3CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw == Completable.class) return new Adapter(Void.class, raw);
        if (raw != Single.class && raw != Observable.class && raw != Maybe.class) return null;
        if (!(returnType instanceof ParameterizedType)) throw new IllegalStateException(raw.getSimpleName() + " return type must be parameterized");
        return new Adapter(getParameterUpperBound(0, (ParameterizedType) returnType), raw);
    }

    private static final class Adapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final Class<?> rawType;

        Adapter(Type responseType, Class<?> rawType) {
            this.responseType = responseType;
            this.rawType = rawType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        private static Object body(Call<Object> call) throws Exception {
            Response<Object> response = call.clone().execute();
            if (!response.isSuccessful()) throw new HttpException(response);
            return response.body();
        }

        @Override
        public Object adapt(Call<Object> call) {
            if (rawType == Completable.class) return Completable.fromAction(() -> body(call));
            Single<Object> single = Single.fromCallable(() -> {
                Object body = body(call);
                if (body == null) throw new NullPointerException("Response body is null");
                return body;
            });
            if (rawType == Observable.class) return single.toObservable();
            if (rawType == Maybe.class) return single.toMaybe();
            return single;
        }
    }
}
