/*
 * Gives out one lazily created shared manager; each getCategories call builds a new
 * CategoryRepository around the caller's callback and executes it.
 */
package com.ixvovan.core.managers;

import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.models.Category;
import com.ixvovan.core.repositories.local.CategoryRepository;

import java.util.List;

/**
 * Loads categories from the local repository; the callback runs on the UI thread.
 */
public class CategoriesManager {
    private static CategoriesManager instance;

    private CategoriesManager() {
    }

    /**
     * Synchronized, so threads racing on the first call still share one instance.
     */
    public static synchronized CategoriesManager getInstance() {
        if (instance == null) {
            instance = new CategoriesManager();
        }
        return instance;
    }

    public void getCategories(IContentLoaderCallback<List<Category>> callback) {
        new CategoryRepository(callback).execute();
    }
}
