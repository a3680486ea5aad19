/*
 * Discovers TVs on the network, lists those whose service names contain the WEBOS value, and
 * connects to the one the user taps. Added devices reach listLgDevices through the main looper;
 * the adapter renders that list and checkDevices switches the header between a searching spinner
 * and a found count. A tap attaches deviceListener and connects. The listener shows a confirm or
 * code dialog when pairing is asked for, and once the device is ready it stores it, records the
 * connection and opens MainActivity after an interstitial. onDestroy stops discovery and detaches
 * the listener from every listed device.
 */
package com.lanvatro.lgtv.remotecontrol.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.adapter.LgDeviceAdapter;
import com.lanvatro.lgtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.lgtv.remotecontrol.ads.NativeAds;
import com.lanvatro.lgtv.remotecontrol.model.LgDeviceModel;
import com.lanvatro.lgtv.remotecontrol.my_interface.IItemOnClickDeviceListener;
import com.lanvatro.lgtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.lgtv.remotecontrol.utils.LGConnectManager;
import com.lanvatro.lgtv.remotecontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchActivity extends AppCompatActivity implements DiscoveryManagerListener {
    private RecyclerView rvListDevices;
    /**
     * Backs the adapter by reference, so each change is followed by notifyDataSetChanged and
     * checkDevices; created in initView.
     */
    private ArrayList<LgDeviceModel> listLgDevices;
    private TextView tvDeviceSearch;
    private LgDeviceAdapter adapter;
    private ProgressBar pbTVLoading;
    private ImageView ivBack;
    /**
     * Both dialogs are kept so onDeviceReady can close whichever one is still open once pairing
     * completes.
     */
    private AlertDialog pairingAlertDialog;
    private AlertDialog pairingCodeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search);
        // initView must run first, because it creates listLgDevices, which the adapter and
        // checkDevices read.
        initView();
        displayAds();
        adapter = new LgDeviceAdapter(this, listLgDevices, new IItemOnClickDeviceListener() {
            @Override
            public void onClickListener(int position) {
                // Positions outside 0..size-1 are ignored, so a tap never indexes past the list.
                if (position >= 0 && position < listLgDevices.size()) {
                    ConnectableDevice connectableDevice =  listLgDevices.get(position).getConnectableDevice();
                    // The listener is added on each tap, and onDestroy removes it from every
                    // listed device. connect() then reports back through the deviceListener
                    // callbacks.
                    connectableDevice.addListener(deviceListener);
                    connectableDevice.setPairingType(null);
                    connectableDevice.connect();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvListDevices.setLayoutManager(layoutManager);
        rvListDevices.setAdapter(adapter);
        // init runs before startSearch and onDestroy call getInstance, so those calls have a
        // manager to return.
        DiscoveryManager.init(getApplicationContext());
        // Runs before any device arrives, so the screen opens in the searching state.
        checkDevices();
        // Started after the adapter is set, because discovery callbacks lead to
        // adapter.notifyDataSetChanged.
        startSearch();
        ivBack.setOnClickListener(v ->
            onBackPressed()
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The discovery manager and the tapped devices outlive this screen, so it stops the search
        // and no longer listens to them.
        DiscoveryManager.getInstance().removeListener(this);
        DiscoveryManager.getInstance().stop();
        for (LgDeviceModel lgDeviceModel : listLgDevices) {
            lgDeviceModel.getConnectableDevice().removeListener(deviceListener);
        }
        super.onDestroy();
    }

    private void displayAds() {
        // Loads a native ad into fl_ad_placeholder_search with layout_ads_native_custom; the
        // completion callback does nothing.
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_search, R.layout.layout_ads_native_custom, () -> {
        }, 1);
    }

    /**
     * Shared by every tapped device, it carries the flow from pairing prompts to opening the
     * remote screen.
     */
    private final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            // Open pairing dialogs are closed before leaving, and exceptions from dismiss are
            // swallowed so navigation still happens.
            try {
                if (pairingAlertDialog != null && pairingAlertDialog.isShowing()) {
                    pairingAlertDialog.dismiss();
                }
                if (pairingCodeDialog != null && pairingCodeDialog.isShowing()) {
                    pairingCodeDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Stores the ready device in LGConnectManager and sets CONNECTED_TO_DEVICE to true
            // before opening the remote screen.
            LGConnectManager.getInstance().setTV(device);
            AppPreferences.getInstance(DeviceSearchActivity.this).saveData(Utils.CONNECTED_TO_DEVICE, true);
            openRemoteControlActivity();
        }
        @Override
        public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
            // FIRST_SCREEN only needs an info dialog, while MIXED and PIN_CODE need a code typed
            // here; any other type shows nothing.
            switch (pairingType) {
                case FIRST_SCREEN:
                    pairingAlertDialog = new AlertDialog.Builder(DeviceSearchActivity.this)
                            .setTitle(R.string.text_title_connect_tv_lg)
                            .setMessage(R.string.text_connec_lg)
                            .setPositiveButton(Utils.OK, null)
                            .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    // The callback can arrive after the activity has begun finishing; showing a
                    // dialog on a finishing window is avoided by returning early.
                    if (isFinishing()) return;
                    pairingAlertDialog.show();
                    break;
                case MIXED:
                case PIN_CODE:
                    final EditText input = new EditText(DeviceSearchActivity.this);
                    // TYPE_CLASS_TEXT accepts any characters, not only digits.
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    input.requestFocus();

                    final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    pairingCodeDialog = new AlertDialog.Builder(DeviceSearchActivity.this)
                            .setTitle(R.string.text_input_code_lg)
                            .setView(input)
                            .setPositiveButton(Utils.OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (device != null) {
                                        // The code is trimmed before sending, so " 12345 " is sent
                                        // as "12345"; the forced keyboard is then hidden.
                                        device.sendPairingKey(input.getText().toString().trim());
                                        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                }
                            })
                            .create();
                    if (isFinishing()) return;
                    pairingCodeDialog.show();
                    // SHOW_FORCED opens the keyboard at once, which is why both buttons hide it
                    // again.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    break;
                default:
                    break;
            }
        }

        // Failed connections, capability changes and disconnects change nothing on this screen.
        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        }
        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
        }
        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
        }
    };

    /**
     * Sets IR_MODE to false and IS_SELECTED_CONTROL_TYPE to true, then lets the interstitial run
     * before starting MainActivity with IS_CONNECT_DEVICE set to true. finish is not called, so
     * back from MainActivity returns here.
     */
    private void openRemoteControlActivity() {
        AppPreferences preferences = AppPreferences.getInstance(DeviceSearchActivity.this);
        preferences.saveData(Utils.IR_MODE, false);
        preferences.saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this, () -> {
            Intent intent = new Intent(DeviceSearchActivity.this, MainActivity.class);
            intent.putExtra(Utils.IS_CONNECT_DEVICE, true);
            startActivity(intent);
        });
    }

    /**
     * With three listed devices the header reads "3 " plus text_device_found and the spinner
     * hides; with none it shows text_searching_device and the spinner.
     */
    private void checkDevices() {
        if (listLgDevices.size() == 0) {
            tvDeviceSearch.setText(R.string.text_searching_device);
            pbTVLoading.setVisibility(View.VISIBLE);
        } else {
            String text = listLgDevices.size() + " " + getString(R.string.text_device_found);
            tvDeviceSearch.setText(text);
            pbTVLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is added before start, so devices found right after scanning begins still reach
     * onDeviceAdded.
     */
    private void startSearch() {
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }

    /**
     * Returns true only for a non-null device whose service names, lowercased, contain WEBOS.
     * "WEBOS TV, DLNA" becomes "webos tv, dlna" and matches, while null names return false.
     */
    private boolean isLGDevice(ConnectableDevice connectableDevice) {
        if (connectableDevice != null) {
            String serviceNames = connectableDevice.getConnectedServiceNames();
            if (serviceNames == null) {
                return false;
            } else {
                return serviceNames.toLowerCase().contains(Utils.WEBOS);
            }
        }
        return false;
    }

    private void initView() {
        rvListDevices = findViewById(R.id.rv_wifi_device);
        tvDeviceSearch = findViewById(R.id.tv_search_device);
        pbTVLoading = findViewById(R.id.pb_loader_search_device);
        ivBack = findViewById(R.id.iv_back_search_device);
        listLgDevices = new ArrayList<>();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        if (isLGDevice(device)) {
            LgDeviceModel lgDeviceModel = new LgDeviceModel();
            lgDeviceModel.setName(device.getFriendlyName());
            lgDeviceModel.setSeries(device.getModelName());
            lgDeviceModel.setDeviceIp(device.getIpAddress());
            lgDeviceModel.setConnectableDevice(device);
            // The model is built now but added one second later on the main looper, so list and
            // adapter changes run on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // contains relies on LgDeviceModel.equals, so a device reported twice is
                    // skipped only if that method treats the two models as equal.
                    if (!listLgDevices.contains(lgDeviceModel)) {
                        listLgDevices.add(lgDeviceModel);
                        adapter.notifyDataSetChanged();
                        checkDevices();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        // Matches by friendly name rather than by device object, and removes only the first match.
        // The break is needed because continuing a for-each after remove could throw
        // ConcurrentModificationException.
        for (LgDeviceModel lgDeviceModel : listLgDevices) {
            if (lgDeviceModel.getName().equals(device.getFriendlyName())) {
                listLgDevices.remove(lgDeviceModel);
                adapter.notifyDataSetChanged();
                checkDevices();
                break;
            }
        }
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }
}
