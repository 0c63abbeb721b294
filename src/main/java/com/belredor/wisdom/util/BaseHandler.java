/*
 * Android Handler that turns a FreedomHttpListener event code in msg.what into FreedomDataCallBack
 * calls on the thread whose Looper it is bound to.
 */
package com.belredor.wisdom.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class BaseHandler extends Handler {
    private Context context;
    private FreedomDataCallBack callBack;

    public BaseHandler(Context context, FreedomDataCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        // A success event whose obj is null counts as a failure; any other success payload goes to
        // processData with direction true.
        if (msg.what == FreedomHttpListener.EVENT_GET_DATA_SUCCESS) {
            if (msg.obj == null) {
                callBack.onFailed();
            } else {
                callBack.processData(msg.obj, true);
            }
        } else if (msg.what == FreedomHttpListener.EVENT_NOT_NETWORD) {
            callBack.onFailed();
        } else if (msg.what == FreedomHttpListener.EVENT_NETWORD_EEEOR) {
            callBack.onFailed();
        } else if (msg.what == FreedomHttpListener.EVENT_GET_DATA_EEEOR) {
            callBack.onFailed();
        } else if (msg.what == FreedomHttpListener.EVENT_CLOSE_SOCKET) {

        }
        // Runs after every message, including the close-socket event and unrecognised codes, so
        // callers can always end their loading state here.
        callBack.onFinish();
    }
}
