/*
 * Builds the IR test pager's pages, one for each entry in the model-name list. Each page is the
 * same inflated layout, and its nine buttons call the listener with no argument. Because
 * onBindViewHolder binds nothing, a page never learns its model. setData replaces the whole list
 * and redraws every page.
 */
package com.lanvatro.lgtv.remotecontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatro.lgtv.remotecontrol.R;
import com.lanvatro.lgtv.remotecontrol.my_interface.IItemOnClickControlTestListener;

import java.util.ArrayList;

/**
 * One IR test page per TV model; each page's buttons call the listener, which sends with the
 * selected model.
 */
public class IrControlTestAdapter extends RecyclerView.Adapter<IrControlTestAdapter.ControlTestViewHolder> {
    private final IItemOnClickControlTestListener listener;
    /**
     * Starts empty rather than null, so getItemCount returns 0 before setData. After setData, the
     * adapter holds the caller's list itself rather than a copy. Later changes to that list show
     * only after another notify.
     */
    private ArrayList<String> listModelName = new ArrayList<>();

    public IrControlTestAdapter(IItemOnClickControlTestListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<String> listModelName) {
        this.listModelName = listModelName;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ControlTestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_test, parent, false);
        // Listeners are attached once per created view instead of in onBindViewHolder. This works
        // only because none of them depends on the page's position.
        view.findViewById(R.id.iv_power).setOnClickListener(v -> listener.onClickPower());
        view.findViewById(R.id.iv_next).setOnClickListener(v -> listener.onClickNextTab());
        view.findViewById(R.id.iv_prev).setOnClickListener(v -> listener.onClickPrevTab());
        view.findViewById(R.id.iv_volume_up_remote).setOnClickListener(v -> listener.onVolumeUp());
        view.findViewById(R.id.iv_volume_down_remote).setOnClickListener(v -> listener.onVolumeDown());
        view.findViewById(R.id.iv_ch_up_remote).setOnClickListener(v -> listener.onChUp());
        view.findViewById(R.id.iv_ch_down_remote).setOnClickListener(v -> listener.onChDown());
        view.findViewById(R.id.bt_working).setOnClickListener(v -> listener.onClickYesWorking());
        view.findViewById(R.id.bt_not_working).setOnClickListener(v -> listener.onClickNoWorking());
        return new ControlTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlTestViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return listModelName.size();
    }

    static class ControlTestViewHolder extends RecyclerView.ViewHolder {
        ControlTestViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
