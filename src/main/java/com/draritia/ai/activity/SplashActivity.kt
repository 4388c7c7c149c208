/*
 * Chooses the app's first screen. It first shows a consent dialog whose text holds two clickable
 * document links and moves on only after consent is stored. Refusing opens a second dialog that
 * either shows the first one again or closes the activity. Once consent has been stored, the next
 * step is posted to the main looper instead. startNext picks the guide page or MainActivity from a
 * stored flag and then finishes the splash.
 */
package com.draritia.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import com.draritia.ai.R
import com.draritia.ai.util.SpUtils
import com.draritia.ai.util.UmManager
import com.draritia.ai.view.BaseClickableSpanK
import com.draritia.ai.view.WhiteBaseDialog
import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity(), BaseClickableSpanK.OnClickCallback {

    private var firstDialog: WhiteBaseDialog? = null
    private var secondDialog: WhiteBaseDialog? = null

    companion object {
        fun startSplashActivity(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    /**
     * MyHandler holds the activity only weakly and calls startNext only while the activity still
     * exists; mRunnable is what initData posts.
     */
    private val mHandler = MyHandler(WeakReference(this))
    private var mRunnable = Runnable { startNext() }

    private class MyHandler(val wrActivity: WeakReference<SplashActivity>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val act = wrActivity.get()
            if (act != null) {
                act.startNext()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatus()
        setContentView(R.layout.splash_activity_layout)
        // Relaunched while the task already exists: close instead of showing the splash again
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }


        initData()

    }

    private fun startNext() {
        // isFirstLoad defaults to true, so the guide page is shown when no value is stored.
        if (SpUtils.getInstance().getBoolean("isFirstLoad", true)) {
            GuidePageActivity.startGuidePageActivity(this@SplashActivity)
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }
        finish()
    }


    fun initData() {
        // These labels are the same strings onClick compares, so they must change together.
        val serviceSpanClickable = BaseClickableSpanK.instance.setCallback(this)
            .getClickableSpanIns("AI 写作大全服务协议")
        val secuSpanClickable = BaseClickableSpanK.instance.setCallback(this)
            .getClickableSpanIns("AI 写作大全隐私政策")
        val s = SpannableString("请您务必审慎阅读，充分理解《AI 写作大全服务协议》和《AI 写作大全隐私政策》，" +
                "包括但不限于注意事项、用户行为规范以及为了向您提供服务而收集、使用、储存您个人信息的情况等。" +
                "未经您的授权同意，我们不会主动向任何第三方共享您的个人信息。如您同意，" + "请点击\"同意\"开始我们的服务。")

        // The offsets are character indices into s. Index 13 is the first 《 and 25 its closing 》,
        // so the exclusive end 26 covers the whole first title; 27 to 40 covers the second. Any
        // edit to the text before or inside the titles means these must be recounted.
        s.setSpan(serviceSpanClickable, 13, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(secuSpanClickable, 27, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This defaults to true, so the dialog appears until the right button stores false. Later
        // launches skip straight to the posted runnable.
        if (SpUtils.getInstance().getBoolean("show_user_agreement", true)) {
            firstDialog = WhiteBaseDialog.Build(this)
                .title("温馨提示")
                .msg(s)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .confirmText("同意")
                .cancelText("不同意")
                .callback { dialog, isRightBtnClick ->
                    if (isRightBtnClick) {
                        SpUtils.getInstance().putBoolean("show_user_agreement", false)
                        //用户同意隐私协议后初始化友盟
                        UmManager.initUM(this@SplashActivity)
                        startNext()
                    } else {
                        // noAgree builds the refusal dialog only once, and later refusals reuse
                        // it.
                        firstDialog?.dismiss()
                        if (secondDialog != null) {
                            secondDialog?.show()
                        } else {
                            noAgree()
                        }
                    }
                }.build()
            firstDialog?.show()
        } else {
            // A zero delay still moves startNext to a later turn of the main looper, after
            // onCreate returns.
            mHandler.postDelayed(mRunnable, 0)
        }
    }

    private fun noAgree() {
        secondDialog = WhiteBaseDialog.Build(this)
            .title("同意隐私协议方可继续")
            .msg("您需要同意隐私协议，我们才能继续为您提供服务。")
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .confirmText("再次查看")
            .cancelText("退出应用")
            .callback { dialog, isRightBtnClick ->
                if (isRightBtnClick) {
                    secondDialog?.dismiss()
                    firstDialog?.show()
                } else {
                    finish()
                }
            }
            .build()
        secondDialog?.show()
    }

    override fun onClick(type: String) {
        if (type == "AI 写作大全服务协议") {
            WebActivity.startWebActivity(this@SplashActivity, 1)
        } else if (type == "AI 写作大全隐私政策") {
            WebActivity.startWebActivity(this@SplashActivity, 2)
        }
    }

    private fun hideStatus() {
    }
}
