package com.zentetro.tools.http;

import androidx.lifecycle.Observer;

/**
 * Turns each HTTP result delivered to an observer into one callback. The error hooks do nothing by
 * default, so subclasses override only the ones they need.
 */
public abstract class BaseObserve<T> implements Observer<HttpLiveDateReult<T>> {

    private String TAG = "devuser";

    public abstract void onSuccess(T o);

    @Override
    public void onChanged(HttpLiveDateReult<T> result) {
        if (result != null) {
            if (result.getHttpError() != null) {
                onHttpError(result.getHttpError());
            } else if (result.getApiError() != null) {
                onApiError(result.getApiError());
            } else {
                onSuccess(result.getData());
            }
        }
    }

    public void onApiError(T o) {

    }

    public void onHttpError(Throwable throwable) {

    }

    public final String getTAG() {
        return this.TAG;
    }

    public final void setTAG(String tag) {
        this.TAG = tag;
    }
}
