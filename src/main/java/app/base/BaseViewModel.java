/*
 * Empty shared parent for the app's view models, adding nothing to ViewModel.
 */
package app.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
