/*
 * Base activity that inflates a subclass's ViewBinding, installs two loading overlays and an error
 * view into containers that subclasses may supply, and then runs the subclass hooks `initView` and
 * `initData`. `onCreate` registers the activity with AppManager and EventBus and creates the
 * request and disposable holders. `onDestroy` undoes that setup, cancels the timer and clears the
 * handler queue. A connectivity receiver, registered once in `onResume`, keeps `netIsNormal`
 * current; `afreshData` reads it together with `netErrorType` to decide whether a retry may go
 * ahead. Progress dialogs go through `mHandler` messages so that a show can be delayed and then
 * cancelled by a later dismiss.
 */
package com.pelnevik.android.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.draritia.ai.R
import com.draritia.ai.api.ApiServiceRequest
import com.draritia.ai.util.AppManager
import com.draritia.ai.util.SpUtils
import com.draritia.ai.util.UIUtils
import com.draritia.ai.view.ErrorDataViewGroup
import com.draritia.ai.view.LoadingProgressDialog
import com.google.android.material.internal.FlowLayout
import com.umeng.analytics.MobclickAgent
import com.pelnevik.android.utils.WxToastK
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * T is the binding type that `inflateBinding` returns; `binding` is set as the first step after
 * `super.onCreate`, before any other hook runs.
 */
abstract class BaseActivityK<T : ViewBinding> : AppCompatActivity() {
    val BUNDLE_KEY_DEVICE_ID = "bundle_key_device_id"
    val BUNDLE_KEY_DEVICE_KEY = "bundle_key_device_key"
    val BUNDLE_KEY_DEVICE_TYPE = "bundle_key_device_type"
    val BUNDLE_KEY_DEVICE_MASTER = "bundle_key_device_master"

    /**
     * Reading this before `onCreate` has called `inflateBinding` throws, because the property is
     * lateinit.
     */
    lateinit var binding: T
    private var rightMoreIv: ImageView? = null
    private var mTitleTV: TextView? = null
    private var toolbarIvAvatar: ImageView? = null
    private var titleRlContainer: RelativeLayout? = null
    private var titleLayoutLl: LinearLayout? = null
    private var titleLayoutIv: ImageView? = null
    private var titleLayoutAuthorTv: TextView? = null
    private var titleShareTv: TextView? = null
    private var baseFragment: Fragment? = null
    private var dialogTextView: TextView? = null  //加载的文字
    /**
     * Created in `initBase` and cleared in `onDestroy`; subclasses add their subscriptions here.
     */
    protected var mDisposable: CompositeDisposable? = null
    /**
     * `what` codes handled by `mHandler`; `dismissProgressDialog` removes queued SHOW messages by
     * this value.
     */
    private val SHOW_PROGRESS_DIALOG = 0x1001
    /**
     * 取消显示ProgressDialog
     */
    private val DISSMIS_PROGRESS_DIALOG = 0x1002
    var errorGroupView: ErrorDataViewGroup? = null
    /**
     * Starts true, so `afreshData` passes until the receiver reports a lost connection.
     */
    var netIsNormal = true
    private var mNetworkChangeReceive: NetworkChangeReceive? = null
    /**
     * The small overlay carries the `tv_message` text; the big one has no text.
     * `isShowCanBackDialog` toggles both together.
     */
    private var canBackDialog: View? = null
    private var bigBackDialog: View? = null
    private var timer: Timer? = null //网络连接的计数器
    private var timerTask: TimerTask? = null
    /**
     * `afreshData` acts on the values 1 and 2. This class never sets it to anything other than 0,
     * which happens after a successful check.
     */
    var netErrorType = 0

