/*
 * Builds a fixed list of demo categories off the main thread and reports progress through the
 * callback given to the constructor. onStartLoading runs on the UI thread first, then the
 * background step waits two seconds and builds the list, and onLoadEnded hands it back on the UI
 * thread.
 */
package com.ixvovan.core.repositories.local;

import android.os.AsyncTask;

import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.models.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryRepository extends AsyncTask<Void,Void,List<Category>> {

    /**
     * Must not be null, since onPreExecute and onPostExecute call it without a check.
     */
    private IContentLoaderCallback<List<Category>> callback;

    public CategoryRepository(IContentLoaderCallback<List<Category>> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStartLoading();
    }

    @Override
    protected List<Category> doInBackground(Void... voids) {
        try {
            TimeUnit.SECONDS.sleep(2);
        } catch (InterruptedException e) {
            // An interrupt only prints the trace, and the list is still built and returned.
            e.printStackTrace();
        }
        List<Category> someCategories = new ArrayList<>();
        // Makes 20 categories with ids 1 to 20; for example, i = 0 gives id 1 named "Kategoria 1".
        for(int i = 0; i<20; i++){
            Category c = new Category();
            c.mId = i+1;
            c.mName = "Kategoria "+(i+1);
            someCategories.add(c);
        }
        return someCategories;
    }

    @Override
    protected void onPostExecute(List<Category> theCategories) {
        super.onPostExecute(theCategories);
        callback.onLoadEnded(true, theCategories);
    }
}
