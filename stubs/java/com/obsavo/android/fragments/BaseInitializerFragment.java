/*
 * Stand-in for the obsavo Android helper library
 * (com.obsavo.android.fragments.BaseInitializerFragment), written from its callers: a fragment
 * that inflates its view binding and, once the activity is created, collects its setup steps
 * through setupInitializer and runs them on the views.
 * Java, because subclasses declare a Kotlin `val binding` over the `binding` field and their own
 * getBinding().
 */
package com.obsavo.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.obsavo.android.lifecycle.SafeLifecycleBus;
import com.obsavo.android.logic.initializers.InitializerManger;
import com.obsavo.operators.fillers.ViewProvider;

public abstract class BaseInitializerFragment<T extends ViewBinding> extends Fragment {

    /** The binding of the current view; null before onCreateView and after onDestroyView. */
    @Nullable
    protected T binding;

    private SafeLifecycleBus safeLifecycleBus;

    protected abstract T getBindingView(@NonNull LayoutInflater inflater);

    /** Collects the setup steps; they run right after this returns. */
    protected abstract void setupInitializer(@NonNull InitializerManger init, @Nullable Bundle savedState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBindingView(inflater);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitializerManger manager = new InitializerManger();
        setupInitializer(manager, savedInstanceState);
        manager.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Gives the view with [id] in this fragment's view, looked up each time it is read. */
    protected <V extends View> ViewProvider<V> view(final int id) {
        return new ViewProvider<V>() {
            @Override
            public V provide() {
                return requireView().findViewById(id);
            }

            @Override
            public V getView() {
                return provide();
            }
        };
    }

    /** Follows this fragment's lifecycle. */
    public SafeLifecycleBus getSafeLifecycleBus() {
        if (safeLifecycleBus == null) {
            safeLifecycleBus = new SafeLifecycleBus(this);
        }
        return safeLifecycleBus;
    }
}
