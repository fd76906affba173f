package stubserver;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's HTTP API server: the server's side of the warning push, which
 * publishes drill warnings to the MQTT broker the app listens to.
 */
final class MqttPush {

    private MqttPush() {
    }

    /**
     * Connects, publishes one message (QoS 0, not retained) and disconnects.
     *
     * @return false when there is no broker or it cannot be reached
     */
    static boolean publish(String broker, String topic, String payload) {
        if (broker == null) return false;
        MqttClient client = null;
        try {
            client = new MqttClient(broker, "stubserver-" + System.nanoTime(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setConnectionTimeout(5);
            client.connect(options);
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
            client.disconnect();
            return true;
        } catch (MqttException e) {
            System.err.println("stubserver: MQTT publish to " + broker + " failed: " + e);
            return false;
        } finally {
            if (client != null) {
                try {
                    client.close();
                } catch (MqttException ignored) {
                    // already closed
                }
            }
        }
    }
}
