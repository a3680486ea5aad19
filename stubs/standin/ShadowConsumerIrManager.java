package standin;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter (a device): a Robolectric shadow of ConsumerIrManager,
 * registered in robolectric.properties. Robolectric has no shadow of its own, and the real
 * constructor looks up a system service that Robolectric lacks. The phone has an emitter unless
 * the system property ir.emitter is "false" or a test says otherwise; each transmit is printed and
 * kept as "frequency pattern".
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    private static Boolean hasIrEmitter;
    private static final List<String> transmitted = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter != null ? hasIrEmitter : !"false".equals(System.getProperty("ir.emitter"));
    }

    /**
     * Records even when there is no emitter or no TRANSMIT_IR permission, where Android would
     * throw.
     */
    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        StringBuilder sent = new StringBuilder().append(carrierFrequency).append(' ');
        for (int i = 0; i < pattern.length; i++) sent.append(i == 0 ? "" : ",").append(pattern[i]);
        System.out.println("IR emitter sends " + sent);
        transmitted.add(sent.toString());
    }

    public static void setHasIrEmitter(boolean hasEmitter) {
        hasIrEmitter = hasEmitter;
    }

    public static List<String> getTransmitted() {
        return transmitted;
    }
}
