/*
 * Native uni-app component whose host view is inflated from a test layout with a red background
 * and one button. Tapping the button, or calling showToast from JS, shows a short Toast. Any Toast
 * still showing is cancelled first, so repeated taps do not queue up. showToast also fires
 * toastViewShowBack to JS with a detail map.
 */
package com.app.sxplugin.toast;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.taobao.weex.annotation.JSMethod;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.util.HashMap;
import java.util.Map;

public class MyComponent extends UniComponent<View> implements
        View.OnClickListener
{

    /**
     * The context this component's host view was built with.
     */
    Context mContext;
    static final String TAG = "打印调试";

    public MyComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    Button testBtn;
    /**
     * Holds the last Toast shown so that the next one can cancel it.
     */
    Toast toast ;

    /**
     * 初始化组件的 View
     */
    @Override
    protected View initComponentHostView(Context context) {
        // Kept for the Toasts that onClick and showToast create later.
        mContext = context;
        View testView = LayoutInflater.from(context).inflate(R.layout.test, null);
        testBtn = testView.findViewById(R.id.testBtn);
        testBtn.setOnClickListener(this);
        testView.setBackgroundResource(R.color.colorRed);
        return  testView;
    }

    @Override
    public void onClick(View view) {
		if (view.getId() == R.id.testBtn) {
            if(toast != null){toast.cancel();} 
            toast = Toast.makeText(mContext, "测试按钮点击1111111", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 供 js 调用：显示提示并向 js 发送 toastViewShowBack 事件
     */
    @JSMethod
    @UniComponentProp(name = "age")
    public void showToast(){
        if(toast != null){toast.cancel();} 
        toast = Toast.makeText(mContext, "交互测试了哈", Toast.LENGTH_SHORT);
            toast.show();
			Map<String, Object> js = new HashMap<>();
            Map<String, String> areaDetail = new HashMap<>();  
            areaDetail.put("str", "你好啊，老表");
			
			js.put("detail", areaDetail);
            Log.d(TAG, "showToast: 对应数据是：" + js);
            // The event payload has the shape {detail: {str: ...}}.
            fireEvent("toastViewShowBack", js);
    }
}
