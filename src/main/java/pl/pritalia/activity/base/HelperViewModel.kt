/*
 * Exposes an integer state flow that starts at a fixed default and changes only when
 * checkMinSupportedVersion gets a success from the use case, whose payload is converted to Int and
 * published; collectors see the default until then.
 */
package pl.pritalia.activity.base

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase
import javax.inject.Inject

@HiltViewModel
class HelperViewModel @Inject constructor(
    private val getMinSupportedVersionUseCase: GetMinSupportedVersionUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(106)
    val state: StateFlow<Int> = mutableState.asStateFlow()

    fun checkMinSupportedVersion() {
        viewModelScope.launch {
            // Any non-success response leaves the current value as it is, so a failed call never
            // resets it to the default.
            when (val response = getMinSupportedVersionUseCase()) {
                is DomainResponse.Success -> {
                    mutableState.value = response.data.toInt()
                }
                else -> {}
            }
        }
    }
}
