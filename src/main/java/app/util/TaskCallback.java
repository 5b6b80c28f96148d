package app.util;

import core.AdLoadCallback;

public interface TaskCallback {

    void onStart2();

    void onResult(AdLoadCallback result);

    void onFinish2();

    void onError();

    void onCancel();
}
