/*
 * Collects helpers used across the app: level-gated logging under one tag, lazy creation of a
 * shared wallpaper repository wrapped in a new view-model factory per call, OpenGL ES 2.0 texture
 * and shader setup, sRGB-aware colour blending, dialog handling that swallows exceptions, argument
 * checks, date formatting, and coroutine plumbing. The suppressed visibility checks let this file
 * call internal kotlinx.coroutines members. Nearly every helper sits in the companion object as
 * @JvmStatic, so Java callers reach them as static methods. The only state shared across calls is
 * RepositoryHolder.repository, set on the first factory request and reused afterwards. The GL
 * helpers need a current GL context on the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.support

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.valvobex.wallpaper.misc.util.AutoClearedValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineExceptionHandler
import coroutines.CoroutineExceptionHandlerKt
import kotlinx.coroutines.DisposableHandle
import coroutines.DisposeOnCancel
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import jobs.JobSupportKt
import app.util.BooleanPrefProvider
import app.util.SpUtils
import repository.RepositoryHolder
import app.arch.ChoseViewModelFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass

class AppUtils : UtilsContract {

    /**
     * Verbose output appears only when Log.isLoggable allows VERBOSE for the tag, because canLog
     * lets only INFO and above through unconditionally.
     */
    fun logVerbose(message: String) {
        if (canLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String, throwable: Throwable?) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, throwable)
        }
    }

    /**
     * Like logVerbose, debug output depends on the tag's isLoggable setting.
     */
    fun logDebug(message: String) {
        if (canLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * ERROR is above INFO, so canLog always passes and this always logs, with the throwable's
     * stack trace when one is given.
     */
    fun logError(message: String, throwable: Throwable?) {
        if (canLog(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, throwable)
        }
    }

    // INFO and above is always logged
    fun canLog(priority: Int): Boolean {
        // The order of checks matters: the comparison settles INFO, WARN, ERROR and ASSERT without
        // calling isLoggable.
        return Log.INFO <= priority || Log.isLoggable("FirebaseCrashlytics", priority)
    }

    companion object {

        @JvmField
        var instance: AppUtils? = null

        /**
         * A single shared instance built when the companion is initialised; it is separate from
         * the nullable instance field above.
         */
        @JvmField
        val DEFAULT = AppUtils()

        @JvmStatic
        fun isPrivacyPolicyUnaccepted(): Boolean {
            var accepted = false
            val provider: () -> Boolean = BooleanPrefProvider("privacy_policy_accepted", false)
            if (SpUtils.preferences == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                accepted = provider.invoke()
            }
            return !accepted
        }

        @JvmStatic
        fun getRepository(activity: Activity): ChoseViewModelFactory {
            // The cast throws ClassCastException if the application object is not a
            // WallpaperApplication.
            val application = activity.applicationContext as WallpaperApplication
            // The repository is created once and stored in RepositoryHolder, so every factory from
            // this method or getRepositoryFor shares it. Each call still builds a new
            // ChoseViewModelFactory.
            var repository = RepositoryHolder.repository
            if (repository == null) {
                val context = application.applicationContext
                repository = DefaultWallpapersRepository(
                    WallpapersLocalDataSource(context),
                    WallpapersRemoteDataSource(context)
                )
                RepositoryHolder.repository = repository
            }
            return ChoseViewModelFactory(repository, application)
        }

        @JvmStatic
        fun getRepositoryFor(fragment: Fragment): ChoseViewModelFactory {
            // Same lazy path as getRepository, but the context comes from the fragment;
            // requireContext throws if the fragment is not attached.
            val application = fragment.requireContext().applicationContext as WallpaperApplication
            var repository = RepositoryHolder.repository
            if (repository == null) {
                val context = application.applicationContext
                repository = DefaultWallpapersRepository(
                    WallpapersLocalDataSource(context),
                    WallpapersRemoteDataSource(context)
                )
                RepositoryHolder.repository = repository
            }
            return ChoseViewModelFactory(repository, application)
        }

        @JvmStatic
        fun <T : Any> autoCleared(fragment: Fragment): AutoClearedValue<T> {
            return AutoClearedValue(fragment)
        }

        /** The fragment is taken from the property's first write. */
        @JvmStatic
        fun <T : Any> autoCleared(): AutoClearedValue<T> = AutoClearedValue()

        @JvmStatic
        fun getViewModelFactory(fragment: Fragment): ChoseViewModelFactory = getRepositoryFor(fragment)

        @JvmStatic
        fun obtainViewModelFactory(activity: Activity): ChoseViewModelFactory = getRepository(activity)

        @JvmStatic
        fun createTexture(bitmap: Bitmap): Int {
            val textureHandle = IntArray(1)
            GLES20.glGenTextures(1, textureHandle, 0)
            if (textureHandle[0] == 0) {
                return 0
            }
            // Bind to the texture in OpenGL
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])
            // Set filtering
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            // Set wrapping mode
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            // Load the bitmap into the bound texture.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // The pixels were uploaded by texImage2D, so the bitmap is recycled; callers must not
            // draw or read it after a successful call.
            bitmap.recycle()
            return textureHandle[0]
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // This is the standard sRGB decoding curve for a channel in 0..1, linear below the
            // threshold and a power curve above it. For example, 0.5 gives ((0.555/1.055)^2.4) ≈
            // 0.214.
            return if (value <= 0.04045f) value / 12.92f else (((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())).toFloat()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This is the inverse of srgbToLinear, so a round trip returns roughly the starting
            // value. For example, 0.5 gives 1.055·0.5^(1/2.4) − 0.055 ≈ 0.735.
            return if (value <= 0.0031308f) value * 12.92f else ((1.055f * value.toDouble().pow((1 / 2.4f).toDouble()) - 0.055f).toFloat())
        }

        /**
         * @return The bounding RectF of the (x,y) points packed in polys, with each coordinate
         * rounded to one decimal place.
         */
        @JvmStatic
        fun rectOf(polys: FloatArray): RectF {
            // The edges start at opposite infinities so the first point sets all four sides.
            val rect = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            // The loop reads x at i−1 and y at i. A trailing unpaired value in an odd-length array
            // is ignored.
            for (i in 1 until polys.size step 2) {
                // Rounding is to one decimal place: 1.26 → round(12.6)=13 → 1.3, and 1.24 becomes
                // 1.2.
                val x = Math.round(polys[i - 1] * 10) / 10f
                val y = Math.round(polys[i] * 10) / 10f
                rect.left = min(rect.left, x)
                rect.top = min(rect.top, y)
                rect.right = max(rect.right, x)
                rect.bottom = max(rect.bottom, y)
            }
            // With fewer than two values no point is read, and sort() swaps the inverted infinite
            // edges. The result then spans from negative to positive infinity on both axes.
            rect.sort()
            return rect
        }

        @JvmStatic
        fun rectToPoints(rect: RectF): FloatArray {
            // The corners are returned clockwise in screen coordinates, starting top-left:
            // top-left, top-right, bottom-right, bottom-left, as packed x,y pairs that rectOf can
            // read back.
            return floatArrayOf(
                rect.left,
                rect.top,
                rect.right,
                rect.top,
                rect.right,
                rect.bottom,
                rect.left,
                rect.bottom
            )
        }

        @JvmStatic
        fun compileShader(shaderCode: String, type: Int): Int {
            // Returns the shader handle, or 0 when creation or compilation fails, so callers test
            // only for 0.
            val shader = GLES20.glCreateShader(type)
            if (shader == 0) {
                return 0
            }
            // add the source code to the shader and compile it
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            // Any zero compile status is treated as failure, and the handle is not returned.
            if (status[0] == 0) {
                return 0
            }
            return shader
        }

        @JvmStatic
        fun linkProgram(shaderVertex: String, shaderFragment: String): Int {
            val vertexShader = compileShader(shaderVertex, GLES20.GL_VERTEX_SHADER)
            val fragmentShader = compileShader(shaderFragment, GLES20.GL_FRAGMENT_SHADER)
            // Both shaders must compile before a program is created; either one returning 0 makes
            // the whole link return 0.
            if (vertexShader == 0 || fragmentShader == 0) {
                return 0
            }
            val program = GLES20.glCreateProgram()
            if (program == 0) {
                return 0
            }
            // add the vertex shader to program
            GLES20.glAttachShader(program, vertexShader)
            // add the fragment shader to program
            GLES20.glAttachShader(program, fragmentShader)
            // creates Opengl program executable
            GLES20.glLinkProgram(program)

            // get the status
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            // A non-positive link status returns 0 before the shaders are deleted.
            if (status[0] <= 0) {
                return 0
            }
            // The shaders are deleted only after a successful link. The linked program keeps
            // working after this because the shaders are attached to it.
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return program
        }

        // Blends the colour channels in linear space, alpha as is
        @JvmStatic
        fun interpolateColor(t: Float, startColor: Int, endColor: Int): Int {
            // If the colours are equal they are returned as is, skipping the conversions and any
            // rounding drift.
            if (startColor == endColor) return startColor
            // Each colour is unpacked as ARGB bytes to 0..1. The RGB channels go through
            // srgbToLinear; alpha is kept as is.
            val sa = (startColor shr 24 and 0xff) / 255f
            val sr = srgbToLinear((startColor shr 16 and 0xff) / 255f)
            val sg = srgbToLinear((startColor shr 8 and 0xff) / 255f)
            val sb = srgbToLinear((startColor and 0xff) / 255f)
            val er = srgbToLinear((endColor shr 16 and 0xff) / 255f)
            val eg = srgbToLinear((endColor shr 8 and 0xff) / 255f)
            val eb = srgbToLinear((endColor and 0xff) / 255f)
            val ea = (endColor shr 24 and 0xff) / 255f
            // With t=0 the start colour results and with t=1 the end colour. t is not clamped, so
            // values outside 0..1 extrapolate.
            val a = sa + (ea - sa) * t
            val r = sr + (er - sr) * t
            val g = sg + (eg - sg) * t
            val b = sb + (eb - sb) * t
            // For example, blending opaque black and white at t=0.5 gives linear 0.5, then sRGB ≈
            // 0.735, times 255 ≈ 187.5, rounded to 188. The result is 0xFFBCBCBC rather than the
            // 0xFF808080 that a plain sRGB average would give.
            val ri = Math.round(linearToSrgb(r) * 255f)
            val gi = Math.round(linearToSrgb(g) * 255f)
            val bi = Math.round(linearToSrgb(b) * 255f)
            // Alpha 255 shifted left by 24 sets the sign bit, so opaque results are negative Ints,
            // as Android colour ints normally are.
            return (Math.round(a * 255f) shl 24) or (ri shl 16) or (gi shl 8) or bi
        }

        @JvmStatic
        fun isDialogShowing(dialog: DialogFragment?): Boolean {
            // Returns false when either the fragment or its inner Dialog is null.
            return dialog?.dialog?.isShowing ?: false
        }

        @JvmStatic
        fun dismissSafely(dialogFragment: DialogFragment) {
            try {
                // dismissAllowingStateLoss still works after state has been saved. Any other
                // exception is printed and swallowed.
                dialogFragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showDialogSafely(newDialogFragment: DialogFragment, fragmentManager: FragmentManager, tag: String) {
            try {
                // The transaction is only committed when an earlier fragment with the same tag is
                // still added. commit() is asynchronous, so the removal may run after show() has
                // queued the new dialog.
                val ft = fragmentManager.beginTransaction()
                val prevFragment: Fragment? = fragmentManager.findFragmentByTag(tag)
                if (prevFragment != null && prevFragment.isAdded) {
                    ft.remove(prevFragment).commit()
                }
                // Exceptions from the removal or from show() are printed and swallowed, so the
                // caller cannot tell whether the dialog appeared.
                newDialogFragment.show(fragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun interleave(inputA: String, inputB: String): String {
            // inputA must be as long as inputB or exactly one character longer; anything else
            // throws.
            val diffLength = inputA.length - inputB.length
            if (diffLength < 0 || diffLength > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val result = StringBuilder(inputA.length + inputB.length)

            // Characters alternate, starting with inputA. For example, "ace" and "bd" give
            // "abcde", and two empty strings give "".
            for (i in inputA.indices) {
                result.append(inputA[i])
                if (inputB.length > i) {
                    result.append(inputB[i])
                }
            }
            return result.toString()
        }

        /**
         * @return `true` if the nominated HTTP method permits a request body, that is any
         * method but `GET` and `HEAD`.
         */
        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            // Method names are compared by exact, case-sensitive match, so "get" counts as having
            // a body.
            return "GET" != method && "HEAD" != method
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String): Int {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
            return value
        }

        @JvmStatic
        fun checkRemove(canRemove: Boolean) {
            if (!canRemove) {
                throw IllegalStateException("no calls to next() since the last call to remove()")
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }

        /**
         * Returns the last value reached when stepping from [start] towards [end] by [step].
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // If the range is empty in the direction of the step (start >= end with a positive
            // step, or start <= end with a negative step), end is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    // Kotlin's % keeps the dividend's sign, so negative remainders are moved into
                    // 0..step−1 first. For example, start=0, end=10, step=3 gives diff=(1−0)%3=1,
                    // so last=9, the final term of 0,3,6,9.
                    val endMod = end % step
                    val startMod = start % step
                    val diff = ((if (endMod < 0) endMod + step else endMod) - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Reached only for step <= 0, so this branch throws exactly when step is zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // This mirrors the positive case. For example, start=10, end=0, step=−3 gives
                    // diff=(1−0)%3=1, so last=1, the final term of 10,7,4,1.
                    val absStep = -step
                    val startMod = start % absStep
                    val endMod = end % absStep
                    val diff = ((if (startMod < 0) startMod + absStep else startMod) - (if (endMod < 0) endMod + absStep else endMod)) % absStep
                    last += if (diff < 0) diff + absStep else diff
                }
            }
            return last
        }

        @JvmStatic
        fun createDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
            // Styles 0 to 3 run from the longest to the shortest pattern. For example, dateStyle 3
            // with timeStyle 3 formats as "M/d/yy h:mm a". Out-of-range values throw.
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
            val timePattern = when (timeStyle) {
                // Time styles 0 and 1 share one pattern that includes the zone; style 2 drops the
                // zone.
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
            // Locale.US is fixed, so month and day names are English whatever the device locale.
            return SimpleDateFormat("$datePattern $timePattern", Locale.US)
        }

        @JvmStatic
        fun getPerformanceConsoleUrl(projectId: String, appId: String): String {
            // The project id and app id are inserted unescaped, and the app id gets the literal
            // prefix "android:".
            return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, appId)
        }

        // Boxed Java class for primitive types, the class itself otherwise
        @JvmStatic
        fun toJavaObjectType(kClass: KClass<*>): Class<*> {
            // The cast needs the KClass to implement ClassBasedDeclarationContainer; any other
            // implementation throws ClassCastException.
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) {
                return type
            }
            // Primitive classes are matched by their Java name. For example, Int::class gives
            // java.lang.Integer instead of the primitive int.
            return when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> toJavaClass(kClass: KClass<T>): Class<T> {
            // This is the unboxed counterpart of toJavaObjectType: Int::class gives the primitive
            // int class.
            return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
        }

        /**
         * Reuses the cancellable continuation held by a dispatched continuation when its state
         * can be reset, else wraps [delegate] in a new one.
         */
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
            if (delegate !is DispatchedContinuation<T>) {
                // Any continuation that is not dispatched always gets a new wrapper, created with
                // a different mode argument from the one at the end.
                return CancellableContinuationImpl(delegate, 1)
            }
            var reusable = delegate.claimReusableCancellableContinuation()
            if (reusable != null) {
                // A claimed continuation whose state cannot be reset is dropped, and a new one is
                // built below instead.
                if (!reusable.resetStateReusable()) {
                    reusable = null
                }
                if (reusable != null) {
                    return reusable
                }
            }
            return CancellableContinuationImpl(delegate, 2)
        }

        @JvmStatic
        fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DisposableHandle) {
            // The cast throws ClassCastException for any other CancellableContinuation
            // implementation. When the coroutine is cancelled, the handle is disposed.
            val handler = DisposeOnCancel(handle)
            (continuation as CancellableContinuationImpl<*>).invokeOnCancellation(handler)
        }

        /**
         * Runs [block] with [receiver] and [coroutine] in the caller's frame. Returns
         * COROUTINE_SUSPENDED while the result is not available yet.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun startUndispatchedOrReturn(coroutine: ScopeCoroutine<*>, receiver: Any?, block: Function2<*, *, *>): Any? {
            // Any exception from the block is turned into CompletedExceptionally, so failures take
            // the same completion path as results instead of escaping here.
            val result: Any? = try {
                (block as (Any?, Any?) -> Any?).invoke(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // makeCompletingOnce records the outcome on the coroutine. It may still have to wait
            // for child coroutines, which is reported as suspended below.
            val state = coroutine.makeCompletingOnce(result)
            if (state === JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                // A failed completion is rethrown in the caller's frame. Otherwise the boxed state
                // is unwrapped into the plain result.
                throw state.cause
            }
            return JobSupportKt.unboxState(state)
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                // An exception handler in the context takes priority. If it returns normally, the
                // method stops there.
                val handler = context[CoroutineExceptionHandler.Key]
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                var error = exception
                // If the handler rethrew the same exception, that exception is passed on as is
                // rather than wrapped.
                if (exception !== t) {
                    // Keep the original exception attached to the handler's failure
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(exception)
                    error = wrapped
                }
                // If the handler itself failed, the fallback handler gets the wrapped error and
                // returns, so the final call below is skipped.
                CoroutineExceptionHandlerKt.handleCoroutineExceptionImpl(context, error)
                return
            }
            // Reached only when the context has no CoroutineExceptionHandler.
            CoroutineExceptionHandlerKt.handleCoroutineExceptionImpl(context, exception)
        }
    }
}
