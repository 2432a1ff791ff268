// Stand-in for Retrofit 2's Call under its plain name (remote.call.Call), also serving the obfuscated a/b.
package remote.call;

public interface Call<T> extends b_2<T> {
    void enqueue(Callback<T> callback);

    boolean isCanceled();

    Call<T> copy();

    @Override default void a(d.d_2<T> callback) {
        enqueue(new Callback<T>() {
            @Override public void onResponse(Response<T> response) { callback.a(response); }

            @Override public void onFailure(Call<T> call, Throwable t) { callback.a((d.b_2<T>) call, t); }
        });
    }

    @Override default b_2<T> b() { return copy(); }
}
