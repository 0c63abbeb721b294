/*
 * Event codes 0x101 to 0x105, offset from EVENT_BASE, that BaseHandler matches in msg.what; action
 * passes a code and its payload.
 */
package com.belredor.wisdom.util;

public interface FreedomHttpListener {
    public static final int EVENT_BASE = 0x100;
    public static final int EVENT_NOT_NETWORD = EVENT_BASE + 0x001;
    public static final int EVENT_NETWORD_EEEOR = EVENT_BASE + 0x002;
    public static final int EVENT_GET_DATA_EEEOR = EVENT_BASE + 0x003;
    public static final int EVENT_GET_DATA_SUCCESS = EVENT_BASE + 0x004;
    public static final int EVENT_CLOSE_SOCKET = EVENT_BASE + 0x005;

    void action(int state, Object obj);
}
