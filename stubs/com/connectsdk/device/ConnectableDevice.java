package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connect SDK stub (see README): a TV that discovery found, with what it announced. connect()
 * opens its control connection, through which the capabilities send their commands.
 */
public class ConnectableDevice {
    private final String friendlyName;
    private final String modelName;
    private final String ipAddress;
    private final int port;
    private final String serviceName;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;
    private WebOSTVService service;

    public ConnectableDevice(String friendlyName, String modelName, String ipAddress, int port, String serviceName) {
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.ipAddress = ipAddress;
        this.port = port;
        this.serviceName = serviceName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getConnectedServiceNames() {
        return serviceName;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public List<ConnectableDeviceListener> getListeners() {
        return listeners;
    }

    /**
     * The pairing to ask the TV for; null leaves the choice to the TV.
     */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        if (service != null) service.disconnect();
        // This stub holds one webOS service per device; Connect SDK devices may hold several
        // services and connect each.
        service = new WebOSTVService(this, ipAddress, port);
        service.connect(pairingType);
    }

    public void sendPairingKey(String pairingKey) {
        if (service != null) service.sendPairingKey(pairingKey);
    }

    public boolean isConnected() {
        return service != null && service.isConnected();
    }

    /**
     * The connected service as the asked capability, or null when it has none.
     */
    public <T> T getCapability(Class<T> capability) {
        return service != null && capability.isInstance(service) ? capability.cast(service) : null;
    }
}
