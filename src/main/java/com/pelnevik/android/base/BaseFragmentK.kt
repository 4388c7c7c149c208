/*
 * Abstract base fragment that inflates a subclass view binding and, once the activity exists,
 * attaches an optional error overlay and an optional tap-blocking loading overlay to containers
 * the subclass supplies, then creates the request and subscription holders before calling initView
 * and initData. From the first onResume until onDestroyView it listens for connectivity
 * broadcasts, storing availability in netIsNormal at once and passing it to onNetChanged one
 * second later. A global layout listener on the activity's decor view compares visible height with
 * root height to call showInput or hideInput. onDestroyView undoes the receiver, listener, binding
 * and subscriptions, and onDestroy cancels requests, so both depend on onActivityCreated having
 * run.
 */
package com.pelnevik.android.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.draritia.ai.R
import com.draritia.ai.api.ApiServiceRequest
import com.draritia.ai.view.ErrorDataViewGroup
import com.draritia.ai.view.LoadingProgressDialog
import com.pelnevik.android.utils.WxToastK
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragmentK<T : ViewBinding> : Fragment() {

    /**
     * Message codes that mHandler dispatches; a show message must carry its text as a String in
     * obj, because the handler casts it.
     */
    private val SHOW_PROGRESS_DIALOG = 4097
    private val DISSMIS_PROGRESS_DIALOG = 4098

    var binding: T? = null

    var apiServiceRequest: ApiServiceRequest? = null

    var mDisposable: CompositeDisposable? = null

    /**
     * Written by the receiver on each connectivity broadcast and read by afreshData.
     */
    var netIsNormal: Boolean = true
    /**
     * afreshData shows a different toast for 1 and 2, and resets this to 0 when it allows a retry.
     */
    var netErrorType: Int = 0

    var progressDialog: LoadingProgressDialog? = null

    private var mNetworkChangeReceive: NetworkChangeReceive? = null

    /**
     * Created with no explicit looper, so it runs on the looper of the thread that constructs the
     * fragment; it also delays onNetChanged.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SHOW_PROGRESS_DIALOG -> showPDialog(msg.obj as String)
                DISSMIS_PROGRESS_DIALOG -> dismissPDialog()
            }
        }
    }

    inner class NetworkChangeReceive : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null active network counts as unavailable.
            val isAvailable = networkInfo?.isAvailable == true
            netIsNormal = isAvailable
            // onNetChanged receives the value captured here, not a fresh one read after the
            // one-second delay.
            mHandler.postDelayed({ onNetChanged(isAvailable) }, 1000)
        }
    }

    /**
     * Hook with an empty default.
     */
    open fun onNetChanged(connected: Boolean) {

    }

    /**
     * Its root becomes the fragment's view; no inflater or container is passed in.
     */
    protected abstract fun inflateBinding(): T

    protected abstract fun initData()

    protected abstract fun initView()

    private var canBackDialog: View? = null

    var errorGroupView: ErrorDataViewGroup? = null

    private var baseFragment: Fragment? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateBinding()
        return binding?.root
    }

    /**
     * The overlays are set up before initView so subclasses can use errorGroupView, and initBase
     * runs before initData so apiServiceRequest and mDisposable are non-null when requests start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        errorDataView()
        canBackDialogInit()
        initBase()
        initView()
        initData()
        hideOrShowInput()
    }

    private fun canBackDialogInit() {
        // Inflated without a parent; it only becomes visible on screen if getCanBackDialogView
        // returns a container.
        this.canBackDialog = LayoutInflater.from(this.context)
            .inflate(R.layout.can_back_dialog_loading, null)
        // The empty listener consumes taps, so views under the overlay receive none while it
        // shows.
        canBackDialog?.setOnClickListener {}
        getCanBackDialogView()?.addView(canBackDialog)
        canBackDialog?.visibility = View.GONE
    }

    fun isShowCanBackDialog(flag: Boolean) {
        canBackDialog?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * 根据可视区域高度判断软键盘是否弹出
     */
    private fun hideOrShowInput() {
        val rootView = activity?.window?.decorView?.rootView
        // The listener is added to the activity's decor view and removed in onDestroyView. It
        // fires on every global layout pass, so showInput or hideInput can run many times in a row
        // with the same state.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val rootViewHeight = rootView.rootView.height //屏幕高度
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val displayHeight = rect.bottom - rect.top //可视高度
            //一个屏幕的高度减去软键盘和状态+标题栏的高度 = 软键盘高度+状态+标题栏的高度
            val keyboardHeight = rootViewHeight - displayHeight
            //得到键盘高度 , 然后可以根据高度来判断键盘是否弹出.
            if (keyboardHeight > rootViewHeight / 4)
                // Example: root height 2000 and visible height 1100 give 900, which is above 500,
                // so showInput runs; a visible height of 1900 gives 100, so hideInput runs.
                showInput()
            else hideInput()
        }.also { layoutListener = it })
    }

    /**
     * 软键盘弹出时回调
     */
    open fun showInput() {

    }

    /**
     * 软键盘收起时回调
     */
    open fun hideInput() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Exceptions from unregistering are swallowed.
            if (mNetworkChangeReceive != null) activity?.unregisterReceiver(mNetworkChangeReceive)
        } catch (e: Exception) {
        }
        // Clearing the field lets the next onResume register a new receiver.
        mNetworkChangeReceive = null
        activity?.window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = null
        binding = null
        // initBase makes a new container on the next onActivityCreated anyway.
        mDisposable!!.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels through the ApiServiceRequest that initBase created most recently.
        apiServiceRequest!!.cancelAll()
    }

    private fun errorDataView() {

        // Runs only when a subclass returns a container.
        getErrorView()?.let { view ->

            if (this.errorGroupView == null) {
                // Kept across view recreation and built once from the activity; it stays null if
                // there is no activity.
                this.errorGroupView = activity?.let { ErrorDataViewGroup(it) }
            }


            this.errorGroupView?.apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // A view kept from an earlier onActivityCreated leaves its old parent first.
            (this.errorGroupView?.parent as? ViewGroup)?.removeView(this.errorGroupView)
            getErrorView()?.addView(this.errorGroupView)

            this.errorGroupView?.visibility = View.GONE

            // A tap on the overlay runs afreshData, and its result is ignored.
            this.errorGroupView?.setOnGroupClickListener {
                afreshData()
            }
        }
    }

    /**
     * Returns false after a toast only when the network is marked down and netErrorType is 1 or 2.
     * In every other case, including a down network with type 0, it resets the type and returns
     * true, so overrides can call super and reload when it returns true.
     */
    open fun afreshData(): Boolean {
        if (!netIsNormal) {
            if (netErrorType == 1) {
                WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                return false
            } else if (netErrorType == 2) {
                WxToastK.showToast("您的网络好像不太给力", "请稍后再试")

                return false
            }
        }
        netErrorType = 0
        return true
    }

    /**
     * Returning null turns the error overlay off.
     */
    open fun getErrorView(): ViewGroup? {
        return null
    }

    /**
     * Returning null leaves the loading overlay detached.
     */
    open fun getCanBackDialogView(): ViewGroup? {
        return null
    }

    /**
     * The type is passed to ErrorDataViewGroup, which picks the content.
     */
    open fun showErrorStatusByType(errorType: Int) {
        this.errorGroupView?.visibility = View.VISIBLE
        this.errorGroupView?.showErrorByTypeInView(errorType)
    }

    open fun hideErrorView() {
        this.errorGroupView?.visibility = View.GONE
    }

    fun getStatusBarHeight(): Float {
        // Looks up the platform dimension by name; an id of 0 means it was not found, which gives
        // 0f.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId).toFloat()
        } else {
            0f
        }
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        try {
            // The non-null field stops later resumes from registering again while the receiver is
            // still in place.
            if (mNetworkChangeReceive == null) {
                mNetworkChangeReceive = NetworkChangeReceive()
                activity?.registerReceiver(mNetworkChangeReceive, intentFilter)
            }
        } catch (e: Exception) {
            mNetworkChangeReceive = NetworkChangeReceive()
            activity?.registerReceiver(mNetworkChangeReceive, intentFilter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the fragment always hides the blocking overlay.
        canBackDialog?.visibility = View.GONE
    }

    private fun initBase() {
        // New instances on each onActivityCreated; onDestroy and onDestroyView use whichever was
        // created last.
        apiServiceRequest = ApiServiceRequest()
        mDisposable = CompositeDisposable()
    }

    open fun showProgressDialog() {
        showProgressDialog(getString(R.string.loading))
    }

    /**
     * One dialog is reused: it is dismissed and shown again with the new text, and it is created
     * with the activity the first time.
     */
    open fun showProgressDialog(progressText: String?) {
        try {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            } else {
                progressDialog = LoadingProgressDialog(activity, R.style.loadingDialog)
            }
            progressDialog!!.show(progressText, false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示弹框
     */
    open fun showPDialog(text: String?) {
        try {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            } else {
                // Same as showProgressDialog, except the dialog is first created with the fragment
                // context.
                progressDialog = LoadingProgressDialog(context, R.style.loadingDialog)
            }
            progressDialog!!.show(text, false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                // Dismisses only a dialog that is showing.
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏对话框
     */
    open fun dismissPDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** add the fragment to container view */
    fun FragmentActivity.addFragment(
        fragment: Fragment,
        frameId: Int, tabDes: String = "TabHome",
    ) {
        // Hides the fragment passed in the previous call, then adds the new one, replaces with it
        // when its tag is already taken, or shows it if it is already added; the whole step runs
        // as one committed transaction. Example: calling with A tagged "TabHome" and then B tagged
        // "TabMine" hides A and adds B.
        supportFragmentManager.inTransaction {

            baseFragment?.let { hide(it) }

            if (!fragment.isAdded) {
                if (null == supportFragmentManager.findFragmentByTag(tabDes)) {
                    add(frameId, fragment, tabDes)
                } else {
                    replace(frameId, fragment, tabDes)
                }
            } else {
                show(fragment)
            }
        }
        // Remembered so the next call can hide it.
        baseFragment = fragment
    }

    /** run a transaction, and commit the transaction */
    private inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
        beginTransaction().func().commit()

}
