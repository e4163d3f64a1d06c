package com.ixvovan.core.interfaces;

/**
 * Reports the start and the end of a content load; onLoadEnded gets whether it succeeded and the
 * data.
 */
public interface IContentLoaderCallback<T> {
    void onStartLoading();

    void onLoadEnded(boolean loadedSuccess, T data);
}
