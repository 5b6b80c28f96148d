package app.util;

import com.downloader.Progress;

public interface TaskCallback {

    void onStart2();

    void onResult(Progress result);

    void onFinish2();

    void onError();

    void onCancel();
}
