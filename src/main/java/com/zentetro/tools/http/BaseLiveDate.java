/*
 * Wraps an observable value of HTTP results. Screens subscribe through a BaseObserve, which turns
 * each result into a success, API error or HTTP error callback.
 */
package com.zentetro.tools.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.util.ObservableValue;

public class BaseLiveDate<T> extends ObservableValue<HttpLiveDateReult<T>> {


    private T defaultV = null;

    public BaseLiveDate() {
        super();
    }

    public BaseLiveDate(T defaultData) {
        this.defaultV = defaultData;
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull BaseObserve<T> observer) {
        super.observe(owner, observer);
    }

    @Override
    public void setValue(HttpLiveDateReult<T> value) {
        super.setValue(value);
    }

}
