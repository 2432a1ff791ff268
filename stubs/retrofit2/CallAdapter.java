// Stand-in for Retrofit 2's CallAdapter: wraps a Call into the API method's return value.
package retrofit2;

import java.lang.reflect.Type;

public interface CallAdapter<T> {
    Type responseType();

    <R> T adapt(Call<R> call);

    abstract class Factory {
        /**
         * Takes only a type; Retrofit's factory method also receives the method annotations and
         * the Retrofit instance.
         */
        public abstract CallAdapter<?> callAdapter(Type returnType);
    }
}
