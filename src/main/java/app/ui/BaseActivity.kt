/*
 * Base activity that builds its screen from the subclass's content view, registers itself in
 * ActivityStack, then runs the subclass's view setup and listener setup. On destroy it leaves the
 * stack and calls disposeAll on subscriptions, so subclasses add their disposables there to have
 * them released.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import util.disposeAll

abstract class BaseActivity : AppCompatActivity() {
    val simpleName: String = javaClass.simpleName
    val subscriptions = ArrayList<Disposable?>()
    /** The containers the screen's native ads were attached to (cleared with util.clearContainers). */
    val adContainers = ArrayList<ViewGroup?>()
    lateinit var mContext: Context

    /**
     * Named isLifecycleResumed on the JVM; true from onResume until the lifecycle drops below
     * RESUMED on pause.
     */
    @get:JvmName("isLifecycleResumed")
    val isResumed: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initViews runs, so subclasses can look up views there.
        val contentView = createContentView()
        setContentView(contentView)

        ActivityStack.activities.add(this)
        // This holds the application context, not the activity, so it outlives this screen; being
        // lateinit, getContext throws if it is called before onCreate.
        mContext = applicationContext
        initViews()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this)
        subscriptions.disposeAll()
    }

    override fun onStart() {
        super.onStart()
    }

    final override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    fun getContext(): Context = mContext

    abstract fun createContentView(): View

    /**
     * Skips the action once finish() has been called, for example for a callback that arrives
     * after the screen starts closing.
     */
    fun runIfAlive(action: () -> Unit) {
        if (isFinishing) return
        action()
    }

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 初始化监听器
     */
    abstract fun initListeners()
}
