/*
 * Runs the profile screen. Two rows open WebActivity with page type 1 or 2, but only while the
 * base class reports a working network. A version row reports the update status. initData first
 * wires the listeners and then starts a version check. On success the check marks the row with an
 * icon and caches the upgrade details; on error it sets a failure flag. A later click on the
 * version row reads those fields.
 */
package com.draritia.ai.activity

import android.content.Context
import android.content.Intent
import com.draritia.ai.R
import com.draritia.ai.api.ApiConstants
import com.draritia.ai.databinding.MineLayoutBinding
import com.draritia.ai.util.UIUtils
import com.draritia.ai.util.UpdateDialog
import com.pelnevik.android.api.ChatCast
import com.pelnevik.android.base.BaseActivityK
import com.pelnevik.android.utils.WxToastK

class MineActivity : BaseActivityK<MineLayoutBinding>() {

    /**
     * This becomes true only when the server's version string compares greater than the installed
     * one, and it is never set back to false.
     */
    private var isCanUpdate = false
    private var isCheckFailed = false
    /**
     * upgrade, remark and appUrl keep the newer-version response so a later click can open the
     * dialog without another request.
     */
    private var upgrade = 0
    private var remark: String? = null
    private var appUrl: String? = null

    companion object {
        fun startMineActivity(context: Context) {
            context.startActivity(Intent(context, MineActivity::class.java))
        }
    }

    override fun inflateBinding(): MineLayoutBinding {
        return MineLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {
        binding.useAgreementRl.setOnClickListener {
            // netIsNormal comes from the base class; when it is false, a toast appears instead of
            // navigation. Type 1 here and type 2 below match the values SplashActivity uses for
            // the same two documents.
            if (!netIsNormal) {
                WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                return@setOnClickListener
            }
            WebActivity.startWebActivity(this@MineActivity, 1)
        }
        binding.privacyPolicyRl.setOnClickListener {
            if (!netIsNormal) {
                WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                return@setOnClickListener
            }
            WebActivity.startWebActivity(this@MineActivity, 2)
        }
        binding.currentVersionRl.setOnClickListener {
            // The checks run in order: update available, then failed check, then up to date.
            if (isCanUpdate) {
                UpdateDialog.start(this@MineActivity, upgrade, remark, appUrl)
            } else if (isCheckFailed) {
                WxToastK.showToast("网络异常")
            } else {
                WxToastK.showToast("当前已是最新版本")
            }
        }
        getInitializeConfig()
    }

    private fun getInitializeConfig() {
        val disposable = ChatCast().getInitializeConfig(System.currentTimeMillis().toString())
            .subscribe({ response ->
                if (response.status == ApiConstants.API_RESPONSE_SUCCESS) {
                    if (response.data != null) {
                        val installed = packageManager.getPackageInfo(packageName, 0).versionName
                        if (response.data.version.compareTo(installed) > 0) {
                            val drawable = resources.getDrawable(R.drawable.new_version_tip_icon)
                            // The new-version icon sits at the start of the text, with 4 dp
                            // (converted to pixels) between icon and text. The text then becomes
                            // the installed version name.
                            binding.currentVersionTv.compoundDrawablePadding = UIUtils.dp2px(this, 4)
                            binding.currentVersionTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                            binding.currentVersionTv.text = installed
                            isCanUpdate = true
                            upgrade = response.data.upgrade
                            remark = response.data.remark
                            appUrl = response.data.appUrl
                        }
                    }

                }
            }, {
                // A failed check must not claim that the app is up to date.
                isCheckFailed = true
            })
        mDisposable!!.add(disposable)
    }

    override fun isHasToolbar() = true


}
