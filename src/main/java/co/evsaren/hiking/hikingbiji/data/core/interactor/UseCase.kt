/*
 * Defines background work: subclasses implement run, and calling the instance with params, a scope
 * and a callback runs that work and delivers its result.
 */
package co.evsaren.hiking.hikingbiji.data.core.interactor

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A unit of work that runs off the main thread and hands its Either result to onResult on the main
 * thread.
 */
abstract class UseCase<out Type, in Params> where Type : Any {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    /**
     * run starts at once on the IO pool, and a second coroutine on Main waits for it, so onResult
     * always runs on the main thread; both belong to scope, so cancelling the scope drops the
     * callback.
     */
    operator fun invoke(params: Params, scope: CoroutineScope, onResult: (Either<Failure, Type>) -> Unit = {}) {
        val job = scope.async(Dispatchers.IO) { run(params) }
        scope.launch(Dispatchers.Main) { onResult(job.await()) }
    }
}
