/*
 * Shows the full text of one item fetched by id, uses its name as the toolbar title, and lets the
 * user copy that text to the clipboard. The id and name arrive as the extras set by
 * startDetailActivity. initData starts the single request and wires the copy button.
 */
package com.draritia.ai.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.draritia.ai.api.ApiConstants
import com.draritia.ai.databinding.ActivityDetailLayoutBinding
import com.pelnevik.android.api.ChatCast
import com.pelnevik.android.base.BaseActivityK
import com.pelnevik.android.utils.WxToastK
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DetailActivity : BaseActivityK<ActivityDetailLayoutBinding>() {

    companion object {
        const val ID = "id"
        const val NAME = "name"
        fun startDetailActivity(context: Context, id: Int, name: String) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(NAME, name)
            context.startActivity(intent)
        }
    }

    private var id = 0
    private var name: String? = null

    override fun isHasToolbar(): Boolean = true

    override fun inflateBinding(): ActivityDetailLayoutBinding =
        ActivityDetailLayoutBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing extra gives id 0, which is still sent to the server.
        id = intent.getIntExtra(ID, 0)
        name = intent.getStringExtra(NAME)
    }

    override fun initData() {
        // A null or empty name leaves the toolbar title as it was.
        if (!name.isNullOrEmpty()) setToolbarTitle(name)
        getNavigationInfo()
        // Copies whatever the content view shows at the moment of the tap, so before the reply
        // arrives it copies the layout's initial text.
        binding.detailCopyRl.setOnClickListener {
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("simple text", binding.detailTvContent.text)
            clipboardManager.setPrimaryClip(clipData)
            WxToastK.showToast("复制成功")
        }
    }

    private fun getNavigationInfo() {
        mDisposable!!.add(ChatCast().getNavigationInfo(id)
            .subscribe({
                // A non-success status or null data leaves the content unchanged and shows no
                // message.
                if (it.status == ApiConstants.API_RESPONSE_SUCCESS) {
                    if (it.data != null) {
                        binding.detailTvContent.text = it.data.content
                    }
                }
            }, {
                // Only unknown-host and timeout errors show a toast; other failures pass silently.
                if (it is UnknownHostException) {
                    WxToastK.showToast("似乎与网络断开了", "请检查网络设置并重试")
                } else if (it is SocketTimeoutException) {
                    WxToastK.showToast("您的网络好像不太给力", "请稍后再试")
                }
            }))
    }
}
