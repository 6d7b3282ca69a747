package com.mirorix.cypress.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.findaddress.AddressViewModel;

/**
 * Binding for layout_address_element. It shows the view model's description in addressView. Bit
 * 0x1 of mDirtyFlags marks a view model change and bit 0x2 marks invalidate-all. The initial value
 * -1 has every bit set.
 */
public class AddressDataBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.TextView addressView;
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private AddressViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1;

    public AddressDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field (id 0) holds the view model.
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the address
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addressView = (android.widget.TextView) bindings[1];
        this.addressView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x2 alone is enough, because executeBindings rebinds when either bit of mask 0x3 is
     * set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit means a rebind is pending; this binding has no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel. Any other id returns false so the caller knows it was
        // not applied.
        switch(variableId) {
            // viewModel
            case 1 :
                setViewModel((AddressViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(AddressViewModel ViewModel) {
        // Moves the change listener on local field 0 to the new view model; passing null drops the
        // listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its viewModel property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AddressViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AddressViewModel ViewModel, int fieldId) {
        // Only fieldId 0 (all properties) marks the binding dirty. Any other property id returns
        // false and does not rebind.
        switch (fieldId) {
            // any property of the view model changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescription = null;

        AddressViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model the text is set to null, which clears the view.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, viewModelDescription);
        }
    }

    /**
     * Inflates the layout of the binding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param container The container that the inflated View should be attached to.
     * @param attachToContainer Whether or not the inflated layout should be attached
     *                          to the container.
     * @param bindingComponent The DataBindingComponent to use with Data Binding, or null.
     * @return The inflated binding.
     */
    public static AddressDataBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (AddressDataBinding) android.databinding.DataBindingUtil.<AddressDataBinding>inflate(inflater, R.layout.layout_address_element, container, attachToContainer, bindingComponent);
    }

    /**
     * Inflates the layout of the binding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param container The container that the inflated View should be attached to.
     * @param attachToContainer Whether or not the inflated layout should be attached
     *                          to the container.
     * @return The inflated binding.
     */
    public static AddressDataBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout of the binding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use with Data Binding, or null.
     * @return The inflated binding.
     */
    public static AddressDataBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so parent layout params are not applied.
        return bind(inflater.inflate(R.layout.layout_address_element, null, false), bindingComponent);
    }

    /**
     * Inflates the layout of the binding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The inflated binding.
     */
    public static AddressDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the specified root view.
     *
     * @param view The root view of the layout.
     * @return The bound binding.
     * @throws RuntimeException when the view does not match the expected layout.
     */
    public static AddressDataBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the specified root view.
     *
     * @param view The root view of the layout.
     * @param bindingComponent The DataBindingComponent to use with Data Binding, or null.
     * @return The bound binding.
     * @throws RuntimeException when the view does not match the expected layout.
     */
    public static AddressDataBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout puts on it; any other view throws.
        if (!"layout/layout_address_element_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressDataBinding(bindingComponent, view);
    }
}
