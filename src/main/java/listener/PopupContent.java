/*
 * Views that BasePopupWindow requests from initPopup during construction.
 */
package listener;

import android.view.View;

public interface PopupContent {
    View getAnimaView();
    View getContentView();
}