    /**
     * One-shot timeout: after `time` ms it shows a toast and hides both overlays on the UI thread.
     * `toNullTimerTask` cancels it. Each call creates a new Timer, which runs on its own thread.
     */
    open fun initTimer(time: Long) {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    WxToastK.showToast("网络异常")
                    isShowCanBackDialog(false)
                }
            }
        }
        timer?.schedule(timerTask, time)
    }

    /**
     * The null-safe calls make this a no-op when nothing is scheduled, so `onDestroy` can always
     * call it.
     */
    open fun toNullTimerTask() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    open fun onTimeBack(duration: Int, completedStatus: Int, createId: Int) {}

    /**
     * Order matters here. `setContentView` runs `initToolbar`, and the overlays and error view are
     * attached before `initView`, so subclasses can use them from `initView` and `initData`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        hideStatus()
        setContentView(binding.root)

        // The transparent status bar plus the LAYOUT_FULLSCREEN flag let content draw underneath
        // the status bar.
        if (isCanRemoveActionBar()) {
            window.setStatusBarColor(Color.TRANSPARENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        // The container getters run after `setContentView`, so overrides may return views taken
        // from `binding`.
        errorDataView()
        canBackDialogInit()
        bigDialogInit()
        initBase()

        initView()
        initData()
        hideOrShowInput()
    }

    /**
     * The overlay is inflated without a parent and attached only if `getCanBackDialogView` returns
     * a container. Its empty click listener consumes taps so the views beneath it do not receive
     * them while it is shown.
     */
    private fun canBackDialogInit() {
        val mInflater = LayoutInflater.from(this)
        canBackDialog = mInflater.inflate(R.layout.can_back_dialog_loading, null)
        canBackDialog?.setOnClickListener {}
        dialogTextView = canBackDialog?.findViewById(R.id.tv_message)
        getCanBackDialogView()?.addView(canBackDialog)
        canBackDialog?.visibility = View.GONE
    }

    private fun bigDialogInit() {
        bigBackDialog = LayoutInflater.from(this).inflate(R.layout.big_dialog_loading, null)
        bigBackDialog?.setOnClickListener {}
        getBigBackDialogView()?.addView(bigBackDialog)
        bigBackDialog?.visibility = View.GONE
    }

    /**
     * 去掉顶部view
     */
    open fun hideTopView() {}

    /**
     * 显示或者隐藏大的弹框
     */
    fun isShowCanBackDialog(flag: Boolean, tip: String = "加载中") {
        // Both overlays are toggled together; the tip is shown on the small overlay's text.
        if (flag) dialogTextView?.text = tip
        // `isShowDialog` reports only this small overlay's visibility.
        canBackDialog?.visibility = if (flag) View.VISIBLE else View.GONE
        bigBackDialog?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun isShowDialog(): Boolean {
        return canBackDialog?.visibility == View.VISIBLE
    }

    /**
     * fragment activity初始化基础数据
     */
    private fun initBase() {
        // Each registration made here is reversed in `onDestroy`.
        AppManager.getAppManager().addActivity(this)
        apiServiceRequest = ApiServiceRequest()
        // EventBus requires the registered object to have a @Subscribe method;
        // `changeAppLanguage(String)` provides it.
        EventBus.getDefault().register(this)
        mDisposable = CompositeDisposable()
    }

    /**
     * Any String posted to the default EventBus reaches every live instance. The posted value is
     * ignored: the locale is reread from SpUtils and the activity is recreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun changeAppLanguage(language: String) {
        changeAppLanguage()
        recreate()
    }

    override fun onResume() {
        super.onResume()
        // Registered once per instance. The receiver stays registered through `onPause` and is
        // unregistered only in `onDestroy`.
        if (mNetworkChangeReceive == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            mNetworkChangeReceive = NetworkChangeReceive()
            registerReceiver(mNetworkChangeReceive, intentFilter)
        }
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        // Pausing hides both overlays but leaves any timer set by `initTimer` running.
        canBackDialog?.visibility = View.GONE
        bigBackDialog?.visibility = View.GONE
        MobclickAgent.onPause(this)
    }

    /**
     * Declared as an inner class so it can write `netIsNormal` and post to `mHandler` of its
     * activity.
     */
    inner class NetworkChangeReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // No active network, or a network that is not available, counts as disconnected.
            val isConnected = networkInfo != null && networkInfo.isAvailable
            netIsNormal = isConnected
            // `netIsNormal` changes at once, while subclasses hear of it through `onNetChanged`
            // one second later. `onDestroy` drops a callback that is still pending.
            mHandler.postDelayed({
                onNetChanged(isConnected)
            }, 1000)
        }
    }

    open fun onNetChanged(connected: Boolean) {}

    /**
     * 展示那种状态的错误类型
     */
    open fun showErrorStatusByType(errorType: Int, isChangeBgColor: Boolean = false, isUpView: Boolean = false) {
        errorGroupView?.visibility = View.VISIBLE
        errorGroupView?.showErrorByTypeInView(errorType, isChangeBgColor, isUpView)
    }

    open fun hideErrorView() {
        errorGroupView?.visibility = View.GONE
    }

    /**
     * The error view is built only when a subclass supplies a container. It fills that container
     * and starts hidden, and a tap on it calls `afreshData`, whose result is ignored here.
     */
    private fun errorDataView() {
        if (getErrorView() == null) return

        if (errorGroupView == null) {
            errorGroupView = ErrorDataViewGroup(this@BaseActivityK)
        }
        errorGroupView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        getErrorView()?.addView(errorGroupView)
        errorGroupView?.visibility = View.GONE
        errorGroupView?.setOnGroupClickListener {
            afreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppManager.getAppManager().removeActivity(this)
        // `!!` relies on `initBase` having run in `onCreate`.
        apiServiceRequest!!.cancelAll()
        mNetworkChangeReceive?.let { unregisterReceiver(it) }
        mDisposable!!.clear()
        // A pending network timer, callback or delayed dialog no longer runs on this activity.
        toNullTimerTask()
        // A null token removes every pending message and Runnable, including delayed
        // SHOW_PROGRESS_DIALOG messages and `onNetChanged` posts.
        mHandler.removeCallbacksAndMessages(null)
    }

    var apiServiceRequest: ApiServiceRequest? = null

    /**
     * 创建页面的ViewBinding
     */
    protected abstract fun inflateBinding(): T

    /**
     * Activity/fragment类初始化相关布局、view等
     */
    protected abstract fun initView()

    /**
     * Activity/fragment类初始化相关数据
     */
    protected abstract fun initData()

    private var progressDialog: LoadingProgressDialog? = null

    /**
     * Uses the `R.string.loading` text; `noDelayed` chooses between an immediate show and an 800
     * ms delay.
     */
    open fun showProgressDialog(noDelayed: Boolean) {
        showProgressDialog(getString(R.string.loading), noDelayed)
    }

    /**
     * When delayed, the dialog appears only if `dismissProgressDialog` is not called within 800
     * ms. For example, a request that finishes in 300 ms removes the message before it fires, so
     * no dialog is shown.
     */
    open fun showProgressDialog(progressText: String, noDelayed: Boolean) {
        if (noDelayed) showPDialog(progressText)
        else {
            val msg = mHandler.obtainMessage()
            msg.what = SHOW_PROGRESS_DIALOG
            msg.obj = progressText
            mHandler.sendMessageDelayed(msg, 800)
        }
    }

    /**
     * Shows immediately with the default text.
     */
    open fun showProgressDialog() {
        showProgressDialog(getString(R.string.loading))
    }

    open fun showProgressDialog(progressText: String) {
        showProgressDialog(progressText, true)
    }

    /**
     * Dismissal is queued rather than run directly, so it follows any message already being
     * handled on the main thread.
     */
    open fun dismissProgressDialog() {
        mHandler.removeMessages(SHOW_PROGRESS_DIALOG)
        mHandler.sendEmptyMessage(DISSMIS_PROGRESS_DIALOG)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so dialog calls happen there.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SHOW_PROGRESS_DIALOG) {
                showPDialog(msg.obj as String)
            } else if (msg.what == DISSMIS_PROGRESS_DIALOG) {
                dismissPDialog()
            }
        }
    }

    /**
     * Exceptions are printed and swallowed, so a failed dismiss never propagates to callers.
     */
    open fun dismissPDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A single dialog instance is reused; an open one is dismissed first so the new text replaces
     * the old.
     */
    open fun showPDialog(text: String) {
        try {
            if (progressDialog != null) progressDialog!!.dismiss()
            else progressDialog = LoadingProgressDialog(this, R.style.loadingDialog)
            progressDialog!!.show(text, false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The value "default" keeps the device locale. Any other stored value is passed to
     * `Locale(String)` as a language code and applied through `updateConfiguration`.
     */
    open fun changeAppLanguage() {
        val sta = SpUtils.getInstance().getString("app_language", "default")
        val locale = Locale(sta)
        val local: Locale = if ("default" == sta) Locale.getDefault() else locale
        val dm = resources.displayMetrics
        val conf = resources.configuration
        conf.locale = local
        resources.updateConfiguration(conf, dm)
    }


    /**
     * 监听输入法的显示与隐藏
     */
    private fun hideOrShowInput() {
        //注册一个监听器
        val root = window.decorView.rootView;
        // This fires on every global layout pass, so `showInput` or `hideInput` runs repeatedly,
        // not only when the keyboard changes state.
        root.viewTreeObserver.addOnGlobalLayoutListener {
            //屏幕高度与当前显示高度的差值大于屏幕高度的1/4，则判断输入法已显示
            val r = Rect();
            val screenHight = root.rootView.height;
            root.getWindowVisibleDisplayFrame(r);//该方法可获取当前页面的显示的最大矩形的位置，最佳应用场景，全屏设置；r是当前页面的显示的矩形的位置
            val heightDifference = screenHight - (r.bottom - r.top);
            val resultHeight = screenHight / 4;
            // Example: with a root height of 2000 and a visible frame 1200 tall, the difference is
            // 800, which exceeds 2000 / 4 = 500, so the keyboard counts as shown.
            if (heightDifference > resultHeight) {
                showInput();
            } else {
                hideInput();
            }
        }
    }


    open fun hideInput() {}

    open fun showInput() {}

    /**
     * All three overloads call `initToolbar` after the content is set, so its `findViewById` calls
     * can find the toolbar views.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initToolbar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        initToolbar()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        initToolbar()
    }

    open fun hideStatus() {
    }

    /**
     * 是否初始化toolbar
     */
    open fun isHasToolbar(): Boolean {
        return false
    }

    /**
     * 是否去掉actionBar
     */
    open fun isCanRemoveActionBar(): Boolean {
        return false
    }

    open fun getToolbarTitle(): Int {
        return 0
    }

    open fun getToolbarTitle2(): Int {
        return 0
    }

    open fun getNavigatioIcon(): Int {
        return 0
    }

    /**
     * When `isHasToolbar` is true, the layout must contain every id looked up below, because each
     * result is cast to a non-null type.
     */
    open fun initToolbar() {
        if (!isHasToolbar()) {
            return
        }
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mTitleTV = findViewById<View>(R.id.toolbar_title) as TextView
        toolbarIvAvatar = findViewById<View>(R.id.toolbarIvAvatar) as ImageView
        titleRlContainer = findViewById<View>(R.id.titleRlContainer) as RelativeLayout
        titleLayoutLl = findViewById<View>(R.id.titleLayoutLl) as LinearLayout
        titleLayoutIv = findViewById<View>(R.id.titleLayoutIv) as ImageView
        titleLayoutAuthorTv = findViewById<View>(R.id.titleLayoutAuthorTv) as TextView
        titleShareTv = findViewById<View>(R.id.titleShareTv) as TextView
        rightMoreIv = findViewById<View>(R.id.rightMoreIv) as ImageView
        // 0 leaves the title empty. The second title uses `> 0` and stays hidden otherwise.
        var titleId = getToolbarTitle()
        if (titleId != 0) {
            mTitleTV!!.setText(titleId)
        }
        val mTitleTV2 = findViewById<TextView>(R.id.toolbar_title2)
        var titleId2 = getToolbarTitle2()
        if (titleId2 > 0) {
            mTitleTV2.visibility = View.VISIBLE
            mTitleTV2.setText(titleId2)
        }
        // 0 selects the default back arrow.
        toolbar.setNavigationIcon(if (getNavigatioIcon() == 0) R.drawable.back_arrow_icon else getNavigatioIcon())
        titleShareTv?.setOnClickListener { topShareListener() }
        rightMoreIv?.setOnClickListener { rightClickListener() }
    }

    /**
     * The toolbar's home button acts as back; the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /*右边更多按钮的点击*/
    open fun rightClickListener() {

    }

    open fun hideRightMoreIv() {
        rightMoreIv?.visibility = View.GONE
    }

    open fun topShareListener() {

    }

    protected open fun setToolbarTitle(title: String?) {
        mTitleTV?.text = title
    }

    /**
     * 是否显示右边的分享
     */
    protected open fun isShowTitleShare(flag: Boolean) {
        titleShareTv?.visibility = if (flag) View.VISIBLE else View.GONE
    }


    protected open fun setAuthorClick(mListener: () -> Unit) {
        titleRlContainer?.setOnClickListener { mListener() }
    }


    /*Fragment添加和移除的通用方法开始*/
    private inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        val fragmentTransaction = beginTransaction()
        fragmentTransaction.func().commit()
    }

    open fun getBigBackDialogView(): ViewGroup? {
        return null
    }

    open fun getCanBackDialogView(): ViewGroup? {
        return null
    }

    open fun getErrorView(): ViewGroup? {
        return null
    }

    /**
     * Tab-style switching: the previously added fragment is hidden. The new one is added under
     * `tabDes`, or replaces the container's contents if that tag already exists, or is just shown
     * if it was already added. It is then remembered so the next call hides it. Example: A under
     * "Chat", then B under "Me", hides A and adds B; calling with A again hides B and shows A.
     */
    fun FragmentActivity.addFragment(
        fragment: Fragment,
        frameId: Int, tabDes: String = "Chat"
    ) {
        supportFragmentManager.inTransaction {
            baseFragment?.let { hide(it) }
            if (!fragment.isAdded) {
                if (supportFragmentManager.findFragmentByTag(tabDes) == null) {
                    add(frameId, fragment, tabDes)
                } else {
                    replace(frameId, fragment, tabDes)
                }
            } else {
                show(fragment)
            }
        }
        baseFragment = fragment;
    }


    fun FragmentActivity.replaceFragment(
        fragment: Fragment,
        frameId: Int
    ) {
        supportFragmentManager.inTransaction {
            replace(frameId, fragment)
        }
    }

    fun FragmentActivity.removeFragment(fragment: Fragment) {
        supportFragmentManager.inTransaction { remove(fragment) }
    }
    /*Fragment添加和移除的通用方法结束*/


    open fun afreshData(): Boolean {
        if (!netIsNormal) {
            if (netErrorType == 1) {
                WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                return false
            }
            if (netErrorType == 2) {
                WxToastK.showToast("您的网络好像不太给力", "请稍后再试")
                return false
            }
        }
        netErrorType = 0
        return true
    }

    /**
     * Appends one single-line, centred chip per string without removing existing children. A tap
     * passes that chip's text to `mListener`. Padding is 16 dp horizontally and 4 dp vertically,
     * and the line height is set only on API 28 and above.
     */
    fun FlowLayout.setData(strList: List<String>, mListener: (String) -> Unit) {
        for (t in strList) {
            val mTextView = TextView(context)
            mTextView.setTextColor(Color.parseColor("#4FE2D7"))
            mTextView.setBackgroundResource(R.drawable.serch_flow_bg_circle_shape)
            mTextView.setTextSize(14f)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mTextView.setLineHeight(14)
            }
            mTextView.setTypeface(null, Typeface.BOLD);
            mTextView.setText(t)
            mTextView.setGravity(Gravity.CENTER)
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setLines(1)
            mTextView.setPadding(
                UIUtils.dp2px(context, 16),
                UIUtils.dp2px(context, 4),
                UIUtils.dp2px(context, 16),
                UIUtils.dp2px(context, 4)
            )
            mTextView.setOnClickListener {
                mListener(mTextView.text.toString())
            }
            addView(mTextView)
        }
    }

}
