/*
 * Callback interface for the lifecycle of a download task: preparation, progress results,
 * completion, error and cancellation.
 */
package app.util;

import com.downloader.Progress;

public interface TaskCallback {

    void onComplete();

    void onResult(Progress result);

    void onPrepare();

    void onError();

    void onCancel();
}
