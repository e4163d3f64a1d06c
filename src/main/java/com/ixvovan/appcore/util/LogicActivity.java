/*
 * Base of the activities built from a view binding and setup steps: inflates getBindingView into
 * binding as the content view, creates the LogicHelper (with the app's default actions), collects
 * the setup steps through setupInitializer and runs them, keeps restored value holders across
 * recreation, and routes activity and permission results into the helper.
 * Java, so that Kotlin callers can use both getHelper() and helper.
 */
package com.ixvovan.appcore.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvovan.appcore.dagger.AppComponentKt;
import com.obsavo.android.logic.initializers.InitializerManger;
import com.obsavo.android.modern.logic.LogicHelper;
import com.obsavo.operators.values.ValueHolder;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LogicActivity<T extends ViewBinding> extends BaseActivity {
    private static final String RESTORED_VALUES_KEY = "com.ixvovan.appcore.util.LogicActivity.RESTORED_VALUES";

    protected T binding;

    private LogicHelper helper;

    /** Values restored from the saved state, read by holders created later. */
    @Nullable
    private Bundle restoredValues;

    private final Map<String, ValueHolder<?>> restoredHolders = new LinkedHashMap<>();

    protected abstract T getBindingView(@NonNull LayoutInflater inflater);

    /** Collects the setup steps; they run right after this returns, in onCreate. */
    protected void setupInitializer(@NonNull InitializerManger init, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredValues = savedInstanceState == null ? null : savedInstanceState.getBundle(RESTORED_VALUES_KEY);
        binding = getBindingView(getLayoutInflater());
        setContentView(binding.getRoot());

        helper = new LogicHelper(this);
        AppComponentKt.getDaggerAppComponent().getDefaultActions().getDafaultRegistredActions(helper);

        InitializerManger manager = new InitializerManger();
        setupInitializer(manager, savedInstanceState);
        manager.execute();
    }

    public LogicHelper getHelper() {
        return helper;
    }

    /**
     * A holder whose value is saved with the activity's state under [key] and restored after
     * recreation; [defaultValue] when nothing was saved. The same key gives the same holder.
     * Values must be null, Serializable or Parcelable.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public <V> ValueHolder<V> createRestoredValueHolder(@NonNull String key, @Nullable V defaultValue) {
        ValueHolder<?> existing = restoredHolders.get(key);
        if (existing != null) {
            return (ValueHolder<V>) existing;
        }
        V initial = defaultValue;
        if (restoredValues != null && restoredValues.containsKey(key)) {
            initial = (V) restoredValues.get(key);
        }
        ValueHolder<V> holder = new ValueHolder<>(initial);
        restoredHolders.put(key, holder);
        return holder;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle values = new Bundle();
        for (Map.Entry<String, ValueHolder<?>> entry : restoredHolders.entrySet()) {
            Object value = entry.getValue().getValue();
            if (value == null) {
                values.putSerializable(entry.getKey(), null);
            } else if (value instanceof Parcelable) {
                values.putParcelable(entry.getKey(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                values.putSerializable(entry.getKey(), (Serializable) value);
            } else {
                throw new IllegalStateException("Value under '" + entry.getKey()
                        + "' is neither Serializable nor Parcelable: " + value.getClass().getName());
            }
        }
        outState.putBundle(RESTORED_VALUES_KEY, values);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (helper != null) {
            helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
