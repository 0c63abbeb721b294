/*
 * Callback set a BaseHandler drives to report one request's outcome.
 */
package com.belredor.wisdom.util;

public interface FreedomDataCallBack<T> {

    public void processData(T result, boolean direction);

    public void onFailed();

    public void onStart();

    public void onFinish();

}
