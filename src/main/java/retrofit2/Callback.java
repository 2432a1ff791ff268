/*
 * Receives an asynchronous call's outcome: a response, or the failed call with its cause.
 */
package retrofit2;

public interface Callback<T> {

    void onResponse(Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
