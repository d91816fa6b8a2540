package flow

import channels.bufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Replays [replay] events and buffers [bufferCapacity] in all; [overflow] as in channels.bufferOverflow. */
class SharedEventFlowImpl<T>(replay: Int, bufferCapacity: Int, overflow: Int) :
    SharedEventFlow<T>,
    MutableSharedFlow<T> by MutableSharedFlow(replay, bufferCapacity - replay, bufferOverflow(overflow))
