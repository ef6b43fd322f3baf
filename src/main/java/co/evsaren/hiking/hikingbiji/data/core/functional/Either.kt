/*
 * Carries exactly one of two values, a Left or a Right; callers branch on which one it is with
 * isLeft, isRight or fold, and because the class is sealed, a when over it needs only those two
 * cases.
 */
package co.evsaren.hiking.hikingbiji.data.core.functional

/**
 * A value that is either a Left (by convention a failure) or a Right (a result).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>

    // Runs fnL on a Left value or fnR on a Right value, and returns what the one that ran returns.
    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}
