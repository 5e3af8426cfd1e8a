package com.taobao.weex.bridge;

/**
 * Stand-in for the weex runtime's JS callback, which the uni-app host hands to a module method.
 * invoke answers once; invokeAndKeepAlive answers and keeps the callback usable for more answers.
 */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
