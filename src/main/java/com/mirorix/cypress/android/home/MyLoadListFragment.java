/*
 * Hosts a RecyclerView that lists the shipping-request results passed in through newInstance, or
 * an empty-state image when there are none. newInstance stores the column count, result list and
 * unit strings in the argument bundle, and onCreate copies them out. onAttach takes the host
 * activity as the click listener, and onCreateView then builds the adapter over the fragment's own
 * list. updateRowElement, removeItem and addItem edit that list in place and notify the adapter,
 * so they depend on onCreateView having created one.
 */
package com.mirorix.cypress.android.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.DividerItemDecoration;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnMyLoadListListFragmentInteractionListener}
 * interface.
 */
public class MyLoadListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_RESULT = "searchResults";
    private static final String DISTANCE_UNITS = "distance_units";
    private static final String CURRENCY_UNITS = "currency_units";
    /**
     * Defaults to 1 and is overwritten from the arguments. Bundle.getInt returns 0 for a missing
     * key, which still selects the linear layout.
     */
    private int mColumnCount = 1;
    private OnMyLoadListListFragmentInteractionListener mListener;
    /**
     * Owned by the fragment and handed by reference to the adapter, so edits here are what the
     * adapter displays.
     */
    private ArrayList<ShippingRequestSearchResult> searchResults;
    private RecyclerView recyclerView;
    private MyLoadItemRecyclerViewAdapter listAdapter;
    private String distanceUnits;
    private String currencyUnits;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MyLoadListFragment() {
    }

    @SuppressWarnings("unused")
    public static MyLoadListFragment newInstance(int columnCount, ArrayList<ShippingRequestSearchResult> searchResults, String distanceUnits, String currencyUnits) {

        MyLoadListFragment fragment = new MyLoadListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        // The list is stored as a Serializable, which is why onCreate casts it back to an
        // ArrayList.
        args.putSerializable(ARG_RESULT, searchResults);
        args.putString(DISTANCE_UNITS, distanceUnits);
        args.putString(CURRENCY_UNITS, currencyUnits);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list is created on every onCreate and filled from the arguments. Without
        // arguments it stays empty and the empty-state image is shown.
        searchResults = new ArrayList<>();
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            distanceUnits = getArguments().getString(DISTANCE_UNITS);
            currencyUnits = getArguments().getString(CURRENCY_UNITS);
            searchResults.addAll((ArrayList<ShippingRequestSearchResult>) getArguments().getSerializable(ARG_RESULT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_load_fragment, container, false);
        // Set the adapter
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        ImageView noLoadImage = (ImageView) view.findViewById(R.id.no_load_text_holder);
        // A column count of 1 or less gives a vertical list; for example, 3 gives a three-column
        // grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getBaseContext()));
        // The adapter is only created when there is at least one result. In the empty case no
        // adapter is set and listAdapter stays null.
        if (searchResults != null && searchResults.size() > 0) {
            noLoadImage.setVisibility(View.GONE);
            // The adapter receives mListener as it is at this moment, which relies on onAttach
            // having run first.
            listAdapter = new MyLoadItemRecyclerViewAdapter(searchResults, getActivity().getBaseContext(), mListener,distanceUnits,currencyUnits);
            recyclerView.setAdapter(listAdapter);
        } else {
            noLoadImage.setImageResource(R.drawable.my_loads_carrier);
            noLoadImage.setVisibility(View.VISIBLE);

        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, otherwise attaching the
        // fragment fails immediately with a RuntimeException.
        if (context instanceof OnMyLoadListListFragmentInteractionListener) {
            mListener = (OnMyLoadListListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMyLoadListListFragmentInteractionListener");
        }
    }

    /**
     * Replaces the row at position with the first element of the supplied list, by removing the
     * old row and inserting the new one. Nothing happens while the fragment's own list is empty.
     */
    public void updateRowElement(ArrayList<ShippingRequestSearchResult> shippingRequestSearchResult, int position) {
        if (searchResults.size() > 0) {
            removeItem(position);
            addItem(position, shippingRequestSearchResult.get(0));
        }
    }

    /**
     * Removes the row, then notifies the removal, a changed range from that position onward, and
     * finally a full data-set change. The full change rebinds every row, which also refreshes the
     * positions captured by the click listeners.
     */
    public void removeItem(int position) {
        searchResults.remove(position);
        listAdapter.notifyItemRemoved(position);
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts at position, shifting later rows down by one, then sends the same three
     * notifications as removeItem. The load number is written to the error log on every insert.
     */
    public void addItem(int position, ShippingRequestSearchResult load) {
        Timber.e(" Load number inserted : " + load.getLoadNumber());
        searchResults.add(position, load);
        listAdapter.notifyItemInserted(position);
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the fragment's reference to the host on detach; the adapter keeps the reference
        // it was given at creation.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnMyLoadListListFragmentInteractionListener {
        /**
         * Receives the clicked result together with its adapter position, which the host can later
         * pass back to updateRowElement.
         */
        void onMyLoadListFragmentInteraction(ShippingRequestSearchResult item, int position);
    }
}
