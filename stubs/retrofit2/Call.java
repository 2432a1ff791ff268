// Stand-in for Retrofit 2's Call: enqueue sends the request and hands the outcome to the callback; clone makes a new call for the same request.
package retrofit2;

/**
 * Has no execute or cancel, both of which Retrofit's Call offers.
 */
public interface Call<T> extends Cloneable {
    void enqueue(Callback<T> callback);

    boolean isCanceled();

    Call<T> clone();
}
