/*
 * Launches the repository's continuous check-in status refresh in viewModelScope, so clearing the
 * ViewModel cancels it.
 */
package app.coins

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ContinuousCheckInViewModel.refreshContinuousCheckInStatus() {
    viewModelScope.launch {
        wallpapersRepository.refreshContinuousCheckInStatus()
    }
}
