/*
 * Runs the home screen: a button opens MineActivity, and data setup starts two independent
 * ChatCast requests with no order between their replies. One request may open an update dialog.
 * The other adds one view per navigation entry to the content layout. Each subscription goes into
 * the base class's mDisposable, so initData must run after that container exists.
 */
package com.draritia.ai.activity

import com.draritia.ai.api.ApiConstants
import com.draritia.ai.databinding.ActivityMainBinding
import com.draritia.ai.util.UpdateDialog
import com.draritia.ai.view.NavigationListWrapperView
import com.pelnevik.android.api.ChatCast
import com.pelnevik.android.base.BaseActivityK
import com.pelnevik.android.utils.WxToastK
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MainActivity : BaseActivityK<ActivityMainBinding>() {

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.ivMineBtn.setOnClickListener {
            MineActivity.startMineActivity(this@MainActivity)
        }
    }

    override fun initData() {
        getInitializeConfig()
        getNavigationList()
    }


    private fun getInitializeConfig() {
        // Both requests send the current time in milliseconds as a string, so each call sends a
        // new value.
        val disposable = ChatCast().getInitializeConfig(System.currentTimeMillis().toString())
            .subscribe({ response ->
                if (response.status == ApiConstants.API_RESPONSE_SUCCESS) {
                    if (response.data != null) {
                        // The server's version is compared with the installed one.
                        if (response.data.version.compareTo(packageManager.getPackageInfo(packageName, 0).versionName) > 0) {
                            // The versions are compared as plain strings. For example, a server
                            // "2.1" against an installed "2.0" gives a positive result, so the
                            // dialog opens with the server's upgrade value, remark and download
                            // URL.
                            UpdateDialog.start(
                                this,
                                response.data.upgrade,
                                response.data.remark,
                                response.data.appUrl
                            )
                        }
                    }

                }
            }, {

            })
        // The !! throws a NullPointerException if the base class has not yet set mDisposable.
        mDisposable!!.add(disposable)
    }

    private fun getNavigationList() {
        val disposable = ChatCast().getNavigationList(System.currentTimeMillis().toString())
            .subscribe({ response ->
                if (response.status == ApiConstants.API_RESPONSE_SUCCESS) {
                    if (response.data != null && response.data!!.isNotEmpty()) {
                        // One wrapper view is appended per entry, in server order. The layout is
                        // not cleared here, so a second call would add every entry again.
                        for (navigation in response.data) {
                            val navigationListWrapperView = NavigationListWrapperView(this)
                            navigationListWrapperView.setData(navigation)
                            binding.contentLl.addView(navigationListWrapperView)
                        }
                    }
                }
            }, {
                // Only these two network failures show a toast; any other error ends the request
                // with no message.
                if (it is UnknownHostException) {
                    WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                } else if (it is SocketTimeoutException) {
                    WxToastK.showToast("您的网络好像不太给力", "请稍后再试")
                }
            })

        mDisposable!!.add(disposable)
    }

}
