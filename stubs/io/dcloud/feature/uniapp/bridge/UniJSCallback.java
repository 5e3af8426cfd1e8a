package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

/**
 * Stand-in for the uni-app host's JS callback; the host implements it and hands it to module
 * methods. It is usable wherever a weex JSCallback is declared.
 */
public interface UniJSCallback extends JSCallback {
}
