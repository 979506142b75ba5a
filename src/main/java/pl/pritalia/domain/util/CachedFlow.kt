package pl.pritalia.domain.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Replays the last emitted value to every collector; after clear() collectors wait for the next
 * emit, or, where the flow was made with an initial value, get that value again.
 */
class CachedFlow<T> private constructor(
    private val flow: MutableSharedFlow<T>,
    private val initial: List<T>,
) : Flow<T> by flow {

    constructor() : this(MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST), emptyList())

    constructor(initial: T) : this(MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST), listOf(initial))

    init {
        clear()
    }

    suspend fun emit(value: T) = flow.emit(value)

    fun clear() {
        flow.resetReplayCache()
        initial.forEach { flow.tryEmit(it) }
    }
}
