/*
 * Displays a list of shipping-request search results as a scrolling list or grid, with a
 * placeholder image when the list is empty. newInstance packs the column count, the results and
 * two unit strings into the arguments bundle, onCreate copies them into fields, and onCreateView
 * picks the layout manager and hands the same list object to an AssignedLoadRecyclerViewAdatper.
 * updateRowElement, removeItem and addItem then edit that shared list in place and notify the
 * adapter, which keeps the list and the adapter in step. The host context must implement
 * OnListFragmentInteractionListener, or attaching throws.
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

public class AssignedLoadListFragment extends Fragment {
    private static final String ARG_RESULT = "searchResults";
    private static final String DISTANCE_UNITS = "distance_units";
    private static final String CURRENCY_UNITS = "currency_units";

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Set in onAttach from the host context and cleared in onDetach. onCreateView passes its
     * current value to the adapter, which keeps its own reference.
     */
    private OnListFragmentInteractionListener mListener;
    /**
     * Created only when the list is non-empty at view creation. removeItem and addItem call it
     * directly, so they need it to exist.
     */
    private AssignedLoadRecyclerViewAdatper listAdapter;

    private int mColumnCount = 1;
    private String distanceUnits;
    private String currencyUnits;
    private ArrayList<ShippingRequestSearchResult> searchResults;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AssignedLoadListFragment() {
    }


    @SuppressWarnings("unused")
    public static AssignedLoadListFragment newInstance(int columnCount, ArrayList<ShippingRequestSearchResult> searchResults, String distanceUnits, String currencyUnits) {
        AssignedLoadListFragment fragment = new AssignedLoadListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putSerializable(ARG_RESULT, (searchResults));
        args.putString(DISTANCE_UNITS, distanceUnits);
        args.putString(CURRENCY_UNITS, currencyUnits);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allocated before the arguments check, so the field is an empty list rather than null
        // when no arguments were set.
        searchResults = new ArrayList<ShippingRequestSearchResult>();
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            distanceUnits = getArguments().getString(DISTANCE_UNITS);
            currencyUnits = getArguments().getString(CURRENCY_UNITS);
            searchResults.addAll((ArrayList<ShippingRequestSearchResult>) getArguments().getSerializable(ARG_RESULT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assigned_load_fragment, container, false);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);

        final ImageView noLoadImage = (ImageView) view.findViewById(R.id.no_load_text_holder);
        // A count of 1 or less gives a single vertical list; 3, for example, gives a grid three
        // columns wide.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getBaseContext()));
        // Only a non-empty list gets an adapter. An empty one leaves the RecyclerView without an
        // adapter and shows the placeholder image instead.
        if (!(searchResults == null || searchResults.size() <= 0)) {
            noLoadImage.setVisibility(View.GONE);
            listAdapter = new AssignedLoadRecyclerViewAdatper(searchResults, getActivity().getBaseContext(), mListener, distanceUnits, currencyUnits);
            recyclerView.setAdapter(listAdapter);

        } else {
            noLoadImage.setImageResource(R.drawable.assigned_loads_oo);
            noLoadImage.setVisibility(View.VISIBLE);
        }
        return view;
    }



    /**
     * Replaces the item at position with the first element of the given list by removing and then
     * inserting at the same index. For [A, B, C], position 1 and new item X, removal gives [A, C]
     * and insertion gives [A, X, C].
     */
    public void updateRowElement (ArrayList<ShippingRequestSearchResult> shippingRequestSearchResult, int position){
        if (searchResults.size() > 0) {
            removeItem(position);
            addItem(position, shippingRequestSearchResult.get(0));
        }
    }

    public void removeItem(int position) {

        // Removes by index; a position outside the list makes ArrayList throw
        // IndexOutOfBoundsException.
        searchResults.remove(position);
        listAdapter.notifyItemRemoved(position);
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
        // Rebinds every row, which refreshes the position that each row's click listener captured
        // when it was bound.
        listAdapter.notifyDataSetChanged();

    }

    public void addItem(int position, ShippingRequestSearchResult load) {
        Timber.e( " Load number inserted : " + load.getLoadNumber());
        searchResults.add(position, load);
        listAdapter.notifyItemInserted(position);
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMyLoadListListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onAssignedLoadListFragmentInteraction(ShippingRequestSearchResult searchResult, int position);
    }
}
