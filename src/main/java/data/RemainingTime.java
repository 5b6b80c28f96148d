package data;

import androidx.lifecycle.MutableLiveData;

/**
 * The user's remaining connection time in seconds, one live value shared by every screen that
 * shows or changes it.
 */
public final class RemainingTime {
    private static final MutableLiveData<Long> LIVE_DATA = new MutableLiveData<>();

    private RemainingTime() {
    }

    public static MutableLiveData<Long> getLiveData() {
        return LIVE_DATA;
    }
}
