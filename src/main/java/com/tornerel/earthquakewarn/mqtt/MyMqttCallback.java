/*
 * Acts as the Paho client callback: it logs connection loss and delivery completion, and passes
 * each arrived message, together with the context given at construction, to the shared
 * MqttDataProcessController.
 */
package com.tornerel.earthquakewarn.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Mqtt的回调接口类，收到推送信息后
 * <p>
 * 类描述：Mqtt客户端，回调接口
 */
public class MyMqttCallback implements MqttCallback {
    public static final String DEBUG_TAG = "MyMqttCallback";
    /**
     * The context given at construction, passed unchanged to each warnArrive call.
     */
    private Context mContext;

    public MyMqttCallback(Context context) {
        mContext = context;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only logs the loss; this callback itself starts no reconnect.
        Log.e(DEBUG_TAG, "推送回调函数connectionLost方法执行");
    }

    //当有推送数据来了执行的函数
    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // Called when a message arrives from the server that matches any
        // subscription made by the client
        Log.e(DEBUG_TAG, "收到推送信息如下" +
                "Topic: " + topic +
                " Message: " + new String(message.getPayload()) +
                " QoS: " + message.getQos());

        // 处理mqtt传过来的数据
        MqttDataProcessController.getInstance().warnArrive(mContext, topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Log.e(DEBUG_TAG, "推送回调函数deliveryComplete方法执行");
    }
}
