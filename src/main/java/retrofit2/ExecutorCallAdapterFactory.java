/*
 * Wraps Retrofit calls so that their callback results are delivered on a given Executor rather
 * than on the thread that completed the request. callAdapter accepts only return types whose raw
 * type is Call, reports the Call's type argument as the response type, and wraps each call in an
 * ExecutorCallbackCall that holds the delegate. That wrapper enqueues on the delegate and posts
 * both outcomes to the executor, turning a response that arrives after cancellation into an
 * IOException failure.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

final class ExecutorCallAdapterFactory
        extends CallAdapter.Factory {
    /**
     * Runs every callback and is shared by all calls this factory adapts.
     */
    final Executor callbackExecutor;

    static final class ExecutorCallbackCall<T>
            implements Call<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;

        @Override
        public final void enqueue(final Callback<T> callback) {
            // A null callback is rejected up front, so the error surfaces at enqueue time rather
            // than later on the executor thread.
            if (callback == null)
                throw new NullPointerException("callback == null");

            delegate.enqueue(new Callback<T>() {
                @Override
                public final void onResponse(final Response<T> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // Cancellation is checked again when the task runs on the executor, so
                            // a call canceled after its response arrived but before delivery
                            // reports a "Canceled" failure instead.
                            if (delegate.isCanceled()) {
                                callback.onFailure(ExecutorCallbackCall.this, new IOException("Canceled"));
                            } else {
                                callback.onResponse(response);
                            }
                        }
                    });
                }

                @Override
                public final void onFailure(final Call<T> call, final Throwable t) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // The wrapper, not the delegate, is passed, so callers see the same
                            // Call they enqueued.
                            callback.onFailure(ExecutorCallbackCall.this, t);
                        }
                    });
                }
            });
        }

        @Override
        public final boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public final Call<T> clone() {
            // Clones the delegate and keeps the same executor.
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }
    }

    ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final CallAdapter<Call<?>> callAdapter(Type returntype) {
        CallAdapter<Call<?>> callAdapter = null;

        Class rawType = Utils.getRawType(returntype);
        // A return type other than Call yields null, so another adapter factory can be tried.
        if (rawType != Call.class) {
            callAdapter = null;
        } else {
            Type parameterType = Utils.getCallResponseType(returntype);
            callAdapter = new CallAdapter<Call<?>>() {
                @Override
                public final Type responseType() {
                    return parameterType;
                }

                @Override
                public final Call adapt(Call call) {
                    return new ExecutorCallbackCall(callbackExecutor, call);
                }
            };
        }

        return callAdapter;
    }
}
