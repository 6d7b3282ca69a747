package android.databinding;

/**
 * Written by hand in the form the data-binding compiler generates (no annotation processing in
 * this build). DataBindingUtil uses it to find the binding class of an inflated layout; the app
 * has one data-binding layout, layout_address_element.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case com.mirorix.cypress.android.R.layout.layout_address_element:
                return com.mirorix.cypress.android.databinding.AddressDataBinding.bind(view, bindingComponent);
        }
        return null;
    }

    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/layout_address_element_0".equals(tag)) {
            return com.mirorix.cypress.android.R.layout.layout_address_element;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all",
                "viewModel"};
    }
}
