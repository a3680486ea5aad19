/*
 * Shows LgDeviceModel rows in a RecyclerView and fills three text views per row. Taps are reported
 * only by adapter position. The adapter keeps the caller's list by reference, so the owner can
 * change it and then notify. A listener must look the device up in that same list.
 */
package com.lanvatro.lgtv.remotecontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.model.LgDeviceModel;
import com.lanvatro.lgtv.remotecontrol.my_interface.IItemOnClickDeviceListener;

import java.util.ArrayList;

/**
 * Rows of the found TVs (name, model, address); a tap hands the row's position to the listener.
 */
public class LgDeviceAdapter extends RecyclerView.Adapter<LgDeviceAdapter.DeviceViewHolder> {
    private final Context context;
    private final ArrayList<LgDeviceModel> listDevices;
    private final IItemOnClickDeviceListener listener;

    public LgDeviceAdapter(Context context, ArrayList<LgDeviceModel> listDevices, IItemOnClickDeviceListener listener) {
        this.context = context;
        this.listDevices = listDevices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_devices, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        LgDeviceModel device = listDevices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvSeries.setText(device.getSeries());
        holder.tvIp.setText(device.getDeviceIp());
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved still reports where it is now. It can be RecyclerView.NO_POSITION (-1) if the row
        // is being removed at that moment.
        holder.itemView.setOnClickListener(v -> listener.onClickListener(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return listDevices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvSeries, tvIp;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_device);
            // The tv_protocol view shows the series value.
            tvSeries = itemView.findViewById(R.id.tv_protocol);
            tvIp = itemView.findViewById(R.id.tv_ip);
        }
    }
}
