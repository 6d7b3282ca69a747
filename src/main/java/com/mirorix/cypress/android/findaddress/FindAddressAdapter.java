/*
 * Feeds the address RecyclerView from one list that setAddressViewModels replaces wholesale,
 * redrawing every row. onBindViewHolder binds a model to a recycled row and gives that row a click
 * handler bound to the same model. The listener fixed at construction receives the taps.
 */
package com.mirorix.cypress.android.findaddress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.cypress.android.databinding.AddressDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of address suggestions, each inflated through AddressDataBinding and bound to its
 * AddressViewModel. A tap hands the row's model to the listener.
 */
public class FindAddressAdapter extends RecyclerView.Adapter<FindAddressAdapter.AddressViewHolder> {

    public interface OnAddressClickListener {
        void onAddressClick(AddressViewModel addressViewModel);
    }

    /**
     * Starts empty, so getItemCount() is 0 before the first setAddressViewModels call.
     */
    private List<AddressViewModel> addressViewModels = new ArrayList<>();
    private final OnAddressClickListener listener;

    public FindAddressAdapter(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public void setAddressViewModels(List<AddressViewModel> addressViewModels) {
        // Keeps the caller's list object itself. The list must not be null, because getItemCount()
        // calls size() on it.
        this.addressViewModels = addressViewModels;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(AddressDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final AddressViewModel addressViewModel = addressViewModels.get(position);
        holder.binding.setViewModel(addressViewModel);
        // Applies the binding now, so a recycled row shows its new model before it is drawn
        // instead of on a later frame.
        holder.binding.executePendingBindings();
        // The handler is replaced on every bind. A recycled row therefore reports the model of its
        // current position, captured in the final local above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressClick(addressViewModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressViewModels.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final AddressDataBinding binding;

        AddressViewHolder(AddressDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
